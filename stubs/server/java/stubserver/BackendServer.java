/*
 * Replacement of the app's backend, which can't be had: a small working server on 127.0.0.1 that
 * serves the endpoints the app calls, as the app's own code uses them (POST form or
 * multipart bodies, signed, some fields AES-encrypted; replies {"Body","ErrorCode","Msg"} with
 * HTTP 200; "Authorization: Bearer <token>"), and the media paths it hands out.
 * It keeps its state (users, SMS codes, tokens, UIDs, profiles, uploads, learning attempts, public
 * class sign-ups, reward offers) and serves the content in stubserver/content.json,
 * stubserver/media/ and the web pages in stubserver/pages/ beside it.
 *
 * Use: BackendServer.startLocal() starts it on a free port and sets the system property
 * foreignteacher.server, which points the app at it; shutdown() stops it. There is no SMS: each
 * code made is printed and readable through smsCode(phone, smsType).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Runs an in-process HTTP server on MockWebServer, and one synchronized dispatcher, handle, routes
 * every request in a fixed order. The sign-on redirect comes first, then GET requests for files:
 * stored uploads, generated share pages, and media and pages from the classpath. Signed POSTs
 * under /api/ go by their last path segment to handlers that read and change in-memory maps of
 * users, tokens, SMS codes, attempts and sign-ups. Tokens stay valid for the server's whole life,
 * each SMS code is removed once used, and shutdown loses all state and deletes the uploads.
 */
public final class BackendServer {
    /** The app's setting (read by the app in util.acs.UrlUtils). */
    public static final String PROPERTY = "foreignteacher.server";
    // MockWebServer logs every request; only its warnings are kept.
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        WEB_LOG.setLevel(Level.WARNING);
    }

    private static final class User {
        final int uid;
        final String phone;
        String password, nick = "", facePic = "";
        int vip, logins;
        boolean rewardOffered;

        User(int uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject content;
    private final Path store;
    private final Map<String, User> users = new HashMap<>();          // by phone
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();     // "phone#SMSType" -> code
    private final Map<String, JsonObject> attempts = new HashMap<>(); // EndLearned, by share id
    private final Map<String, Set<Integer>> signUps = new HashMap<>(); // open class id -> UIDs
    private int nextUid = 10001, nextSid = 1;

    private BackendServer() throws IOException {
        try (InputStream in = resource("content.json")) {
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        store = Files.createTempDirectory("stubserver");
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Starts on 127.0.0.1 on a free port and points the app at it. */
    public static BackendServer startLocal() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = a free one) and sets the system property foreignteacher.server. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer();
            server.web.start(InetAddress.getByName("127.0.0.1"), port);
            System.setProperty(PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend replacement did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    /** The last SMS code made for (phone, smsType) and not yet used, or null. */
    public synchronized String smsCode(String phone, int smsType) {
        return smsCodes.get(phone.trim() + "#" + smsType);
    }

    /** Test fixture: a user with this phone and password (made or updated), logged in; its token. */
    public synchronized String createUser(String phone, String password) {
        User user = userFor(phone.trim());
        user.password = password;
        return login(user).get("UserToken").getAsString();
    }

    public void shutdown() {
        String url = url();
        try {
            web.shutdown();
        } catch (IOException ignored) {
        }
        if (url.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
        try (Stream<Path> files = Files.walk(store)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        // As the app's HTTP proxy for its media hosts it gets absolute-form targets ("GET http://host/p"),
        // which getPath() gives as "/": those are served by their path.
        String path = request.getRequestLine().split(" ")[1];
        if (!path.startsWith("/")) {
            int slash = path.indexOf('/', path.indexOf("//") + 2);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        if (path.startsWith("/sso/login.aspx?")) return ssoLogin(path);
        if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
        if ("GET".equals(request.getMethod())) return serveFile(path);
        if (!"POST".equals(request.getMethod()) || !path.startsWith("/api/")) return new MockResponse().setResponseCode(404);
        Wire w = new Wire(request.getHeader("Content-Type"), request.getBody().readByteArray());
        if (!w.signOk()) return reply(null, -102, "签名错误");
        User user = null;
        String auth = request.getHeader("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) user = tokens.get(auth.substring(7).trim());
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "PrimarySchool_GetSMSCode": return smsCode(w);
            case "Vest_PhoneRegister": return codeLogin(w, 0);
            case "Vest_VerificationCodeLogin": return codeLogin(w, 2);
            case "Vest_MobileCodeLogin": return passwordLogin(w);
            case "Vest_NewForgetCode": return setPassword(w);
            case "Child_UserInfoCheck": return userInfoCheck(user);
            case "GetCurrentUserUID": return user == null ? tokenFailed() : ok(new JsonPrimitive(user.uid));
            case "Vest_MyPersonalData": return personalData(user);
            case "Vest_UpdateUserInfo": return updateUserInfo(w, user);
            case "Version_CheckNewVersionByNum": return checkVersion(w);
            case "Child_V2_GetLetterByLID": return letter(w);
            case "GetVoiceQuestionList": return words(w);
            case "Vest6_GetVideoQuestionList": return list("videoList", content.getAsJsonArray("anims"));
            case "Child_V2_GetAllVideoQuestionList": return lessons(w);
            case "GetQuestionByQID": return question(w);
            case "EndLearned": return endLearned(w, user);
            case "UploadTimeSquare": return uploadTimeSquare(w, user);
            case "OM_CheckAction": return checkAction(user);
            case "GetOpenClassListByChildEnglish": return openClasses(user);
            case "AddSignUp": return addSignUp(w, user);
            case "GetIntoClassroom": return intoClassroom(w, user);
            default: return new MockResponse().setResponseCode(404);
        }
    }

    // ---- accounts

    private MockResponse smsCode(Wire w) {
        String phone = w.decrypted("Phone");
        String type = w.get("SMSType");
        if (phone == null || phone.isEmpty() || !("0".equals(type) || "1".equals(type) || "2".equals(type))) {
            return reply(null, -102, "请求参数错误");
        }
        JsonObject body = new JsonObject();
        if (!"0".equals(type) && !users.containsKey(phone)) {
            body.addProperty("Code", "-4");
            body.addProperty("Msg", "用户不存在");
            return ok(body);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        System.out.println("[stubserver] SMS code " + code + " for " + phone + " (SMSType " + type + ")");
        body.addProperty("Code", "0");
        body.addProperty("Msg", "发送成功");
        return ok(body);
    }

    /** SMSType 0 (Vest_PhoneRegister) makes or logs in the user; 2 (SMS login) logs one in. */
    private MockResponse codeLogin(Wire w, int smsType) {
        String phone = w.decrypted("Phone");
        if (phone == null) return reply(null, -102, "请求参数错误");
        if (!useCode(phone, smsType, w.get("Code"))) return reply(null, -7, "验证码错误");
        User user = smsType == 0 ? userFor(phone) : users.get(phone);
        if (user == null) return reply(null, -4, "用户不存在");
        return ok(login(user));
    }

    private MockResponse passwordLogin(Wire w) {
        String phone = w.decrypted("UserAccount"), password = w.decrypted("UserPwd");
        if (phone == null || password == null) return reply(null, -102, "请求参数错误");
        User user = users.get(phone);
        if (user == null || user.password == null || !user.password.equals(password)) {
            return reply(null, -6, "帐号或密码错误");
        }
        return ok(login(user));
    }

    private MockResponse setPassword(Wire w) {
        String phone = w.decrypted("Phone"), password = w.decrypted("Pwd");
        if (phone == null || password == null || password.isEmpty()) return reply(null, -102, "请求参数错误");
        if (!useCode(phone, 1, w.get("Code"))) return reply(null, -7, "验证码错误");
        User user = users.get(phone);
        if (user == null) return reply(null, -4, "用户不存在");
        user.password = password;
        JsonObject body = new JsonObject();
        body.addProperty("Msg", "密码修改成功");
        return ok(body);
    }

    private MockResponse userInfoCheck(User user) {
        // An unknown token gets a status outside 0..2, which sends the app to registration.
        JsonObject body = new JsonObject();
        body.addProperty("UserStatus", user == null ? -1 : 0);
        body.addProperty("isVip", user == null ? 0 : user.vip);
        return ok(body);
    }

    private MockResponse personalData(User user) {
        if (user == null) return tokenFailed();
        JsonObject body = new JsonObject();
        body.addProperty("Nick", user.nick);
        body.addProperty("FacePic", user.facePic);
        return ok(body);
    }

    private MockResponse updateUserInfo(Wire w, User user) {
        if (user == null) return tokenFailed();
        String upFileName = w.get("upFileName");
        if (upFileName != null) {
            Wire.FilePart image = w.files.get(upFileName);
            if (image == null) return reply(null, -102, "请求参数错误");
            String name = user.uid + "_" + safeName(upFileName) + ".jpg";
            if (!save("face/" + name, image.data)) return reply(null, 100, "保存失败");
            user.facePic = url() + "/upload/face/" + name;
        }
        if (w.get("Name") != null) user.nick = w.get("Name");
        return ok(new JsonObject());
    }

    private boolean useCode(String phone, int smsType, String code) {
        String key = phone + "#" + smsType;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    private User userFor(String phone) {
        return users.computeIfAbsent(phone, p -> new User(nextUid++, p));
    }

    private JsonObject login(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
        tokens.put(token.toString(), user);
        user.logins++;
        JsonObject body = new JsonObject();
        body.addProperty("UserToken", token.toString());
        body.addProperty("UserName", user.nick);
        body.addProperty("UserPic", user.facePic);
        body.addProperty("LoginNum", user.logins);
        body.addProperty("isVip", user.vip);
        body.addProperty("IsFillUserInfo", user.nick.isEmpty() ? 0 : 1);
        return body;
    }

    /** The reward offer (an old-style reply): Action "0" on an account's first check, "1" after that and without a known token. */
    private MockResponse checkAction(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("Action", user == null || user.rewardOffered ? "1" : "0");
        if (user != null) user.rewardOffered = true;
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return json(reply);
    }

    // ---- content

    private MockResponse checkVersion(Wire w) {
        int asked;
        try {
            asked = Integer.parseInt(w.get("VersionNum"));
        } catch (NumberFormatException e) {
            return reply(null, -102, "请求参数错误");
        }
        JsonObject body = content.getAsJsonObject("version").deepCopy();
        body.addProperty("HaveNewVersion", body.get("VersionNum").getAsInt() > asked ? 1 : 0);
        body.addProperty("DownPath", url() + body.get("DownPath").getAsString());
        return ok(body);
    }

    private MockResponse letter(Wire w) {
        for (JsonElement letter : content.getAsJsonArray("letters")) {
            if (letter.getAsJsonObject().get("LID").getAsString().equals(w.get("LID"))) return ok(letter);
        }
        return reply(null, -1, "没有这个字母");
    }

    private MockResponse words(Wire w) {
        JsonArray category = content.getAsJsonObject("words").getAsJsonArray(String.valueOf(w.get("cateID")));
        return list("voiceList", page(category == null ? new JsonArray() : category, w));
    }

    private MockResponse lessons(Wire w) {
        JsonArray items = new JsonArray();
        for (JsonElement lesson : page(content.getAsJsonArray("lessons"), w)) {
            JsonObject item = lesson.getAsJsonObject().deepCopy();
            item.remove("sentences");
            items.add(item);
        }
        return list("videoList", items);
    }

    private MockResponse question(Wire w) {
        JsonObject lesson = lesson(w.get("QID"));
        return list("voiceList", lesson == null ? new JsonArray() : lesson.getAsJsonArray("sentences"));
    }

    /** Page pageIndex (from 0) of pageSize items; any size up to Integer.MAX_VALUE. */
    private static JsonArray page(JsonArray all, Wire w) {
        JsonArray page = new JsonArray();
        long index, size;
        try {
            index = Long.parseLong(w.get("pageIndex"));
            size = Long.parseLong(w.get("pageSize"));
        } catch (NumberFormatException e) {
            return page;
        }
        if (index < 0 || size <= 0) return page;
        for (long i = index * size; i < Math.min(all.size(), index * size + size); i++) page.add(all.get((int) i));
        return page;
    }

    private JsonObject lesson(String qid) {
        for (JsonElement lesson : content.getAsJsonArray("lessons")) {
            if (lesson.getAsJsonObject().get("QID").getAsString().equals(qid)) return lesson.getAsJsonObject();
        }
        return null;
    }

    // ---- public classes: content's openClasses, each with its Seats; sign-ups are held here

    private MockResponse openClasses(User user) {
        JsonArray items = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("openClasses")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            Set<Integer> held = signUps(item);
            boolean mine = user != null && held.contains(user.uid);
            // A full class shows as such (2) to those without a seat; an ended one keeps its status.
            if (item.get("LessonStatus").getAsInt() == 1 && noSeatFor(item, held, user == null ? 0 : user.uid)) {
                item.addProperty("LessonStatus", 2);
            }
            item.remove("Seats");
            item.addProperty("SignUpCount", held.size());
            item.addProperty("IsSignUp", mine ? 1 : 0);
            items.add(item);
        }
        return list("OpenClassList", items);
    }

    private MockResponse addSignUp(Wire w, User user) {
        if (user == null) return tokenFailed();
        JsonObject item = openClass(w.get("CSID"));
        if (item == null) return reply(null, -1, "没有这个公开课");
        Set<Integer> held = signUps(item);
        JsonObject body = new JsonObject();
        if (item.get("LessonStatus").getAsInt() != 1) {
            body.addProperty("Data", -1);
            body.addProperty("Msg", "报名已结束");
        } else if (noSeatFor(item, held, user.uid)) {
            body.addProperty("Data", 2);
            body.addProperty("Msg", "报名已满");
        } else {
            held.add(user.uid);
            body.addProperty("Data", 1);
            body.addProperty("Msg", "报名成功");
        }
        return ok(body);
    }

    /** The classroom link, on this server, for those signed up. */
    private MockResponse intoClassroom(Wire w, User user) {
        if (user == null) return tokenFailed();
        JsonObject item = openClass(w.get("CSID"));
        if (item == null) return reply(null, -1, "没有这个公开课");
        JsonObject body = new JsonObject();
        if (!signUps(item).contains(user.uid)) {
            body.addProperty("Data", -1);
            body.addProperty("Msg", "请先报名");
        } else {
            body.addProperty("Data", 1);
            body.addProperty("Msg", "");
            body.addProperty("Url", url() + "/live/classroom.htm?CSID=" + item.get("OpenClassid").getAsString());
        }
        return ok(body);
    }

    private JsonObject openClass(String csid) {
        for (JsonElement e : content.getAsJsonArray("openClasses")) {
            if (e.getAsJsonObject().get("OpenClassid").getAsString().equals(csid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The class is full and uid (0: none) holds no seat in it. */
    private static boolean noSeatFor(JsonObject openClass, Set<Integer> held, int uid) {
        return !held.contains(uid) && held.size() >= openClass.get("Seats").getAsInt();
    }

    private Set<Integer> signUps(JsonObject openClass) {
        return signUps.computeIfAbsent(openClass.get("OpenClassid").getAsString(), id -> new TreeSet<>());
    }

    /** Whether the user with this phone holds a seat in the open class csid. */
    public synchronized boolean signedUp(String phone, int csid) {
        User user = users.get(phone);
        return user != null && signUps.getOrDefault(String.valueOf(csid), Set.of()).contains(user.uid);
    }

    // ---- learning records

    /** Stores one attempt: the voiceJson entries, each with the .wav part named by its upFileName. */
    private MockResponse endLearned(Wire w, User user) {
        if (user == null) return tokenFailed();
        JsonObject lesson = lesson(w.get("QID"));
        if (lesson == null) return reply(null, -1, "没有这个课程");
        JsonArray entries;
        try {
            entries = JsonParser.parseString(String.valueOf(w.get("voiceJson"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return reply(null, -102, "请求参数错误");
        }
        String shareId = String.valueOf(attempts.size() + 1);
        List<String> sids = new ArrayList<>();
        JsonArray stored = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            String fileName = entry.has("upFileName") ? entry.get("upFileName").getAsString() : "";
            Wire.FilePart audio = w.files.get(fileName);
            if (audio == null) return reply(null, -1, "缺少录音 " + fileName);
            if (!save("voice/" + shareId + "/" + safeName(fileName), audio.data)) return reply(null, 100, "保存失败");
            String sid = String.valueOf(nextSid++);
            entry.addProperty("Sid", sid);
            stored.add(entry);
            sids.add(sid);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("UID", user.uid);
        attempt.addProperty("CateID", w.get("CateID"));
        attempt.addProperty("title", lesson.get("title").getAsString());
        attempt.addProperty("Sids", String.join(",", sids));
        attempt.add("voices", stored);
        attempts.put(shareId, attempt);
        JsonObject body = new JsonObject();
        body.addProperty("Sids", String.join(",", sids));
        body.addProperty("ShareLink", url() + "/share/" + shareId);
        return ok(body);
    }

    /** Publishes the caller's attempt whose Sids these are to the time square, under the cateID sent. */
    private MockResponse uploadTimeSquare(Wire w, User user) {
        if (user == null) return tokenFailed();
        JsonObject attempt = attemptWithSids(w.get("Sids"));
        if (attempt == null || attempt.get("UID").getAsInt() != user.uid) return reply(null, -1, "没有这次跟读");
        attempt.addProperty("PublishedCateID", w.get("cateID"));
        return ok(new JsonObject());
    }

    /** Sids are handed out once, so they name at most one attempt. */
    private JsonObject attemptWithSids(String sids) {
        for (JsonObject attempt : attempts.values()) {
            if (attempt.get("Sids").getAsString().equals(sids)) return attempt;
        }
        return null;
    }

    /** The cateID under which the attempt with these Sids was published, or null while it is not. */
    public synchronized String publishedCateId(String sids) {
        JsonObject attempt = attemptWithSids(sids);
        return attempt == null || !attempt.has("PublishedCateID") ? null : attempt.get("PublishedCateID").getAsString();
    }

    // ---- files

    private MockResponse serveFile(String path) {
        byte[] data = null;
        try {
            if (path.startsWith("/upload/") && !path.contains("..")) {
                Path file = store.resolve(path.substring("/upload/".length()));
                if (Files.isRegularFile(file)) data = Files.readAllBytes(file);
            } else if (path.startsWith("/share/") && attempts.containsKey(path.substring(7))) {
                data = sharePage(attempts.get(path.substring(7))).getBytes(StandardCharsets.UTF_8);
                path = path + ".html";
            } else if (!path.contains("..") && path.lastIndexOf('.') > path.lastIndexOf('/')) {
                // the media by their path, the web pages (agreement, privacy, ...) from pages/
                try (InputStream in = resource(path.startsWith("/media/") ? path.substring(1) : "pages" + path)) {
                    if (in != null) data = in.readAllBytes();
                }
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        if (data == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", contentType(path)).setBody(new Buffer().write(data));
    }

    /** The web pages' sign-on entry: sends the WebView on to its RedirecUrl page, here on the replacement. */
    private MockResponse ssoLogin(String path) {
        String redirect = HttpUrl.parse(url() + path).queryParameter("RedirecUrl");
        HttpUrl page = redirect == null ? null : HttpUrl.parse(redirect);
        if (page == null) return new MockResponse().setResponseCode(404);
        String query = page.encodedQuery() == null ? "" : "?" + page.encodedQuery();
        return new MockResponse().setResponseCode(302).setHeader("Location", url() + page.encodedPath() + query);
    }

    private static String sharePage(JsonObject attempt) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(attempt.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(attempt.get("title").getAsString())).append("</h1><ul>");
        for (JsonElement e : attempt.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject();
            html.append("<li>").append(escape(v.has("voiceText") ? v.get("voiceText").getAsString() : ""))
                    .append(" : ").append(v.has("score") ? v.get("score").getAsInt() : 0).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            case "srt": return "application/x-subrip";
            case "apk": return "application/vnd.android.package-archive";
            case "html": case "htm": case "aspx": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private boolean save(String relative, byte[] data) {
        try {
            Path file = store.resolve(relative);
            Files.createDirectories(file.getParent());
            Files.write(file, data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String safeName(String name) {
        return Paths.get(name.replace('\\', '/')).getFileName().toString();
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getClassLoader().getResourceAsStream("stubserver/" + name);
    }

    // ---- replies: always HTTP 200, with the envelope (or the old-style code, msg, data)

    private static MockResponse ok(JsonElement body) {
        return reply(body, 0, "");
    }

    private static MockResponse list(String key, JsonArray items) {
        JsonObject body = new JsonObject();
        body.add(key, items);
        return ok(body);
    }

    private static MockResponse tokenFailed() {
        return reply(null, -101, "登录已失效, 请重新登录");
    }

    private static MockResponse reply(JsonElement body, int errorCode, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.add("Body", body == null ? JsonNull.INSTANCE : body);
        envelope.addProperty("ErrorCode", errorCode);
        envelope.addProperty("Msg", msg);
        return json(envelope);
    }

    private static MockResponse json(JsonObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString());
    }
}
