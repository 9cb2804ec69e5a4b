/*
 * Holds one record in private fields, most of them paired with a getter that returns the value as
 * stored and a setter that replaces it. The last four fields, declared after those accessors, have
 * getters only, so no code in the class can fill them. They read as null unless something writes
 * the fields directly, for example through reflection. Numeric fields start at 0 and Object-typed
 * ones at null, and no method derives one field from another.
 */
package com.galvovex.shizuishan.bean;

public class Post {

    private String ID;
    /**
     * ClassIDs is a String while ClassID is an Object, so the two are filled and read separately
     * and nothing here keeps them consistent.
     */
    private String ClassIDs;
    private String Colnames;
    private Object AuditDate;
    private Object AuditUserID;
    private int AuditStatus;
    private int Status;
    private Object RecommeDate;
    private int IsRecommend;
    private Object IsTopDate;
    private int IsTop;
    private Object ClassID;
    private String UserID;
    /**
     * ZanCount and ReadCount are primitive ints, so callers cannot tell a missing value from a
     * real 0.
     */
    private int ZanCount;
    private int ReadCount;
    private String Content;
    private String ImgPath;
    private String Title;
    private String Nickname;
    private int Isdel;
    private String CreateDate;
    /**
     * IsAudit and AuditStatus are two independent ints, and no code here ties one to the other.
     */
    private int IsAudit;
    private Object Remark;
    private Object AuditRemark;
    private String HeadPath;
    private int IsDraft;
    private int IsCommon;
    /**
     * InitReadCount and ReadCountRate sit beside ReadCount but are never combined with it here.
     * Any figure built from the three is computed by callers; ReadCountRate is a double, so
     * fractional values survive.
     */
    private int InitReadCount;
    private double ReadCountRate;
    /**
     * Kept as a separate field, not computed from Content, so setting Content leaves it unchanged.
     * The two can disagree unless both are set together.
     */
    private String ContentNoHtml;

    public String getID() {
        return ID;
    }

    /**
     * Parameters repeat the field names exactly, so this. is needed for each assignment to reach
     * its field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getClassIDs() {
        return ClassIDs;
    }

    public void setClassIDs(String ClassIDs) {
        this.ClassIDs = ClassIDs;
    }

    public String getColnames() {
        return Colnames;
    }

    public void setColnames(String Colnames) {
        this.Colnames = Colnames;
    }

    public Object getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(Object AuditDate) {
        this.AuditDate = AuditDate;
    }

    public Object getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(Object AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getRecommeDate() {
        return RecommeDate;
    }

    public void setRecommeDate(Object RecommeDate) {
        this.RecommeDate = RecommeDate;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public Object getIsTopDate() {
        return IsTopDate;
    }

    public void setIsTopDate(Object IsTopDate) {
        this.IsTopDate = IsTopDate;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public Object getClassID() {
        return ClassID;
    }

    public void setClassID(Object ClassID) {
        this.ClassID = ClassID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public int getZanCount() {
        return ZanCount;
    }

    public void setZanCount(int ZanCount) {
        this.ZanCount = ZanCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String ImgPath) {
        this.ImgPath = ImgPath;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public int getIsdel() {
        return Isdel;
    }

    public void setIsdel(int Isdel) {
        this.Isdel = Isdel;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int IsAudit) {
        this.IsAudit = IsAudit;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public Object getAuditRemark() {
        return AuditRemark;
    }

    public void setAuditRemark(Object AuditRemark) {
        this.AuditRemark = AuditRemark;
    }

    public String getHeadPath() {
        return HeadPath;
    }

    public void setHeadPath(String HeadPath) {
        this.HeadPath = HeadPath;
    }

    public int getIsDraft() {
        return IsDraft;
    }

    public void setIsDraft(int IsDraft) {
        this.IsDraft = IsDraft;
    }

    public int getIsCommon() {
        return IsCommon;
    }

    public void setIsCommon(int IsCommon) {
        this.IsCommon = IsCommon;
    }

    public int getInitReadCount() {
        return InitReadCount;
    }

    public void setInitReadCount(int InitReadCount) {
        this.InitReadCount = InitReadCount;
    }

    public double getReadCountRate() {
        return ReadCountRate;
    }

    public void setReadCountRate(double ReadCountRate) {
        this.ReadCountRate = ReadCountRate;
    }

    public String getContentNoHtml() {
        return ContentNoHtml;
    }

    public void setContentNoHtml(String ContentNoHtml) {
        this.ContentNoHtml = ContentNoHtml;
    }

    // 圈子列表（BusinessAdapter）用的三张图和发帖人
    private String ImgOne;
    /**
     * These image Strings, like ImgOne above, are not written anywhere in the class. A Post
     * created with new returns null for each of them.
     */
    private String ImgTwo;
    private String ImgThree;
    private String UserName;

    /**
     * Returns the field as it is and does not fall back to ImgPath when the field is null, so
     * callers showing images must check both.
     */
    public String getImgOne() {
        return ImgOne;
    }

    public String getImgTwo() {
        return ImgTwo;
    }

    public String getImgThree() {
        return ImgThree;
    }

    /**
     * UserName is separate from Nickname and UserID, and filling Nickname or UserID does not fill
     * it.
     */
    public String getUserName() {
        return UserName;
    }
}
