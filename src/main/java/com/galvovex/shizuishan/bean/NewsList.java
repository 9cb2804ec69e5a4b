/*
 * Carries one list entry as private fields: mostly Strings, several int flags and counters, and
 * one double. Each field has a getter that returns it unchanged and a setter that replaces it.
 * Nothing is computed or validated, so the ints and the double start at 0 and the Strings at null
 * until filled. The accessors are not in field order, with ImgFour and CreateDate first, so find
 * them by name rather than by position.
 */
package com.galvovex.shizuishan.bean;

/**
 * 文章列表实体
 */

public class NewsList {

    private String ID;
    private String SiteId;
    private String Title;
    private String Source;
    private String ReleaseDate;
    private String SortDate;
    private String LinkUrl;
    private String FilePath;
    /**
     * Numeric fields are primitives, so an absent value cannot be told apart from an explicit 0.
     * Switching one to a wrapper such as Integer would allow null but changes the getter and
     * setter signatures that callers use.
     */
    private int NewsType;
    /**
     * IsHtml is a String while the other Is-prefixed fields are ints, so checks on it compare text
     * rather than numbers.
     */
    private String IsHtml;
    private String ColumnID;
    private int IsTop;
    private String ImgOne;
    private String ImgTwo;
    private String ImgThree;
    private String ImgFour;
    private int IsBigImg;
    private int StartReadCount;
    private int ReadCount;
    /**
     * The only floating-point field. Its getter and setter use double, so a value such as 1.5
     * round-trips without truncation, unlike the int counters beside it.
     */
    private double ReadWeightCount;
    private int IsOriginal;
    private int IsSole;
    private int IsCloseComment;
    private String CreateDate;
    private String StationID;
    private String StationName;

    public String getImgFour() {
        return ImgFour;
    }

    /**
     * Setters here take lowercase parameters, so the bare assignment reaches the capitalised field
     * without this. setID is the exception, because its parameter shares the field's exact
     * spelling.
     */
    public void setImgFour(String imgFour) {
        ImgFour = imgFour;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter is spelled exactly like the field, so this. is needed here; ID = ID alone
     * would change nothing.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int newsType) {
        NewsType = newsType;
    }

    public String getSortDate() {
        return SortDate;
    }

    public void setSortDate(String sortDate) {
        SortDate = sortDate;
    }

    public String getIsHtml() {
        return IsHtml;
    }

    public void setIsHtml(String isHtml) {
        IsHtml = isHtml;
    }

    public String getColumnID() {
        return ColumnID;
    }

    public void setColumnID(String columnID) {
        ColumnID = columnID;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getImgOne() {
        return ImgOne;
    }

    public void setImgOne(String imgOne) {
        ImgOne = imgOne;
    }

    public String getImgTwo() {
        return ImgTwo;
    }

    public void setImgTwo(String imgTwo) {
        ImgTwo = imgTwo;
    }

    public String getImgThree() {
        return ImgThree;
    }

    public void setImgThree(String imgThree) {
        ImgThree = imgThree;
    }

    public int getIsBigImg() {
        return IsBigImg;
    }

    public void setIsBigImg(int isBigImg) {
        IsBigImg = isBigImg;
    }

    public int getStartReadCount() {
        return StartReadCount;
    }

    public void setStartReadCount(int startReadCount) {
        StartReadCount = startReadCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public double getReadWeightCount() {
        return ReadWeightCount;
    }

    public void setReadWeightCount(double readWeightCount) {
        ReadWeightCount = readWeightCount;
    }

    public int getIsOriginal() {
        return IsOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        IsOriginal = isOriginal;
    }

    public int getIsSole() {
        return IsSole;
    }

    public void setIsSole(int isSole) {
        IsSole = isSole;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int isCloseComment) {
        IsCloseComment = isCloseComment;
    }

    public String getStationID() {
        return StationID;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
