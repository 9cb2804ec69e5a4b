/*
 * Holds one flat search-result record with title, source, date, type codes and their text names,
 * image references and a few Object-typed values. Private fields sit behind getter and setter
 * pairs that store and return values unchanged. No member derives one field from another, so a
 * code and its name agree only if the filler sets both.
 */
package com.galvovex.shizuishan.bean;

public class Search {

    private String ID;
    private String Title;
    private String Source;
    private String CreateDate;
    private int NewsType;
    private String FilePath;
    private int AllType;
    /**
     * The image fields are declared One, Three, Two, then Four; declaration order does not affect
     * the accessors, which match by name.
     */
    private String ImgOne;
    private String ImgThree;
    private String ImgTwo;
    /**
     * ImgFour is typed Object, unlike the String image fields, so its value needs a type check
     * before use as a path.
     */
    private Object ImgFour;
    private int IsBigImg;
    private int IsCloseComment;
    private String TlecastInformation;
    private int NewsStatus;
    /**
     * SubjectType and SubjectTypeText, like AllType and AllTypeName, are set independently;
     * setSubjectType(2) leaves the old text in place.
     */
    private int SubjectType;
    /**
     * SourcePic and NContentText are Object, so they can hold null or any type that was set.
     */
    private Object SourcePic;
    private String AllTypeName;
    private Object NContentText;
    private String SubjectTypeText;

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

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public int getAllType() {
        return AllType;
    }

    public void setAllType(int AllType) {
        this.AllType = AllType;
    }

    public String getImgOne() {
        return ImgOne;
    }

    public void setImgOne(String ImgOne) {
        this.ImgOne = ImgOne;
    }

    public String getImgThree() {
        return ImgThree;
    }

    public void setImgThree(String ImgThree) {
        this.ImgThree = ImgThree;
    }

    public String getImgTwo() {
        return ImgTwo;
    }

    public void setImgTwo(String ImgTwo) {
        this.ImgTwo = ImgTwo;
    }

    public Object getImgFour() {
        return ImgFour;
    }

    public void setImgFour(Object ImgFour) {
        this.ImgFour = ImgFour;
    }

    public int getIsBigImg() {
        return IsBigImg;
    }

    public void setIsBigImg(int IsBigImg) {
        this.IsBigImg = IsBigImg;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int IsCloseComment) {
        this.IsCloseComment = IsCloseComment;
    }

    public String getTlecastInformation() {
        return TlecastInformation;
    }

    public void setTlecastInformation(String TlecastInformation) {
        this.TlecastInformation = TlecastInformation;
    }

    public int getNewsStatus() {
        return NewsStatus;
    }

    public void setNewsStatus(int NewsStatus) {
        this.NewsStatus = NewsStatus;
    }

    public int getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(int SubjectType) {
        this.SubjectType = SubjectType;
    }

    public Object getSourcePic() {
        return SourcePic;
    }

    public void setSourcePic(Object SourcePic) {
        this.SourcePic = SourcePic;
    }

    public String getAllTypeName() {
        return AllTypeName;
    }

    public void setAllTypeName(String AllTypeName) {
        this.AllTypeName = AllTypeName;
    }

    /**
     * As a JavaBean accessor, getNContentText yields property NContentText, since its first two
     * letters are capitals.
     */
    public Object getNContentText() {
        return NContentText;
    }

    public void setNContentText(Object NContentText) {
        this.NContentText = NContentText;
    }

    public String getSubjectTypeText() {
        return SubjectTypeText;
    }

    public void setSubjectTypeText(String SubjectTypeText) {
        this.SubjectTypeText = SubjectTypeText;
    }
}
