/*
 * Holds one user account record of identifiers, login name and password text, contact and site
 * fields, int codes and their String forms. Private fields sit behind getter and setter pairs that
 * store and return values unchanged. No validation or conversion happens here, so callers decide
 * which values are acceptable.
 */
package com.galvovex.shizuishan.bean;

/**
 * toString is not overridden, so printing an instance shows only the class name and hash code, not
 * field values such as Pwd.
 */
public class UserInfo {

    private String ID;
    private String Title;
    private String LgName;
    private String Pwd;
    /**
     * HeadPath, Address, Attribution, DeviceID and Remark are Object, so they hold null or any
     * type set, and readers must check the runtime type before casting.
     */
    private Object HeadPath;
    /**
     * Sex, UserSource and Status are int codes whose text forms live in Str_Sex, Str_UserSource
     * and Str_Status; neither side is derived from the other, so setting one leaves its partner
     * unchanged.
     */
    private int Sex;
    private String Telephone;
    private Object Address;
    private int Integral;
    private Object Attribution;
    private Object DeviceID;
    private String SiteID;
    private int UserSource;
    private String CreateDate;
    private int Status;
    private Object Remark;
    private String SiteName;
    /**
     * SiteIsDelete and SiteStatus read as 0 when never set, which cannot be told apart from a
     * stored 0.
     */
    private int SiteIsDelete;
    private int SiteStatus;
    /**
     * Read as a JavaBean, getStr_Sex and its siblings give properties str_Sex, str_UserSource and
     * str_Status, while the fields keep the capital S.
     */
    private String Str_Sex;
    private String Str_UserSource;
    private String Str_Status;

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

    public String getLgName() {
        return LgName;
    }

    public void setLgName(String LgName) {
        this.LgName = LgName;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public Object getHeadPath() {
        return HeadPath;
    }

    public void setHeadPath(Object HeadPath) {
        this.HeadPath = HeadPath;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public Object getAddress() {
        return Address;
    }

    public void setAddress(Object Address) {
        this.Address = Address;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public Object getAttribution() {
        return Attribution;
    }

    public void setAttribution(Object Attribution) {
        this.Attribution = Attribution;
    }

    public Object getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(Object DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String SiteID) {
        this.SiteID = SiteID;
    }

    public int getUserSource() {
        return UserSource;
    }

    public void setUserSource(int UserSource) {
        this.UserSource = UserSource;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

    public int getSiteIsDelete() {
        return SiteIsDelete;
    }

    public void setSiteIsDelete(int SiteIsDelete) {
        this.SiteIsDelete = SiteIsDelete;
    }

    public int getSiteStatus() {
        return SiteStatus;
    }

    public void setSiteStatus(int SiteStatus) {
        this.SiteStatus = SiteStatus;
    }

    public String getStr_Sex() {
        return Str_Sex;
    }

    public void setStr_Sex(String Str_Sex) {
        this.Str_Sex = Str_Sex;
    }

    public String getStr_UserSource() {
        return Str_UserSource;
    }

    public void setStr_UserSource(String Str_UserSource) {
        this.Str_UserSource = Str_UserSource;
    }

    public String getStr_Status() {
        return Str_Status;
    }

    public void setStr_Status(String Str_Status) {
        this.Str_Status = Str_Status;
    }
}
