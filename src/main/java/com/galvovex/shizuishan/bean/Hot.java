/*
 * Holds a search phrase and its count, keeps every other value as an Object, and reaches all
 * fields through plain getters and setters.
 */
package com.galvovex.shizuishan.bean;

/**
 *<p>
 * 类描述：热词
 * </p>
 */
public class Hot {

    /**
     * Even ID, UserID, IsDel and CreateDate are Object, so they accept any value and callers must
     * cast what they read.
     */
    private Object ID;
    private Object UserID;
    private String SearchContent;
    /**
     * SearchCount is the only primitive field and reads as 0 until set.
     */
    private int SearchCount;
    private Object IsDel;
    private Object CreateDate;
    private Object Remark;

    public Object getID() {
        return ID;
    }

    public void setID(Object ID) {
        this.ID = ID;
    }

    public Object getUserID() {
        return UserID;
    }

    public void setUserID(Object UserID) {
        this.UserID = UserID;
    }

    public String getSearchContent() {
        return SearchContent;
    }

    public void setSearchContent(String SearchContent) {
        this.SearchContent = SearchContent;
    }

    public int getSearchCount() {
        return SearchCount;
    }

    public void setSearchCount(int SearchCount) {
        this.SearchCount = SearchCount;
    }

    public Object getIsDel() {
        return IsDel;
    }

    public void setIsDel(Object IsDel) {
        this.IsDel = IsDel;
    }

    public Object getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Object CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }
}
