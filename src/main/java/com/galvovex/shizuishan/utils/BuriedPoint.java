/*
 * Builds the string map of tracking parameters for an event in two shapes: login fills the user id
 * and a sex label, while noLogin leaves the user fields blank. Both add the device IP from
 * ToolsUtils, the target id, a page url and a fixed application id. login gets the sex from
 * initData. initData posts the stored user id to GETMANAGER and returns its UserInfo at once,
 * filling it only when the reply arrives.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.bean.UserInfo;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class BuriedPoint {

    /**
     * 登陆状态下的埋点统计参数
     */
    public static ArrayMap<String,String> login(Context mContext, String id, int TopType, String url) {

        // initData returns before its request completes, so getSex reads whatever this UserInfo
        // holds right now; the title and sex from the reply are written into it later.
        UserInfo userInfo = initData(AppSharePreferenceMgr.get(mContext, "userID", "").toString());
        int s = userInfo.getSex();

        String sex ="";
        if (s==0){//0表示女
            sex="女";
        }else if (s ==1){//1表示男
            sex ="男";
        }else{
            sex="未知";
        }
        ArrayMap<String, String> hashMap = new ArrayMap<>();
        hashMap.put("userid", AppSharePreferenceMgr.get(mContext,"userID","").toString());
        hashMap.put("sex", sex);
        hashMap.put("profession", "");
        hashMap.put("age",  "");
        hashMap.put("ip", ToolsUtils.getIPAddress(mContext));
        hashMap.put("targetID", id);
        // TopType 3 keeps url as given. Any other value prefixes MyApplication.IMAGEPATH and
        // appends &type=0, so url "a?id=7" becomes IMAGEPATH + "a?id=7&type=0".
        if (TopType==3){
            hashMap.put("url", url);
        }else{
            hashMap.put("url", MyApplication.IMAGEPATH+url+"&type=0");
        }
        hashMap.put("organization","");
        hashMap.put("applicationID", "zm5009-002");

        return hashMap;
    }

    /**
     * 未登陆情况下的埋点统计参数
     */
    public static ArrayMap<String,String> noLogin(Context mContext, String id, int TopType, String url) {
        ArrayMap<String, String> hashMapNo = new ArrayMap<>();
        // Same keys as login, with the user fields empty, so both maps carry one set of keys.
        hashMapNo.put("userid", "");
        hashMapNo.put("sex", "");
        hashMapNo.put("profession", "");
        hashMapNo.put("age",  "");
        hashMapNo.put("ip", ToolsUtils.getIPAddress(mContext));
        hashMapNo.put("targetID", id);

        if (TopType==3){
            hashMapNo.put("url", url);
        }else{
            hashMapNo.put("url", MyApplication.IMAGEPATH+url+"&type=0");
        }

        hashMapNo.put("organization","");
        hashMapNo.put("applicationID", "zm5009-002");

        return hashMapNo;
    }

    public static UserInfo initData(final String userID) {
        final UserInfo userInfo = new UserInfo();
        RequestParams params = new RequestParams();
        params.put("id", userID);
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody!=null){
                    try{
                        String str = new String(responseBody);
                        Log.i("用户信息",ToolsUtils.parseXMLWithPull(str));
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        // Success needs Flag to be Integer 0. A missing Flag unboxes null and
                        // throws, and the catch below swallows it, leaving the UserInfo with its
                        // initial values.
                        if(((Integer)data.opt("Flag"))==0){
                            JSONObject userData = data.getJSONObject("MsgData");
                            userInfo.setTitle(""+userData.opt("Title"));
                            userInfo.setSex((Integer)userData.opt("Sex"));

                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
        return userInfo;
    }
}
