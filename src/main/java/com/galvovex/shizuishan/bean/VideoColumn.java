/*
 * Data holder for one video column: seven fields with matching getters and setters that store
 * values unchecked, plus a toString for logging.
 */
package com.galvovex.shizuishan.bean;

public class VideoColumn {
    private String ID;
    private int ColType;
    private String ColName;
    private int Isdel;
    private int SiteType;
    private String SiteID;
    private int Status;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getColType() {
        return ColType;
    }

    public void setColType(int colType) {
        ColType = colType;
    }

    public String getColName() {
        return ColName;
    }

    public void setColName(String colName) {
        ColName = colName;
    }

    public int getIsdel() {
        return Isdel;
    }

    public void setIsdel(int isdel) {
        Isdel = isdel;
    }

    public int getSiteType() {
        return SiteType;
    }

    public void setSiteType(int siteType) {
        SiteType = siteType;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String siteID) {
        SiteID = siteID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Builds a readable dump of every field. String fields are wrapped in single quotes and ints
     * are printed bare, so ID "a", ColType 1 and a null ColName give VideoColumn{ID='a',
     * ColType=1, ColName='null', ...}.
     */
    @Override
    public String toString() {
        return "VideoColumn{" +
                "ID='" + ID + '\'' +
                ", ColType=" + ColType +
                ", ColName='" + ColName + '\'' +
                ", Isdel=" + Isdel +
                ", SiteType=" + SiteType +
                ", SiteID='" + SiteID + '\'' +
                ", Status=" + Status +
                '}';
    }
}
