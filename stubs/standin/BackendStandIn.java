package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;

import okhttp3.MultipartReader;
import okio.Okio;

/**
 * Stand-in for the app's backends, which can't be had: the watch-platform server of
 * com.brasavel.capsule.http.ApiEnum, the account and vendor server of http.ElariApi (eap, ecp, esu,
 * tlg, partner, the helpdesk), the Apex server of com.evvirio.api.ApexApi, Velvidor, NextMobile,
 * the log endpoint, the file host and the geocoder. It serves 127.0.0.1 only, on a free port. The
 * app reaches it through the one backend setting, com.brasavel.capsule.http.ApiHost: every request
 * arrives as /original-host/original-path, and the host picks the backend.
 * It keeps accounts (codes, register, log in, reset), the watches and who they are bound to, and
 * whatever the app sets on them, and answers from that. A watch's own reports (registration,
 * position, photo, voice) enter through {@link #watch}, {@link #position}, {@link #photo} and
 * {@link #voice}; {@link #code} reads a verification code "sent" to a phone or an e-mail address.
 * Start: {@code BackendStandIn.start()} in code, or {@code main} from the command line.
 */
public class BackendStandIn {
    public static final String SW_HOST = "sw-api.example", APEX_HOST = "apex-api.example";
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> content = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1000;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    public static BackendStandIn start() {
        try {
            return new BackendStandIn();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in and prints its base URL, the value of the backend setting. */
    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- what tests call

    /**
     * A watch makes itself known: family "sw", "apex" or "velvidor", deviceType as the app's
     * DeviceType names it. Returns its device id.
     */
    public synchronized long watch(String imei, String family, String deviceType) {
        JsonObject d = device(imei);
        if (d == null) {
            d = new JsonObject();
            long id = ++nextId;
            d.addProperty("holderId", id);
            d.addProperty("imei", imei);
            d.add("members", new JsonArray());
            devices.put(id, d);
        }
        d.addProperty("family", family);
        d.addProperty("deviceType", deviceType);
        if (family.equals("apex")) d.addProperty("model", deviceType);
        return d.get("holderId").getAsLong();
    }

    /** The watch reports the number of its SIM card. */
    public synchronized void sim(String imei, String number) {
        device(imei).addProperty("sim", number);
    }

    /** Two watches make friends, as children do on the watches: each then lists the other. */
    public synchronized void friends(String imei, String other) {
        for (String[] pair : new String[][]{{imei, other}, {other, imei}}) {
            JsonObject them = device(pair[1]);
            add("friend", device(pair[0]), obj("imUserID", pair[0], "imFriendID", pair[1], "nick", str(them, "name"), "mobile", str(them, "sim"),
                    "photoUrl", them.has("avatar") ? str(them, "avatar") : ""));
        }
    }

    /** The watch reports where it is. */
    public synchronized void position(String imei, double lat, double lng, int battery) {
        JsonObject d = device(imei);
        add("position", d, obj("id", ++nextId, "holderId", d.get("holderId"), "latitude", lat, "longitude", lng,
                "electric", battery, "date", now(), "locationMode", "0"));
    }

    /** A support agent answers a helpdesk ticket. */
    public synchronized void reply(long ticketId, String body) {
        find(list("ticket", 0), "id", String.valueOf(ticketId)).getAsJsonArray("conversations").add(obj("body", body, "created_at", utc(), "attachments", new JsonArray()));
    }

    /** The child's phone reports an app for the blocking catalogue: its cid, and its group's cid (0 for a group). */
    public synchronized void app(String imei, int cid, int parent, String name) {
        add("ecp/sch/ls", device(imei), obj("cid", cid, "parent", parent, "name", name));
    }

    /** The watch reports a day's steps (date yyyy-MM-dd), metres and calories. */
    public synchronized void steps(String imei, String date, int steps, int metres, double calories) {
        JsonObject d = device(imei);
        list("sport", d).removeIf(day -> date.equals(str(day, "date")));
        add("sport", d, obj("date", date, "stepValue", steps, "distance", metres, "calory", calories));
    }

    /** The watch sends a photo; returns its URL. */
    public synchronized String photo(String imei, byte[] jpeg) {
        return photo(imei, jpeg, day());
    }

    /** The watch sent a photo on that day (yyyy-MM-dd); returns its URL. */
    public synchronized String photo(String imei, byte[] jpeg, String day) {
        String url = store(jpeg, ".jpg");
        long at = day.equals(day()) ? System.currentTimeMillis() : java.sql.Date.valueOf(day).getTime() + 43200000L;
        List<JsonObject> photos = list("picture", device(imei));
        // each photo its own time, so that a time marks one photo
        for (JsonObject p : photos) if (day.equals(str(p, "day"))) at = Math.max(at, p.get("uploadTime").getAsLong() + 1);
        add("picture", device(imei), obj("fileId", String.valueOf(++nextId), "url", url, "thumbnailUrl", url,
                "uploadTime", at, "day", day));
        return url;
    }

    /** The watch sends a voice message of the given length; returns its URL. */
    public synchronized String voice(String imei, byte[] amr, int seconds) {
        String url = store(amr, ".amr");
        JsonObject d = device(imei);
        long id = ++nextId;
        add("chat", d, obj("messageId", id, "msgId", id, "FileId", id, "msgType", 1, "msg", url, "url", url,
                "length", seconds, "msgTime", System.currentTimeMillis(), "fromWatch", true, "IsRead", false));
        return url;
    }

    /**
     * The child's phone reports one Telegram message: its chat (id, name), sender, direct "i" (received) or "o"
     * (sent), msg_type 1..9 (text, sticker, photo, voice, audio, video, video note, animation, poll), text and time.
     * A chat new to the phone waits for the parents' decision (access 0).
     */
    public synchronized void telegram(String imei, long chatId, String chat, String from, String direct, int type, String text, long millis) {
        JsonObject d = device(imei);
        if (list("tlgchat", d).stream().noneMatch(c -> c.get("id").getAsLong() == chatId)) {
            add("tlgchat", d, obj("id", chatId, "name", chat, "access", 0, "link", "https://t.me/c/" + chatId));
        }
        add("tlg", d, obj("chat_id", chatId, "msgId", ++nextId, "msg_user", from, "direct", direct, "msg_type", type,
                "msg_text", text, "date", time(millis)));
    }

    /** The Ariel bot gets /start with the code of its t.me link: an account's login in Base64. It links that account. */
    public synchronized void arielStart(String code) {
        JsonObject a = account(new String(java.util.Base64.getMimeDecoder().decode(code), StandardCharsets.UTF_8));
        if (a != null) a.addProperty("ariel", true);
    }

    /**
     * The server posts to a watch's followers: kind "message" (their feed, of a PushMessageData
     * type), "alert" (a system alert) or "notice" (kept until deleted). Returns its id.
     */
    public synchronized long notice(String imei, String kind, int type, String text) {
        JsonObject d = device(imei);
        long id = ++nextId, now = System.currentTimeMillis();
        add(kind, d, kind.equals("notice") ? obj("notifyId", id, "notifyTitle", text, "notifyContent", text, "notifyTime", now)
                : obj("messageId", id, "holderId", d.get("holderId"), "imei", imei, "type", type, "msg", text,
                "date", time(now), "datatime", now, "state", 0));
        return id;
    }

    /**
     * The vendor's staff enter an item that the account server lists under its path: an ad for
     * everyone (ecp/ads/list, login null) or an account's subscription (ecp/subscriptions/list).
     */
    public synchronized void enter(String path, String login, JsonObject item) {
        list(path, login == null ? 0 : account(login).get("memberId").getAsLong()).add(item);
    }

    /** The last verification code sent to a phone number or e-mail address. */
    public synchronized String code(String target) {
        return codes.get(target);
    }

    /** Everything stored under a kind ("alarm", "chat", "log", ...) for a device id, or 0. */
    public synchronized List<JsonObject> items(String kind, long holderId) {
        return new ArrayList<>(list(kind, holderId));
    }

    /** What the app sent, one map a request: method, backend (its original host), path, query, and each header by its lower-case name. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** Puts a file on the content hosts (the APN settings JSON), under its path. */
    public synchronized void content(String path, String text) {
        content.put(path, text);
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its backend host, its path below the host, and every parameter it carried. */
    static class Req {
        String host, path, method, body = "", auth;
        byte[] raw = new byte[0];
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        String s(String k) {
            String v = p.get(k);
            if (v == null && json.has(k) && json.get(k).isJsonPrimitive()) v = json.get(k).getAsString();
            return v;
        }

        long l(String k) {
            try {
                return Long.parseLong(s(k));
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = read(ex);
            Object answer;
            synchronized (this) {
                Map<String, String> seen = map("method", r.method, "backend", r.host, "path", r.path,
                        "query", ex.getRequestURI().getRawQuery());
                ex.getRequestHeaders().forEach((k, v) -> seen.put(k.toLowerCase(Locale.ROOT), v.get(0)));
                requests.add(seen);
                answer = route(r);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer == null) {
                status = 404;
                out = new byte[0];
            } else {
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
                if (answer instanceof String && !((String) answer).startsWith("{")) type = "text/xml; charset=utf-8";
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        if (r.auth == null) r.auth = ex.getRequestHeaders().getFirst("Token");
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").substring(1);
        int slash = path.indexOf('/');
        r.host = slash < 0 ? path : path.substring(0, slash);
        r.path = slash < 0 ? "" : decode(path.substring(slash + 1));
        form(r.p, ex.getRequestURI().getRawQuery());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            MultipartReader mr = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())),
                    ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            for (MultipartReader.Part part; (part = mr.nextPart()) != null; ) {
                String cd = String.valueOf(part.headers().get("Content-Disposition"));
                String name = cd.replaceAll(".*?(^|;)\\s*name=\"([^\"]*)\".*", "$2");
                if (cd.contains("filename=")) r.files.put(name, part.body().readByteArray());
                else r.p.put(name, part.body().readUtf8());
            }
        } else {
            r.raw = readAll(ex.getRequestBody());
            r.body = new String(r.raw, StandardCharsets.UTF_8);
            if (r.body.trim().startsWith("{")) r.json = JsonParser.parseString(r.body).getAsJsonObject();
            else form(r.p, r.body);
        }
        return r;
    }

    private static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private Object route(Req r) {
        switch (r.host) {
            case SW_HOST:
                return sw(r);
            case APEX_HOST:
                return apex(r);
            case "files":
                return r.path.equals("upload") ? upload(r) : files.get(r.path);
            case "maps.googleapis.com":
                return geocode(r);
            case "helpdesk.example":
                return helpdesk(r);
            case "api.example": // the statistics index of com.oblevan.intlib (C.BASE_URL), kept with the log
                if (!r.path.startsWith("stat-")) return elari(r);
            case "log.example":
                add("log", null, r.json);
                return obj("error", 0);
            case "api.backend.example":
            case "account.carrier.example":
                return nextMobile(r);
            default:
                if (content.containsKey(r.path)) return content.get(r.path);
                return r.host.endsWith("api.example") ? elari(r) : null;
        }
    }

    // ---------------------------------------------------------------- common state

    private JsonObject device(String imei) {
        for (JsonObject d : devices.values()) {
            if (imei != null && imei.equals(str(d, "imei"))) return d;
        }
        return null;
    }

    private JsonObject device(long id) {
        JsonObject d = devices.get(id);
        if (d == null) throw new Fail("0", "no such device");
        return d;
    }

    private List<JsonObject> list(String kind, long scope) {
        return lists.computeIfAbsent(kind + ":" + scope, k -> new ArrayList<>());
    }

    private List<JsonObject> list(String kind, JsonObject d) {
        return list(kind, d == null ? 0 : d.get("holderId").getAsLong());
    }

    private void add(String kind, JsonObject d, JsonObject item) {
        list(kind, d).add(item);
    }

    private JsonObject account(String login) {
        return login == null ? null : accounts.get(at(login).trim().toLowerCase(Locale.ROOT));
    }

    /** The watch-platform calls carry an e-mail address's '@' as '$' (CommonUtils.respaceAtoJ). */
    private static String at(String login) {
        return login == null ? null : login.replace('$', '@');
    }

    /** The account a token of any backend belongs to. */
    private JsonObject byToken(String token) {
        if (token != null) token = token.replace("Bearer ", "");
        for (JsonObject a : accounts.values()) {
            for (String k : new String[]{"access_token", "token", "AccessToken"}) {
                if (token != null && token.equals(str(a, k))) return a;
            }
        }
        return null;
    }

    private JsonObject member(long memberId) {
        for (JsonObject a : accounts.values()) {
            if (a.get("memberId").getAsLong() == memberId) return a;
        }
        throw new Fail("40102", "no such member");
    }

    private JsonObject register(String login, String pass, Map<String, String> fields) {
        if (account(login) != null) throw new Fail("20001", "registered");
        JsonObject a = new JsonObject();
        long id = ++nextId;
        a.addProperty("memberId", id);
        a.addProperty("login", login);
        a.addProperty("mobile", login);
        a.addProperty("pass", pass);
        for (Map.Entry<String, String> e : fields.entrySet()) a.addProperty(e.getKey(), e.getValue());
        for (String k : new String[]{"access_token", "token", "AccessToken"}) a.addProperty(k, Long.toHexString(random.nextLong()));
        // the account on the cloud call service (its token), which the login answer hands on
        a.addProperty("videoToken", Long.toHexString(random.nextLong()));
        accounts.put(login.trim().toLowerCase(Locale.ROOT), a);
        return a;
    }

    private String newCode(String target) {
        String c = String.valueOf(1000 + random.nextInt(9000));
        codes.put(at(target), c);
        return c;
    }

    private void checkCode(String target, String code) {
        if (code == null || !code.equals(codes.get(at(target)))) throw new Fail("4", "wrong code");
        codes.remove(at(target));
    }

    private String store(byte[] data, String ext) {
        String name = (++nextId) + ext;
        files.put(name, data);
        return baseUrl() + "files/" + name;
    }

    private Object upload(Req r) {
        byte[] f = r.files.get("file");
        return f == null ? obj("error", 1) : obj("file", store(f, ""));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    /** Now as the helpdesk writes its times, ISO 8601 in UTC. */
    private static String utc() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Copies what a request sent into a record, all but its credentials. */
    private static JsonObject merge(JsonObject into, Map<String, String> p, JsonObject json) {
        for (Map.Entry<String, String> e : p.entrySet()) into.addProperty(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : json.entrySet()) into.add(e.getKey(), e.getValue());
        into.remove("token");
        into.remove("ApiKey");
        return into;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        throw new Fail("0", "no such item");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> photos) {
        List<JsonObject> out = new ArrayList<>(photos);
        out.sort((a, b) -> Long.compare(b.get("uploadTime").getAsLong(), a.get("uploadTime").getAsLong()));
        return out;
    }

    /** The page'th (from 1) run of rows items. */
    private static JsonArray page(JsonArray items, Req r) {
        JsonArray out = new JsonArray();
        long rows = r.l("rows"), from = (Math.max(r.l("page"), 1) - 1) * rows;
        for (long i = from; i < items.size() && i < from + rows; i++) out.add(items.get((int) i));
        return out;
    }

    // ---------------------------------------------------------------- the watch-platform server

    /** ApiEnum constant name -> what it does; the answer is the ReturnBean's object. */
    private final Map<String, Function<Req, Object>> swTable = new HashMap<>();

    {
        Function<Req, Object> ok = r -> null;
        // accounts
        swTable.put("GET_CHECK_CODE", r -> {
            newCode(r.s("mobile"));
            return null;
        });
        swTable.put("GET_GOOGLECHECK_CODE", r -> {
            newCode(r.s("email"));
            return null;
        });
        swTable.put("REGISTER", r -> {
            checkCode(r.s("mobile"), r.s("code"));
            register(r.s("mobile"), r.s("password"), map("nickName", r.s("nickName"), "tel", r.s("tel")));
            return null;
        });
        swTable.put("OAUTH2_LOGIN", r -> oauth(login(r.s("username"), r.s("password"))));
        swTable.put("MODIFY_PASSWORD", r -> {
            JsonObject a = account(r.s("mobile"));
            if (a == null) throw new Fail("20002", "no such member");
            checkCode(r.s("mobile"), r.s("code"));
            a.addProperty("pass", r.s("newpass"));
            return null;
        });
        swTable.put("GET_USERINFO", r -> oauth(member(r.l("memberId"))));
        swTable.put("UPDATE_USERINFO", r -> {
            JsonObject a = member(r.l("memberId"));
            merge(a, r.p, r.json).remove("file");
            if (r.files.containsKey("file")) a.addProperty("avatar", store(r.files.get("file"), ".jpg"));
            return obj("isUploadFile", r.files.containsKey("file") ? 1 : 0, "fileUrl", str(a, "avatar"));
        });
        swTable.put("UNREGISTER", r -> {
            accounts.values().remove(member(r.l("memberId")));
            return null;
        });
        // the newest release entered (enter("release", null, item): its version, its notes as "content", its
        // package as "apk" in Base64) when it is newer than the app's; its package goes on the file host once
        swTable.put("CHECK_UPDATE", r -> {
            JsonObject newest = null;
            for (JsonObject rel : list("release", 0)) {
                int version = rel.get("version").getAsInt();
                if (version > r.l("currentVersion") && (newest == null || version > newest.get("version").getAsInt())) newest = rel;
            }
            if (newest == null) return obj("status", 0);
            if (!newest.has("download")) newest.addProperty("download", store(java.util.Base64.getMimeDecoder().decode(str(newest, "apk")), ".apk"));
            return obj("status", 1, "download", str(newest, "download"), "content", str(newest, "content"));
        });
        for (String k : new String[]{"INIT_TOKEN", "POST_FCM_REGISTER", "FEEDBACK"}) {
            swTable.put(k, r -> {
                add(k.toLowerCase(Locale.ROOT), null, merge(new JsonObject(), r.p, r.json));
                return null;
            });
        }
        // binding
        swTable.put("HAS_ADMIN", r -> {
            JsonObject d = device(r.s("imei"));
            // the answer is in the code: "1" the watch has an admin, "0" it has none
            if (d == null) throw new Fail("Fail", "no such device");
            throw new Fail(d.has("admin") ? "1" : "0", "");
        });
        swTable.put("GET_REGIST_CODE", r -> {
            known(r.s("imei"));
            return newCode(r.s("imei"));
        });
        swTable.put("GET_URL", r -> obj("ip", "127.0.0.1", "port", port(), "channel", "sw",
                "channel_sms", str(known(r.s("imei")), "sim"), "devicetype", str(known(r.s("imei")), "deviceType")));
        swTable.put("BIND_BABYWEI2", r -> {
            JsonObject d = device(r.s("bindCode"));
            // the watch's own bind code (GET_QR_CODE_2) names it as its IMEI does
            for (JsonObject dev : devices.values()) if (d == null && String.valueOf(r.s("bindCode")).equals(str(dev, "bindCode"))) d = dev;
            if (d == null || !"sw".equals(str(d, "family"))) throw new Fail("0", "Fail");
            JsonObject b = bind(d, r.l("memberId"));
            return obj("id", b.get("holderId"), "deviceType", str(d, "deviceType"), "isAdmin", b.get("isAdmin").getAsInt() == 1);
        });
        swTable.put("BOUND_DEVICE", r -> {
            JsonObject d = known(r.s("imei"));
            checkCode(r.s("imei"), r.s("code"));
            if (r.s("sim") != null) d.addProperty("sim", r.s("sim"));
            return bind(d, r.l("memberId")).get("holderId").getAsString();
        });
        swTable.put("APPLY_FOLLOW", r -> {
            JsonObject d = known(r.s("imei"));
            JsonObject a = member(r.l("memberId"));
            add("message", d, obj("messageId", ++nextId, "holderId", d.get("holderId"), "imei", r.s("imei"),
                    "memberId", a.get("memberId"), "memberMobile", str(a, "mobile"), "name", str(a, "nickName"),
                    "type", 4, "state", 0, "date", now(), "datatime", System.currentTimeMillis()));
            return null;
        });
        swTable.put("PASS_APPLY", r -> {
            JsonObject d = known(r.s("imei"));
            find(list("message", d), "messageId", r.s("messageId")).addProperty("state", 1);
            bind(d, r.l("memberId"));
            return null;
        });
        swTable.put("AGREE_APPLY", swTable.get("PASS_APPLY"));
        swTable.put("AGREE_REFUSE", r -> {
            for (JsonObject d : devices.values()) {
                for (JsonObject m : list("message", d)) {
                    if (r.s("messageId").equals(str(m, "messageId"))) m.addProperty("state", -1);
                }
            }
            return null;
        });
        swTable.put("CANCEL_FOLLOW", r -> unbind(device(r.l("holderId")), r.l("memberId")));
        swTable.put("DEL_ATTENTION", r -> unbind(device(r.l("holderId")), member(account(r.s("mobile")).get("memberId").getAsLong()).get("memberId").getAsLong()));
        swTable.put("UNBOUND_DEVICE", r -> {
            JsonObject d = device(r.l("holderId"));
            d.add("members", new JsonArray());
            d.remove("admin");
            return null;
        });
        swTable.put("CHANG_ADMIN", r -> {
            JsonObject d = device(r.l("holderId"));
            JsonObject a = account(r.s("mobile"));
            if (a == null) throw new Fail("20002", "no such member");
            bind(d, a.get("memberId").getAsLong());
            d.add("admin", a.get("memberId"));
            return null;
        });
        swTable.put("GET_FOLLOWERS", r -> {
            JsonArray out = new JsonArray();
            JsonObject d = device(r.l("holderId"));
            for (JsonElement m : d.getAsJsonArray("members")) {
                JsonObject a = member(m.getAsLong());
                out.add(obj("userID", a.get("memberId"), "mobile", str(a, "mobile"), "nickName", str(a, "nickName"),
                        "avatar", str(a, "avatar"), "isAdmin", m.equals(d.get("admin")) ? 1 : 0));
            }
            return out;
        });
        swTable.put("INVITE_FOLLOW", r -> {
            JsonObject d = device(r.l("holderId"));
            add("invite", d, obj("mobile", r.s("mobile"), "msg", r.s("msg"), "time", now()));
            return null;
        });
        swTable.put("GET_HOLDER_LIST", r -> {
            JsonArray out = new JsonArray();
            long m = r.l("memberId");
            for (JsonObject d : devices.values()) {
                if ("sw".equals(str(d, "family")) && d.getAsJsonArray("members").contains(GSON.toJsonTree(m))) out.add(holder(d, m));
            }
            return out;
        });
        // the holder as HolderDetailBean reads it: isAdmin a boolean
        swTable.put("GET_HOLDER_DETAIL", r -> {
            JsonObject h = holder(device(r.l("holderId")), r.l("monitorId"));
            h.addProperty("isAdmin", h.get("isAdmin").getAsInt() == 1);
            return h;
        });
        swTable.put("GET_QR_CODE_2", r -> {
            JsonObject d = device(r.l("holderId"));
            // the watch's own bind code, which BIND_BABYWEI2 takes: 16 letters and digits, issued once
            if (!d.has("bindCode")) d.addProperty("bindCode", String.format("%016X", random.nextLong()));
            return obj("holderId", d.get("holderId"), "imei", str(d, "imei"), "bindCode", str(d, "bindCode"));
        });
        swTable.put("GET_LOCATION_CODE", r -> newCode("location:" + r.s("memberId")));
        swTable.put("GET_QINIU_TOKEN", r -> Long.toHexString(random.nextLong()));
        // what the app sets on a watch
        Function<Req, Object> setDevice = r -> {
            JsonObject d = device(r.l(r.p.containsKey("holderId") || r.json.has("holderId") ? "holderId" : "id"));
            merge(d, r.p, r.json).remove("file");
            if (r.files.containsKey("file")) d.addProperty("avatar", store(r.files.get("file"), ".jpg"));
            return str(d, "avatar");
        };
        for (String k : new String[]{"ADD_HOLDER_INFO", "UPDATE_HOLDER_INFO", "UPDATE_SIM", "LOCATION_FREQ",
                "SET_TIME_ZONE", "SET_AUDIO_TYPE", "SET_CURRICULUM",
                "UPDATE_SPORT_GOAL", "SET_REWARDS_QUANTITY"}) {
            swTable.put(k, setDevice);
        }
        // the motion and still reminders, sent as "1" and "0", read back as the holder's "true" and "false"
        swTable.put("SET_MOVE_REMIND", r -> {
            device(r.l("holderId")).addProperty("isMoveRemind", String.valueOf("1".equals(r.s("moveRemind"))));
            return null;
        });
        swTable.put("SET_STATIC_OPEN", r -> {
            JsonObject d = device(r.l("holderId"));
            d.addProperty("staticOpen", String.valueOf("1".equals(r.s("staticOpen"))));
            d.addProperty("startHours", r.s("startHours"));
            d.addProperty("endHours", r.s("endHours"));
            return null;
        });
        swTable.put("SET_REWARDS_QUANTITY", r -> {
            setDevice.apply(r);
            return obj("rewardTotal", r.l("number"));
        });
        swTable.put("GET_REWARDS_QUANTITY", r -> obj("rewardTotal", device(r.l("holderId")).has("number") ? device(r.l("holderId")).get("number").getAsLong() : 0));
        for (String k : new String[]{"GET_CURRICULUM", "GET_CURRENT_STATUS"}) {
            swTable.put(k, r -> holder(device(r.l("holderId")), r.l("memberId")));
        }
        // class mode and care time: each its own time ranges, kept as sent
        for (String k : new String[]{"CARE_TIME_RANGE", "DISABLE_IN_CLASS"}) {
            swTable.put("SET_" + k, r -> {
                device(r.l("holderId")).add(k, merge(new JsonObject(), r.p, r.json));
                return null;
            });
            swTable.put("GET_" + k, r -> device(r.l("holderId")).get(k));
        }
        swTable.put("GET_SPORT_GOAL", r -> device(r.l("holderId")).has("planValue") ? device(r.l("holderId")).get("planValue").getAsInt() : 0);
        String[] flags = {"answer", "callLocation", "electricProtect", "powerOffLocation", "refusePhone",
                "deviceOffAlarm", "allowSetLang", "prohibitShutdown", "forbidVideoCall"};
        swTable.put("SET_DEVICE_PARAM", r -> {
            device(r.l("holderId")).addProperty(flags[(int) r.l("itemFlag")], Boolean.parseBoolean(r.s("itemVal")));
            return null;
        });
        swTable.put("GET_DEVICE_PARAMS", r -> {
            JsonObject d = device(r.l("holderId")), s = obj("holderId", d.get("holderId"));
            for (String f : flags) s.addProperty(f, d.has(f) && d.get(f).getAsBoolean());
            for (String f : new String[]{"timeZone", "frequency", "staticOpen", "startHours", "endHours", "isMoveRemind"}) {
                if (d.has(f)) s.add(f, d.get(f));
            }
            return s;
        });
        swTable.put("GET_TIMEZONE_LIST", r -> {
            JsonArray out = new JsonArray();
            for (String id : java.util.TimeZone.getAvailableIDs()) {
                if (!id.contains("/") || id.startsWith("Etc")) continue;
                int off = java.util.TimeZone.getTimeZone(id).getRawOffset() / 60000;
                out.add(obj("name", id, "gmt", String.format(Locale.US, "%+03d:%02d", off / 60, Math.abs(off % 60))));
            }
            return out;
        });
        // lists kept per watch: kind, id key, the constants that list, add, change and remove
        crud("alarm", "alarmId", "HOLDERALARM_GET", "HOLDERALARM_CREATE", "HOLDERALARM_UPDATE HOLDERALARM_UPDATESTATUS", "HOLDERALARM_DELETE");
        crud("volume", "id", "GET_VOLUME_LIST", "ADD_VOLUME", "UPDATE_VOLUME CLOSE_VOLUME", "DELETE_VOLUME");
        crud("wifi", "wifiId", "GET_HOLDER_WIFI_LIST", "ADD_HOLDER_WIFI", "UPDATE_HOLDER_WIFI", "DELETE_HOLDER_WIFI");
        crud("zone", "barrierId", "GET_SECURITY_ZONE", "SET_SECURITY_ZONE", "EDITOR_SECURITY_ZONE OPERATE_SECURITY_ZONE", "DELETE_SECURITY_ZONE");
        swTable.put("GET_FOLLOW_MEMBER", swTable.get("GET_FOLLOWERS"));
        crud("family", "familyNumberId", "GET_FOLLOW_MEMBER_FOR_BABY2 GET_SOSNUMBERLIST SOS_LIST",
                "ADD_FOLLOW_MEMBER_FOR_BABY2 ADD_SOSNUMBER", "UPDATE_FOLLOW_MEMBER_FOR_BABY2 SET_SOSNUMBERINDEX",
                "DELETE_FOLLOW_MEMBER_FOR_BABY2 DEL_SOSNUMBER");
        crud("friend", "imFriendID", "GET_WATCH_FRIEND_LIST", "", "UPDATE_WATCH_FRIEND", "DETELE_WATCH_FRIEND");
        swTable.put("EDITOR_SOS_ADMIN", r -> {
            JsonObject f = find(list("family", r.l("holderId")), "mobile", r.s("oldMobile"));
            f.addProperty("mobile", r.s("newMobile"));
            f.addProperty("name", r.s("newName"));
            return null;
        });
        swTable.put("SOS_SET", r -> {
            device(r.l("holderId")).addProperty("soses", r.s("soses"));
            return null;
        });
        // messages: what others asked of the watch's followers
        Function<Req, Object> messages = r -> list("message", r.l("holderId"));
        for (String k : new String[]{"GET_PUSH_MESSAGE", "GET_CARE_LOG"}) {
            swTable.put(k, messages);
        }
        // a page of the feed, newest first: newer than messageId ("direction" true) or older, 0 from the newest
        swTable.put("GET_PUSH_MESSAGE_NEW", r -> {
            List<JsonObject> page = new ArrayList<>();
            long anchor = r.l("messageId");
            boolean newer = Boolean.parseBoolean(r.s("direction"));
            List<JsonObject> all = list("message", r.l("holderId"));
            for (int i = all.size() - 1; i >= 0 && page.size() < r.l("size"); i--) {
                long id = all.get(i).get("messageId").getAsLong();
                if (anchor == 0 || (newer ? id > anchor : id < anchor)) page.add(all.get(i));
            }
            return page;
        });
        swTable.put("GET_ALERT_MSG", r -> list("alert", r.l("holderId")));
        swTable.put("GET_UNDELETE_MESSAGE", r -> list("notice", r.l("holderId")));
        Function<Req, Object> delMessage = r -> {
            String id = r.s(r.p.containsKey("notifyId") ? "notifyId" : r.p.containsKey("recordId") ? "recordId" : "messageId");
            // a kept notice by its notifyId, a message or alert by its messageId
            list("notice", r.l("holderId")).removeIf(n -> id.equals(str(n, "notifyId")));
            for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                if (e.getKey().startsWith("message:") || e.getKey().startsWith("alert:")) e.getValue().removeIf(m -> id.equals(str(m, "messageId")));
            }
            return null;
        };
        for (String k : new String[]{"DEL_PUSH_MESSAGE", "DEL_SYSMSG", "DELETE_USER_MESSAGE", "DELETE_RECORD"}) {
            swTable.put(k, delMessage);
        }
        // chat with the watch
        Function<Req, Object> send = r -> {
            long holder = r.l(r.p.containsKey("holderId") ? "holderId" : "friendId");
            JsonObject m = merge(new JsonObject(), r.p, r.json);
            long id = ++nextId;
            m.addProperty("messageId", id);
            m.addProperty("msgId", id);
            list("chat", holder).add(m);
            return m;
        };
        swTable.put("SEND_CHAT_MSG", send);
        swTable.put("SEND_CHAT_MSG2", send);
        Function<Req, Object> chat = r -> {
            long holder = r.l(r.p.containsKey("holderId") ? "holderId" : "friendId"), after = r.l("messageId");
            JsonArray out = new JsonArray();
            for (JsonObject m : list("chat", holder)) {
                if (m.has("fromWatch") && m.get("messageId").getAsLong() > after) out.add(m);
            }
            return out;
        };
        swTable.put("GET_CHAT_LIST", chat);
        swTable.put("GET_CHAT_LIST2", chat);
        // positions and photos the watch reported
        swTable.put("GET_HOLDER_POSITION", r -> {
            List<JsonObject> day = new ArrayList<>();
            for (JsonObject p : list("position", r.l("holderId"))) {
                String at = str(p, "date");
                if (r.s("dept") == null || at.compareTo(r.s("dept")) >= 0 && at.compareTo(r.s("dest")) < 0) day.add(p);
            }
            return day;
        });
        swTable.put("BABY2_GET_LAST_LOC", r -> {
            List<JsonObject> p = list("position", r.l("holderId"));
            return p.isEmpty() ? null : p.get(p.size() - 1);
        });
        swTable.put("BABY2_GET_MAIN", swTable.get("BABY2_GET_LAST_LOC"));
        // the watch's photos by day, newest first: a day shows its first 9, the rest come by "more"
        swTable.put("GET_BABY_PICTURE_LIST", r -> {
            long h = r.l("holderId");
            Map<String, JsonObject> days = new LinkedHashMap<>();
            List<JsonObject> photos = newestFirst(list("picture", h));
            for (JsonObject p : photos) {
                String at = str(p, "day");
                if (!"0".equals(r.s("fromDate")) && at.compareTo(r.s("fromDate")) >= 0) continue;
                if (!days.containsKey(at) && days.size() == Integer.parseInt(r.s("day"))) break;
                JsonObject day = days.computeIfAbsent(at, k -> obj("holderId", h, "day", k, "dayNum", 0, "dayMoreFlag", 0,
                        "upvote", list("dayfavor", h).contains(obj("memberId", r.s("memberId"), "day", k)), "fileList", new JsonArray()));
                day.addProperty("dayNum", day.get("dayNum").getAsInt() + 1);
                if (day.getAsJsonArray("fileList").size() < 9) day.getAsJsonArray("fileList").add(p);
                else day.addProperty("dayMoreFlag", 1);
            }
            return days.values();
        });
        // the day's photos sent before fromTime, rows of them
        swTable.put("GET_BABY_DAY_MORE_PICTURE", r -> {
            List<JsonObject> photos = newestFirst(list("picture", r.l("holderId")));
            String day = str(find(photos, "uploadTime", r.s("fromTime")), "day");
            JsonArray more = new JsonArray();
            int flag = 0;
            for (JsonObject p : photos) {
                if (!day.equals(str(p, "day")) || p.get("uploadTime").getAsLong() >= r.l("fromTime")) continue;
                if (more.size() < r.l("rows")) more.add(p);
                else flag = 1;
            }
            return obj("holderId", r.l("holderId"), "day", day, "dayMoreFlag", flag, "fileList", more);
        });
        swTable.put("FAVOR_DAY_PICTURE", r -> {
            JsonObject favor = obj("memberId", r.s("memberId"), "day", r.s("day"));
            if (list("dayfavor", r.l("holderId")).contains(favor)) throw new Fail("40602", "already favoured");
            list("dayfavor", r.l("holderId")).add(favor);
            return null;
        });
        swTable.put("DELETE_BABY_PICTURE", r -> {
            List<String> ids = java.util.Arrays.asList(String.valueOf(r.s("fileIds")).replaceAll("[\\[\\] \"]", "").split(","));
            list("picture", r.l("holderId")).removeIf(p -> ids.contains(str(p, "fileId")));
            return null;
        });
        // the photo wall: one space a watch (paipaiId is its holderId) of the photos shared to it
        swTable.put("SHARE_TO_PAIPAI", r -> {
            long h = r.l("holderId");
            for (String id : String.valueOf(r.s("fileIds")).replaceAll("[\\[\\] \"]", "").split(",")) {
                JsonObject p = find(list("picture", h), "fileId", id);
                list("wall", h).removeIf(w -> id.equals(str(w, "fileId")));
                list("wall", h).add(obj("paipaiId", h, "fileId", id, "title", r.s("shareTitle"), "desc", r.s("shareDesc"),
                        "url", str(p, "url"), "thumbnailUrl", str(p, "thumbnailUrl"), "zanNum", 0, "likers", new JsonArray()));
            }
            return null;
        });
        swTable.put("GET_PAIPAI_LIST", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : devices.values()) {
                if (r.l("holderId") != 0 && r.l("holderId") != d.get("holderId").getAsLong()) continue;
                if (!d.getAsJsonArray("members").contains(GSON.toJsonTree(r.l("memberId")))) continue;
                for (JsonObject w : list("wall", d)) out.add(obj("paipaiId", str(w, "paipaiId"), "fileId", str(w, "fileId"),
                        "name", str(d, "name"), "title", str(w, "title"), "desc", str(w, "desc"), "url", str(w, "url")));
            }
            return page(out, r);
        });
        swTable.put("GET_BABY_ZONE_LIST", r -> {
            JsonObject d = device(r.l("paipaiId"));
            JsonArray out = new JsonArray();
            for (JsonObject w : list("wall", d)) {
                JsonObject z = w.deepCopy();
                z.remove("likers");
                z.addProperty("upvote", w.getAsJsonArray("likers").contains(GSON.toJsonTree(r.l("memberId"))));
                z.addProperty("spaceAdmin", d.has("admin") && d.get("admin").getAsLong() == r.l("memberId"));
                out.add(z);
            }
            return page(out, r);
        });
        swTable.put("FAVOR_SHOW_PICTURE", r -> {
            JsonObject w = find(list("wall", r.l("paipaiId")), "fileId", r.s("fileId"));
            if (w.getAsJsonArray("likers").contains(GSON.toJsonTree(r.l("memberId")))) throw new Fail("40602", "already liked");
            w.getAsJsonArray("likers").add(r.l("memberId"));
            w.addProperty("zanNum", w.get("zanNum").getAsInt() + 1);
            return null;
        });
        swTable.put("VIEW_SINGLE_PICTURE", r -> {
            JsonObject d = device(r.l("paipaiId"));
            d.addProperty("wallViews", d.has("wallViews") ? d.get("wallViews").getAsInt() + 1 : 1);
            return null;
        });
        swTable.put("DELETE_PAIPAI_PICTURE", r -> {
            list("wall", r.l("paipaiId")).remove(find(list("wall", r.l("paipaiId")), "fileId", r.s("fileId")));
            return null;
        });
        swTable.put("BABY_CENTER_TOP", r -> {
            JsonObject d = device(r.l("paipaiId"));
            JsonObject w = find(list("wall", d), "fileId", r.s("fileId"));
            return obj("url", str(w, "url"), "avatar", str(d, "avatar"), "name", str(d, "name"), "age", 0,
                    "desc", str(w, "desc"), "veiwNum", d.has("wallViews") ? d.get("wallViews").getAsInt() : 0);
        });
        for (String k : new String[]{"GET_PAIPAI_SHOW_TOP_LIST", "GET_RECOMMEND", "GET_DISCOVER_LIST"}) {
            swTable.put(k, swTable.get("GET_PAIPAI_LIST"));
        }
        // commands that the watch carries out; kept as its command log
        for (String k : new String[]{"REMOTE_RESTART_WATCH", "REMOTE_SHUTDOWN", "CMD_RMON", "CMD_TAKE_PIC", "GET_ELARI_PUSH",
                "SEND_VIDEO_REQUEST", "SEND_VIDEO_REQUEST_FOR_FOLL", "SEND_VOICE_REQUEST_FOR_FOLL", "SEND_CANCEL_JOIN_CHANNEL",
                "SEND_VIDEO_RECORD", "INVITE_JOIN_VOICECHANNLE", "SEND_CHAT_FILE"}) {
            swTable.put(k, r -> {
                list("command", r.l("holderId")).add(merge(obj("command", k, "time", now()), r.p, r.json));
                return null;
            });
        }
        Function<Req, Object> sport = r -> list("sport", r.l("holderId"));
        swTable.put("GET_SPORT_DATA", r -> {
            for (JsonObject day : list("sport", r.l("holderId"))) {
                if (str(day, "date").equals(r.s("currentDate"))) return day;
            }
            return null;
        });
        swTable.put("GET_HIS_SPORT_DATA", sport);
        swTable.put("SPORT_COUNT", sport);
    }

    private void crud(String kind, String idKey, String get, String add, String change, String remove) {
        Function<Req, Object> read = r -> list(kind, r.l("holderId"));
        for (String k : get.split(" ")) swTable.put(k, read);
        for (String k : add.split(" ")) {
            if (k.isEmpty()) continue;
            swTable.put(k, r -> {
                JsonObject item = merge(new JsonObject(), r.p, r.json);
                item.remove("file");
                item.addProperty(idKey, ++nextId);
                if (r.files.containsKey("file")) item.addProperty("photoUrl", store(r.files.get("file"), ".jpg"));
                list(kind, r.l("holderId")).add(item);
                return kind.equals("alarm") ? item : str(item, idKey);
            });
        }
        for (String k : change.split(" ")) {
            swTable.put(k, r -> {
                JsonObject item = null;
                for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                    if (!e.getKey().startsWith(kind + ":")) continue;
                    for (JsonObject o : e.getValue()) {
                        if (r.s(idKey) != null && r.s(idKey).equals(str(o, idKey))) item = o;
                    }
                }
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty(idKey, r.s(idKey));
                    list(kind, r.l("holderId")).add(item);
                }
                merge(item, r.p, r.json).remove("file");
                if (r.files.containsKey("file")) item.addProperty("photoUrl", store(r.files.get("file"), ".jpg"));
                return item;
            });
        }
        for (String k : remove.split(" ")) {
            swTable.put(k, r -> {
                for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                    if (e.getKey().startsWith(kind + ":")) e.getValue().removeIf(o -> r.s(idKey).equals(str(o, idKey)));
                }
                return null;
            });
        }
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private JsonObject known(String imei) {
        JsonObject d = device(imei);
        if (d == null) throw new Fail("0", "Fail");
        return d;
    }

    private JsonObject login(String login, String pass) {
        JsonObject a = account(login);
        if (a == null) throw new Fail("20002", "no such member");
        if (!str(a, "pass").equals(pass)) throw new Fail("3", "wrong password");
        return a;
    }

    /** The account as the app's login bean reads it. */
    private JsonObject oauth(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("pass");
        o.addProperty("fileUrl", baseUrl() + "files/upload");
        o.addProperty("upToken", str(a, "token"));
        o.addProperty("alias", "m" + str(a, "memberId"));
        return o;
    }

    /** memberId follows the watch; the first becomes its admin. Returns the watch as memberId sees it. */
    private JsonObject bind(JsonObject d, long memberId) {
        member(memberId);
        JsonArray members = d.getAsJsonArray("members");
        if (!members.contains(GSON.toJsonTree(memberId))) members.add(memberId);
        if (!d.has("admin")) d.addProperty("admin", memberId);
        return holder(d, memberId);
    }

    private Object unbind(JsonObject d, long memberId) {
        d.getAsJsonArray("members").remove(GSON.toJsonTree(memberId));
        return null;
    }

    /** A watch as HolderBean reads it, for memberId. */
    private JsonObject holder(JsonObject d, long memberId) {
        JsonObject h = d.deepCopy();
        h.remove("members");
        h.addProperty("isAdmin", d.has("admin") && d.get("admin").getAsLong() == memberId ? 1 : 0);
        h.addProperty("monitorId", memberId);
        if (d.has("name")) h.add("holderName", d.get("name"));
        if (d.has("avatar")) h.add("fullAvatar", d.get("avatar"));
        return h;
    }

    private Object sw(Req r) {
        Function<Req, Object> f = swTable.get(r.path);
        if (f == null) return null;
        if (!r.path.equals("OAUTH2_LOGIN") && !r.path.startsWith("GET_CHECK") && !r.path.equals("GET_GOOGLECHECK_CODE")
                && !r.path.equals("REGISTER") && !r.path.equals("MODIFY_PASSWORD") && byToken(r.auth) == null) {
            return obj("code", "40102", "message", "login lapsed");
        }
        // the watch platform answers for its own watches alone: an Apex watch is unknown to it
        for (JsonObject d : new JsonObject[]{devices.get(r.l("holderId")), devices.get(r.l("paipaiId")), devices.get(r.l("friendId")), device(r.s("imei"))}) {
            if (d != null && "apex".equals(str(d, "family"))) return obj("code", "0", "message", "Fail");
        }
        try {
            return obj("code", "1", "message", "ok", "object", f.apply(r));
        } catch (Fail e) {
            return obj("code", e.code, "message", e.getMessage());
        }
    }

    // ---------------------------------------------------------------- the account and vendor server

    /** A watch's remote monitoring calls: who made each, and how many of its ten are left. */
    private Object calls(String path, Req r, JsonObject d) {
        if (d == null) return obj("error", 3, "error_text", "no such device");
        List<JsonObject> made = list("ecp/calls/makecall", d);
        switch (path) {
            case "ecp/calls/makecall":
                if (made.size() >= 10) return obj("error", 4, "error_text", "no calls left");
                made.add(obj("account", r.s("login"), "call_type", r.s("call_type"), "call_date", now()));
                return obj("error", 0);
            case "ecp/calls/canmakecall":
                return obj("error", made.size() < 10 ? 0 : 4);
            case "ecp/calls/last":
                return obj("error", 0, "calls_last", 10 - made.size());
            default:
                return obj("error", 0, "history", made);
        }
    }

    private Object elari(Req r) {
        String path = r.path.replaceFirst("^/", "");
        JsonObject a = byToken(r.s("token"));
        // the calls without a token name the account by its login (or e-mail)
        if (a == null) a = account(r.s("login") != null ? r.s("login") : r.s("email"));
        try {
            switch (path) {
                case "eap/login": {
                    JsonObject acc = login(r.s("login"), r.s("pass"));
                    JsonObject gz = obj("AccessToken", str(acc, "AccessToken"), "State", 0, "LoginType", 0,
                            "Item", obj("UserId", acc.get("memberId"), "LoginName", str(acc, "login")),
                            "ThirdVideoList", new JsonObject[]{obj("ThirdUserPwd", str(acc, "videoToken"))});
                    return obj("error", 0, "token", str(acc, "token"), "data", obj("gz", gz, "csfp", oauth(acc)));
                }
                case "eap/register": {
                    String login = r.s("login");
                    if (account(login) != null) return obj("error", 1, "error_text", "registered");
                    checkCode(login, r.s("code"));
                    JsonObject acc = register(login, r.s("pass"), map("nickName", r.s("nickName"), "tel", r.s("msisdn")));
                    return obj("token", str(acc, "token"), "login", login);
                }
                case "eap/password": {
                    String login = r.s("login") != null ? r.s("login") : r.s("msisdn");
                    if (account(login) == null) return obj("error", 48);
                    if (r.method.equals("GET")) {
                        newCode(login);
                        return obj("error", 0);
                    }
                    checkCode(login, r.s("code"));
                    account(login).addProperty("pass", r.s("pass"));
                    return obj("error", 0, "login", login);
                }
                case "eap/msisdn":
                    if (a == null) return obj("error", 2);
                    if (r.s("code") == null) {
                        newCode(r.s("msisdn"));
                        return obj("error", 0);
                    }
                    checkCode(r.s("msisdn"), r.s("code"));
                    a.addProperty("tel", r.s("msisdn"));
                    return obj("error", 0, "msisdn", r.s("msisdn"));
                case "eap/dropuser":
                    if (a != null) accounts.values().remove(a);
                    return obj("error", a == null ? 2 : 0);
                default:
            }
            if (path.equals("ariel/checkbound")) return obj("error", account(r.s("login")) != null && account(r.s("login")).has("ariel") ? 0 : 1);
            if (path.startsWith("ecp/tlg/") && devices.containsKey(r.l("account_id"))) {
                // the child's Telegram account is its phone's: account_id is the device id
                Object t = telegram(path, r, devices.get(r.l("account_id")));
                if (t != null) return t;
            }
            // remote monitoring calls go by the watch's IMEI alone: the app sends no token with them
            if (path.startsWith("ecp/calls/")) return calls(path, r, device(r.s("man_id")));
            if (path.equals("ecp/subscriptions/list")) {
                // asked by the account's login alone: its subscriptions as entered (none unless entered: every device
                // unpaid), and the devices an active one covers
                JsonObject owner = account(r.s("login"));
                if (owner == null) return obj("code", 1);
                JsonArray paid = new JsonArray();
                for (String imeiPaid : paid(owner)) paid.add(obj("imei", imeiPaid));
                return obj("code", 0, "items", list(path, owner.get("memberId").getAsLong()), "devices", paid);
            }
            if (a == null) return obj("error", 2, "error_text", "token");
            String imei = r.s("imei") != null ? r.s("imei") : r.s("man_id");
            JsonObject d = device(imei);
            long scope = d == null ? a.get("memberId").getAsLong() : d.get("holderId").getAsLong();
            switch (path) {
                case "ecp/devconf": {
                    if (d == null) return obj("error", 3);
                    if (r.method.equals("POST")) merge(d, r.p, r.json);
                    // the server keeps "child may not search new chats" and "all apps blocked" as numbers, 0 or 1
                    for (String k : new String[]{"tlg_nc_disabled", "app_disabled"}) {
                        JsonElement nc = d.get(k);
                        d.addProperty(k, nc == null ? 0 : nc.getAsJsonPrimitive().isBoolean() ? (nc.getAsBoolean() ? 1 : 0) : nc.getAsInt());
                    }
                    JsonObject conf = d.deepCopy();
                    conf.remove("members");
                    conf.addProperty("error", 0);
                    // KidGram needs a subscription: 0, available, when a follower's active one covers the device, else 2
                    boolean covered = false;
                    for (JsonObject acc : accounts.values()) {
                        covered |= d.getAsJsonArray("members").contains(acc.get("memberId")) && paid(acc).contains(str(d, "imei"));
                    }
                    conf.addProperty("is_available", covered ? 0 : 2);
                    return conf;
                }
                case "ecp/tlg/contact":
                    if (d == null) return obj("error", 3);
                    // 45: the phone has no KidGram (it has reported no chat)
                    if (list("tlgchat", d).isEmpty()) return obj("error", 45);
                    return obj("error", 0, "account_id", d.get("holderId"), "data", list("tlgchat", d));
                case "ecp/tlg/access": {
                    // the push's buttons send its numeric man_id back with a "+" before it, which a watch's IMEI lacks
                    JsonObject named = d != null ? d : device(String.valueOf(imei).replaceFirst("^\\+", ""));
                    if (named == null) return obj("error", 3);
                    find(list("tlgchat", named), "id", r.s("id")).addProperty("access", r.l("access"));
                    return obj("error", 0);
                }
                case "ecp/devinfo":
                    if (r.method.equals("GET") && d == null) {
                        // the account's KidGram phones, as HolderBeanVelvidor reads them
                        JsonArray out = new JsonArray();
                        for (JsonObject dev : devices.values()) {
                            if ("velvidor".equals(str(dev, "family")) && dev.getAsJsonArray("members").contains(a.get("memberId"))) {
                                out.add(obj("man_id", str(dev, "imei"), "dev_type", str(dev, "deviceType"), "dev_id", dev.get("holderId"),
                                        "name", str(dev, "user_name"), "avatar", str(dev, "user_avatar")));
                            }
                        }
                        return obj("error", 0, "data", out);
                    }
                    if (d == null) return obj("error", 3);
                    // a phone's profile (DevInfo's data): what the app set on it
                    if (r.method.equals("POST")) merge(d, r.p, r.json);
                    JsonObject info = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                        if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty()) continue; // a value left empty is unset
                        if (e.getKey().startsWith("user_") || e.getKey().startsWith("tlg_") || e.getKey().startsWith("tz_")) info.add(e.getKey(), e.getValue());
                    }
                    return obj("error", 0, "data", info);
                case "ecp/devlink2": {
                    if (d == null || !"velvidor".equals(str(d, "family"))) return obj("error", 3);
                    if (r.s("code") == null) {
                        newCode(imei);
                        return obj("error", 0);
                    }
                    checkCode(imei, r.s("code"));
                    bind(d, a.get("memberId").getAsLong());
                    return obj("error", 0, "data", d);
                }
                case "ecp/unbounddevice":
                case "ecp/resetdevice":
                    if (d == null) return obj("error", 3);
                    unbind(d, a.get("memberId").getAsLong());
                    return obj("error", 0);
                case "ecp/getlocation": {
                    List<JsonObject> p = list("position", d);
                    return obj("error", 0, "data", p.isEmpty() ? null : p.get(p.size() - 1));
                }
                case "ecp/sch/range":
                    if (r.method.equals("GET")) return obj("error", 0, "data", list("range", scope));
                    if (r.l("id") <= 0) {
                        JsonObject item = merge(new JsonObject(), r.p, r.json);
                        item.addProperty("id", ++nextId);
                        list("range", scope).add(item);
                        return obj("error", 0, "id", item.get("id"));
                    }
                    merge(find(list("range", scope), "id", r.s("id")), r.p, r.json);
                    return obj("error", 0, "id", r.l("id"));
                case "ecp/sch/range/delete":
                    list("range", scope).removeIf(o -> String.valueOf(r.s("id")).equals(str(o, "id")));
                    return obj("error", 0);
                case "save_post/3": {
                    JsonObject item = merge(new JsonObject(), r.p, r.json);
                    for (Map.Entry<String, byte[]> f : r.files.entrySet()) item.addProperty(f.getKey(), store(f.getValue(), ".jpg"));
                    if (d != null && item.has("avatar")) d.add("user_avatar", item.get("avatar"));
                    list("post", scope).add(item);
                    return obj("error", 0, "data", item);
                }
                case "tlg/askcall": {
                    // an operator calls back about a device that a subscription covers
                    list(path, scope).add(merge(obj("date", now()), r.p, r.json));
                    boolean covered = false;
                    for (JsonElement dev : r.json.has("devices") ? r.json.getAsJsonArray("devices") : new JsonArray()) {
                        covered |= "1".equals(str(dev.getAsJsonObject(), "active")) && paid(a).contains(str(dev.getAsJsonObject(), "imei"));
                    }
                    return obj("code", covered ? 0 : 1);
                }
                case "ecp/ads/list":
                case "ecp/subscriptions/giveaways":
                    return obj("error", 0, "items", list(path, 0));
                case "esu/info": {
                    JsonObject settings = obj("error", 0);
                    for (String k : new String[]{"esu/setversion", "esu/setcountry"}) {
                        for (JsonObject o : list(k, a.get("memberId").getAsLong())) merge(settings, new HashMap<>(), o);
                    }
                    return settings;
                }
                default:
                    // the rest keep what they are sent per device or account, and list it back
                    JsonObject item = merge(new JsonObject(), r.p, r.json);
                    item.addProperty("date", now());
                    if (r.method.equals("POST")) list(path, scope).add(item);
                    return obj("error", 0, "data", list(path, scope));
            }
        } catch (Fail e) {
            return obj("error", Integer.parseInt(e.code.replaceAll("\\D", "9")), "error_text", e.getMessage());
        }
    }

    /** The IMEIs that the account's active subscriptions cover. */
    private List<String> paid(JsonObject a) {
        List<String> imeis = new ArrayList<>();
        for (JsonObject sub : list("ecp/subscriptions/list", a.get("memberId").getAsLong())) {
            if (sub.has("active") && sub.get("active").getAsInt() == 1 && sub.has("devices")) {
                for (JsonElement dev : sub.getAsJsonArray("devices")) imeis.add(str(dev.getAsJsonObject(), "imei"));
            }
        }
        return imeis;
    }

    /** The reads of a phone's Telegram (statistics, chats, messages), or null for another path. */
    private Object telegram(String path, Req r, JsonObject d) {
        List<JsonObject> msgs = new ArrayList<>(list("tlg", d));
        msgs.sort((m1, m2) -> str(m2, "date").compareTo(str(m1, "date")));
        switch (path) {
            case "ecp/tlg/msg_stat": {
                // this chat's messages of the last `last` days, counted by type and by day, each by direction
                String from = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - r.l("last") * 86400000L));
                Map<String, JsonObject> byType = new LinkedHashMap<>(), byDate = new LinkedHashMap<>();
                for (JsonObject m : msgs) {
                    String day = str(m, "date").substring(0, 10), dir = str(m, "direct");
                    if (!str(m, "chat_id").equals(r.s("chat_id")) || day.compareTo(from) < 0) continue;
                    byType.computeIfAbsent(str(m, "msg_type") + dir, k -> obj("msg_type", m.get("msg_type"), "direct", dir, "count", 0));
                    byDate.computeIfAbsent(day + dir, k -> obj("date", day, "direct", dir, "count", 0));
                    for (JsonObject c : new JsonObject[]{byType.get(str(m, "msg_type") + dir), byDate.get(day + dir)}) {
                        c.addProperty("count", c.get("count").getAsLong() + 1);
                    }
                }
                return obj("error", 0, "by_type", byType.values(), "by_date", byDate.values());
            }
            case "ecp/tlg/getchats": {
                JsonArray chats = new JsonArray();
                for (JsonObject c : list("tlgchat", d)) {
                    long n = msgs.stream().filter(m -> str(m, "chat_id").equals(str(c, "id"))).count();
                    String last = msgs.stream().filter(m -> str(m, "chat_id").equals(str(c, "id"))).map(m -> str(m, "date")).findFirst().orElse(null);
                    chats.add(obj("chat_id", c.get("id"), "name", str(c, "name"), "msg_count", n, "last_date", last));
                }
                return obj("error", 0, "data", chats);
            }
            case "ecp/tlg/getmsgs": {
                // newest first, page (from 0) of limit messages
                msgs.removeIf(m -> !str(m, "chat_id").equals(r.s("chat_id")));
                int limit = r.s("limit") == null ? msgs.size() : (int) r.l("limit"), from = (int) Math.min(msgs.size(), r.l("page") * limit);
                return obj("error", 0, "data", msgs.subList(from, Math.min(msgs.size(), from + limit)));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- the helpdesk

    private Object helpdesk(Req r) {
        String path = r.path.replaceFirst("^api/v2/", "");
        List<JsonObject> tickets = list("ticket", 0);
        if (path.equals("tickets") && r.method.equals("POST")) {
            JsonObject t = merge(new JsonObject(), r.p, r.json);
            long id = ++nextId;
            t.addProperty("id", id);
            t.addProperty("created_at", utc());
            t.addProperty("description_text", str(t, "description"));
            JsonArray att = new JsonArray();
            for (byte[] f : r.files.values()) att.add(obj("attachment_url", store(f, ".jpg")));
            t.add("attachments", att);
            t.add("conversations", new JsonArray());
            tickets.add(t);
            return t;
        }
        if (path.equals("tickets")) {
            JsonArray out = new JsonArray();
            for (JsonObject t : tickets) {
                if (r.s("email") == null || r.s("email").equals(str(t, "email"))) out.add(t);
            }
            return out;
        }
        return find(tickets, "id", path.replaceFirst("^tickets/", ""));
    }

    // ---------------------------------------------------------------- the geocoder

    private Object geocode(Req r) {
        String[] ll = String.valueOf(r.s("latlng")).split(",");
        return obj("status", "OK", "results", new JsonObject[]{obj("formatted_address",
                String.format(Locale.US, "%.5f, %.5f", Double.parseDouble(ll[0]), Double.parseDouble(ll[1])))});
    }

    // ---------------------------------------------------------------- NextMobile (the SIM operator)

    private Object nextMobile(Req r) {
        String path = r.path.replaceFirst("^/", "");
        if (path.contains("check")) {
            if (path.contains("check_ai_status")) {
                JsonObject sim = find(list("sim", 0), "iccid", r.s("iccid"));
                return obj("status", "ok", "data", obj("activationstateid", sim.get("activation"), "ICCID", str(sim, "iccid")));
            }
            for (JsonObject sim : list("sim", 0)) {
                if (String.valueOf(r.s("phone")).equals(str(sim, "msisdn"))) {
                    return "<response><status>OK</status><imei>" + str(sim, "imei") + "</imei><iccid>" + str(sim, "iccid")
                            + "</iccid></response>";
                }
            }
            return "<response><status>NOT_FOUND</status></response>";
        }
        if (path.contains("constcode")) {
            // the SIM's constant code, made once, and its number
            JsonObject sim = find(list("sim", 0), "iccid", r.s("iccid"));
            if (!sim.has("constcode")) sim.addProperty("constcode", String.valueOf(1000 + random.nextInt(9000)));
            return obj("constcode", str(sim, "constcode"), "msisdn", str(sim, "msisdn"));
        }
        if (path.contains("login")) {
            JsonObject sim = find(list("sim", 0), "msisdn", r.s("msisdn"));
            if (!str(sim, "constcode").equals(r.s("constcode"))) throw new Fail("4", "wrong code");
            if (!sim.has("token")) sim.addProperty("token", Long.toHexString(random.nextLong()));
            return obj("token", str(sim, "token"));
        }
        JsonObject sim = find(list("sim", 0), "token", r.auth == null ? r.s("token") : r.auth.replaceFirst("^\\w+ ", ""));
        if (!path.contains("dashboard")) return obj("tariffs", list("tariff", 0));
        // the SIM's account (balance, currency, tariff) and what is left of each package of its tariff (type, unit,
        // base, used, renewal), as the operator keeps them for it
        JsonObject groups = new JsonObject();
        JsonArray each = new JsonArray();
        for (JsonElement e : sim.has("packages") ? sim.getAsJsonArray("packages") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            double left = Math.max(0, p.get("base").getAsDouble() - p.get("used").getAsDouble());
            groups.add(str(p, "type"), obj("remain", left == Math.rint(left) ? (Object) (long) left : left, "unit", str(p, "unit"), "base", p.get("base")));
            each.add(obj("type", str(p, "type"), "additional", false, "renewal", str(p, "renewal")));
        }
        return obj("dashboard", obj("balance", sim.get("balance"), "currency", sim.get("currency"), "tariff", sim.get("tariff"),
                "remaining", obj("each", each, "groups", groups)));
    }

    /**
     * The operator learns of a SIM: its numbers, the watch it sits in, its activation state. Its
     * books (balance, currency, tariff, packages) go into the same record, which items("sim", 0) lists.
     */
    public synchronized void sim(String iccid, String msisdn, String imei, int activation) {
        list("sim", 0).add(obj("iccid", iccid, "msisdn", msisdn, "imei", imei, "activation", activation));
    }

    // ---------------------------------------------------------------- Apex

    private Object apex(Req r) {
        String op = r.path.replaceFirst("^api/", "");
        if (op.equals("uploadImage")) return obj("State", 0, "Item", store(r.raw, "." + r.s("ext")));
        JsonObject a = byToken(r.auth);
        if (a == null) return obj("State", 1001, "Message", "access denied");
        long user = a.get("memberId").getAsLong();
        String imei = r.s("Imei") != null ? r.s("Imei") : r.s("IMEI") != null ? r.s("IMEI") : r.s("SerialNumber");
        JsonObject d = imei != null ? device(imei) : r.l("DeviceId") > 0 ? devices.get(r.l("DeviceId")) : null;
        // the Apex server answers for its own watches alone
        if (d != null && !"apex".equals(str(d, "family"))) return obj("State", 1, "Message", "no such device");
        long scope = d == null ? user : d.get("holderId").getAsLong();
        JsonObject ok = obj("State", 0, "Message", "ok");
        switch (op) {
            case "getHolderBeansList": {
                JsonArray items = new JsonArray();
                for (JsonObject dev : devices.values()) {
                    if ("apex".equals(str(dev, "family")) && dev.getAsJsonArray("members").contains(GSON.toJsonTree(user))) items.add(apexDevice(dev, user));
                }
                ok.add("Items", items);
                return ok;
            }
            case "getHolderBeansDeviceFullInfoList": {
                JsonArray items = new JsonArray();
                for (JsonElement m : d == null ? new JsonArray() : d.getAsJsonArray("members")) {
                    JsonObject u = member(m.getAsLong());
                    items.add(obj("UserId", m, "Username", str(u, "login"), "Nickname", str(u, "nickName"),
                            "Phone", str(u, "tel"), "Avatar", str(u, "avatar"), "IsAdmin", m.equals(d.get("admin")),
                            "RelationName", d.has("relation:" + m) ? str(d, "relation:" + m) : ""));
                }
                ok.add("Items", items);
                return ok;
            }
            case "checkNewDevice":
                if (d == null || !"apex".equals(str(d, "family"))) return obj("State", 1, "Message", "no such device");
                return obj("State", d.has("admin") ? 1 : 0, "DeviceId", d.get("holderId"), "Model", str(d, "model"),
                        "DeviceType", str(d, "model"), "IsActivation", true, "NeedPhone", false, "MainPhone", str(d, "sim"));
            case "addDevice":
                if (d == null) return obj("State", 1, "Message", "no such device");
                if (d.has("admin") && !d.getAsJsonArray("members").contains(GSON.toJsonTree(user))) {
                    // the admin has to let a second account in: aproveAddInNewAcc
                    add("apexrequest", d, obj("RequestId", ++nextId, "UserId", user, "RelationName", r.s("RelationName")));
                    return obj("State", 81, "Message", "the admin is asked");
                }
                bind(d, user);
                if (r.s("RelationName") != null) d.addProperty("relation:" + user, r.s("RelationName"));
                if (r.s("RelationPhone") != null) d.addProperty("sim", r.s("RelationPhone"));
                return ok;
            case "aproveAddInNewAcc":
                for (JsonObject dev : devices.values()) {
                    for (JsonObject q : list("apexrequest", dev)) {
                        if (!String.valueOf(r.s("RequestId")).equals(str(q, "RequestId"))) continue;
                        bind(dev, q.get("UserId").getAsLong());
                        if (q.has("RelationName")) dev.addProperty("relation:" + q.get("UserId").getAsLong(), str(q, "RelationName"));
                    }
                }
                return ok;
            case "unboundDevice":
                if (d != null) unbind(d, user);
                return ok;
            case "changeMasterUser":
                if (d != null) d.addProperty("admin", r.l("NewUserId"));
                return ok;
            case "editUserInfo":
                if (r.s("CellPhone") != null) a.addProperty("tel", r.s("CellPhone"));
                if (r.s("Username") != null) a.addProperty("nickName", r.s("Username"));
                return ok;
            case "refreshToken":
                // the account's push registrations, the last one in force
                list("refreshToken", user).add(merge(new JsonObject(), r.p, r.json));
                return ok;
            case "updatePosition":
                for (JsonObject dev : devices.values()) {
                    if ("apex".equals(str(dev, "family")) && dev.getAsJsonArray("members").contains(GSON.toJsonTree(user))) dev.add("home", r.json);
                }
                return ok;
            case "savePersonDeviceProfile": {
                // the watch is named inside the profile (DeviceInfo.DeviceID)
                JsonObject info = r.json.getAsJsonObject("DeviceInfo");
                JsonObject dev = d != null ? d : info == null ? null : apexWatch(info.get("DeviceID").getAsLong());
                if (dev != null) {
                    dev.add("profile", info);
                    dev.add("name", info.get("Nickname"));
                    dev.add("sim", info.get("Sim"));
                    // the avatar comes as base64 JPEG and is kept as a file
                    if (info.has("Avatar")) dev.addProperty("avatar", store(java.util.Base64.getMimeDecoder().decode(str(info, "Avatar")), ".jpg"));
                    info.remove("Avatar");
                }
                ok.addProperty("AvatarUrl", dev == null ? null : str(dev, "avatar"));
                return ok;
            }
            case "getPersonDeviceProfile":
                ok.add("DeviceInfo", d == null ? null : d.get("profile"));
                return ok;
            case "getLocationHistory": {
                JsonArray items = new JsonArray();
                for (JsonObject p : list("position", scope)) {
                    String at = str(p, "date");
                    if (r.s("StartTime") != null && (at.compareTo(r.s("StartTime")) < 0 || at.compareTo(r.s("EndTime")) >= 0)) continue;
                    items.add(obj("Lat", p.get("latitude"), "Lng", p.get("longitude"), "Time", p.get("date"),
                            "Battery", p.get("electric"), "LocationId", p.get("id")));
                }
                ok.add("Items", items);
                ok.addProperty("ItemsCount", items.size());
                return ok;
            }
            case "getCommandList": {
                JsonArray items = new JsonArray();
                for (JsonObject c : list("apexcmd", scope)) items.add(obj("Code", str(c, "CmdCode"), "CmdValue", str(c, "Params")));
                ok.add("Items", items);
                return ok;
            }
            case "sendCommand": {
                list("apexcmd", scope).removeIf(c -> String.valueOf(r.s("CmdCode")).equals(str(c, "CmdCode")));
                JsonObject cmd = merge(new JsonObject(), r.p, r.json);
                String value = String.valueOf(str(cmd, "Params")).trim();
                if (value.startsWith("[{")) {
                    // a list is read into the server's own records (keys in any case) and kept in its
                    // PascalCase form; an alarm gets its type (1, a plain alarm) and a name, null when none
                    JsonArray records = new JsonArray();
                    for (JsonElement item : JsonParser.parseString(value).getAsJsonArray()) {
                        JsonObject rec = new JsonObject();
                        item.getAsJsonObject().entrySet().forEach(e -> rec.add(e.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + e.getKey().substring(1), e.getValue()));
                        if (String.valueOf(r.s("CmdCode")).startsWith("ALARM")) {
                            if (!rec.has("AlarmType")) rec.addProperty("AlarmType", 1);
                            if (!rec.has("Name")) rec.add("Name", JsonNull.INSTANCE);
                        }
                        records.add(rec);
                    }
                    cmd.addProperty("Params", records.toString());
                }
                list("apexcmd", scope).add(cmd);
                return ok;
            }
            case "getGeozoneList":
            case "createGeozone":
            case "editGeozone":
            case "deleteGeozone": {
                JsonObject zone = r.json.has("Item") ? r.json.getAsJsonObject("Item") : r.json;
                JsonObject dev = apexWatch(zone.has("DeviceId") ? zone.get("DeviceId").getAsLong() : 0);
                List<JsonObject> zones = list("apexzone", dev);
                String id = str(zone, "FenceId");
                if (!op.startsWith("get")) zones.removeIf(z -> str(z, "FenceId").equals(id));
                if (op.equals("createGeozone")) zone.addProperty("FenceId", ++nextId);
                if (op.equals("createGeozone") && !zone.has("FenceType")) zone.addProperty("FenceType", 1); // a circle
                if (op.equals("createGeozone") || op.equals("editGeozone")) zones.add(zone);
                JsonArray items = new JsonArray();
                zones.forEach(items::add);
                ok.add("Items", items);
                return ok;
            }
            case "getPictures": {
                Map<String, JsonObject> days = new LinkedHashMap<>();
                for (JsonObject p : list("picture", scope)) {
                    JsonObject day = days.computeIfAbsent(str(p, "day"), k -> obj("Date", k, "Items", new JsonArray()));
                    day.getAsJsonArray("Items").add(obj("FileId", p.get("fileId"), "FileName", p.get("url"), "SerialNumber", imei,
                            "Created", new SimpleDateFormat("hmmaa", Locale.US).format(new Date(p.get("uploadTime").getAsLong()))));
                }
                ok.add("Items", GSON.toJsonTree(days.values()));
                return ok;
            }
            case "deleteMessage": {
                String ids = "," + str(r.json, "FileIds").replaceAll("[\\[\\] \"]", "") + ",";
                for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                    if (apexWatch(scopeOf(e.getKey())) != null) e.getValue().removeIf(m -> ids.contains("," + str(m, "fileId") + ",") || ids.contains("," + str(m, "FileId") + ","));
                }
                return ok;
            }
            case "sendTextMessage":
            case "sendVoiceMessage": {
                JsonObject m = merge(obj("FileId", ++nextId, "UserId", user, "Created", now(), "IsRead", true), r.p, r.json);
                m.add("FileUrl", m.has("Content") ? m.get("Content") : m.get("Command"));
                list("chat", scope).add(m);
                return ok;
            }
            case "getChatHistory": {
                JsonArray items = new JsonArray();
                for (JsonObject m : list("chat", scope)) {
                    // the chat (FileType 0) and the SOS recordings (8) are asked for apart
                    if (r.l("FileType") != (m.has("FileType") ? m.get("FileType").getAsLong() : 0)) continue;
                    items.add(m.has("UserId") ? m : obj("UserId", 0, "FileId", m.get("FileId"), "FileUrl", m.get("url"), "Long", m.get("length"),
                            "Created", time(m.get("msgTime").getAsLong()), "SerialNumber", imei, "IsRead", m.get("IsRead")));
                }
                ok.add("Items", items);
                return ok;
            }
            case "getMessagesHistory": {
                JsonArray items = new JsonArray();
                for (JsonObject m : list("message", apexWatch(r.l("Id")))) {
                    items.add(obj("ExceptionID", m.get("messageId"), "SerialNumber", str(apexWatch(r.l("Id")), "imei"),
                            "Message", str(m, "msg"), "CreateDate", str(m, "date")));
                }
                ok.add("Items", items);
                return ok;
            }
            case "markAsRead":
                for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                    if (apexWatch(scopeOf(e.getKey())) == null) continue;
                    for (JsonObject m : e.getValue()) {
                        if (String.valueOf(r.s("FileId")).equals(str(m, "FileId"))) m.addProperty("IsRead", true);
                    }
                }
                return ok;
            case "getStepsForDay": {
                long steps = 0;
                for (JsonObject st : list("steps", scope)) {
                    if (String.valueOf(r.s("Date")).equals(str(st, "day"))) steps += st.get("steps").getAsLong();
                }
                ok.addProperty("Step", steps);
                ok.addProperty("Distance", String.format(Locale.US, "%.3f", steps * 0.0007));
                ok.addProperty("Cariello", String.format(Locale.US, "%.1f", steps * 0.04));
                return ok;
            }
            case "getFriendsList": {
                // watches that this one has made friends with
                JsonArray items = new JsonArray();
                for (JsonObject f : list("friend", scope)) {
                    items.add(obj("IMEI", str(f, "imFriendID"), "Nickname", str(f, "nick"), "PhoneNum", str(f, "mobile"),
                            "AvatarImage", str(f, "photoUrl") == null ? "" : str(f, "photoUrl")));
                }
                ok.add("Items", items);
                return ok;
            }
            default:
                return null;
        }
    }

    /** The watch counts steps (for the day of "yyyy-MM-dd"). */
    public synchronized void steps(String imei, String day, long steps) {
        add("steps", device(imei), obj("day", day, "steps", steps));
    }

    /** An Apex watch by its id, or null: the Apex server knows no other backend's watch. */
    private JsonObject apexWatch(long id) {
        JsonObject d = devices.get(id);
        return d != null && "apex".equals(str(d, "family")) ? d : null;
    }

    /** The device id or account a list is kept for (its key is kind:scope). */
    private static long scopeOf(String key) {
        return Long.parseLong(key.substring(key.lastIndexOf(':') + 1));
    }

    /** The type names of the Apex models (Model is a number, Type the name the app's menus go by). */
    private static final Map<String, String> APEX_TYPES = Map.of("44", "RU_K01", "46", "RU_K03");

    /** An Apex watch as the app's HolderBeanApex reads it. */
    private JsonObject apexDevice(JsonObject d, long user) {
        List<JsonObject> p = list("position", d);
        JsonObject last = p.isEmpty() ? new JsonObject() : p.get(p.size() - 1);
        return obj("Id", d.get("holderId"), "SerialNumber", str(d, "imei"), "NickName", str(d, "name"),
                "Model", d.has("model") ? d.get("model") : null, "Avatar", str(d, "avatar"), "Sim", str(d, "sim"),
                "Latitude", last.get("latitude"), "Longitude", last.get("longitude"), "Battery", last.get("electric"),
                "DeviceUtcTime", last.get("date"), "Type", APEX_TYPES.getOrDefault(str(d, "model"), str(d, "deviceType")), "IsShared", !d.has("admin") || d.get("admin").getAsLong() != user,
                "UserMenu", new JsonArray(), "ThirdVideoList", new JsonArray());
    }
}
