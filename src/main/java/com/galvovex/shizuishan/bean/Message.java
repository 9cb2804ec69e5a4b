/*
 * Holds one record's values in private fields, each read by a getter that returns the field as
 * stored and written by a setter that overwrites it, so every field stays null until set. No
 * method checks, defaults or derives a value. The fields match MyComment's one for one, except
 * that GetContent is typed Object here instead of String. Of the two classes, only this one
 * implements Serializable.
 */
package com.galvovex.shizuishan.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field therefore makes bytes written under the older shape fail to
 * deserialize.
 */
public class Message implements Serializable{

    private String ID;
    private String CmtContent;
    private String SendName;
    private String GetName;
    /**
     * Typed Object, so any value is accepted. Serializing a Message throws
     * NotSerializableException when the value held here is not itself Serializable; a null value
     * serializes without trouble.
     */
    private Object GetContent;
    private String UserID;
    private String AnswerCmtUserID;
    private String SendHeadPath;
    private String GetHeadPath;
    private String CreateDate;
    private String RelativeID;
    private String IsDel;
    private String RootID;
    private String CommtentType;
    private String XCmtContent;

    public String getID() {
        return ID;
    }

    /**
     * Each parameter repeats its field's name, so the this. qualifier is what reaches the field. A
     * bare ID = ID would assign the parameter to itself and leave the field null.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCmtContent() {
        return CmtContent;
    }

    public void setCmtContent(String CmtContent) {
        this.CmtContent = CmtContent;
    }

    public String getSendName() {
        return SendName;
    }

    public void setSendName(String SendName) {
        this.SendName = SendName;
    }

    public String getGetName() {
        return GetName;
    }

    public void setGetName(String GetName) {
        this.GetName = GetName;
    }

    public Object getGetContent() {
        return GetContent;
    }

    public void setGetContent(Object GetContent) {
        this.GetContent = GetContent;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getAnswerCmtUserID() {
        return AnswerCmtUserID;
    }

    public void setAnswerCmtUserID(String AnswerCmtUserID) {
        this.AnswerCmtUserID = AnswerCmtUserID;
    }

    public String getSendHeadPath() {
        return SendHeadPath;
    }

    public void setSendHeadPath(String SendHeadPath) {
        this.SendHeadPath = SendHeadPath;
    }

    public String getGetHeadPath() {
        return GetHeadPath;
    }

    public void setGetHeadPath(String GetHeadPath) {
        this.GetHeadPath = GetHeadPath;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getRelativeID() {
        return RelativeID;
    }

    public void setRelativeID(String RelativeID) {
        this.RelativeID = RelativeID;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getRootID() {
        return RootID;
    }

    public void setRootID(String RootID) {
        this.RootID = RootID;
    }

    public String getCommtentType() {
        return CommtentType;
    }

    public void setCommtentType(String CommtentType) {
        this.CommtentType = CommtentType;
    }

    public String getXCmtContent() {
        return XCmtContent;
    }

    public void setXCmtContent(String XCmtContent) {
        this.XCmtContent = XCmtContent;
    }
}
