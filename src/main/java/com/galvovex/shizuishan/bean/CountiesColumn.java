/*
 * Holds the same set of fields as Column plus an int Is_Default, each reached through a plain
 * getter and setter with no checks or derived values. Unlike Column it has no toString override,
 * so printing it shows only the class name and hash code. Like Column, it compares by identity
 * because equals is not overridden.
 */
package com.galvovex.shizuishan.bean;

public class CountiesColumn {

    private String ID;
    private String PID;
    private String SiteID;
    private String Name;
    private int ColumnStyle;
    private int ColumnCount;
    /**
     * Object-typed fields take any value and are returned as the same reference, so callers cast
     * to the type they stored.
     */
    private Object ImgPath;
    private Object ColumnLink;
    private Object Description;
    private Object EglishName;
    private String AuditProcess;
    private Object Keywords;
    private Object AssignRoleID;
    /**
     * CreateDate is a String, so no date format is checked when it is set.
     */
    private String CreateDate;
    private int Sort;
    private int Status;
    /**
     * An int like Sort and Status, so it reads as 0 until set; the class gives no meaning to
     * particular values.
     */
    private int Is_Default;
    private Object Remark;
    /**
     * Accessors follow directly after the fields and do nothing but read or write the matching
     * field.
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

    /**
     * The underscore in the field name carries into the accessor names, giving getIs_Default and
     * setIs_Default.
     */
    public int getIs_Default() {
        return Is_Default;
    }

    public void setIs_Default(int Is_Default) {
        this.Is_Default = Is_Default;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

}
