/*
 * Turns push-service broadcasts into app actions, dispatching in onReceive on the intent action
 * string. Registration, received-notification, rich-push and connection broadcasts are only
 * logged. Custom messages go to processCustomMessage. A tapped notification is the only case that
 * opens a screen: its EXTRA JSON carries an OpenFile field, which is itself a JSON string, and the
 * AllType, NewsType and NewsStatus fields in it choose the activity and its extras. A live
 * broadcast that is in progress first asks the server for its video type through getLiveType, and
 * the activity starts later from that request's callback.
 */
package com.galvovex.shizuishan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VideoDetailsActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Tag passed to every Logger call in this receiver.
	 */
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Every branch below reads its data from this bundle of extras.
			Bundle bundle = intent.getExtras();
			// printBundle runs before dispatch, so every broadcast is logged with all of its
			// extras whatever its action.
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				// processCustomMessage has an empty body, so a custom message has no effect beyond
				// this log line.
				processCustomMessage(context, bundle);

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// The notification ID is read only so that it can be logged.
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
				Log.i("推送",bundle.getString("cn.jpush.android.EXTRA"));
				JSONObject obj;
				try {
					// EXTRA must be a JSON object; if it is not, the JSONException is caught below
					// and no screen opens.
					obj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					// optString returns an empty string when OpenFile is absent, which sends the
					// tap to the open-the-app branch.
					String open = obj.optString("OpenFile");
					if (TextUtils.isEmpty(open)) {//无具体内容，只打开应用
						// Only when the app is in the background is MainActivity brought forward;
						// in the foreground the tap changes nothing beyond a log line.
						if (ToolsUtils.isBackground(context)) {
							Log.i("推送",open+"后台");
							Intent mainIntent = new Intent(context, MainActivity.class);
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						} else {
							Log.i("推送",open+"前台");
						}
					} else {
						// OpenFile holds JSON as text, so it is parsed a second time to reach the
						// routing fields.
						JSONObject openObj = new JSONObject(open);
						Log.i("推送",openObj.toString()+"==="+open.length());
						//判断具体类型
						if (openObj.optInt("AllType")==0&&openObj.optInt("NewsType")==0) {//普通新闻
							Intent mainIntent = new Intent(context, NewsDetailsActivity.class);
							mainIntent.putExtra("newsType",openObj.optInt("NewsType"));
							// opt returns null for a missing key, and null + "" gives the text
							// "null". A payload with no FilePath therefore passes "null" as
							// urlPath, not an empty string.
							mainIntent.putExtra("urlPath",openObj.opt("FilePath")+"");
							mainIntent.putExtra("title",openObj.opt("Title")+"");
							mainIntent.putExtra("imagePath",openObj.opt("ImgOne")+"");
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("isComment",openObj.optInt("IsCloseComment"));
							// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
							// not an Activity; CLEAR_TOP removes any activities above an existing
							// instance of the target.
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						} else if (openObj.optInt("AllType")==0&&openObj.optInt("NewsType")==5) {//普通新闻
							Intent mainIntent = new Intent(context, NewsDetailsActivity.class);
							mainIntent.putExtra("newsType",openObj.optInt("NewsType"));
							mainIntent.putExtra("urlPath",openObj.opt("FilePath")+"");
							mainIntent.putExtra("title",openObj.opt("Title")+"");
							mainIntent.putExtra("imagePath",openObj.opt("ImgOne")+"");
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("isComment",openObj.optInt("IsCloseComment"));
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}else if (openObj.optInt("AllType")==0&&openObj.optInt("NewsType")==3) {//外链
							// External-link items open the same screen with the same extras as
							// NewsType 0 and 5; only the newsType extra tells them apart.
							Intent mainIntent = new Intent(context, NewsDetailsActivity.class);
							mainIntent.putExtra("newsType",openObj.optInt("NewsType"));
							mainIntent.putExtra("urlPath",openObj.opt("FilePath")+"");
							mainIntent.putExtra("title",openObj.opt("Title")+"");
							mainIntent.putExtra("imagePath",openObj.opt("ImgOne")+"");
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("isComment",openObj.optInt("IsCloseComment"));
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}
						else if (openObj.optInt("AllType")==0&&openObj.optInt("NewsType")==4) {//专题
							// Special pages receive the file path under htmlPath, not urlPath.
							Intent mainIntent = new Intent(context, SpecialDetailsActivity.class);
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("htmlPath",openObj.opt("FilePath")+"");
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}else if (openObj.optInt("AllType")==0&&openObj.optInt("NewsType")==1) {//图集
							Intent mainIntent = new Intent(context, NewsImageActivity.class);
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("htmlPath",openObj.opt("FilePath")+"");
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}else if (openObj.optInt("AllType")==1) {//话题
							// A topic is opened from its ID alone.
							Intent mainIntent = new Intent(context, TopicDetailsActivity.class);
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}else if (openObj.optInt("AllType")==2) {//互动类型
							// Within the interaction type, NewsType 0 opens sign-up and 1 opens
							// voting; any other NewsType opens nothing.
							if (openObj.optInt("NewsType")==0) {//报名
								Intent mainIntent = new Intent(context,SignUpActivity.class);
								mainIntent.putExtra("id",openObj.opt("ID")+"");
								mainIntent.putExtra("title",openObj.opt("Title")+"");
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(mainIntent);
							}else if (openObj.optInt("NewsType")==1) {//投票
								// A non-empty stored userID counts as logged in. The default of ""
								// sends the user to LoginActivity, and the vote is not reopened
								// from here after login.
								if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(context, "userID", "").toString())) {
									Intent mainIntent = new Intent(context, VoteActivity.class);
									mainIntent.putExtra("id",openObj.opt("ID")+"");
									mainIntent.putExtra("title",openObj.opt("Title")+"");
									mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(mainIntent);
								}else {
									Intent mainIntent = new Intent(context, LoginActivity.class);
									// started from a receiver context, so a new task is required
									mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(mainIntent);
								}
							}
						}else if (openObj.optInt("AllType")==3) {//视频
							// The video screen takes its title and image under play_title and
							// play_image.
							Intent mainIntent = new Intent(context, VideoDetailsActivity.class);
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.putExtra("path",openObj.opt("FilePath")+"");
							mainIntent.putExtra("play_title",openObj.opt("Title") + "");
							mainIntent.putExtra("play_image",openObj.opt("ImgOne") + "");
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}else if (openObj.optInt("AllType")==4) {//直播
							// NewsStatus 0, 1 and 2 are handled; any other status opens nothing.
							if (openObj.optInt("NewsStatus")==0) {//未开始
								Intent mainIntent = new Intent(context, NoLiveActivity.class);
								mainIntent.putExtra("liveTitle",openObj.opt("Title")+"");
								mainIntent.putExtra("liveInfo",openObj.opt("TlecastInformation")+"");
								mainIntent.putExtra("id",openObj.opt("ID")+"");
								mainIntent.putExtra("liveImage",openObj.opt("ImgOne")+"");
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(mainIntent);
							}else if (openObj.optInt("NewsStatus")==1) {//直播中
								// The in-progress case returns at once. The screen opens from the
								// HTTP callback after onReceive has finished.
								getLiveType(openObj.opt("ID")+"",openObj,context);
							}else if (openObj.optInt("NewsStatus")==2) {//直播结束
								// An ended live opens the review screen with the same extras as
								// AllType 5.
								Intent mainIntent = new Intent(context, LiveReviewActivity.class);
								mainIntent.putExtra("liveTitle",openObj.opt("Title")+"");
								mainIntent.putExtra("liveInfo",openObj.opt("TlecastInformation")+"");
								mainIntent.putExtra("liveImage",openObj.opt("ImgOne")+"");
								mainIntent.putExtra("livePath",openObj.opt("FilePath")+"");
								mainIntent.putExtra("id",openObj.opt("ID")+"");
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(mainIntent);
							}
						}else if (openObj.optInt("AllType")==5) {//回顾
							Intent mainIntent = new Intent(context, LiveReviewActivity.class);
							mainIntent.putExtra("liveTitle",openObj.opt("Title")+"");
							mainIntent.putExtra("liveInfo",openObj.opt("TlecastInformation")+"");
							mainIntent.putExtra("liveImage",openObj.opt("ImgOne")+"");
							mainIntent.putExtra("livePath",openObj.opt("FilePath")+"");
							mainIntent.putExtra("id",openObj.opt("ID")+"");
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mainIntent);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				// Rich-push callbacks are only logged.
				Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// The extra defaults to false when the broadcast does not carry it.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}

	}

	/**
	 * 直播类型获取，并打开对应的直播界面
	 * @param id
	 */
	private void getLiveType(String id, final JSONObject openObj, final Context context) {
		// Sends the broadcast ID as the form field "id" to TodayConfig.GETVIDEOMODEL. The chosen
		// screen is started from onSuccess using the fields of the original push payload.
		RequestParams params = new RequestParams();
		params.put("id", id);
		HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String str;
				try {
					// A null body is skipped, so no screen opens.
					if(responseBody!= null){
						str = new String(responseBody);
						// ToolsUtils.parseXMLWithPull converts the body into text that must parse
						// as a JSON object. It runs again on the next line for logging only.
						JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(str));
						Log.i("直播类型",ToolsUtils.parseXMLWithPull(str));
						// Flag must be an Integer equal to 0; a value of another type throws on
						// the cast and lands in the catch below. A JSON null in MsgData
						// stringifies to "null", so that case is skipped.
						if((Integer) json.get("Flag") == 0 && !(""+json.get("MsgData")).equals("null")){
							JSONObject liveJson = json.getJSONObject("MsgData");
							final int type = liveJson.getInt("LiveVideoType");
							// LiveVideoType 1 opens the web live screen and every other value
							// opens the native one. Both receive the same extras, with the ID
							// passed under liveId instead of id.
							if(type == 1){
								Intent mainIntent = new Intent(context, LiveNowWebActivity.class);
								mainIntent.putExtra("livePath",openObj.opt("FilePath")+"");
								mainIntent.putExtra("liveTitle",openObj.opt("Title")+"");
								mainIntent.putExtra("liveInfo",openObj.opt("TlecastInformation")+"");
								mainIntent.putExtra("liveId",openObj.opt("ID")+"");
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(mainIntent);
							}else{
								Intent mainIntent = new Intent(context, LiveNowActivity.class);
								mainIntent.putExtra("livePath",openObj.opt("FilePath")+"");
								mainIntent.putExtra("liveTitle",openObj.opt("Title")+"");
								mainIntent.putExtra("liveInfo",openObj.opt("TlecastInformation")+"");
								mainIntent.putExtra("liveId",openObj.opt("ID")+"");
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(mainIntent);
							}
						}
					}
				} catch (Exception e) {
					// A parse error, a missing field or a bad cast ends here, and no screen opens.
					e.printStackTrace();
				}


			}

			// A failed request is ignored, so tapping a live notification then opens nothing.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}});
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one log line per extra, each starting with a newline.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification ID and connection flag are stored as int and boolean, so they are
			// read with the matching getter rather than getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or absent EXTRA is skipped with an info log, and the loop moves on to
				// the next key.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					// Each key of the EXTRA JSON gets its own line under the outer key. For
					// example, EXTRA {"OpenFile":"x"} yields "key:cn.jpush.android.EXTRA, value:
					// [OpenFile - x]".
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed EXTRA adds no lines, but the remaining keys are still printed.
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				// All other keys are read as strings.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Called for custom messages only; its body is empty, so they have no effect.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
