/*
 * Holds one message record of title and content, release and user identifiers, type codes, read
 * and delete flags, and paths, in private fields behind plain getter and setter pairs. Because it
 * implements Serializable, Java object streams can write and read an instance whole.
 */
package com.galvovex.shizuishan.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and older serialized forms then fail to read back.
 */
public class Send implements Serializable{

    private String ID;
    private String Title;
    private String MsgContent;
    private String ReleaseID;
    private int ReleaseType;
    private String CreateDate;
    private int MsgType;
    /**
     * IsRead and IsDel are ints that read as 0 when never set.
     */
    private int IsRead;
    private int IsDel;
    /**
     * UserId ends in a lowercase d, unlike ID and ReleaseID; name-based matching is
     * case-sensitive, so getUserId and setUserId must keep this spelling.
     */
    private String UserId;
    private int NewsType;
    /**
     * MsgRamark is an Object; writing a Send succeeds only if the value held here is null or
     * itself Serializable, otherwise writeObject throws NotSerializableException.
     */
    private Object MsgRamark;
    private String ResTitle;
    private String FilePath;
    private String CoverPath;
    private int IsCloseComment;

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

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getReleaseID() {
        return ReleaseID;
    }

    public void setReleaseID(String ReleaseID) {
        this.ReleaseID = ReleaseID;
    }

    public int getReleaseType() {
        return ReleaseType;
    }

    public void setReleaseType(int ReleaseType) {
        this.ReleaseType = ReleaseType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    public Object getMsgRamark() {
        return MsgRamark;
    }

    public void setMsgRamark(Object MsgRamark) {
        this.MsgRamark = MsgRamark;
    }

    public String getResTitle() {
        return ResTitle;
    }

    public void setResTitle(String ResTitle) {
        this.ResTitle = ResTitle;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public String getCoverPath() {
        return CoverPath;
    }

    public void setCoverPath(String CoverPath) {
        this.CoverPath = CoverPath;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int IsCloseComment) {
        this.IsCloseComment = IsCloseComment;
    }
}
