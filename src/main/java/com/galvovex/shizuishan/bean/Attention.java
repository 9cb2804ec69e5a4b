/*
 * Plain data holder for one follow record that pairs a user ID with a station ID and carries the
 * station's name, introduction, cover path and counters; every field has a getter and setter with
 * no checks. Unset Strings read as null and unset counters as 0.
 */
package com.galvovex.shizuishan.bean;

public class Attention {

    /**
     * Fields start with a capital letter; where a setter's parameter has the same name, as in
     * setID, this. is needed, while setters such as setStationName take a lowercase parameter, so
     * the bare field name already refers to the field.
     */
    private String ID;
    private String StationID;
    private String UserID;
    private String CreateDate;
    private String StationName;
    private String Introduction;
    /**
     * Stored exactly as given, with no prefix or check added here.
     */
    private String CoverPath;
    private int NewsCount;
    private int PraiseCount;
    private int FansCount;
    private int SubjectType;

    public String getID() {
        return ID;
    }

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

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getCoverPath() {
        return CoverPath;
    }

    public void setCoverPath(String coverPath) {
        CoverPath = coverPath;
    }

    public int getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int newsCount) {
        NewsCount = newsCount;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        PraiseCount = praiseCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(int subjectType) {
        SubjectType = subjectType;
    }
}
