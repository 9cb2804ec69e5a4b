/*
 * Gathers the server addresses the app calls and one helper that reports a read. Each endpoint
 * constant is a web-service method name appended to URL, which is built from
 * MyApplication.IMAGEPATH when this class is first initialised. H5 pages are addressed from
 * ATTENTIONPATH with a hash route. insertRead posts an item id, a type and the stored user id to
 * the read-count endpoint and only logs the outcome, so callers get no result and nothing waits on
 * it.
 */
package com.galvovex.shizuishan;

import android.content.Context;
import android.util.Log;

import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Server addresses and fixed values. Every endpoint is a web-service method under
 * MyApplication.IMAGEPATH.
 */
public class TodayConfig {

    /**
     * These strings are computed once, when TodayConfig is initialised, so IMAGEPATH must already
     * hold its final value before any constant here is first read; a later change is not seen.
     */
    private static final String URL = MyApplication.IMAGEPATH + "AppService.asmx/";

    /**
     * Sent as SiteID with requests such as the splash screen's advert lookup.
     */
    public static final String SITEID = "1";
    // H5 app base and its hash-route prefix; routes are ATTENTIONPATH + ALLATTENTION + name
    public static final String ATTENTIONPATH = MyApplication.IMAGEPATH + "h5/";
    /**
     * For example, the education home route is ATTENTIONPATH + "#/" + "eduHome", which is
     * IMAGEPATH followed by "h5/#/eduHome".
     */
    public static final String ALLATTENTION = "#/";
    public static final String EDUCATIONHOME = "eduHome";
    public static final String POSTHOME = "postBarHome";
    public static final String REPORTERHOME = "reporterHome";

    /**
     * Constant names do not always match the method they call. ADDLIKE posts to AddFabulous,
     * ISLIKE to IsFabulous, UPDATEAPP to GetAppVersion, COLUMN to GetColumnList and NEWSLIST to
     * GetNewsList, so search by the quoted method name when tracing a server call.
     */
    public static final String ADDCOLLECTION = URL + "AddCollection";
    public static final String ADDCOMMENT = URL + "AddComment";
    public static final String ADDLIKE = URL + "AddFabulous";
    public static final String ADDOPINION = URL + "AddOpinion";
    public static final String ADDREPORT = URL + "AddReport";
    public static final String ADDSIGNUPINFO = URL + "AddSignUpInfo";
    public static final String ADDVOTEINFO = URL + "AddVoteInfo";
    public static final String ALLSEARCH = URL + "AllSearch";
    public static final String APPLYREPORTER = URL + "ApplyReporter";
    public static final String BINDPHONE = URL + "BindPhone";
    public static final String BINDWX = URL + "BindWx";
    public static final String CLEARHISTORY = URL + "ClearSearchHistory";
    public static final String CLEARMESSAGE = URL + "ClearMessage";
    public static final String CODELOGIN = URL + "CodeLogin";
    public static final String COLUMN = URL + "GetColumnList";
    public static final String DELETEBROKE = URL + "DeleteBroke";
    public static final String DELETETOPIC = URL + "DeleteTopic";
    public static final String ENOUGHSCORE = URL + "IsEnoughScore";
    public static final String FORGET = URL + "ForgetPwd";
    public static final String GETABROADDETAILS = URL + "GetAbroadDetails";
    public static final String GETACTIVITYDETAILS = URL + "GetActivityDetails";
    public static final String GETACTIVITYLIST = URL + "GetActivityList";
    /**
     * Read by SplashActivity on launch, with SiteID as its only parameter.
     */
    public static final String GETADVERT = URL + "GetAdvert";
    public static final String GETBANNER = URL + "GetBannerList";
    public static final String GETBROKELIST = URL + "GetBrokeList";
    public static final String GETCODE = URL + "GetCode";
    public static final String GETCOLLECTIONLIST = URL + "GetCollectionList";
    public static final String GETCOMMENTLIST = URL + "GetCommentList";
    public static final String GETCOMMENTLISTBYCOMMENTID = URL + "GetCommentListByCommentId";
    public static final String GETCOMMENTNUMBER = URL + "GetCommentNumber";
    public static final String GETLIVELIST = URL + "GetLiveList";
    public static final String GETMANAGER = URL + "GetManager";
    public static final String GETMEMBERLIST = URL + "GetMemberList";
    public static final String GETMESSAGELIST = URL + "GetMessageList";
    public static final String GETMYACTIVITYLIST = URL + "GetMyActivityList";
    public static final String GETMYCOMMENTDETAILS = URL + "GetMyCommentDetails";
    public static final String GETMYDRAFLIST = URL + "GetMyDraftList";
    public static final String GETNEWSBYID = URL + "GetNewsById";
    public static final String GETNEWSPAPER = URL + "GetNewsPaper";
    public static final String GETNOREADNUM = URL + "GetNoReadNum";
    public static final String GETOPINIONTYPE = URL + "GetOpinionType";
    public static final String GETORGANIZATION = URL + "GetOrganizationList";
    public static final String GETRECOMMENDLIST = URL + "GetRecommendList";
    public static final String GETREPORTERLIST = URL + "GetReporterList";
    public static final String GETSCHOOLLIST = URL + "GetSchoolList";
    public static final String GETSPECIALDETAILS = URL + "GetSpecialDetails";
    public static final String GETSPECIALDETAILSLIST = URL + "GetSpecialDetailsList";
    public static final String GETTEACHERLIST = URL + "GetTeacherList";
    public static final String GETTOPIC = URL + "GetTopicList";
    public static final String GETTOPICDETAIL = URL + "GetTopicDetail";
    public static final String GETUSERCOUNT = URL + "GetUserCount";
    public static final String GETVIDEOMODEL = URL + "GetVideoModel";
    public static final String GROUPIMG = URL + "GetGroupImg";
    public static final String HISTORYSEARCH = URL + "GetSearchHistory";
    public static final String HOTHISTORY = URL + "GetHotSearch";
    public static final String INSERTREAD = URL + "InsertRead";
    public static final String ISCOLLECTION = URL + "IsCollection";
    public static final String ISDELETE = URL + "IsDelete";
    public static final String ISLIKE = URL + "IsFabulous";
    public static final String ISREPORTER = URL + "IsReporter";
    public static final String ISSIGN = URL + "IsSign";
    public static final String ISSINGINFOUP = URL + "IsSignInfoUp";
    public static final String LOGINBYOAUTH = URL + "LoginByOAuth";
    public static final String LOGOUTUSER = URL + "LogoutUser";
    public static final String NEWSLIST = URL + "GetNewsList";
    public static final String PUBLISHPOST = URL + "PublishPost";
    public static final String READMESSAGE = URL + "ReadMessage";
    public static final String REGISTER = URL + "Register";
    public static final String SETMAINSTATION = URL + "SetMainStation";
    public static final String UPDATEAPP = URL + "GetAppVersion";
    public static final String UPDATETOPIC = URL + "UpdateTopic";
    public static final String UPDATEUSER = URL + "UpdateUser";
    public static final String UPLOADPIC = URL + "UploadPic";
    public static final String USERRULE = URL + "UserRule";
    public static final String VIDEOCOLUMN = URL + "GetVideoColumn";

    /**
     * 记录阅读数 (fire and forget)
     */
    public static void insertRead(Context context, String id, int type) {
        // All three values go in as form parameters, and type is passed as an int and sent as its
        // decimal text.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        // When no userID is stored, the default "" is used, so the request is still made, with an
        // empty userId.
        params.put("userId", AppSharePreferenceMgr.get(context, "userID", "").toString());
        HttpRequest.post(INSERTREAD, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both paths use the same log tag: a success logs the parsed body, a failure only
                // the HTTP status.
                Log.i("阅读数", ToolsUtils.parseXMLWithPull(new String(responseBody)));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("阅读数", "失败 " + statusCode);
            }
        });
    }
}
