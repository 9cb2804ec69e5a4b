/*
 * Holds one entry's title, paths, counters, status flags, and audit, delete, recommend and top
 * values, each in its own field reached by a plain getter and setter. The class computes nothing:
 * status ints, dates and user IDs are stored exactly as passed, and no field is set from another.
 * Fields typed Object accept any value and return the same reference, so a caller casts to the
 * type it stored.
 */
package com.galvovex.shizuishan.bean;

/**
 *<p>
 * 类描述：直播
 * </p>
 */
public class LiveList {

    private String ID;
    private String Title;
    private String VideoPath;
    private String BannerPath;
    /**
     * OnlineCount and the other int fields read as 0 until set and are not range-checked, so a
     * negative value is kept as given.
     */
    private int OnlineCount;
    private int VideoType;
    private int Status;
    private int IsDel;
    private Object TlecastInformation;
    private int IsRecommend;
    private int IsTop;
    private String CreateDate;
    private String CreateUserID;
    /**
     * Spelled DelUserId, so its accessors are getDelUserId and setDelUserId, unlike AuditUserID's
     * getAuditUserID.
     */
    private Object DelUserId;
    /**
     * DelDate and AuditDate are Object while CreateDate, RecommeDate and IsTopDate are String, so
     * the date fields do not share one type.
     */
    private Object DelDate;
    private int TlecastStatus;
    private Object AuditUserID;
    private Object AuditDate;
    private Object Remark;
    private Object VideoLibraryID;
    /**
     * RecommeDate and IsTopDate are String here, whereas Draft keeps fields of the same names as
     * Object.
     */
    private String RecommeDate;
    private String IsTopDate;

    /**
     * No equals or toString override, so instances compare by identity.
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

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String VideoPath) {
        this.VideoPath = VideoPath;
    }

    public String getBannerPath() {
        return BannerPath;
    }

    public void setBannerPath(String BannerPath) {
        this.BannerPath = BannerPath;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(int OnlineCount) {
        this.OnlineCount = OnlineCount;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int VideoType) {
        this.VideoType = VideoType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public Object getTlecastInformation() {
        return TlecastInformation;
    }

    public void setTlecastInformation(Object TlecastInformation) {
        this.TlecastInformation = TlecastInformation;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    /**
     * IsRecommend and RecommeDate are set separately; neither setter changes the other.
     */
    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public int getIsTop() {
        return IsTop;
    }

    /**
     * Setting IsTop does not touch IsTopDate; the caller must set both if both are used.
     */
    public void setIsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String CreateUserID) {
        this.CreateUserID = CreateUserID;
    }

    public Object getDelUserId() {
        return DelUserId;
    }

    public void setDelUserId(Object DelUserId) {
        this.DelUserId = DelUserId;
    }

    public Object getDelDate() {
        return DelDate;
    }

    public void setDelDate(Object DelDate) {
        this.DelDate = DelDate;
    }

    public int getTlecastStatus() {
        return TlecastStatus;
    }

    public void setTlecastStatus(int TlecastStatus) {
        this.TlecastStatus = TlecastStatus;
    }

    public Object getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(Object AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public Object getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(Object AuditDate) {
        this.AuditDate = AuditDate;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public Object getVideoLibraryID() {
        return VideoLibraryID;
    }

    public void setVideoLibraryID(Object VideoLibraryID) {
        this.VideoLibraryID = VideoLibraryID;
    }

    public String getRecommeDate() {
        return RecommeDate;
    }

    public void setRecommeDate(String RecommeDate) {
        this.RecommeDate = RecommeDate;
    }

    public String getIsTopDate() {
        return IsTopDate;
    }

    public void setIsTopDate(String IsTopDate) {
        this.IsTopDate = IsTopDate;
    }
}
