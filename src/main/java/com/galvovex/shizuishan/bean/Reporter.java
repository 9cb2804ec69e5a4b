/*
 * Carries one flat record of identifiers, title and content, audit fields, int flags and counters,
 * school and account names, image paths and text versions of some values. Private fields are
 * reached only through getter and setter pairs that store and return what they are given.
 * Consistency between related fields is left to the code that fills the instance.
 */
package com.galvovex.shizuishan.bean;

/**
 * No equals, hashCode or toString is declared, so the Object defaults apply to instances.
 */
public class Reporter {

    /**
     * ID, ReporterID and UserID are three independent Strings; no member links them or checks that
     * they match.
     */
    private String ID;
    private String ReporterID;
    private String Title;
    private String Content;
    /**
     * HasImg is an int set on its own; it is not derived from CoverPath or HeadPath, so code that
     * changes images has to update it too.
     */
    private int HasImg;
    private int Fraction;
    private int IsNews;
    /**
     * NewsID and Remark are typed Object, so they hold whatever was set, including null, and a
     * reader must check the runtime type before casting; Mark next to Remark is a String.
     */
    private Object NewsID;
    /**
     * AuditStatus, AuditDate, AuditUserID and AuditRemark are set separately; nothing ties a
     * status change to a new date or user.
     */
    private int AuditStatus;
    private String AuditDate;
    private String AuditUserID;
    private String AuditRemark;
    private int IsDel;
    private String CreateDate;
    private Object Remark;
    private String Mark;
    private String ReporterName;
    private String Teacher;
    private String CoverPath;
    /**
     * RowID and Ranking are plain ints with no ordering logic here; the class does not implement
     * Comparable, so sorting by Ranking needs an explicit Comparator.
     */
    private int RowID;
    private int Ranking;
    private String SchoolID;
    private String SchoolName;
    private String Account;
    private int IsDraft;
    private String UserID;
    private String HeadPath;
    /**
     * CreateDateText, IsNewsText and AuditStatusText are stored beside CreateDate, IsNews and
     * AuditStatus, not computed from them; after setIsNews(1) the old IsNewsText is still returned
     * until setIsNewsText is called.
     */
    private String CreateDateText;
    private String IsNewsText;
    private String AuditStatusText;
    /**
     * ContentNoHtml changes only through its own setter; setContent neither strips tags nor
     * updates it.
     */
    private String ContentNoHtml;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getReporterID() {
        return ReporterID;
    }

    public void setReporterID(String ReporterID) {
        this.ReporterID = ReporterID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getHasImg() {
        return HasImg;
    }

    public void setHasImg(int HasImg) {
        this.HasImg = HasImg;
    }

    public int getFraction() {
        return Fraction;
    }

    public void setFraction(int Fraction) {
        this.Fraction = Fraction;
    }

    public int getIsNews() {
        return IsNews;
    }

    public void setIsNews(int IsNews) {
        this.IsNews = IsNews;
    }

    public Object getNewsID() {
        return NewsID;
    }

    public void setNewsID(Object NewsID) {
        this.NewsID = NewsID;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String AuditDate) {
        this.AuditDate = AuditDate;
    }

    public String getAuditUserID() {
        return AuditUserID;
    }

    public void setAuditUserID(String AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public String getAuditRemark() {
        return AuditRemark;
    }

    public void setAuditRemark(String AuditRemark) {
        this.AuditRemark = AuditRemark;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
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

    public String getMark() {
        return Mark;
    }

    public void setMark(String Mark) {
        this.Mark = Mark;
    }

    public String getReporterName() {
        return ReporterName;
    }

    public void setReporterName(String ReporterName) {
        this.ReporterName = ReporterName;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getCoverPath() {
        return CoverPath;
    }

    public void setCoverPath(String CoverPath) {
        this.CoverPath = CoverPath;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int RowID) {
        this.RowID = RowID;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String SchoolID) {
        this.SchoolID = SchoolID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public int getIsDraft() {
        return IsDraft;
    }

    public void setIsDraft(int IsDraft) {
        this.IsDraft = IsDraft;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getHeadPath() {
        return HeadPath;
    }

    public void setHeadPath(String HeadPath) {
        this.HeadPath = HeadPath;
    }

    public String getCreateDateText() {
        return CreateDateText;
    }

    public void setCreateDateText(String CreateDateText) {
        this.CreateDateText = CreateDateText;
    }

    public String getIsNewsText() {
        return IsNewsText;
    }

    public void setIsNewsText(String IsNewsText) {
        this.IsNewsText = IsNewsText;
    }

    public String getAuditStatusText() {
        return AuditStatusText;
    }

    public void setAuditStatusText(String AuditStatusText) {
        this.AuditStatusText = AuditStatusText;
    }

    public String getContentNoHtml() {
        return ContentNoHtml;
    }

    public void setContentNoHtml(String ContentNoHtml) {
        this.ContentNoHtml = ContentNoHtml;
    }
}
