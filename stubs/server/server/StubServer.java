package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the servers the app talks to and which can't be had here: the API server
 * (Client.kt's baseUrl), the h5 server (version info, agreement pages), the analytics server
 * (statistics) and the outside ID-card OCR service (api.faceid.com). Plain Java: the JDK's HTTP
 * server and Gson, listening on 127.0.0.1, data kept in memory and seeded from stubs/server/seed.json
 * (path relative to the working directory; the system property {@code jobking.seed} overrides it).
 * The app reaches it through the one setting App reads (manifest meta-data SERVER_URL, overridden by
 * the system property {@code jobking.server}). Start alone: {@code java -cp <test-classes>:<gson.jar>
 * server.StubServer 8080}.
 *
 * <pre>
 * ROUTES (method path: ApiManager method: what it does; (user) = needs the token)
 *  POST /user/captcha           sendCaptcha(phone): form phone; makes a 6-digit code, logs
 *                               "SMS to PHONE: CODE"; it expires after seed smsExpirySeconds (300);
 *                               malformed phone 1001, phone without account 1002
 *  POST /user/login             login(phone, captcha): checks the code (1003 none asked, 1004 expired,
 *                               1005 wrong), issues a token: LoginResp {userId, roles, accessToken}
 *  GET  /user/info              getUserInfo() (user): UserInfo (realNameStatus 1 = verified, hasIdPicture)
 *  GET  /user/agent             getUserAgent() (user): UserAgentInfo {name, phone}
 *  GET  /user/flag              getFlag() (user): Boolean, the user's "flag" (my tab: wage-records entry)
 *  POST /user/logout            logout() (user): invalidates the token; true
 *  POST /user/realname          submitRealNameIdentity(body) (user): marks the user verified (realName,
 *                               idCard, realNameStatus 1, hasIdPicture); 1060 no name, 1061 bad number,
 *                               1062 no images; true
 *  GET  /common/cities          getCityList(): [{id, name}]
 *  GET  /app/version.json?t=    checkVersion(t) (h5 base): the bare VersionInfo, no envelope
 *  POST /statistics             sendStatistics(url, params) (analytics base): stores the params in
 *                               data "stats"; empty answer
 *  GET  /agreement/user.html, GET /agreement/privacy.html: the two agreement pages (HTML); the login
 *                               screen's https://h5activity.example/agreement/... links map onto these paths
 *  GET  /position/suppliers     getSuppliers(): [{supplierId, supplierName, phone}]
 *  GET  /position/list          getPositions(map): cityId ("0" = all), query, page, size; the
 *                               supplierId header (the app's current supplier) filters
 *  GET  /position/detail/ID     loadDetail(id): PositionDetailInfo; 1010 unknown
 *  GET  /position/summary       searchSummary(keyWord): [{name, count}] of the matching position names
 *                               (header supplierId filters)
 *  GET  /position/search        searchPositions(keyWord, page): matching positions, 20 a page (header
 *                               supplierId filters)
 *  POST /position/apply         apply(body) (user): enrols the people; 1021 inactive position, 1022
 *                               nobody, 1020 a person (same idCard) already enrolled for that position;
 *                               adds them to the agent's order of that recruitment and interview date
 *  POST /customer/add           addCustomer(map) (user): phone, name, idCard (18), idPicture? ->
 *                               CustomerInfo with an id; 1070/1071/1072 for a bad phone/name/number
 *  POST /file/upload            uploadFileInfos(list) (user): JSON [{file (base64), name,
 *                               size}] -> [{name, url}]; the bytes are served back at url
 *  POST /file/uploads           uploadFiles(parts) (user): multipart parts "files" -> [{name, url}] in order
 *  GET  /files/ID/NAME          (the url of an upload): the stored bytes
 *  GET  /static/...png          (bank icons static/img/app/bank/bank_icon_2x_CODE.png, position
 *                               pictures): a generated solid PNG
 *  GET  /bankcard/list          getBankCards() (user): the user's cards
 *  POST /bankcard/bind          bindCard(body) (user): 1030 not 14-20 digits, 1031 user unverified, 1032
 *                               no seeded bank has the number's prefix, 1033 number bound already;
 *                               bank and card type from the prefix; a user's first card becomes the
 *                               salary card
 *  POST /bankcard/delete        deleteCard(id) (user): unbinds (1034 unknown); true
 *  GET  /bankcard/salary        getSalaryCard() (user): the salary card, or null
 *  POST /bankcard/salary/delete deleteSalaryCard(bankCardId) (user): clears the salary card (1035 not
 *                               it); the card stays bound; true
 *  GET  /attendance/entry       getEntryPosition() (user): the company the user works at, or null
 *  POST /attendance/sign        dakaSign(onWork, imageUrl, bgImageUrl, delta) (user): records a clock-in
 *                               for the day (time, on/off work, city and coordinates from the headers);
 *                               1040 unverified, 1041 not employed, 1042 no photo; {redPacket}
 *  GET  /attendance/records     getAttendanceRecords(month yyyy-MM) (user): {"yyyy-MM-dd": [records]}
 *  GET  /attendance/badge/status getBadgeUploadStatus() (user): true while an enrolment awaits its badge
 *  GET  /attendance/companies   getCompanies() (user): the enrolments awaiting a badge [{id, position}]
 *  POST /attendance/badge       submitBadge(applyId, path) (user): 1050 unknown enrolment, 1051 no path
 *  POST /attendance/location    saveLocation(body) (user): stores {address, detail} in the user's "locations"
 *  GET  /order/list             getMyOrders(page, size) (user): the agent's orders, newest date first
 *                               (count = people under it)
 *  GET  /order/users            getUserUnderOrders(page, size, applyDate, recruitId) (user): its people
 *  GET  /wage/records           getWageRecords(page, size) (user): the user's wage records
 *  POST /faceid/v1/ocridcard/   OCR (app.core.common.net.ApiService.ocrIdCard, RetrofitClient's
 *                               recognize): multipart api_key, api_secret, image, legality; answers the
 *                               IDCardInfo JSON made of the PNG text entries the image carries (keys side
 *                               front/back, name, gender, race, address, id_card_number, birthday
 *                               yyyy-MM-dd, issued_by, valid_date yyyy.MM.dd-yyyy.MM.dd, legality = the
 *                               "ID Photo" score, default 1.0); HTTP 400 {"error_message":"NO_CARD_FOUND"}
 *                               for an image without a "side" entry. Tests make images with
 *                               Png.withText(map).
 *
 * SEED (stubs/server/seed.json; "positionDefaults" fills what a position leaves out)
 *  users  u1 13800000001 ["HN_APP"] agent, verified; orders o1 (p1/r1, 2024-06-20, 3 people), o2 (p2/r2,
 *            1 person), o3 (p5/r5, 1 person); 张三 (440301199202021111) already enrolled for p1
 *         u2 13800000002 ["WORKER"] verified with ID picture, employed (entry 立讯精密工业), cards c1
 *            (ICBC 6222020200001234567, the salary card) and c2 (CMB 6225880212345678), clock-ins
 *            yesterday (on and off) and the day before (on), 5 wage records (2024-06, 2024-05),
 *            enrolment ap1 (p2) awaiting its badge
 *         u3 13800000003 ["WORKER"] unverified, no ID picture, not employed, no cards, flag false
 *  cities 440300 深圳市, 440100 广州市, 310100 上海市, 110100 北京市, 320500 苏州市, 94043 Mountain View
 *  suppliers s1 金牌人力 (400-800-1001), s2 众鑫劳务 (400-800-1002)
 *  positions p1..p23 深圳市/s1 (more than one page of 20): p1 普工 interview today (can sign), p2 装配工
 *         no interview date, p3 inactive, p4 interview in 3 days (can't sign yet); p24 广州/s2,
 *         p25 广州/s1, p26 上海/s2, p27 北京/s2, p28 苏州/s1, p29 Mountain View/s2; recruitId = "r" + number
 *  banks (prefix: bank, type) 622202/621226 ICBC 中国工商银行 储蓄卡, 621700 CCB 中国建设银行 储蓄卡,
 *         436742 CCB 信用卡, 622848 ABC 中国农业银行, 622588/621483 CMB 招商银行, 621661 BOC 中国银行
 *  version versionCode "12" (newer than the app's 11), forced false, minVersionCode "10"
 *
 * TEST HOOKS: data() is the live JSON (change it to shape a case), advanceClock(ms) moves the server's
 * clock (SMS code expiry), reset() reloads the seed and clears tokens, codes, uploads and the log.
 * </pre>
 *
 * <p>Replies use the envelope BaseResponseInfo reads: {"code","success","content","error":{"message"}}.
 * code "0" = success; business refusals use codes "1xxx" (never starting with "4": the app logs out on
 * those); a missing or unknown token gets code "401" (HTTP 200), which AppUtils.handleResultCode turns
 * into a logout. Calls marked (user) need header {@code Authorization: Bearer <token>}. Lists take
 * page (from 1) and size (default 20). Every action is written to System.out and to {@link #log()}.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Routes routes = new Routes(this);
    private JsonObject data;
    private long clockOffset;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
        log("stub server listening on http://127.0.0.1:" + port() + "/");
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed data: a fresh state (no tokens, codes, uploads or log lines). */
    public synchronized void reset() {
        Path seed = Paths.get(System.getProperty("jobking.seed", "stubs/server/seed.json"));
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found: " + seed.toAbsolutePath(), e);
        }
        clockOffset = 0;
        log.clear();
        routes.reset();
        log("seed loaded from " + seed);
    }

    /** Every line the server wrote to its log since the last reset, in order. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The live data (seed plus what the calls stored). */
    public synchronized JsonObject data() {
        return data;
    }

    /** Moves the server's clock forward, e.g. past the expiry of an SMS code. */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
        log.add(line);
    }

    String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** A request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        JsonElement json = JsonNull.INSTANCE;
        List<Part> parts = new ArrayList<>();
        HttpExchange exchange;
        JsonObject user;
        String token;

        String param(String name) {
            String value = params.get(name);
            if (value == null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && json.getAsJsonObject().get(name).isJsonPrimitive()) {
                value = json.getAsJsonObject().get(name).getAsString();
            }
            return value == null ? "" : value.trim();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        byte[] body;
    }

    /** A refusal: answered in the envelope with success false. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply written as it is, outside the envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, JsonElement element) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Raw reply;
        try {
            Req req = read(exchange);
            synchronized (this) {
                reply = dispatch(req);
            }
        } catch (RuntimeException e) {
            log("error " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            reply = Raw.json(500, envelope("1500", false, null, "服务器错误"));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Raw dispatch(Req req) {
        Routes.Route route = routes.find(req.method, req.path);
        if (route == null) {
            log(req.method + " " + req.path + " -> 404");
            return Raw.json(404, envelope("1404", false, null, "接口不存在: " + req.path));
        }
        if (route.needsUser) {
            String auth = req.header("Authorization");
            req.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            req.user = routes.userOfToken(req.token);
            if (req.user == null) {
                log(req.method + " " + req.path + " -> 401 (missing or unknown token)");
                return Raw.json(200, envelope("401", false, null, "登录已失效，请重新登录"));
            }
        }
        try {
            Object content = route.handler.handle(req);
            if (content instanceof Raw) {
                return (Raw) content;
            }
            return Raw.json(200, envelope("0", true, GSON.toJsonTree(content), null));
        } catch (Fail fail) {
            log(req.method + " " + req.path + " refused " + fail.code + ": " + fail.getMessage());
            return Raw.json(200, envelope(fail.code, false, null, fail.getMessage()));
        }
    }

    static JsonObject envelope(String code, boolean success, JsonElement content, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("success", success);
        envelope.add("content", content == null ? JsonNull.INSTANCE : content);
        if (message == null) {
            envelope.add("error", JsonNull.INSTANCE);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            envelope.add("error", error);
        }
        return envelope;
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/")) {
            req.parts = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            for (Part part : req.parts) {
                if (part.fileName == null) {
                    req.params.put(part.name, new String(part.body, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0 && type.contains("json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            part.body = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
