/*
 * Plain data holder for one video entry: private fields, each with a getter that returns it as
 * stored and a setter that overwrites it, with no checks, conversion or links between fields.
 * Nothing is computed, so the object holds only what callers put into it. An unset int reads 0 and
 * an unset reference reads null. Fields are declared in several places in the class body, which
 * Java allows with no effect on their defaults.
 */
package com.galvovex.shizuishan.bean;

/**
 * There is no explicit constructor, so the implicit no-argument one creates every instance and all
 * fields start at their defaults.
 */
public class Video {

    private String ID;
    /**
     * Typed Object, like several fields here, so any value or null fits; the getter returns
     * Object, and a caller needs a cast to use the value as a String or a number.
     */
    private Object ColName;
    private Object CoverPath;
    /**
     * Counts and status codes such as this one are plain ints: an unset one reads 0, so a 0 from a
     * getter cannot tell "never set" from a real zero.
     */
    private int FollowStatus;
    private Object StatypeName;
    private Object VideoStatusType;
    private Object Name;
    private int LiveVideoType;
    private String Title;
    private String VideoPath;
    private String BannerPath;
    /**
     * Kept apart from Str_Status; neither setter updates the other, so the two can hold unrelated
     * values.
     */
    private int Status;
    private String Synopsis;
    private int ReadCount;
    /**
     * Date values are held as Strings (or Object) exactly as given; nothing in this class parses
     * them or checks their format.
     */
    private String CreateDate;
    private String CreateUserID;
    /**
     * Yes/no values such as IsTop, IsDel and IsRecommend are ints, not booleans, so the setters
     * accept any int and the meaning of each value is left to whoever reads the field.
     */
    private int IsTop;
    private Object IsTopDate;
    private int IsDel;
    private String DelDate;
    private String TypeBaseID;
    private String LastEditDate;
    private Object LastEditUser;
    private String Str_Status;
    private int AuditStatus;
    private Object AuditDate;
    private Object AuditUserID;
    private Object Remark;
    private int IsRecommend;
    private String RecommeDate;
    private int TlecastStatus;
    private Object TlecastInformation;
    private int OnlineCount;
    private String StationID;
    private int VideopathType;
    private int NewsCount;
    private String StationName;
    private int MemberCount;

    public int getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int newsCount) {
        NewsCount = newsCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        PraiseCount = praiseCount;
    }

    /**
     * Declared after the accessors that use them; a field's position in the class body does not
     * change its default or its access.
     */
    private int FansCount;
    private int PraiseCount;
    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int memberCount) {
        MemberCount = memberCount;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public int getVideopathType() {
        return VideopathType;
    }

    public void setVideopathType(int videopathType) {
        VideopathType = videopathType;
    }

    public String getTypeBaseID() {
        return TypeBaseID;
    }

    public void setTypeBaseID(String typeBaseID) {
        TypeBaseID = typeBaseID;
    }

    public String getStationID() {
        return StationID;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }



    /**
     * Returns the string status as set, with no derivation from the int Status.
     */
    public String getStr_Status() {
        return Str_Status;
    }

    public void setStr_Status(String str_Status) {
        Str_Status = str_Status;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    /**
     * Returns Object, so the stored date keeps whatever type the setter was given.
     */
    public Object getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(Object auditDate) {
        AuditDate = auditDate;
    }

    public Object getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(Object auditUserID) {
        AuditUserID = auditUserID;
    }

    public String getBannerPath() {
        return BannerPath;
    }

    public void setBannerPath(String bannerPath) {
        BannerPath = bannerPath;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String createUserID) {
        CreateUserID = createUserID;
    }

    public String getDelDate() {
        return DelDate;
    }

    public void setDelDate(String delDate) {
        DelDate = delDate;
    }

    /**
     * Backed by DelUserId, which is declared just below this pair of methods.
     */
    public String getDelUserId() {
        return DelUserId;
    }

    public void setDelUserId(String delUserId) {
        DelUserId = delUserId;
    }

    private String DelUserId;
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // The parameter has the same name as the field, so this. is needed to assign the field;
        // the other setters take a lower-case parameter name and can assign the field directly.
        this.ID = ID;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public Object getIsTopDate() {
        return IsTopDate;
    }

    public void setIsTopDate(Object isTopDate) {
        IsTopDate = isTopDate;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        LastEditDate = lastEditDate;
    }

    public Object getLastEditUser() {
        return LastEditUser;
    }

    public void setLastEditUser(Object lastEditUser) {
        LastEditUser = lastEditUser;
    }

    public Object getName() {
        return Name;
    }

    public void setName(Object name) {
        Name = name;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        OnlineCount = onlineCount;
    }

    public String getRecommeDate() {
        return RecommeDate;
    }

    public void setRecommeDate(String recommeDate) {
        RecommeDate = recommeDate;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object remark) {
        Remark = remark;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Object getTlecastInformation() {
        return TlecastInformation;
    }

    public void setTlecastInformation(Object tlecastInformation) {
        TlecastInformation = tlecastInformation;
    }

    public int getTlecastStatus() {
        return TlecastStatus;
    }

    public void setTlecastStatus(int tlecastStatus) {
        TlecastStatus = tlecastStatus;
    }

    /**
     * Returns Object, unlike the String StationID and TypeBaseID, so callers must check or cast
     * the type.
     */
    public Object getVideoLibraryID() {
        return VideoLibraryID;
    }

    public void setVideoLibraryID(Object videoLibraryID) {
        VideoLibraryID = videoLibraryID;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    /**
     * These fields are declared after several of their accessors but behave like the ones at the
     * top of the class.
     */
    private Object VideoLibraryID;
    private int VideoType;
    /**
     * The only field whose name starts with a lower-case letter, which is why its setter also
     * needs this.
     */
    private int orderType;
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getLiveVideoType() {
        return LiveVideoType;
    }

    public void setLiveVideoType(int liveVideoType) {
        LiveVideoType = liveVideoType;
    }

    public String getSynopsis() {
        return Synopsis;
    }

    public void setSynopsis(String synopsis) {
        Synopsis = synopsis;
    }

    /**
     * CoverPath is Object while VideoPath and BannerPath are Strings, so the three path getters
     * return different types.
     */
    public Object getCoverPath() {
        return CoverPath;
    }

    public void setCoverPath(Object coverPath) {
        CoverPath = coverPath;
    }

    public Object getColName() {
        return ColName;
    }

    public void setColName(Object colName) {
        ColName = colName;
    }

    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    public Object getVideoStatusType() {
        return VideoStatusType;
    }

    public void setVideoStatusType(Object videoStatusType) {
        VideoStatusType = videoStatusType;
    }

    /**
     * Returns the StatypeName value unchanged; as with the other Object fields, null means it was
     * never set or was set to null.
     */
    public Object getStatypeName() {
        return StatypeName;
    }

    public void setStatypeName(Object statypeName) {
        StatypeName = statypeName;
    }
}
