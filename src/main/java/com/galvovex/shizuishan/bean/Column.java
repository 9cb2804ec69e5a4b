/*
 * Holds one record's values in private fields reached through plain getter and setter pairs, with
 * no validation, no defaults beyond Java's own and no links between fields. A caller fills it with
 * setters and reads it back with getters in any order. toString is the only method that combines
 * fields. Fields typed Object accept any value and hand back the same reference, so a caller must
 * cast to whatever type it stored.
 */
package com.galvovex.shizuishan.bean;

public class Column {

    private String ID;
    private String PID;
    private String SiteID;
    private String Name;
    /**
     * The int fields start at 0 and cannot hold null, so an unset value reads as 0, unlike the
     * String and Object fields, which read as null until set.
     */
    private int ColumnStyle;
    private int ColumnCount;
    /**
     * Declared as Object, so the setter takes any value and the getter returns the same reference
     * without conversion.
     */
    private Object ImgPath;
    private Object ColumnLink;
    private Object Description;
    private Object EglishName;
    private String AuditProcess;
    private Object Keywords;
    private Object AssignRoleID;
    private String CreateDate;
    private int Sort;
    private int Status;
    private Object Remark;

    /**
     * Accessor names are formed from the capitalized field names, so ID gives getID and setID.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String SiteID) {
        this.SiteID = SiteID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getColumnStyle() {
        return ColumnStyle;
    }

    public void setColumnStyle(int ColumnStyle) {
        this.ColumnStyle = ColumnStyle;
    }

    public int getColumnCount() {
        return ColumnCount;
    }

    public void setColumnCount(int ColumnCount) {
        this.ColumnCount = ColumnCount;
    }

    public Object getImgPath() {
        return ImgPath;
    }

    public void setImgPath(Object ImgPath) {
        this.ImgPath = ImgPath;
    }

    public Object getColumnLink() {
        return ColumnLink;
    }

    public void setColumnLink(Object ColumnLink) {
        this.ColumnLink = ColumnLink;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public Object getEglishName() {
        return EglishName;
    }

    public void setEglishName(Object EglishName) {
        this.EglishName = EglishName;
    }

    public String getAuditProcess() {
        return AuditProcess;
    }

    public void setAuditProcess(String AuditProcess) {
        this.AuditProcess = AuditProcess;
    }

    public Object getKeywords() {
        return Keywords;
    }

    public void setKeywords(Object Keywords) {
        this.Keywords = Keywords;
    }

    public Object getAssignRoleID() {
        return AssignRoleID;
    }

    public void setAssignRoleID(Object AssignRoleID) {
        this.AssignRoleID = AssignRoleID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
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

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    /**
     * Puts single quotes around the String fields but not around the int or Object fields, which
     * print through their own toString; a null String still shows inside quotes, e.g. ID null and
     * Sort 3 give ID='null' and Sort=3.
     */
    @Override
    public String toString() {
        return "Column{" +
                "ID='" + ID + '\'' +
                ", PID='" + PID + '\'' +
                ", SiteID='" + SiteID + '\'' +
                ", Name='" + Name + '\'' +
                ", ColumnStyle=" + ColumnStyle +
                ", ColumnCount=" + ColumnCount +
                ", ImgPath=" + ImgPath +
                ", ColumnLink=" + ColumnLink +
                ", Description=" + Description +
                ", EglishName=" + EglishName +
                ", AuditProcess='" + AuditProcess + '\'' +
                ", Keywords=" + Keywords +
                ", AssignRoleID=" + AssignRoleID +
                ", CreateDate='" + CreateDate + '\'' +
                ", Sort=" + Sort +
                ", Status=" + Status +
                ", Remark=" + Remark +
                '}';
    }
}
