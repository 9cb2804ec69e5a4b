/*
 * Holds one list entry with several identifiers, class and type names, sort and status ints, image
 * fields, counters and dates. Private fields sit behind getter and setter pairs that store and
 * return values unchanged. Nothing here computes or checks a value, so related fields agree only
 * if the filler sets them together.
 */
package com.galvovex.shizuishan.bean;

public class SpecialList {

    private String ID;
    /**
     * SpecailID is spelled this way in both the field and its accessors; name-based mapping
     * matches that exact spelling, so changing it in only one place breaks the match.
     */
    private String SpecailID;
    private String RelativeNewsId;
    private String ClassID;
    private String ClassName;
    private String Title;
    private int NewsType;
    /**
     * Sort is only stored; the class does not implement Comparable, so ordering a list by it needs
     * an explicit comparator such as Comparator.comparingInt(SpecialList::getSort).
     */
    private int Sort;
    private int Status;
    private String ImgOne;
    private String ImgTwo;
    private String ImgThree;
    private int IsBigImg;
    private int ReadCount;
    /**
     * ReleaseDate is an Object while CreateDate and LinkCreateDate are Strings, so a reader must
     * check its runtime type before treating it as text.
     */
    private Object ReleaseDate;
    private String Source;
    private int IsCloseComment;
    /**
     * StartReadCount and ReadCount are held apart; nothing here sums them.
     */
    private int StartReadCount;
    private String LinkCreateDate;
    private String CreateDate;
    /**
     * FilePath is an Object here, unlike the String FilePath of Recommend and Search, so copying
     * it between those types needs a cast or conversion.
     */
    private Object FilePath;
    /**
     * NewsTypeName is set independently of NewsType; changing one leaves the other as it was.
     */
    private String NewsTypeName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSpecailID() {
        return SpecailID;
    }

    public void setSpecailID(String SpecailID) {
        this.SpecailID = SpecailID;
    }

    public String getRelativeNewsId() {
        return RelativeNewsId;
    }

    public void setRelativeNewsId(String RelativeNewsId) {
        this.RelativeNewsId = RelativeNewsId;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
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

    public int getIsBigImg() {
        return IsBigImg;
    }

    public void setIsBigImg(int IsBigImg) {
        this.IsBigImg = IsBigImg;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public Object getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(Object ReleaseDate) {
        this.ReleaseDate = ReleaseDate;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int IsCloseComment) {
        this.IsCloseComment = IsCloseComment;
    }

    public int getStartReadCount() {
        return StartReadCount;
    }

    public void setStartReadCount(int StartReadCount) {
        this.StartReadCount = StartReadCount;
    }

    public String getLinkCreateDate() {
        return LinkCreateDate;
    }

    public void setLinkCreateDate(String LinkCreateDate) {
        this.LinkCreateDate = LinkCreateDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getFilePath() {
        return FilePath;
    }

    public void setFilePath(Object FilePath) {
        this.FilePath = FilePath;
    }

    public String getNewsTypeName() {
        return NewsTypeName;
    }

    public void setNewsTypeName(String NewsTypeName) {
        this.NewsTypeName = NewsTypeName;
    }
}
