/*
 * Plain data holder for one user-submitted item with a title, content in two forms, an image path,
 * two name fields, counters and several int flags; every field has a getter and setter that store
 * and return the value unchanged. Fields typed Object, such as the audit fields and NewsID, accept
 * any value and must be checked and cast by the caller. Unset references read as null and unset
 * ints as 0, so a 0 flag cannot be told from one set to 0.
 */
package com.galvovex.shizuishan.bean;

public class Broke {

    private String ID;
    /**
     * AuditStatus is Object while IsAudit is an int; the two are set independently and nothing
     * here keeps them in step.
     */
    private Object Remark;
    private Object AuditDate;
    private Object AuditUserID;
    private Object AuditStatus;
    private int Status;
    private Object RecommeDate;
    private int IsRecommend;
    private Object IsTopDate;
    private int IsTop;
    private Object ClassID;
    private String UserID;
    /**
     * ZanCount and ReadCount change only through their setters, so an increment is a get, add and
     * set by the caller.
     */
    private int ZanCount;
    private int ReadCount;
    /**
     * Content and ContentNoHtml are set separately; nothing derives one from the other, so
     * changing Content leaves ContentNoHtml as it was.
     */
    private String Content;
    private String ImgPath;
    private String Title;
    private int Isdel;
    private String CreateDate;
    private int IsAudit;
    /**
     * RealName is Object while NickName is String, so only NickName can be shown as text without a
     * check and cast.
     */
    private Object RealName;
    private String NickName;
    private Object NewsID;
    private int IsDraft;
    private int IsNews;
    /**
     * ImgCount is Object and is not derived from ImgPath; each keeps only what its own setter
     * stored.
     */
    private Object ImgCount;
    private String ContentNoHtml;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public Object getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(Object AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public Object getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Object AuditStatus) {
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

    public Object getRealName() {
        return RealName;
    }

    public void setRealName(Object RealName) {
        this.RealName = RealName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public Object getNewsID() {
        return NewsID;
    }

    public void setNewsID(Object NewsID) {
        this.NewsID = NewsID;
    }

    public int getIsDraft() {
        return IsDraft;
    }

    public void setIsDraft(int IsDraft) {
        this.IsDraft = IsDraft;
    }

    public int getIsNews() {
        return IsNews;
    }

    public void setIsNews(int IsNews) {
        this.IsNews = IsNews;
    }

    public Object getImgCount() {
        return ImgCount;
    }

    public void setImgCount(Object ImgCount) {
        this.ImgCount = ImgCount;
    }

    public String getContentNoHtml() {
        return ContentNoHtml;
    }

    public void setContentNoHtml(String ContentNoHtml) {
        this.ContentNoHtml = ContentNoHtml;
    }
}
