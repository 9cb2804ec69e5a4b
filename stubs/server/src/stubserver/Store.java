// Stand-in for the app's web service (AppService.asmx): the endpoints and their state, kept in memory
// and seeded from /seed.json. Not the original service.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();
    private static final String[] RESOURCES = {"news", "topics", "videos", "activities", "works"};

    private final Map<String, Object> db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> deleted = new HashSet<>(), likes = new HashSet<>(), done = new HashSet<>();
    private final Random random = new Random();
    private Map<String, String> p;
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    Store(String base) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            db = GSON.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base), Map.class);
        }
    }

    synchronized List<Map<String, Object>> table(String name) {
        return list(name);
    }

    synchronized Set<String> tables() {
        Set<String> names = new TreeSet<>();
        for (Map.Entry<String, Object> e : db.entrySet()) if (e.getValue() instanceof List) names.add(e.getKey());
        return names;
    }

    /** Answers one call: a Map (JSON), Boolean, Integer or String; null for an unknown method. */
    synchronized Object call(String method, Map<String, String> params) {
        p = params;
        String uid;
        Map<String, Object> u, r;
        switch (method) {
            // --- account ---
            case "GetCode": {
                String phone = a("phonenum");
                int type = i(a("msgtype"));
                if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                if (type == 0 && byPhone(phone) != null) return fail("该手机号已注册");
                if (type == 3 && byPhone(phone) == null) return fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                list("sms").removeIf(x -> phone.equals(x.get("Phone")));
                list("sms").add(m("Phone", phone, "Code", code));
                return ok(code);
            }
            case "Register":
                if (byPhone(a("TelePhone")) != null) return fail("该手机号已注册");
                if (!useCode(a("TelePhone"), a("Code"))) return fail("验证码错误");
                newUser(a("TelePhone")).put("Pwd", a("Pwd"));
                return ok(null);
            case "CodeLogin":
                u = byPhone(a("phone"));
                if (u != null && n(u, "Status") == 0) return fail("该会员已停用");
                if (!useCode(a("phone"), a("code"))) return fail("验证码错误");
                return ok(u != null ? u : newUser(a("phone")));
            case "LoginByOAuth":
                if (a("unionid").isEmpty()) return m("Flag", 1, "ErrMsg", "授权失败", "MsgData", m());
                u = first("users", x -> a("unionid").equals(x.get("UnionID")));
                if (u == null) {
                    u = newUser(null);
                    u.putAll(m("UnionID", a("unionid"), "Title", a("name"), "HeadPath", a("headpath"), "Sex", "1".equals(a("sex")) ? 1 : 0));
                }
                return ok(u);
            case "BindPhone":
                if ((u = user(a("userId"))) == null) return fail("用户不存在");
                r = byPhone(a("phone"));
                if (r != null && r != u) return fail("该手机号已绑定其他账号");
                if (!useCode(a("phone"), a("code"))) return fail("验证码错误");
                u.putAll(m("Telephone", a("phone"), "LgName", a("phone")));
                return ok(null);
            case "BindWx":
                if ((u = user(a("userId"))) == null) return fail("用户不存在");
                r = first("users", x -> a("unionid").equals(x.get("UnionID")));
                if (a("unionid").isEmpty() || r != null && r != u) return fail("该微信已绑定其他账号");
                u.put("UnionID", a("unionid"));
                return ok(null);
            case "ForgetPwd":
                if ((u = byPhone(a("phonenum"))) == null) return fail("该手机号未注册");
                if (!useCode(a("phonenum"), a("code"))) return fail("验证码错误");
                u.put("Pwd", a("pwd"));
                return ok(null);
            case "UserRule": {
                Object points = map("rules").get(a("CurrentScoreRule"));
                u = user(uid = a("userId"));
                if (u == null || points == null || !done.add(uid + "|" + a("CurrentScoreRule") + "|" + today())) return false;
                u.put("Integral", n(u, "Integral") + i(points));
                return true;
            }
            case "IsSign":
                return user(a("userId")) != null && !done.contains(a("userId") + "|签到|" + today());
            case "IsEnoughScore":
                return (u = user(a("userId"))) != null && n(u, "Integral") >= i(map("costs").get(a("rule")));
            case "GetManager":
                if ((u = user(a("id"))) == null) return fail("用户不存在");
                if (n(u, "Status") == 0) return fail("该会员已停用");
                r = new LinkedHashMap<>(u);
                Map<String, Object> main = first("members", x -> a("id").equals(x.get("UserID")) && n(x, "IsMain") == 1 && n(x, "AuditStatus") == 1);
                r.put("MainStationName", main == null ? null : s(find("stations", s(main, "StationID")), "StationName"));
                return ok(r);
            case "UpdateUser":
                if ((u = user(a("userId"))) == null) return fail("用户不存在");
                for (String k : new String[]{"Title", "HeadPath", "Birthday", "Address", "Remark"})
                    if (p.containsKey(k)) u.put(k, a(k));
                if (p.containsKey("Sex")) u.put("Sex", i(a("Sex")));
                return ok(null);
            case "GetUserCount":
                return ok(m("ListJson", m("FactNewCount", where("brokes", x -> a("id").equals(x.get("UserID")) && n(x, "IsDraft") == 0).size(),
                        "AttCount", where("follows", x -> a("id").equals(x.get("UserID"))).size())));
            case "LogoutUser":
                if ((u = user(a("userid"))) == null) return fail("用户不存在");
                list("users").remove(u);
                return ok(null);
            case "GetAppVersion":
                return ok(where("versions", x -> n(x, "type") == i(a("type"))).stream()
                        .max(Comparator.comparingInt(x -> n(x, "VersionCode"))).orElse(null));
            case "GetAdvert": {
                r = first("adverts", x -> a("SiteID").equals(x.get("SiteID")));
                if (r == null) return ok(null);
                Map<String, Object> ad = copy(r, "imageUrl", "advertTime", "PicType", "advertType", "advertLink");
                Map<String, Object> target = res(s(r, "TargetID"));
                ad.put("data", target == null ? null : feed(target));
                return ok(ad);
            }
            // --- news ---
            case "GetColumnList":
                return ok(sorted(where("columns", x -> a("PID").equals(x.get("PID"))), Comparator.comparingInt(x -> n(x, "Sort"))));
            case "GetNewsList":
                return page(top(where("news", x -> a("ColumnId").equals(x.get("ColumnID")))), "pageIndex", "PageSize");
            case "GetBannerList":
                return ok(m("ListJson", where("banners", x -> a("ColumnId").equals(x.get("ColumnID"))).stream()
                        .map(x -> find("news", s(x, "NewsID"))).filter(Objects::nonNull).map(Store::banner).collect(Collectors.toList())));
            case "GetNewsById":
                if ((r = find("news", a("id"))) == null) return fail("新闻不存在");
                return ok(m("ListJson", m("newsType", r.get("NewsType"), "url", s(r, "FilePath"), "NContentText", s(r, "NContentText"))));
            case "GetGroupImg": {
                if ((r = find("news", a("NewsId"))) == null || !(r.get("Photos") instanceof List)) return fail("图集不存在");
                List<Map<String, Object>> photos = new ArrayList<>();
                for (Object o : (List<?>) r.get("Photos")) {
                    Map<?, ?> ph = (Map<?, ?>) o;
                    photos.add(m("Id", s(r, "ID") + "-" + photos.size(), "FilePath", ph.get("FilePath"), "FileExplain", s(ph, "FileExplain")));
                }
                return ok(m("ListJson", m("GroupImgFile", photos, "Title", s(r, "Title"), "Source", s(r, "Source"),
                        "CreateDate", s(r, "CreateDate"), "IsCloseComment", n(r, "IsCloseComment"))));
            }
            case "GetSpecialDetails":
                if ((r = find("news", a("NewsId"))) == null) return fail("专题不存在");
                return ok(m("ListJson", m("NContent", s(r, "NContentText"), "ImgOne", s(r, "ImgOne"))));
            case "GetSpecialDetailsList": {
                if ((r = find("news", a("NewsId"))) == null) return fail("专题不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object o : (List<?>) r.getOrDefault("Items", new ArrayList<>())) {
                    Map<String, Object> n = find("news", s((Map<?, ?>) o, "NewsID"));
                    if (n == null) continue;
                    Map<String, Object> row = copy(n, "Title", "NewsType", "ImgOne", "ImgTwo", "ImgThree", "ReadCount", "StartReadCount",
                            "ReleaseDate", "CreateDate", "Source", "IsCloseComment", "FilePath");
                    row.putAll(m("ID", s(r, "ID") + "-" + rows.size(), "RelativeNewsId", n.get("ID"), "ClassName", ((Map<?, ?>) o).get("ClassName")));
                    rows.add(row);
                }
                return ok(m("ListJson", rows));
            }
            case "GetRecommendList":
                return ok(slice(feedAll(false), "pageIndex", "PageSize"));
            case "GetMemberList": {
                if (user(a("userid")) == null) return fail("用户不存在");
                Set<Object> followed = where("follows", x -> a("userid").equals(x.get("UserID"))).stream().map(x -> x.get("StationID")).collect(Collectors.toSet());
                return ok(slice(top(where("news", x -> followed.contains(x.get("StationID")))).stream().map(Store::feed)
                        .collect(Collectors.toList()), "pageIndex", "PageSize"));
            }
            case "InsertRead":
                if ((r = res(a("id"))) != null) r.put("ReadCount", n(r, "ReadCount") + 1);
                return ok(null);
            case "IsDelete":
                return ok(deleted.contains(a("resId")));
            case "IsCollection":
                return first("collections", x -> a("userId").equals(x.get("UserID")) && a("collectionId").equals(x.get("ID"))) != null;
            case "AddCollection":
                if (user(a("userId")) == null) return fail("请先登录");
                r = first("collections", x -> a("userId").equals(x.get("UserID")) && a("collectionId").equals(x.get("ID")));
                if (r != null) {
                    list("collections").remove(r);
                    return ok("取消收藏成功");
                }
                list("collections").add(m("UserID", a("userId"), "ID", a("collectionId"), "ResType", a("resType"), "CreateDate", now()));
                return ok("收藏成功");
            case "GetCollectionList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : later(where("collections", x -> a("userId").equals(x.get("UserID"))))) {
                    if ((r = res(s(c, "ID"))) == null) continue;
                    Map<String, Object> row = copy(r, "ID", "Title", "FilePath", "ImgOne", "NewsType", "IsCloseComment");
                    if (r.containsKey("ImgPaths")) row.put("ImgOne", pictures(r).get("ImgOne"));
                    row.putAll(m("ResType", s(c, "ResType"), "CreateDate", c.get("CreateDate")));
                    rows.add(row);
                }
                return page(rows, "pageIndex", "PageSize");
            }
            case "IsFabulous":
                return likes.contains(a("userId") + "|" + a("FabulousId"));
            case "AddFabulous": {
                if (user(a("userId")) == null) return fail("请先登录");
                boolean liked = likes.add(a("userId") + "|" + a("FabulousId"));
                if (!liked) likes.remove(a("userId") + "|" + a("FabulousId"));
                return ok(liked ? "点赞成功" : "取消点赞成功");
            }
            // --- comments ---
            case "AddComment": {
                Map<String, Object> c = model("CmtModel");
                if (c == null || (u = user(s(c, "UserID"))) == null) return fail("请先登录");
                if ("1".equals(s(u, "CmtType"))) return fail("您已被禁言");
                if (s(c, "CmtContent").trim().isEmpty() || s(c, "RelativeID").isEmpty()) return fail("评论内容不能为空");
                list("comments").add(m("ID", id("cm"), "UserID", u.get("ID"), "CmtContent", s(c, "CmtContent"), "XCmtContent", s(c, "CmtContent"),
                        "RelativeID", s(c, "RelativeID"), "AnswerCmtID", s(c, "AnswerCmtID"), "AnswerCmtUserID", s(c, "AnswerCmtUserID"),
                        "RootID", s(c, "RootID"), "CmtType", i(a("type")), "CreateDate", now()));
                String to = s(c, "AnswerCmtUserID");
                if (user(to) != null && !to.equals(u.get("ID"))) {
                    r = res(s(c, "RelativeID"));
                    int type = r != null && r.containsKey("ColumnID") ? 0 : 5;
                    list("messages").add(m("ID", id("mg"), "UserId", to, "MsgType", 0, "Title", s(u, "Title") + "回复了您的评论",
                            "MsgContent", s(c, "CmtContent"), "ReleaseID", s(c, "RelativeID"), "ReleaseType", type, "NewsType", n(r, "NewsType"),
                            "FilePath", s(r, "FilePath"), "ResTitle", s(r, "Title"), "CoverPath", s(r, "ImgOne"),
                            "IsCloseComment", n(r, "IsCloseComment"), "IsRead", 0, "IsDel", 0, "CreateDate", now()));
                }
                return ok(null);
            }
            case "GetCommentNumber":
                return where("comments", x -> a("NewsID").equals(x.get("RelativeID"))).size();
            case "GetCommentList":
                return page(later(where("comments", x -> a("RelativeID").equals(x.get("RelativeID")) && s(x, "RootID").isEmpty()))
                        .stream().map(x -> comment(x, true)).collect(Collectors.toList()), "pageIndex", "PageSize");
            case "GetCommentListByCommentId":
                return ok(m("ListJson", replies(a("CommentID")).stream().map(x -> comment(x, false)).collect(Collectors.toList())));
            case "AddReport": {
                Map<String, Object> rep = model("ReportModel");
                if (rep == null || user(s(rep, "UserID")) == null) return fail("请先登录");
                if (find("comments", s(rep, "RelativeID")) == null) return fail("该评论已删除");
                if (first("reports", x -> rep.get("UserID").equals(x.get("UserID")) && rep.get("RelativeID").equals(x.get("RelativeID"))) != null)
                    return fail("您已举报过该评论");
                list("reports").add(rep);
                return ok(null);
            }
            // --- circle topics ---
            case "GetTopicList": {
                String owner = a("userId"), type = a("TopicType");
                return page(later(where("topics", x -> (owner.isEmpty() ? n(x, "AuditStatus") == 1 && n(x, "IsDraft") == 0
                        : owner.equals(x.get("UserID")) && n(x, "IsDraft") == i(a("IsDraft"))) && (type.isEmpty() || type.equals(s(x, "TopicType")))))
                        .stream().map(this::topic).collect(Collectors.toList()), "pageIndex", "PageSize");
            }
            case "GetTopicDetail":
                if ((r = find("topics", a("id"))) == null) return fail("帖子不存在");
                u = user(s(r, "UserID"));
                return ok(m("Title", s(r, "Title"), "CreateDate", r.get("CreateDate"), "TContent", s(r, "TContent"), "UserName", s(u, "Title"),
                        "ImgPaths", r.get("ImgPaths"), "LinkUrl", r.get("LinkUrl"), "TopicSatus", r.get("AuditStatus")));
            case "PublishPost": {
                u = user(a("userId"));
                String pics = pics(a("PicList"));
                if (u == null || "1".equals(s(u, "CmtType")) || a("title").trim().isEmpty() || i(a("TopicType")) == 0 && pics == null) return false;
                String id = id("t");
                // a certified author's (ApproveType 2) post is approved at once, others wait for audit
                list("topics").add(m("ID", id, "UserID", u.get("ID"), "Title", a("title"), "TContent", a("nContent"), "TopicType", i(a("TopicType")),
                        "ImgPaths", pics, "AuditStatus", n(u, "ApproveType") == 2 ? 1 : 0, "IsDraft", 0, "CreateDate", now(), "LinkUrl", "/Circle/TopicDetail.aspx?id=" + id));
                return true;
            }
            case "DeleteTopic":
                return remove("topics", a("id")) ? ok(null) : fail("帖子不存在");
            case "GetAbroadDetails":
                if ((r = find("topics", a("id"))) == null) return fail("帖子不存在");
                return ok(m("ListJson", m("Status", n(r, "AuditStatus") == 1 ? 1 : 0, "isComment", n(r, "IsCloseComment"))));
            // --- tips, reporters, manuscripts ---
            case "GetBrokeList":
                return page(later(where("brokes", x -> a("UserId").equals(x.get("UserID")) && n(x, "IsDraft") == i(a("IsDraft")))), "pageIndex", "PageSize");
            case "DeleteBroke":
                return remove("brokes", a("id")) ? ok(null) : fail("爆料不存在");
            case "GetSchoolList":
                return ok(list("schools"));
            case "GetTeacherList":
                return ok(where("teachers", x -> a("schoolId").equals(x.get("SchoolID"))).stream()
                        .map(x -> copy(x, "ID", "TeacherName")).collect(Collectors.toList()));
            case "ApplyReporter":
                if (user(uid = a("userId")) == null) return fail("用户不存在");
                if (first("reporters", x -> a("userId").equals(x.get("UserID"))) != null) return fail("您已报名，请勿重复提交");
                if (find("schools", a("schoolId")) == null) return fail("请选择学校");
                list("reporters").add(m("ID", id("r"), "UserID", uid, "Status", 0, "RealName", a("realName"), "Contact", a("contact"),
                        "IDNumber", a("iDNumber"), "SchoolID", a("schoolId"), "TeacherIds", a("TeacherIds"), "Imgs", a("imgs")));
                return ok(null);
            case "IsReporter":
                r = first("reporters", x -> a("userId").equals(x.get("UserID")));
                if (r == null) return fail("未报名小记者");
                return n(r, "Status") == 1 ? ok(m("ID", r.get("ID"))) : fail("小记者待审核");
            case "GetReporterList":
                return page(later(where("manuscripts", x -> a("UserId").equals(x.get("UserID")) && n(x, "IsDraft") == 0)), "pageIndex", "PageSize");
            case "GetMyDraftList":
                return page(later(where("manuscripts", x -> a("UserId").equals(x.get("UserID")) && n(x, "IsDraft") == 1)), "pageIndex", "PageSize");
            // --- live, video ---
            case "GetLiveList": {
                int type = i(a("videoType"));
                boolean back = i(a("isLookBack")) == 1;
                return page(top(where("videos", x -> (n(x, "VideoType") == type || back && n(x, "VideoType") == 2)
                        && (a("SiteID").isEmpty() || a("SiteID").equals(x.get("SiteID"))))), "index", "size");
            }
            case "GetVideoModel":
                return ok(find("videos", a("id")));
            case "GetVideoColumn":
                return ok(list("videoColumns"));
            // --- activities ---
            case "GetActivityList":
                return page(top(list("activities")), "index", "size");
            case "GetActivityDetails":
                return (r = find("activities", a("id"))) == null ? fail("活动不存在") : ok(r);
            case "IsSignInfoUp":
                r = first("signups", x -> a("UserId").equals(x.get("UserID")) && a("ActivityId").equals(x.get("ActivityID")));
                return r == null ? "" : r;
            case "AddSignUpInfo": {
                Map<String, Object> su = model("SignUpModel");
                if (su == null || user(s(su, "UserID")) == null || (r = find("activities", s(su, "ActivityID"))) == null
                        || n(r, "ActivityType") != 0 || n(r, "ActivityStatus") != 1) return 0;
                if (first("signups", x -> su.get("UserID").equals(x.get("UserID")) && su.get("ActivityID").equals(x.get("ActivityID"))) != null) return -1;
                list("signups").add(m("UserID", su.get("UserID"), "ActivityID", su.get("ActivityID"), "Name", s(su, "Name"),
                        "Phone", s(su, "Phone"), "CreateDate", now()));
                return 1;
            }
            case "GetMyActivityList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> su : later(where("signups", x -> a("userId").equals(x.get("UserID"))))) {
                    Map<String, Object> act = find("activities", s(su, "ActivityID"));
                    if (act != null) rows.add(m("ID", act.get("ID"), "Name", act.get("Name"), "IsOpen", act.get("ActivityStatus"), "CreateDate", su.get("CreateDate")));
                }
                return page(rows, "pageIndex", "PageSize");
            }
            case "AddVoteInfo": {
                Map<String, Object> vote = model("VoteModel");
                if (vote == null || user(uid = s(vote, "UserID")) == null) return fail("请先登录");
                if ((r = find("activities", a("ActivityId"))) == null || n(r, "ActivityType") != 1) return fail("活动不存在");
                if (n(r, "ActivityStatus") != 1) return fail(n(r, "ActivityStatus") == 0 ? "活动未开始" : "活动已结束");
                Map<String, Object> work = find("works", s(vote, "SignUpID"));
                if (work == null || !r.get("ID").equals(work.get("ActivityID"))) return fail("作品不存在");
                // one vote per user, activity and day
                if (!done.add(uid + "|vote|" + r.get("ID") + "|" + today())) return fail("超过次数限制");
                work.put("VoteCount", n(work, "VoteCount") + 1);
                return ok(null);
            }
            // --- newspaper ---
            case "GetNewsPaper": {
                long days;
                try {
                    days = ChronoUnit.DAYS.between(LocalDate.parse(a("Date"), DateTimeFormatter.ofPattern("yyyy-M-d")), LocalDate.now());
                } catch (RuntimeException e) {
                    return fail("暂无数据");
                }
                String date = LocalDate.now().minusDays(days) + "T00:00:00";
                if ((r = first("papers", x -> n(x, "DaysAgo") == days)) == null) return fail("暂无数据");
                List<Map<String, Object>> pages = new ArrayList<>();
                for (Object o : (List<?>) r.get("pagelist")) {
                    Map<String, Object> pg = new LinkedHashMap<>(cast(o)), ch;
                    List<Map<String, Object>> chapters = new ArrayList<>();
                    for (Object c : (List<?>) pg.get("ChapterList")) {
                        chapters.add(ch = new LinkedHashMap<>(cast(c)));
                        ch.putAll(m("PageId", pg.get("ID"), "CreateDate", date, "LinkUrl", "/NewsPaperManager/AppHtml/NewsPaperPage.aspx?id=" + ch.get("ID")));
                    }
                    pg.put("ChapterList", chapters);
                    pages.add(pg);
                }
                return ok(m("pagelist", pages));
            }
            // --- organizations ---
            case "GetOrganizationList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> mb : where("members", x -> a("UserId").equals(x.get("UserID")) && (n(x, "AuditStatus") == 1) == (i(a("type")) == 1))) {
                    Map<String, Object> row = copy(mb, "StationID", "UserID", "AuditStatus", "IsMain");
                    row.putAll(copy(find("stations", s(mb, "StationID")), "StationName", "Introduction", "CoverPath"));
                    rows.add(row);
                }
                return page(rows, "pageIndex", "PageSize");
            }
            case "SetMainStation": {
                List<Map<String, Object>> mine = where("members", x -> a("userId").equals(x.get("UserID")) && n(x, "AuditStatus") == 1);
                if (mine.stream().noneMatch(x -> a("stationId").equals(x.get("StationID")))) return fail("未加入该组织");
                for (Map<String, Object> mb : mine) mb.put("IsMain", a("stationId").equals(mb.get("StationID")) ? 1 : 0);
                return ok(null);
            }
            // --- messages ---
            case "GetMessageList":
                return ok(m("ListJson", later(where("messages", x -> a("UserID").equals(x.get("UserId")) && n(x, "MsgType") == i(a("Type")) && n(x, "IsDel") == 0))));
            case "ReadMessage":
                if ((r = find("messages", a("MsgId"))) == null) return fail("消息不存在");
                r.put("IsRead", 1);
                return ok(0);
            case "ClearMessage":
                for (Map<String, Object> x : where("messages", x -> a("UserId").equals(x.get("UserId")))) x.putAll(m("IsRead", 1, "IsDel", 1));
                return ok(0);
            case "GetNoReadNum":
                return ok(where("messages", x -> a("UserId").equals(x.get("UserId")) && n(x, "IsRead") == 0).size());
            // --- search ---
            case "AllSearch": {
                String word = a("title").trim();
                if (!word.isEmpty()) {
                    map("hot").put(word, i(map("hot").get(word)) + 1);
                    if (!a("UserID").isEmpty()) list("history").add(m("UserID", a("UserID"), "SearchContent", word));
                }
                Map<String, Object> ans = ok(m("ListJson", slice(word.isEmpty() ? new ArrayList<>()
                        : feedAll(true).stream().filter(x -> s(x, "Title").contains(word)).collect(Collectors.toList()), "pageindex", "pagesize")));
                ans.put("SearchText", word);
                return ans;
            }
            case "GetHotSearch":
                return ok(map("hot").entrySet().stream().sorted((x, y) -> i(y.getValue()) - i(x.getValue())).limit(i(a("TopCount")))
                        .map(e -> m("SearchContent", e.getKey())).collect(Collectors.toList()));
            case "GetSearchHistory": {
                List<Map<String, Object>> mine = where("history", x -> a("UserID").equals(x.get("UserID")));
                Collections.reverse(mine);
                return ok(mine.stream().map(x -> s(x, "SearchContent")).distinct().limit(i(a("TopCount")))
                        .map(w -> m("SearchContent", w)).collect(Collectors.toList()));
            }
            case "ClearSearchHistory":
                list("history").removeIf(x -> a("UserID").equals(x.get("UserID")));
                return true;
            // --- feedback, uploads ---
            case "GetOpinionType":
                return ok(list("opinionTypes"));
            case "AddOpinion":
                if (user(a("userId")) == null || first("opinionTypes", x -> a("columnId").equals(x.get("SiteID"))) == null || a("content").trim().isEmpty())
                    return false;
                return list("opinions").add(m("UserID", a("userId"), "ColumnID", a("columnId"), "Content", a("content"),
                        "Telephone", a("Telephone"), "Imgs", a("imgs")));
            case "UploadPic": {
                byte[] b;
                try {
                    b = Base64.getMimeDecoder().decode(a("ImageBuffer"));
                } catch (IllegalArgumentException e) {
                    b = new byte[0];
                }
                if (b.length == 0) return fail("图片上传失败");
                String dir = a("Forderprefix").replaceAll("[^A-Za-z0-9]", "");
                String path = "/Upload/" + dir + "/" + today().replace("-", "") + "/" + id("img")
                        + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
                files.put(path, b);
                return ok(path);
            }
            default:
                return null;
        }
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A plain HTML page for a resource id (article, topic, activity, vote entry, newspaper chapter…). */
    synchronized String html(String id) {
        Map<String, Object> r = res(id);
        for (Object o : list("papers"))
            for (Object pg : (List<?>) cast(o).get("pagelist"))
                for (Object ch : (List<?>) cast(pg).get("ChapterList"))
                    if (r == null && id.equals(cast(ch).get("ID"))) r = cast(ch);
        String title = r == null ? s(db, "SiteName") : any(r, "Title", "Name");
        String body = find("works", id) != null ? n(r, "VoteCount") + "票" : any(r, "NContentText", "TContent", "AContent");
        // a vote activity lists its works; a tap opens the work through the app's bridge
        StringBuilder works = new StringBuilder();
        if (find("activities", id) != null && n(r, "ActivityType") == 1)
            for (Map<String, Object> w : where("works", x -> id.equals(x.get("ActivityID"))))
                works.append("<li><a href=\"javascript:android.jsCallAndroidArgs(JSON.stringify({id:'").append(esc(s(w, "ID"))).append("'}))\">")
                        .append(esc(s(w, "Name"))).append("</a> ").append(n(w, "VoteCount")).append("票</li>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p><ul>" + works + "</ul></body></html>";
    }

    // --- projections ---

    private static Map<String, Object> banner(Map<String, Object> n) {
        return m("ID", n.get("ID"), "Title", n.get("Title"), "NewsType", n.get("NewsType"), "FilePath", n.get("FilePath"), "Imgone", n.get("ImgOne"),
                "ImgFour", n.get("ImgFour"), "IsCloseComment", n(n, "IsCloseComment"));
    }

    /** A row of the mixed feeds (recommend, follow, search, advert target), routed by AllType. */
    private static Map<String, Object> feed(Map<String, Object> r) {
        Map<String, Object> f = copy(r, "ID", "Title", "Source", "CreateDate", "NewsType", "FilePath", "ImgOne", "ImgTwo", "ImgThree", "IsBigImg",
                "ReadCount", "StartReadCount", "IsCloseComment", "IsTop", "TlecastInformation");
        if (r.containsKey("ColumnID")) f.putAll(m("AllType", 0, "NewsStatus", 0));
        else if (r.containsKey("TopicType")) {
            f.putAll(m("AllType", 1, "NewsType", 0, "TContent", s(r, "TContent")));
            f.putAll(pictures(r));
        } else if (r.containsKey("ActivityType"))
            f.putAll(m("AllType", 2, "Title", r.get("Name"), "NewsType", r.get("ActivityType"), "NewsStatus", r.get("ActivityStatus"), "ImgOne", r.get("BannerPath")));
        else if (r.containsKey("VideoType")) {
            boolean replay = n(r, "VideoType") == 2;
            f.putAll(m("AllType", replay ? 5 : n(r, "VideoType") == 1 ? 3 : 4, "NewsType", 0, "NewsStatus", replay ? 2 : r.get("TlecastStatus"), "FilePath", r.get("VideoPath"), "ImgOne", r.get("BannerPath")));
        } else f.putAll(m("AllType", 7, "NewsType", 0, "Title", r.get("StationName"), "ImgOne", r.get("CoverPath")));
        f.putIfAbsent("Source", "");
        return f;
    }

    private List<Map<String, Object>> feedAll(boolean withStations) {
        List<Map<String, Object>> rows = new ArrayList<>(list("news"));
        rows.addAll(where("topics", x -> n(x, "AuditStatus") == 1 && n(x, "IsDraft") == 0));
        rows.addAll(list("activities"));
        rows.addAll(where("videos", x -> n(x, "VideoType") != 1));
        if (withStations) rows.addAll(list("stations"));
        return top(rows).stream().map(Store::feed).collect(Collectors.toList());
    }

    private Map<String, Object> topic(Map<String, Object> t) {
        Map<String, Object> f = copy(t, "ID", "Title", "AuditStatus", "CreateDate");
        f.putAll(pictures(t));
        f.putAll(m("ContentNoHtml", s(t, "TContent"), "UserName", s(user(s(t, "UserID")), "Title"), "ImgPath", f.get("ImgOne")));
        return f;
    }

    private Map<String, Object> comment(Map<String, Object> c, boolean withReplies) {
        Map<String, Object> f = new LinkedHashMap<>(c), author = user(s(c, "UserID")), to = user(s(c, "AnswerCmtUserID"));
        f.putAll(m("UserName", s(author, "Title"), "HeadPath", s(author, "HeadPath"), "AnswerUserName", to == null ? null : to.get("Title"),
                "ChildList", withReplies ? replies(s(c, "ID")).stream().map(x -> comment(x, false)).collect(Collectors.toList()) : new ArrayList<>()));
        return f;
    }

    private List<Map<String, Object>> replies(String rootId) {
        return sorted(where("comments", x -> !rootId.isEmpty() && rootId.equals(x.get("RootID"))), Comparator.comparing(x -> s(x, "CreateDate")));
    }

    /** A topic's first three pictures as ImgOne..ImgThree, null where it has fewer. */
    private static Map<String, Object> pictures(Map<String, Object> t) {
        List<String> im = imgs(t);
        return m("ImgOne", im.size() > 0 ? im.get(0) : null, "ImgTwo", im.size() > 1 ? im.get(1) : null, "ImgThree", im.size() > 2 ? im.get(2) : null);
    }

    private static List<String> imgs(Map<String, Object> r) {
        return Arrays.stream(s(r, "ImgPaths").split(",")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    /** Stored form of a picture list: "a,b," (trailing comma, as the client expects), or null for none. */
    private static String pics(String list) {
        String joined = Arrays.stream(list.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.joining(","));
        return joined.isEmpty() ? null : joined + ",";
    }

    // --- state helpers ---

    private String a(String key) {
        // Here a field missing from the form reads as an empty string. An ASMX method called over
        // HTTP POST instead answers a declared parameter that is missing with an error.
        return p.getOrDefault(key, "").trim();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) db.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String key) {
        return (Map<String, Object>) db.get(key);
    }

    /** A JSON model sent inside one form field (CmtModel, ReportModel, SignUpModel, VoteModel). */
    private Map<String, Object> model(String key) {
        return cast(GSON.fromJson(a(key), Map.class));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private List<Map<String, Object>> where(String key, Predicate<Map<String, Object>> f) {
        return list(key).stream().filter(f).collect(Collectors.toList());
    }

    private Map<String, Object> first(String key, Predicate<Map<String, Object>> f) {
        return list(key).stream().filter(f).findFirst().orElse(null);
    }

    private Map<String, Object> find(String key, String id) {
        return id.isEmpty() ? null : first(key, x -> id.equals(x.get("ID")));
    }

    /** Any browsable record with that id. */
    private Map<String, Object> res(String id) {
        for (String key : RESOURCES) {
            Map<String, Object> r = find(key, id);
            if (r != null) return r;
        }
        return null;
    }

    private boolean remove(String key, String id) {
        Map<String, Object> r = find(key, id);
        if (r == null) return false;
        list(key).remove(r);
        deleted.add(id);
        return true;
    }

    private Map<String, Object> user(String id) {
        return find("users", id);
    }

    private Map<String, Object> byPhone(String phone) {
        return first("users", x -> phone.equals(x.get("Telephone")) || phone.equals(x.get("LgName")));
    }

    private Map<String, Object> newUser(String phone) {
        Map<String, Object> u = m("ID", id("u"), "LgName", phone, "Telephone", phone, "Title", phone == null ? "新用户" : phone,
                "HeadPath", "/Upload/Head/default.png", "Sex", 2, "Integral", 0, "Status", 1, "CmtType", "0", "ApproveType", 0, "RealName", "",
                "Company", "", "Address", "", "Birthday", "", "Remark", "");
        list("users").add(u);
        list("messages").add(m("ID", id("mg"), "UserId", u.get("ID"), "MsgType", 1, "Title", "系统消息", "MsgContent", "欢迎使用" + s(db, "SiteName") + "客户端",
                "ReleaseType", 5, "IsRead", 0, "IsDel", 0, "CreateDate", now()));
        return u;
    }

    /** An SMS code (the "sms" table: codes sent, not yet used) is accepted once. */
    private boolean useCode(String phone, String code) {
        return list("sms").removeIf(x -> phone.equals(x.get("Phone")) && !code.isEmpty() && code.equals(x.get("Code")));
    }

    private String id(String prefix) {
        return prefix + (++seq);
    }

    /** Top items first, then newest first. */
    private static List<Map<String, Object>> top(List<Map<String, Object>> rows) {
        return sorted(rows, Comparator.<Map<String, Object>>comparingInt(x -> -n(x, "IsTop")).thenComparing(x -> s(x, "CreateDate"), Comparator.reverseOrder()));
    }

    private static List<Map<String, Object>> later(List<Map<String, Object>> rows) {
        return sorted(rows, Comparator.<Map<String, Object>, String>comparing(x -> s(x, "CreateDate")).reversed());
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, Comparator<Map<String, Object>> c) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        copy.sort(c);
        return copy;
    }

    private <T> List<T> slice(List<T> rows, String index, String size) {
        int n = Math.max(1, i(a(size).isEmpty() ? "10" : a(size))), from = (Math.max(1, i(a(index))) - 1) * n;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
    }

    /** Paged list: one page of rows, PageCount = the total number of rows. */
    private Map<String, Object> page(List<Map<String, Object>> rows, String index, String size) {
        return ok(m("ListJson", slice(rows, index, size), "PageCount", rows.size()));
    }

    // --- value helpers ---

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    private static Map<String, Object> copy(Map<String, Object> r, String... keys) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : keys) if (r != null && r.containsKey(k)) f.put(k, r.get(k));
        return f;
    }

    static Map<String, Object> ok(Object data) {
        return m("Flag", 0, "ErrMsg", "", "MsgData", data);
    }

    static Map<String, Object> fail(String msg) {
        return m("Flag", 1, "ErrMsg", msg, "MsgData", null);
    }

    private static String s(Map<?, ?> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    /** The first non-empty of those fields. */
    private static String any(Map<?, ?> r, String... keys) {
        return Arrays.stream(keys).map(k -> s(r, k)).filter(v -> !v.isEmpty()).findFirst().orElse("");
    }

    private static int n(Map<?, ?> r, String k) {
        return r == null ? 0 : i(r.get(k));
    }

    private static int i(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
