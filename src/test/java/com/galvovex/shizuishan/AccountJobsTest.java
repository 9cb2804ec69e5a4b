/*
 * Drives the account screens under Robolectric. Each test opens activities, types into fields and
 * clicks buttons, then checks the latest toast, the stored userID preference and rows in the
 * server's users table. SMS codes are never hard-wired: smsCode reads whatever code the server
 * recorded for the phone, and the login, registration, reset and binding tests type that code.
 * WeChat sign-in is simulated by registering a test account with the share API before the button
 * is clicked. newUser, smsLogin and type are package-visible statics that other job tests reuse,
 * so changing them affects those tests too.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvovex.shizuishan.ui.person.BindActivity;
import com.galvovex.shizuishan.ui.person.BindPhoneActivity;
import com.galvovex.shizuishan.ui.person.ForgotActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.LoginBindPhoneActivity;
import com.galvovex.shizuishan.ui.person.RegisterActivity;
import com.galvovex.shizuishan.ui.person.SettingActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, account binding, logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {
    /**
     * The person tab's login button must start LoginActivity with state 1. After an SMS login, the
     * stored userID must name a users row with that phone, and the tab must show the phone as the
     * name with 10 points.
     */
    @Test
    public void smsLoginStoresTheUserAndThePersonPageShowsIt() {
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        main.findViewById(R.id.person_login_btn).performClick();
        Intent intent = nextStarted();
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, intent.getIntExtra("state", -1));
        LoginActivity login = open(LoginActivity.class, intent);
        smsLogin(login, "13900000036");
        assertEquals("登录成功+10积分", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = find("users", AppSharePreferenceMgr.get(login, "userID", "").toString());
        assertEquals("13900000036", user.get("Telephone"));
        // The person tab is checked repeatedly until both the name and the points match, rather
        // than once.
        waitUntil(() -> text(person, R.id.person_name).equals("13900000036") && text(person, R.id.person_integral).equals("10"));
        assertEquals(View.GONE, main.findViewById(R.id.person_login_layout).getVisibility());
    }

    @Test
    public void loginRefusesABadNumberAWrongCodeAndADisabledMember() {
        LoginActivity login = open(LoginActivity.class);
        // A seven-digit number is refused with a toast before any code is requested.
        type(login, R.id.login_phone, "1380000");
        click(login, R.id.login_code);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone, "13800000009");
        click(login, R.id.login_code);
        String code = smsCode("13800000009");
        // Picks a code that always differs from the real one: if the server sent 000000, the test
        // types 111111; otherwise it types 000000.
        type(login, R.id.login_password, "000000".equals(code) ? "111111" : "000000");
        // register_tick is clicked before submitting, as in smsLogin, so the toast that follows
        // comes from the code check.
        click(login, R.id.register_tick);
        click(login, R.id.login_btn);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());

        // With the correct code, the server answers for this number with the disabled-member
        // toast, and no userID is stored.
        type(login, R.id.login_password, code);
        click(login, R.id.login_btn);
        waitToast("该会员已停用");
        assertEquals("", AppSharePreferenceMgr.get(login, "userID", ""));
    }

    @Test
    public void weChatLoginOfANewUserGoesThroughTheServerThenBindsAPhone() {
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account("wx-k7a", "微信网友"));
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("state", 1));
        click(login, R.id.login_wx);
        waitUntil(login::isFinishing);
        // find hands back the server's row itself, so the later Telephone check on this same map
        // sees what the binding wrote.
        Map<String, Object> user = find("users", AppSharePreferenceMgr.get(login, "userID", "").toString());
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
        // After binding, the person tab shows the WeChat nickname, not the phone.
        waitUntil(() -> text(person, R.id.person_name).equals("微信网友"));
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
        // Hands the bind screen a cancelled result for the phone screen; the check below expects
        // it to show the new number anyway.
        shadowOf(bind).receiveResult(phoneIntent, Activity.RESULT_CANCELED, null);
        View shown = bind.getWindow().getDecorView();
        waitUntil(() -> text(shown, R.id.bind_phone_text).equals("13900000039"));

        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account("wx-k7c", "微信昵称"));
        click(bind, R.id.bind_wx);
        waitUntil(() -> text(shown, R.id.bind_wx_text).equals("微信昵称"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-k7c", user.get("UnionID"));
    }

    @Test
    public void logoutClearsTheUserAndRefreshesThePersonPage() {
        newUser("k7l", "13900000045");
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        waitUntil(() -> text(person, R.id.person_name).equals("测试用户"));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_sign_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", AppSharePreferenceMgr.get(setting, "userID", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_login_layout).getVisibility());
        assertEquals("k7l", find("users", "k7l").get("ID"));
    }

    @Test
    public void deletingTheAccountReachesTheServerAndLogsOut() {
        newUser("k7d", "13900000046");
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        waitUntil(() -> text(person, R.id.person_name).equals("测试用户"));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.logout_user);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(setting::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(find("users", "k7d"));
        assertEquals("", AppSharePreferenceMgr.get(setting, "userID", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_login_layout).getVisibility());

        // an account the server no longer has is not deleted again: the user stays logged in
        login("k7d");
        SettingActivity again = open(SettingActivity.class);
        click(again, R.id.logout_user);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("用户不存在");
        assertEquals("k7d", AppSharePreferenceMgr.get(again, "userID", ""));
    }

    // --- helpers (newUser, smsLogin and type are shared with other job tests) ---

    /** A logged-in user made from the seed's u2, with that id and phone. */
    static Map<String, Object> newUser(String id, String phone) {
        // Copies row index 1 into a new LinkedHashMap, so the seed row is untouched. LgName and
        // Telephone both take the phone, and a null phone leaves both null. The copy is appended
        // to the users table and logged in.
        Map<String, Object> user = new LinkedHashMap<>(server.table("users").get(1));
        user.put("ID", id);
        user.put("LgName", phone);
        user.put("Telephone", phone);
        user.put("Title", "测试用户");
        server.table("users").add(user);
        login(id);
        return user;
    }

    /**
     * Returns the first row whose Telephone equals the phone, or null if none does; the phone
     * itself must not be null.
     */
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
        // A one-element array lets the lambda store the code it finds.
        String[] code = new String[1];
        waitUntil(() -> {
            // Iterates a copy of the sms table and keeps scanning after a match, so the last code
            // recorded for the phone wins.
            for (Map<String, Object> row : new ArrayList<>(server.table("sms"))) {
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
        // The same steps as a successful login in the tests above; it returns only once the login
        // screen is finishing.
        type(login, R.id.login_phone, phone);
        click(login, R.id.login_code);
        type(login, R.id.login_password, smsCode(phone));
        click(login, R.id.register_tick);
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
    }

    /**
     * Builds the map handed to the share API's test account, with unionid and screen_name read
     * back by the WeChat login and bind flows.
     */
    private static Map<String, String> account(String unionId, String name) {
        Map<String, String> account = new HashMap<>();
        account.put("unionid", unionId);
        account.put("screen_name", name);
        account.put("gender", "男");
        account.put("profile_image_url", MyApplication.IMAGEPATH + "Upload/Head/wx.jpg");
        return account;
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
