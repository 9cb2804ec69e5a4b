/*
 * Carries one comment entry as a serializable set of fields, including a list of child entries of
 * the same type, so a whole thread can be held as a tree. Values go in by setters and come out by
 * getters unchanged. The class computes nothing and keeps no rule between fields, such as
 * AnswerCount against the size of ChildList. Because it implements Serializable, every value
 * stored in its Object fields and in ChildList must itself be serializable for the object to be
 * written.
 */
package com.galvovex.shizuishan.bean;

import java.io.Serializable;
import java.util.List;

/**
 *<p>
 * 类描述：稿件评论
 * </p>
 */
public class CommentList  implements Serializable{

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping fields changes it and stops earlier serialized forms from being read back.
     */
    private String ID;
    private String UserID;
    private String CmtContent;
    private String RelativeID;
    private String AnswerCmtID;
    private String AnswerCmtUserID;
    /**
     * Counts are plain ints that default to 0 and are not updated by anything here; they need not
     * match ChildList or any other field.
     */
    private int AnswerCount;
    private int ZanCount;
    private int CaiCount;
    private String SiteID;
    private int IsDel;
    /**
     * Object fields accept any value; since the class is Serializable, a value that is not
     * serializable makes writing the object fail with NotSerializableException.
     */
    private Object CmtSource;
    private int AuditStatus;
    private Object AuditUserID;
    private String AuditDate;
    private String CreateDate;
    private Object Remark;
    private String UserName;
    private String Sword;
    private String Title;
    private String HeadPath;
    private Object PicPath;
    private Object AnswerUserName;
    private int AllType;
    private int CmtType;
    /**
     * Held separately from CmtContent; setting one does not change the other.
     */
    private String XCmtContent;
    private String TypeName;
    /**
     * Nests the same type, so an entry's children can hold children of their own with no depth
     * limit set here; it is null until set.
     */
    private List<CommentList> ChildList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCmtContent() {
        return CmtContent;
    }

    public void setCmtContent(String CmtContent) {
        this.CmtContent = CmtContent;
    }

    public String getRelativeID() {
        return RelativeID;
    }

    public void setRelativeID(String RelativeID) {
        this.RelativeID = RelativeID;
    }

    public String getAnswerCmtID() {
        return AnswerCmtID;
    }

    public void setAnswerCmtID(String AnswerCmtID) {
        this.AnswerCmtID = AnswerCmtID;
    }

    public String getAnswerCmtUserID() {
        return AnswerCmtUserID;
    }

    public void setAnswerCmtUserID(String AnswerCmtUserID) {
        this.AnswerCmtUserID = AnswerCmtUserID;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public int getZanCount() {
        return ZanCount;
    }

    public void setZanCount(int ZanCount) {
        this.ZanCount = ZanCount;
    }

    public int getCaiCount() {
        return CaiCount;
    }

    public void setCaiCount(int CaiCount) {
        this.CaiCount = CaiCount;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String SiteID) {
        this.SiteID = SiteID;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public Object getCmtSource() {
        return CmtSource;
    }

    public void setCmtSource(Object CmtSource) {
        this.CmtSource = CmtSource;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public Object getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(Object AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String AuditDate) {
        this.AuditDate = AuditDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getSword() {
        return Sword;
    }

    public void setSword(String Sword) {
        this.Sword = Sword;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getHeadPath() {
        return HeadPath;
    }

    public void setHeadPath(String HeadPath) {
        this.HeadPath = HeadPath;
    }

    public Object getPicPath() {
        return PicPath;
    }

    public void setPicPath(Object PicPath) {
        this.PicPath = PicPath;
    }

    public Object getAnswerUserName() {
        return AnswerUserName;
    }

    public void setAnswerUserName(Object AnswerUserName) {
        this.AnswerUserName = AnswerUserName;
    }

    public int getAllType() {
        return AllType;
    }

    public void setAllType(int AllType) {
        this.AllType = AllType;
    }

    public int getCmtType() {
        return CmtType;
    }

    public void setCmtType(int CmtType) {
        this.CmtType = CmtType;
    }

    public String getXCmtContent() {
        return XCmtContent;
    }

    public void setXCmtContent(String XCmtContent) {
        this.XCmtContent = XCmtContent;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object and by
     * anyone else holding the list.
     */
    public List<CommentList> getChildList() {
        return ChildList;
    }

    /**
     * Keeps the given list reference rather than a copy; later changes the caller makes to that
     * list show up here.
     */
    public void setChildList(List<CommentList> ChildList) {
        this.ChildList = ChildList;
    }
}
