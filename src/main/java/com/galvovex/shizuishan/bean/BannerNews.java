/*
 * Plain data holder for one news item, with four image path fields, read counters, status ints and
 * names, plus a toString that prints every field on one line. Getters and setters only copy values
 * in and out, with no validation or derived values. Fields typed Object keep whatever was stored
 * and must be checked and cast by the caller; unset references read as null, and unset ints and
 * the double read as 0.
 */
package com.galvovex.shizuishan.bean;

public class BannerNews {

    private int IsCloseComment;
    /**
     * The four image paths are independent strings; nothing here keeps them filled in order, so
     * Imgtwo may be set while Imgone is null.
     */
    private String Imgone;
    private String Imgtwo;
    private String Imgthree;
    private int Isbigimg;
    /**
     * Startreadcount and Readcount are kept separately and no total is computed here, so a caller
     * wanting a combined figure must add them itself.
     */
    private int Startreadcount;
    private int Readcount;
    /**
     * A double, unlike the other counters, so toString prints it with a decimal part, e.g. 3
     * becomes "ReadWeightCount=3.0".
     */
    private double ReadWeightCount;
    private int IsOriginal;
    private int IsSole;
    private String TrunId;
    private int TurnPxNum;
    private String Source;
    private String Releasedate;
    /**
     * Linkurl, Ishtml and AuthorTrueName are Object, so they can hold any type or null and print
     * through their own toString.
     */
    private Object Linkurl;
    private String FilePath;
    private Object Ishtml;
    private String ImgFour;
    private String ID;
    private String Title;
    private String CreateDate;
    private int IsDelete;
    private String LastEditDate;
    private int NewsStatus;
    private int NewsType;
    private Object AuthorTrueName;
    private String EditorTrueName;
    private String NewsTypeName;

    /**
     * Builds the text by concatenation in field order, quoting only String fields: for Title "abc"
     * and NewsType 2 it yields ", Title='abc'" and ", NewsType=2". A null String prints inside
     * quotes as 'null', so it cannot be told apart from the text "null", while a null Object field
     * prints as bare null.
     */
    @Override
    public String toString() {
        return "BannerNews{" +
                "IsCloseComment=" + IsCloseComment +
                ", Imgone='" + Imgone + '\'' +
                ", Imgtwo='" + Imgtwo + '\'' +
                ", Imgthree='" + Imgthree + '\'' +
                ", Isbigimg=" + Isbigimg +
                ", Startreadcount=" + Startreadcount +
                ", Readcount=" + Readcount +
                ", ReadWeightCount=" + ReadWeightCount +
                ", IsOriginal=" + IsOriginal +
                ", IsSole=" + IsSole +
                ", TrunId='" + TrunId + '\'' +
                ", TurnPxNum=" + TurnPxNum +
                ", Source='" + Source + '\'' +
                ", Releasedate='" + Releasedate + '\'' +
                ", Linkurl=" + Linkurl +
                ", FilePath='" + FilePath + '\'' +
                ", Ishtml=" + Ishtml +
                ", ImgFour='" + ImgFour + '\'' +
                ", ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", IsDelete=" + IsDelete +
                ", LastEditDate='" + LastEditDate + '\'' +
                ", NewsStatus=" + NewsStatus +
                ", NewsType=" + NewsType +
                ", AuthorTrueName=" + AuthorTrueName +
                ", EditorTrueName='" + EditorTrueName + '\'' +
                ", NewsTypeName='" + NewsTypeName + '\'' +
                '}';
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    /**
     * Like every setter here, this stores the value unchanged; the this. prefix is needed because
     * the parameter shares the field's name.
     */
    public void setIsCloseComment(int IsCloseComment) {
        this.IsCloseComment = IsCloseComment;
    }

    public String getImgone() {
        return Imgone;
    }

    public void setImgone(String Imgone) {
        this.Imgone = Imgone;
    }

    public String getImgtwo() {
        return Imgtwo;
    }

    public void setImgtwo(String Imgtwo) {
        this.Imgtwo = Imgtwo;
    }

    public String getImgthree() {
        return Imgthree;
    }

    public void setImgthree(String Imgthree) {
        this.Imgthree = Imgthree;
    }

    public int getIsbigimg() {
        return Isbigimg;
    }

    public void setIsbigimg(int Isbigimg) {
        this.Isbigimg = Isbigimg;
    }

    public int getStartreadcount() {
        return Startreadcount;
    }

    public void setStartreadcount(int Startreadcount) {
        this.Startreadcount = Startreadcount;
    }

    public int getReadcount() {
        return Readcount;
    }

    public void setReadcount(int Readcount) {
        this.Readcount = Readcount;
    }

    public double getReadWeightCount() {
        return ReadWeightCount;
    }

    public void setReadWeightCount(double ReadWeightCount) {
        this.ReadWeightCount = ReadWeightCount;
    }

    public int getIsOriginal() {
        return IsOriginal;
    }

    public void setIsOriginal(int IsOriginal) {
        this.IsOriginal = IsOriginal;
    }

    public int getIsSole() {
        return IsSole;
    }

    public void setIsSole(int IsSole) {
        this.IsSole = IsSole;
    }

    public String getTrunId() {
        return TrunId;
    }

    public void setTrunId(String TrunId) {
        this.TrunId = TrunId;
    }

    public int getTurnPxNum() {
        return TurnPxNum;
    }

    public void setTurnPxNum(int TurnPxNum) {
        this.TurnPxNum = TurnPxNum;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getReleasedate() {
        return Releasedate;
    }

    public void setReleasedate(String Releasedate) {
        this.Releasedate = Releasedate;
    }

    public Object getLinkurl() {
        return Linkurl;
    }

    public void setLinkurl(Object Linkurl) {
        this.Linkurl = Linkurl;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public Object getIshtml() {
        return Ishtml;
    }

    public void setIshtml(Object Ishtml) {
        this.Ishtml = Ishtml;
    }

    public String getImgFour() {
        return ImgFour;
    }

    public void setImgFour(String ImgFour) {
        this.ImgFour = ImgFour;
    }

    /**
     * ID and Title are returned without a null check, so callers get null for an item where they
     * were never set.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String LastEditDate) {
        this.LastEditDate = LastEditDate;
    }

    public int getNewsStatus() {
        return NewsStatus;
    }

    public void setNewsStatus(int NewsStatus) {
        this.NewsStatus = NewsStatus;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    public Object getAuthorTrueName() {
        return AuthorTrueName;
    }

    public void setAuthorTrueName(Object AuthorTrueName) {
        this.AuthorTrueName = AuthorTrueName;
    }

    public String getEditorTrueName() {
        return EditorTrueName;
    }

    public void setEditorTrueName(String EditorTrueName) {
        this.EditorTrueName = EditorTrueName;
    }

    public String getNewsTypeName() {
        return NewsTypeName;
    }

    public void setNewsTypeName(String NewsTypeName) {
        this.NewsTypeName = NewsTypeName;
    }
}
