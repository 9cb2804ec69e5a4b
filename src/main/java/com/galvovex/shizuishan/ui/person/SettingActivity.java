/*
 * Drives the settings screen. initViews reads stored preferences to set the push switch, the
 * signed-in rows, the cache size, the font-size label and the version label; onViewClicked routes
 * each row tap to an action. The preference keys push_switch and text_size are shared between the
 * initial display and the listeners that later rewrite them. Sign-out and a successful logout
 * request both clear the same five user keys, tell PersonFragment's handler to reset, wipe WebView
 * storage and close the screen. The update check offers a download only when the server reports a
 * higher version code.
 */
package com.galvovex.shizuishan.ui.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.UpdateApp;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.utils.AppCleanMgr;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.AppUtils;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import me.weltarix.updateapp.UpdateService;

import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_push_switch)
    SwitchCompat mSettingPushSwitch;
    @BindView(R.id.setting_clear_size)
    TextView mSettingClearSize;
    @BindView(R.id.setting_font_size)
    TextView mSettingFontSize;
    @BindView(R.id.setting_update_inspect)
    TextView mSettingUpdateInspect;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.setting_sign_out)
    TextView mSettingSignOut;
    @BindView(R.id.logout_user)
    RelativeLayout logoutUser;
    @BindView(R.id.setting_bind)
    RelativeLayout settingBind;

    @BindView(R.id.setting_bind_tv)
    TextView settingBindTv;

    /**
     * Set only by a successful update-check reply. updateInfo and update read it, so they must run
     * after that reply has filled it.
     */
    private UpdateApp updateApp;
    /**
     * The index in this array equals the value stored under text_size, so a stored 2 maps to the
     * third label.
     */
    private String[] single_list = {"小", "中", "大"};
    /**
     * Preselected index for the font dialog. It keeps its previous value (0 at first) when the
     * stored size is outside 0 to 2.
     */
    private int text_size;//0小，1中，2大

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before getNotch and initViews, because both use the bound fields.
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "系统设置");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void initViews() {
    // A stored 1 means push was turned off. A stored 0, or the default -1 for a missing key, shows
    // the switch on. Any other value leaves the layout's initial state.
    int push_switch = (int) AppSharePreferenceMgr.get(this, "push_switch", -1);
    if (push_switch == 1) {
        mSettingPushSwitch.setChecked(false);
    } else if (push_switch == 0 || push_switch == -1) {
        mSettingPushSwitch.setChecked(true);
    }
    // The listener is attached after the initial setChecked, so restoring the saved state does not
    // fire resumePush or stopPush again.
    mSettingPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checked) {
                JPushInterface.resumePush(getApplicationContext());
                AppSharePreferenceMgr.remove(SettingActivity.this, "push_switch");
                AppSharePreferenceMgr.put(SettingActivity.this, "push_switch", 0);
            } else {
                JPushInterface.stopPush(getApplicationContext());
                AppSharePreferenceMgr.remove(SettingActivity.this, "push_switch");
                AppSharePreferenceMgr.put(SettingActivity.this, "push_switch", 1);
            }
        }
    });
    // A non-empty userID is treated as signed in and shows the sign-out, binding and logout rows.
    // Otherwise those rows are removed from the layout with GONE.
    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
        mSettingSignOut.setVisibility(View.VISIBLE);
        settingBind.setVisibility(View.VISIBLE);
        settingBindTv.setVisibility(View.VISIBLE);
        logoutUser.setVisibility(View.VISIBLE);
    } else {
        mSettingSignOut.setVisibility(View.GONE);
        settingBind.setVisibility(View.GONE);
        settingBindTv.setVisibility(View.GONE);
        logoutUser.setVisibility(View.GONE);
    }
    // An empty size string falls back to the literal 0B.
    if (!TextUtils.isEmpty(AppCleanMgr.getAppClearSize(this))) {
        mSettingClearSize.setText(AppCleanMgr.getAppClearSize(this));
    } else {
        mSettingClearSize.setText("0B");
    }
    // An unset value (-1) shows the same medium label as 1. Any other value keeps the label the
    // layout set.
    int size = (int) AppSharePreferenceMgr.get(this, "text_size", -1);
    if (size == 0) {
        mSettingFontSize.setText("小");
    } else if (size == 1 || size == -1) {
        mSettingFontSize.setText("中");
    } else if (size == 2) {
        mSettingFontSize.setText("大");
    }
    mSettingUpdateInspect.setText("V" + AppUtils.getPackageVersionName(this));
    Log.i("手机信息", AppUtils.getDeviceBrand() + "===" + AppUtils.getSystemModel() + "===" + AppUtils.getSystemVersion());

}

    @Override
    protected void initData() {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Any non-default scale is reset to 1 on each lookup. Text on this screen therefore keeps
        // its sizes whatever the system font-size setting.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @OnClick({R.id.setting_about, R.id.setting_clear, R.id.setting_font, R.id.setting_inspect, R.id.setting_sign_out, R.id.logout_user,R.id.setting_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                startActivity(AboutActivity.class);
                break;
            // The label is set to 0B directly rather than measured again after cleaning.
            case R.id.setting_clear:
                AppCleanMgr.cleanApplicationData(this);
                showLongToast("清理缓存成功");
                mSettingClearSize.setText("0B");
                break;
            case R.id.setting_font:
                showSizeDialog();
                break;
            case R.id.setting_inspect:
                updateApp();
                break;
            // Only the confirm button acts. It removes userID, edit_sex, text_size, unionId and
            // wxName but keeps push_switch, then messages PersonFragment's static handler, deletes
            // all WebStorage data and finishes.
            case R.id.setting_sign_out:
                showAlertDialog("", "确定退出登录?", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
            AppSharePreferenceMgr.remove(SettingActivity.this, "userID");
            AppSharePreferenceMgr.remove(SettingActivity.this, "edit_sex");
            AppSharePreferenceMgr.remove(SettingActivity.this, "text_size");
            AppSharePreferenceMgr.remove(SettingActivity.this, "unionId");
            AppSharePreferenceMgr.remove(SettingActivity.this, "wxName");
            PersonFragment.handler.sendEmptyMessage(0); //将个人中心数据清空
            WebStorage.getInstance().deleteAllData();  //清除缓存
            SettingActivity.this.finish();
                    }
                });
                break;
            // Confirming only starts the server request. Local state is cleared later, in logout's
            // success path.
            case R.id.logout_user:
                showAlertDialog("", "确定要注销账号吗?", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logout();
                    }
                });
                break;

            case R.id.setting_bind:
                Intent intent = new Intent(this,BindActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 注销用户
     */
    private void logout() {
        // Sends the stored userID, or an empty string if none is stored. The reply body goes
        // through ToolsUtils.parseXMLWithPull and the result is parsed as JSON. A Flag of 0 runs
        // the same local cleanup as sign-out. Any other Flag shows ErrMsg, which appears as the
        // text null when absent.
        RequestParams params = new RequestParams();
        params.put("userid", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.LOGOUTUSER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        Log.i("注销账户", ToolsUtils.parseXMLWithPull(str));
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        // Casting opt's Object to int needs an Integer. A missing or non-integer
                        // Flag throws, and the catch below swallows the exception, so nothing is
                        // shown.
                        if ((int) data.opt("Flag") == 0) {
                            Toast.makeText(SettingActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                            AppSharePreferenceMgr.remove(SettingActivity.this, "userID");
                            AppSharePreferenceMgr.remove(SettingActivity.this, "edit_sex");
                            AppSharePreferenceMgr.remove(SettingActivity.this, "text_size");
                            AppSharePreferenceMgr.remove(SettingActivity.this, "unionId");
                            AppSharePreferenceMgr.remove(SettingActivity.this, "wxName");
                            PersonFragment.handler.sendEmptyMessage(0); //将个人中心数据清空
                            WebStorage.getInstance().deleteAllData();  //清除缓存
                            SettingActivity.this.finish();

                        } else {
                            Toast.makeText(SettingActivity.this, data.opt("ErrMsg") + "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void updateApp() {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        HttpRequest.post(TodayConfig.UPDATEAPP, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        Log.i("版本信息", ToolsUtils.parseXMLWithPull(str));
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        // Concatenating with an empty string turns both a missing key and JSON
                        // null into the text null. The code below reads that as meaning no newer
                        // version.
                        String msg = "" + data.opt("MsgData");
                        Log.i("版本信息111",msg);
                        // A non-zero Flag ends silently. A MsgData that is not a JSON object makes
                        // getJSONObject throw into the catch.
                        if ((int) data.opt("Flag") == 0) {
                            if (!msg.equals("null")) {
                                JSONObject msgData = data.getJSONObject("MsgData");
                                Gson gson = new Gson();
                                updateApp = gson.fromJson(msgData.toString(), UpdateApp.class);
                                updateInfo();
                            } else {
                                Toast.makeText(SettingActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void updateInfo() {
        Log.i("版本号", updateApp.getVersionCode() + "===" + AppUtils.getPackageVersionCode(this));
        // Example: a server code of 12 against an installed 11 opens the upgrade dialog. A server
        // code of 11 or lower only shows the up-to-date toast, so a reply carrying MsgData does
        // not by itself mean an update.
        if (updateApp.getVersionCode() > AppUtils.getPackageVersionCode(this)) {
            showUpdateDialog("是否更新到" + updateApp.getVersionName() + "版本?", updateApp.getVersionIntro(), "升级", "暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    update();
                }
            });
        } else {
            Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void update() {
        // Deletes whatever already sits at update/flag under external storage before the download
        // writes into that same store directory.
        File file = new File(Environment.getExternalStorageDirectory(), "update/flag");
        ToolsUtils.deleteFile(file);
        // The download URL is MyApplication.IMAGEPATH with the server's relative version path
        // appended. Both notification flags are set to -1.
        UpdateService.Builder.create(MyApplication.IMAGEPATH + updateApp.getVersionPath())
                .setStoreDir("update/flag")
                .setDownloadSuccessNotificationFlag(-1)
                .setDownloadErrorNotificationFlag(-1).build(SettingActivity.this);
    }

    private void showSizeDialog() {
        // Maps the stored value to a dialog index, treating unset (-1) as medium. This matches the
        // label logic in initViews.
        int size = (int) AppSharePreferenceMgr.get(this, "text_size", -1);
        if (size == 0) {
            text_size = 0;
        } else if (size == 1 || size == -1) {
            text_size = 1;
        } else if (size == 2) {
            text_size = 2;
        }
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("字体大小");
        // 第二个参数是默认选项
        singleChoiceDialog.setSingleChoiceItems(single_list, text_size,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0, 1 or 2 and is stored unchanged, so the saved value and the
                        // label index stay the same number. For example, tapping the third item
                        // stores 2 and shows its label. Nothing in this file rescales text from
                        // it.
                        AppSharePreferenceMgr.remove(SettingActivity.this, "text_size");
                        AppSharePreferenceMgr.put(SettingActivity.this, "text_size", which);
                        String msg = single_list[which];
                        mSettingFontSize.setText(msg);
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = singleChoiceDialog.create();
        // Touching outside the dialog, like the cancel button, dismisses it without writing a
        // preference.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
