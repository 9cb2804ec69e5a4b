/*
 * Plain data holder for one activity record: each field has a matching getter and setter and
 * nothing else, with no validation, derived values or shared state. Dates such as StartDate,
 * EndDate and CreateDate are kept as the raw strings given, so any parsing or comparison happens
 * in the caller. Fields typed Object accept any value and come back untyped, so users must check
 * and cast before use. Fields never set read as null for references and 0 for ints.
 */
package com.galvovex.shizuishan.bean;

public class ActivityList {

      /**
       * Field names start with a capital letter, so every setter's parameter shadows its field and
       * the assignment needs the this. prefix; without it the parameter would be assigned to
       * itself and the field left unchanged.
       */
      private String ID;
      private String Name;
      /**
       * The int counters and flags default to 0 when never set, so a 0 read back cannot tell an
       * unset field from one set to 0.
       */
      private int ActivityType;
      private String BannerPath;
      /**
       * Aim and AContent are declared Object, so whatever was stored, a String, a number or null,
       * comes back as is and the caller must cast.
       */
      private Object Aim;
      private Object AContent;
      private String Amode;
      private String Attention;
      private int PersonCount;
      private String CreateUserID;
      /**
       * Start and end dates are unparsed strings; nothing here checks that either is well formed
       * or that EndDate follows StartDate.
       */
      private String StartDate;
      private String EndDate;
      /**
       * Unlike StartDate and EndDate, the enrollment dates are Object and need a null check and a
       * cast before use as text.
       */
      private Object EnrollStartDate;
      private Object EnrollEndDate;
      /**
       * Status and ActivityStatus are separate ints with no link kept between them; setting one
       * never changes the other.
       */
      private int Status;
      private String CreateDate;
      private int IsTop;
      private Object CheckID;
      private Object CheckDate;
      private int ReleaseStatus;
      private int IsRecommend;
      private int IsDel;
      private Object Remark;
      /**
       * VisitCount, VoteCount and SignUpCount change only through their setters, so an update is a
       * get, add, then set by the caller; adding past Integer.MAX_VALUE wraps to a negative value.
       */
      private int VisitCount;
      private int VoteCount;
      private int SignUpCount;
      private int VoteRole;
      private int AllowMuitl;
      private int ActivityStatus;
      private String RecommeDate;
      /**
       * IsTopDate and LastEditUser are Object while RecommeDate and LastEditDate are String, so
       * only the latter two can be used as text without a cast.
       */
      private Object IsTopDate;
      private String LastEditDate;
      private Object LastEditUser;

      public String getID() {
            return ID;
      }

      /**
       * No null or format check: the value passed, including null, is stored as is.
       */
      public void setID(String ID) {
            this.ID = ID;
      }

      public String getName() {
            return Name;
      }

      public void setName(String Name) {
            this.Name = Name;
      }

      public int getActivityType() {
            return ActivityType;
      }

      public void setActivityType(int ActivityType) {
            this.ActivityType = ActivityType;
      }

      public String getBannerPath() {
            return BannerPath;
      }

      public void setBannerPath(String BannerPath) {
            this.BannerPath = BannerPath;
      }

      public Object getAim() {
            return Aim;
      }

      public void setAim(Object Aim) {
            this.Aim = Aim;
      }

      public Object getAContent() {
            return AContent;
      }

      public void setAContent(Object AContent) {
            this.AContent = AContent;
      }

      public String getAmode() {
            return Amode;
      }

      public void setAmode(String Amode) {
            this.Amode = Amode;
      }

      public String getAttention() {
            return Attention;
      }

      public void setAttention(String Attention) {
            this.Attention = Attention;
      }

      public int getPersonCount() {
            return PersonCount;
      }

      public void setPersonCount(int PersonCount) {
            this.PersonCount = PersonCount;
      }

      public String getCreateUserID() {
            return CreateUserID;
      }

      public void setCreateUserID(String CreateUserID) {
            this.CreateUserID = CreateUserID;
      }

      public String getStartDate() {
            return StartDate;
      }

      public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
      }

      public String getEndDate() {
            return EndDate;
      }

      public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
      }

      public Object getEnrollStartDate() {
            return EnrollStartDate;
      }

      public void setEnrollStartDate(Object EnrollStartDate) {
            this.EnrollStartDate = EnrollStartDate;
      }

      public Object getEnrollEndDate() {
            return EnrollEndDate;
      }

      public void setEnrollEndDate(Object EnrollEndDate) {
            this.EnrollEndDate = EnrollEndDate;
      }

      public int getStatus() {
            return Status;
      }

      public void setStatus(int Status) {
            this.Status = Status;
      }

      public String getCreateDate() {
            return CreateDate;
      }

      public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
      }

      public int getIsTop() {
            return IsTop;
      }

      public void setIsTop(int IsTop) {
            this.IsTop = IsTop;
      }

      public Object getCheckID() {
            return CheckID;
      }

      public void setCheckID(Object CheckID) {
            this.CheckID = CheckID;
      }

      public Object getCheckDate() {
            return CheckDate;
      }

      public void setCheckDate(Object CheckDate) {
            this.CheckDate = CheckDate;
      }

      public int getReleaseStatus() {
            return ReleaseStatus;
      }

      public void setReleaseStatus(int ReleaseStatus) {
            this.ReleaseStatus = ReleaseStatus;
      }

      public int getIsRecommend() {
            return IsRecommend;
      }

      public void setIsRecommend(int IsRecommend) {
            this.IsRecommend = IsRecommend;
      }

      public int getIsDel() {
            return IsDel;
      }

      public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
      }

      public Object getRemark() {
            return Remark;
      }

      public void setRemark(Object Remark) {
            this.Remark = Remark;
      }

      public int getVisitCount() {
            return VisitCount;
      }

      public void setVisitCount(int VisitCount) {
            this.VisitCount = VisitCount;
      }

      public int getVoteCount() {
            return VoteCount;
      }

      public void setVoteCount(int VoteCount) {
            this.VoteCount = VoteCount;
      }

      public int getSignUpCount() {
            return SignUpCount;
      }

      public void setSignUpCount(int SignUpCount) {
            this.SignUpCount = SignUpCount;
      }

      public int getVoteRole() {
            return VoteRole;
      }

      public void setVoteRole(int VoteRole) {
            this.VoteRole = VoteRole;
      }

      public int getAllowMuitl() {
            return AllowMuitl;
      }

      public void setAllowMuitl(int AllowMuitl) {
            this.AllowMuitl = AllowMuitl;
      }

      public int getActivityStatus() {
            return ActivityStatus;
      }

      public void setActivityStatus(int ActivityStatus) {
            this.ActivityStatus = ActivityStatus;
      }

      public String getRecommeDate() {
            return RecommeDate;
      }

      public void setRecommeDate(String RecommeDate) {
            this.RecommeDate = RecommeDate;
      }

      public Object getIsTopDate() {
            return IsTopDate;
      }

      public void setIsTopDate(Object IsTopDate) {
            this.IsTopDate = IsTopDate;
      }

      public String getLastEditDate() {
            return LastEditDate;
      }

      public void setLastEditDate(String LastEditDate) {
            this.LastEditDate = LastEditDate;
      }

      public Object getLastEditUser() {
            return LastEditUser;
      }

      public void setLastEditUser(Object LastEditUser) {
            this.LastEditUser = LastEditUser;
      }

}
