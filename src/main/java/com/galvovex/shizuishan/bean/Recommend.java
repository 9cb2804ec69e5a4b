/*
 * Carries one flat record of titles, source, dates, image paths, counters and int flags in private
 * fields. Getter and setter pairs store and return values unchanged, with no checks and no derived
 * values. Dates stay as Strings, so any parsing or formatting happens outside this class.
 */
package com.galvovex.shizuishan.bean;

/**
 * Recommend keeps Object's equals and hashCode, so two instances holding the same ID are still
 * different keys in a HashMap or HashSet; compare by getID() when duplicates matter.
 */
public class Recommend {

    private String ID;
    private String Title;
    private String Source;
    private String CreateDate;
    /**
     * Int fields read as 0 when never set, so a 0 from NewsType or any flag below cannot tell an
     * absent value from a stored 0.
     */
    private int NewsType;
    private String ImgOne;
    private String ImgTwo;
    private String ImgThree;
    /**
     * ReadCount and StartReadCount are kept apart and no member adds them, e.g. values 40 and 10
     * come back as 40 and 10, not 50.
     */
    private int ReadCount;
    private String FilePath;
    private int NewsStatus;
    /**
     * IsBigImg, IsCloseComment, IsTop and IsDel are ints, and their setters accept any int, so
     * nothing here limits them to 0 or 1.
     */
    private int IsBigImg;
    private String UserName;
    private String TitleTypeName;
    private String TContent;
    private int IsAdminAdd;
    private int AllType;
    private int StartReadCount;
    private int IsCloseComment;
    private int IsTop;
    /**
     * IsTopDate is set apart from IsTop; the class does not keep the two in step.
     */
    private String IsTopDate;
    private int IsDel;
    private String TlecastInformation;

    /**
     * Read as a JavaBean, getID gives property ID because its first two letters are capitals, and
     * getTContent likewise gives TContent, while getTitle gives title; field-based mapping sees
     * the capitalized field names instead, so renaming a field or accessor changes which name
     * matches.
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

    public String getImgOne() {
        return ImgOne;
    }

    public void setImgOne(String ImgOne) {
        this.ImgOne = ImgOne;
    }

    public String getImgTwo() {
        return ImgTwo;
    }

    public void setImgTwo(String ImgTwo) {
        this.ImgTwo = ImgTwo;
    }

    public String getImgThree() {
        return ImgThree;
    }

    public void setImgThree(String ImgThree) {
        this.ImgThree = ImgThree;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public int getNewsStatus() {
        return NewsStatus;
    }

    public void setNewsStatus(int NewsStatus) {
        this.NewsStatus = NewsStatus;
    }

    public int getIsBigImg() {
        return IsBigImg;
    }

    public void setIsBigImg(int IsBigImg) {
        this.IsBigImg = IsBigImg;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getTitleTypeName() {
        return TitleTypeName;
    }

    public void setTitleTypeName(String TitleTypeName) {
        this.TitleTypeName = TitleTypeName;
    }

    public String getTContent() {
        return TContent;
    }

    public void setTContent(String TContent) {
        this.TContent = TContent;
    }

    public int getIsAdminAdd() {
        return IsAdminAdd;
    }

    public void setIsAdminAdd(int IsAdminAdd) {
        this.IsAdminAdd = IsAdminAdd;
    }

    public int getAllType() {
        return AllType;
    }

    public void setAllType(int AllType) {
        this.AllType = AllType;
    }

    public int getStartReadCount() {
        return StartReadCount;
    }

    public void setStartReadCount(int StartReadCount) {
        this.StartReadCount = StartReadCount;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int IsCloseComment) {
        this.IsCloseComment = IsCloseComment;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public String getIsTopDate() {
        return IsTopDate;
    }

    public void setIsTopDate(String IsTopDate) {
        this.IsTopDate = IsTopDate;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public String getTlecastInformation() {
        return TlecastInformation;
    }

    public void setTlecastInformation(String TlecastInformation) {
        this.TlecastInformation = TlecastInformation;
    }
}
