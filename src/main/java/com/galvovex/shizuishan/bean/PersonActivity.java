/*
 * Keeps one record's values in private fields, each with a getter that returns it as stored and a
 * setter that replaces it, with no logic in between. The fields mix String, int and Object types;
 * ints default to 0, and Strings and Objects to null. The setters for the Object-typed fields
 * accept anything, so callers must check the runtime type before casting.
 */
package com.galvovex.shizuishan.bean;

public class PersonActivity {

    private String ID;
    private String Name;
    private int IsOpen;
    private String OpenStartDate;
    /**
     * OpenEndDate is an Object while OpenStartDate is a String, so code cannot handle both dates
     * the same way. Even a String stored here needs a cast when it is read back.
     */
    private Object OpenEndDate;
    private int HotStatus;
    private int Type;
    private int VoteType;
    private String StationId;
    private int UserCount;
    /**
     * IsDel is an int here but a String in Message and MyComment. A value copied between them
     * needs parsing one way and String.valueOf the other.
     */
    private int IsDel;
    /**
     * Object-typed, so getCreateUserId matches the String Userid field under equals only when the
     * stored value is itself a String with the same characters.
     */
    private Object CreateUserId;
    private String CreateDate;
    private String Describe;
    private int DayVoteNum;
    /**
     * Source is an int here but a String in NewsList, so accessors with the same name return
     * different types in the two classes.
     */
    private int Source;
    private int IsComment;
    private int IntervalTime;
    private int IsRepeat;
    private int IsShare;
    private int Status;
    private String Cover;
    private String TopImg;
    private Object Remark;
    private Object AuditDate;
    /**
     * Spelled Userid with a lowercase i, unlike the UserID fields of the other classes, so its
     * accessors are getUserid and setUserid.
     */
    private String Userid;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // Every setter's parameter has the field's exact name. Dropping this. would turn the
        // assignment into one from the parameter to itself.
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int IsOpen) {
        this.IsOpen = IsOpen;
    }

    public String getOpenStartDate() {
        return OpenStartDate;
    }

    public void setOpenStartDate(String OpenStartDate) {
        this.OpenStartDate = OpenStartDate;
    }

    public Object getOpenEndDate() {
        return OpenEndDate;
    }

    public void setOpenEndDate(Object OpenEndDate) {
        this.OpenEndDate = OpenEndDate;
    }

    public int getHotStatus() {
        return HotStatus;
    }

    public void setHotStatus(int HotStatus) {
        this.HotStatus = HotStatus;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getVoteType() {
        return VoteType;
    }

    public void setVoteType(int VoteType) {
        this.VoteType = VoteType;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public Object getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Object CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public int getDayVoteNum() {
        return DayVoteNum;
    }

    public void setDayVoteNum(int DayVoteNum) {
        this.DayVoteNum = DayVoteNum;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int Source) {
        this.Source = Source;
    }

    public int getIsComment() {
        return IsComment;
    }

    public void setIsComment(int IsComment) {
        this.IsComment = IsComment;
    }

    public int getIntervalTime() {
        return IntervalTime;
    }

    public void setIntervalTime(int IntervalTime) {
        this.IntervalTime = IntervalTime;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(int IsRepeat) {
        this.IsRepeat = IsRepeat;
    }

    public int getIsShare() {
        return IsShare;
    }

    public void setIsShare(int IsShare) {
        this.IsShare = IsShare;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getTopImg() {
        return TopImg;
    }

    public void setTopImg(String TopImg) {
        this.TopImg = TopImg;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public Object getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(Object AuditDate) {
        this.AuditDate = AuditDate;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String Userid) {
        this.Userid = Userid;
    }
}
