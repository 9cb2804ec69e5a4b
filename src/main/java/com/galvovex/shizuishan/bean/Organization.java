/*
 * Bundles one record's text fields and five int fields behind getter and setter pairs that copy
 * values in and out unchanged. There are no range checks, so counts can be set negative, and unset
 * ints read as 0.
 */
package com.galvovex.shizuishan.bean;

public class Organization {

    private String ID;
    private String StationID;
    private String UserID;
    private String CreateDate;
    private String StationName;
    private String Introduction;
    private String CoverPath;
    /**
     * These counts are stored, not derived. Nothing here recalculates them, so they change only
     * when a setter is called or the object is refilled.
     */
    private int NewsCount;
    private int PraiseCount;
    private int FansCount;
    /**
     * AuditStatus and IsMain are bare ints with no constants or checks here, so any int is
     * accepted. What each value means is decided by the code that fills and reads the object.
     */
    private int AuditStatus;
    private int IsMain;

    public String getID() {
        return ID;
    }

    /**
     * Setters take parameters named exactly like the fields, so this. is what makes each
     * assignment land on the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStationID() {
        return StationID;
    }

    public void setStationID(String StationID) {
        this.StationID = StationID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getCoverPath() {
        return CoverPath;
    }

    public void setCoverPath(String CoverPath) {
        this.CoverPath = CoverPath;
    }

    public int getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int NewsCount) {
        this.NewsCount = NewsCount;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(int PraiseCount) {
        this.PraiseCount = PraiseCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int FansCount) {
        this.FansCount = FansCount;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public int getIsMain() {
        return IsMain;
    }

    public void setIsMain(int IsMain) {
        this.IsMain = IsMain;
    }
}
