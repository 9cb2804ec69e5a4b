package com.galvovex.shizuishan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovex.shizuishan.ui.person.BindActivity;
import com.galvovex.shizuishan.ui.person.BindPhoneActivity;
import com.galvovex.shizuishan.ui.person.ForgotActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.LoginBindPhoneActivity;
import com.galvovex.shizuishan.ui.person.RegisterActivity;
import com.galvovex.shizuishan.ui.person.SettingActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, account binding, logout and account deletion (J36-J39, J45). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {
    private static final String[] TABLES = {"users", "messages", "opinions", "versions"};
    private static final Map<String, List<Map<String, Object>>> SAVED = new HashMap<>();

    @Before
    public void saveState() {
        saveTables();
    }

    @After
    public void restoreState() {
        restoreTables();
    }

    /** The tables these jobs change, copied row by row (restored after each test: one server serves the run). */
    static void saveTables() {
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
        for (String name : TABLES) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> row : rows(name)) {
                copy.add(new LinkedHashMap<>(row));
            }
            SAVED.put(name, copy);
        }
    }

    static void restoreTables() {
        settle();
        for (String name : TABLES) {
            if (server.table(name) != null) {
                server.table(name).clear();
                server.table(name).addAll(SAVED.get(name));
            }
        }
    }

    @Test
    public void smsLoginStoresTheUserAndThePersonPageShowsIt() {
        MainActivity main = personTab();
        main.findViewById(R.id.person_login_btn).performClick();
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("state", -1));
        LoginActivity login = open(LoginActivity.class, intent);
        smsLogin(login, "13900000036");
        assertEquals("登录成功+10积分", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = user(AppSharePreferenceMgr.get(login, "userID", "").toString());
        assertEquals("13900000036", user.get("Telephone"));
        waitUntil(() -> text(main, R.id.person_name).equals("13900000036") && text(main, R.id.person_integral).equals("10"));
        assertEquals(View.GONE, main.findViewById(R.id.person_login_layout).getVisibility());
    }

    @Test
    public void loginRefusesABadNumberAWrongCodeAndADisabledMember() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, "1380000");
        click(login, R.id.login_code);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone, "13800000009");
        click(login, R.id.login_code);
        String code = smsCode("13800000009");
        type(login, R.id.login_password, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.register_tick);
        click(login, R.id.login_btn);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password, code);
        click(login, R.id.login_btn);
        waitUntil(() -> "该会员已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppSharePreferenceMgr.get(login, "userID", ""));
    }

    @Test
    public void weChatLoginOfANewUserGoesThroughTheServerThenBindsAPhone() {
        MainActivity main = personTab();
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account("wx-k7a", "微信网友"));
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("state", 1));
        click(login, R.id.login_wx);
        waitUntil(login::isFinishing);
        Map<String, Object> user = user(AppSharePreferenceMgr.get(login, "userID", "").toString());
        assertEquals("wx-k7a", user.get("UnionID"));
        assertEquals("微信网友", user.get("Title"));
        assertNull(user.get("Telephone"));

        Intent intent = nextStarted();
        assertEquals(LoginBindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        LoginBindPhoneActivity bind = open(LoginBindPhoneActivity.class, intent);
        type(bind, R.id.login_phone, "13900000037");
        click(bind, R.id.login_code);
        type(bind, R.id.login_password, smsCode("13900000037"));
        click(bind, R.id.login_btn);
        waitUntil(bind::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000037", user.get("Telephone"));
        waitUntil(() -> text(main, R.id.person_name).equals("微信网友"));
    }

    @Test
    public void weChatLoginReportsAnUnavailableSignInAndLogsAUserWithAPhoneStraightIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_wx);
        assertEquals("登录失败：unavailable", ShadowToast.getTextOfLatestToast());

        Map<String, Object> user = newUser("k7w", "13900000137");
        user.put("UnionID", "wx-k7b");
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account("wx-k7b", "微信网友"));
        click(login, R.id.login_wx);
        waitUntil(login::isFinishing);
        assertEquals("登录成功+10积分", ShadowToast.getTextOfLatestToast());
        assertEquals("k7w", AppSharePreferenceMgr.get(login, "userID", ""));
        assertNull(nextStarted());
    }

    @Test
    public void registeringNeedsMatchingPasswordsAndCreatesTheUser() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_register);
        RegisterActivity register = open(RegisterActivity.class, nextStarted());
        type(register, R.id.register_phone, "13900000038");
        click(register, R.id.get_code);
        type(register, R.id.verification_code, smsCode("13900000038"));
        type(register, R.id.new_password, "abc123");
        type(register, R.id.again_password, "abc124");
        click(register, R.id.register_tick);
        click(register, R.id.register_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.again_password, "abc123");
        click(register, R.id.register_btn);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ToolsUtils.getMD5Code("abc123"), byPhone("13900000038").get("Pwd"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_forget);
        ForgotActivity forgot = open(ForgotActivity.class, nextStarted());
        type(forgot, R.id.forget_phone, "13800000002");
        click(forgot, R.id.get_code);
        type(forgot, R.id.verification_code, smsCode("13800000002"));
        type(forgot, R.id.new_password, "newpass1");
        type(forgot, R.id.again_password, "newpass1");
        click(forgot, R.id.submit_btn);
        waitUntil(forgot::isFinishing);
        assertEquals("提交成功,请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ToolsUtils.getMD5Code("newpass1"), byPhone("13800000002").get("Pwd"));
    }

    @Test
    public void settingsBindAPhoneAndAWeChatAccountToTheUser() {
        Map<String, Object> user = newUser("k7b", null);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_bind);
        Intent intent = nextStarted();
        BindActivity bind = open(BindActivity.class, intent);
        click(bind, R.id.bind_phone);
        Intent phoneIntent = nextStarted();
        BindPhoneActivity phone = open(BindPhoneActivity.class, phoneIntent);
        type(phone, R.id.login_phone, "13900000039");
        click(phone, R.id.login_code);
        type(phone, R.id.login_password, smsCode("13900000039"));
        click(phone, R.id.login_btn);
        waitUntil(phone::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000039", user.get("Telephone"));
        shadowOf(bind).receiveResult(phoneIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> text(bind, R.id.bind_phone_text).equals("13900000039"));

        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account("wx-k7c", "微信昵称"));
        click(bind, R.id.bind_wx);
        waitUntil(() -> text(bind, R.id.bind_wx_text).equals("微信昵称"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-k7c", user.get("UnionID"));
    }

    @Test
    public void logoutClearsTheUserAndRefreshesThePersonPage() {
        newUser("k7l", "13900000045");
        MainActivity main = personTab();
        waitUntil(() -> text(main, R.id.person_name).equals("测试用户"));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_sign_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", AppSharePreferenceMgr.get(setting, "userID", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_login_layout).getVisibility());
        assertEquals("k7l", user("k7l").get("ID"));
    }

    @Test
    public void deletingTheAccountReachesTheServerAndLogsOut() {
        newUser("k7d", "13900000046");
        MainActivity main = personTab();
        waitUntil(() -> text(main, R.id.person_name).equals("测试用户"));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.logout_user);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(setting::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(user("k7d"));
        assertEquals("", AppSharePreferenceMgr.get(setting, "userID", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_login_layout).getVisibility());

        // an account the server no longer has is not deleted again: the user stays logged in
        AppSharePreferenceMgr.put(setting, "userID", "k7d");
        SettingActivity again = open(SettingActivity.class);
        click(again, R.id.logout_user);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("k7d", AppSharePreferenceMgr.get(again, "userID", ""));
    }

    // --- helpers shared with the other job tests ---

    /** The main screen on its 我的 tab. */
    static MainActivity personTab(ServerTest test) {
        MainActivity main = test.open(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_person);
        idle();
        return main;
    }

    private MainActivity personTab() {
        return personTab(this);
    }

    /** A logged-in user made from the seed's u2, with that id and phone. */
    static Map<String, Object> newUser(String id, String phone) {
        Map<String, Object> user = new LinkedHashMap<>(server.table("users").get(1));
        user.put("ID", id);
        user.put("LgName", phone);
        user.put("Telephone", phone);
        user.put("Title", "测试用户");
        server.table("users").add(user);
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), "userID", id);
        return user;
    }

    static Map<String, Object> user(String id) {
        for (Map<String, Object> row : server.table("users")) {
            if (id.equals(row.get("ID"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> row : server.table("users")) {
            if (phone.equals(row.get("Telephone"))) {
                return row;
            }
        }
        return null;
    }

    /** The code the server sent to that phone, once the app has its answer. */
    static String smsCode(String phone) {
        String[] code = new String[1];
        waitUntil(() -> {
            for (Map<String, Object> row : rows("sms")) {
                if (phone.equals(row.get("Phone"))) {
                    code[0] = (String) row.get("Code");
                }
            }
            return code[0] != null;
        });
        settle();
        return code[0];
    }

    /** Logs in on the login screen with the code the server sent to that phone. */
    static void smsLogin(LoginActivity login, String phone) {
        type(login, R.id.login_phone, phone);
        click(login, R.id.login_code);
        type(login, R.id.login_password, smsCode(phone));
        click(login, R.id.register_tick);
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
    }

    /** Waits until no request is in flight (its answer is then on the main looper). */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpRequest.HttpClient.getThreadPool();
        try {
            Thread.sleep(20); // a request just sent is under way by then
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> pool.getActiveCount() + pool.getQueue().size() == 0);
    }

    /** A copy of a server table (empty while the server has none). */
    private static List<Map<String, Object>> rows(String name) {
        return server.table(name) == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(server.table(name));
    }

    private static Map<String, String> account(String unionId, String name) {
        Map<String, String> account = new HashMap<>();
        account.put("unionid", unionId);
        account.put("screen_name", name);
        account.put("gender", "男");
        account.put("profile_image_url", MyApplication.IMAGEPATH + "Upload/Head/wx.jpg");
        return account;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
