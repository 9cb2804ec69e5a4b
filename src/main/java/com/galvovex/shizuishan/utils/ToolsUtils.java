/*
 * Static helpers with no shared state, in loose groups: routing WebView links by host, where
 * openOffHost relies on sameHost; reading the text of an XML reply, where parseXMLWithPullB
 * delegates to parseXMLWithPull; input format checks; hashing and encoding; and device or process
 * queries. Apart from those two delegations the methods are independent, and none needs a call
 * order.
 */
package com.galvovex.shizuishan.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolsUtils {

    /**
     * A web page's link: one off the host of pageUrl is handed to an outside app, so no other
     * site reaches the page's bridge, and true is returned; false leaves it to the WebView.
     */
    public static boolean openOffHost(Context context, String url, String pageUrl) {
        // A link on the page's own host stays in the WebView; false tells the caller to let it
        // load normally.
        if (sameHost(url, pageUrl)) {
            return false;
        }
        try {
            // The url is sent as ACTION_VIEW whatever its scheme. If no app handles it, the
            // exception is logged and true is still returned, so the WebView does not load it
            // either.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Whether url is on the host of pageUrl, ignoring case; a url without a host never is.
     */
    public static boolean sameHost(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        // url must not be null, since Uri.parse would throw. String.valueOf turns a null pageUrl
        // into the text null, which parses to a Uri with no host, so the comparison is false
        // rather than an exception.
        return host != null && host.equalsIgnoreCase(Uri.parse(String.valueOf(pageUrl)).getHost());
    }

    /**
     * 解析接口返回的xml: the text of the root element (entities decoded), "" if there is none.
     */
    public static String parseXMLWithPull(String xml) {
        StringBuilder text = new StringBuilder();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // next() merges entity references into text events, so the text comes out already
            // decoded.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 1 means directly inside the root element; text of nested elements has
                // depth 2 or more and is skipped. Several pieces, such as text split around a
                // child element, are joined.
                if (event == XmlPullParser.TEXT && parser.getDepth() == 1) {
                    text.append(parser.getText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed XML or a null string gives "" and drops any text already gathered.
            return "";
        }
        return text.toString();
    }

    /**
     * 解析返回 true/false 的接口
     */
    public static String parseXMLWithPullB(String xml) {
        // Returns the same root text, such as the string true or false; comparing it is left to
        // the caller.
        return parseXMLWithPull(xml);
    }

    /**
     * 手机号验证
     */
    public static boolean isMobileNO(String mobile) {
        // The whole string must be eleven digits, starting with 1 and with a second digit from 3
        // to 9; a null mobile throws NullPointerException.
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 只能是字母或数字
     */
    public static boolean isLetterOrDigit(String str) {
        // The string must be one or more ASCII letters or digits and nothing else, so the empty
        // string fails.
        return str.matches("[A-Za-z0-9]+");
    }

    /**
     * 身份证号验证 (18位含校验位, 或15位老号码)
     */
    public static boolean isIdentityNumber(String id) {
        // A 15-digit number not starting with 0 passes on its format alone, with no checksum.
        if (id.matches("[1-9]\\d{14}")) {
            return true;
        }
        // Otherwise the id must be 17 digits, the first nonzero, then a digit or X in either case.
        if (!id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        // The first 17 digits are weighted and summed. sum % 11 picks the expected last character
        // from the table, and toUpperCase makes x match X. For example, a sum of 189 gives 189 %
        // 11 = 2, so the last character must equal index 2 of the table.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * MD5 (32位小写)
     */
    public static String getMD5Code(String str) {
        try {
            // Hashes the UTF-8 bytes. A null str throws NullPointerException inside the try, so it
            // is wrapped in RuntimeException like the checked exceptions.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so −1 prints as ff and every byte
                // gives two hex digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 本机IPv4地址, null if there is none
     */
    public static String getIPAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are listed. Any exception, including one from a null interface list, is
            // logged and ends in null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 图片转Base64 (JPEG)
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is JPEG's highest setting, and JPEG keeps no transparency; NO_WRAP gives the
        // Base64 text as one line without line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 两个集合中不同时存在的元素
     */
    public static List<String> getDiffrent5(List<String> list1, List<String> list2) {
        // Builds the symmetric difference: items of list1 absent from list2, then items of list2
        // absent from list1, each in its own list order. Duplicates are kept, so [a, a] against []
        // gives [a, a].
        List<String> diff = new ArrayList<>();
        for (String s : list1) {
            if (!list2.contains(s)) {
                diff.add(s);
            }
        }
        for (String s : list2) {
            if (!list1.contains(s)) {
                diff.add(s);
            }
        }
        return diff;
    }

    /**
     * 删除文件或目录
     */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion. Children go first because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 应用是否在后台 (not listed as a foreground process)
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Only the app's own process name counts. Any importance other than foreground, such as
        // visible, means background, and so does a null list or no matching entry.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())) {
                    return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
