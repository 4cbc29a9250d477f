package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Fail;
import server.StubServer.Part;
import server.StubServer.Raw;
import server.StubServer.Req;

/** The stub server's routes (listed in StubServer's header) and the work each does. */
final class Routes {

    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String PHONE = "1\\d{10}";
    private static final String ID_CARD = "\\d{17}[\\dXx]";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixed = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int serial;

    Routes(StubServer server) {
        this.server = server;
        exact.put("POST /user/captcha", new Route(false, this::sendCaptcha));
        exact.put("POST /user/login", new Route(false, this::login));
        exact.put("GET /user/info", new Route(true, r -> r.user.get("info")));
        exact.put("GET /user/agent", new Route(true, r -> r.user.get("agent")));
        exact.put("GET /user/flag", new Route(true, r -> r.user.has("flag") && r.user.get("flag").getAsBoolean()));
        exact.put("POST /user/logout", new Route(true, this::logout));
        exact.put("POST /user/realname", new Route(true, this::submitRealName));
        exact.put("GET /common/cities", new Route(false, r -> data().get("cities")));
        exact.put("GET /app/version.json", new Route(false, this::version));
        exact.put("POST /statistics", new Route(false, this::stat));
        exact.put("GET /agreement/user.html", new Route(false, this::page));
        exact.put("GET /agreement/privacy.html", new Route(false, this::page));
        exact.put("GET /position/suppliers", new Route(false, r -> data().get("suppliers")));
        exact.put("GET /position/list", new Route(false, this::positions));
        prefixed.put("GET /position/detail/", new Route(false, this::positionDetail));
        exact.put("GET /position/summary", new Route(false, this::searchSummary));
        exact.put("GET /position/search", new Route(false, this::searchPositions));
        exact.put("POST /position/apply", new Route(true, this::apply));
        exact.put("POST /customer/add", new Route(true, this::addCustomer));
        exact.put("POST /file/upload", new Route(true, this::uploadBase64));
        exact.put("POST /file/uploads", new Route(true, this::uploadMultipart));
        prefixed.put("GET /files/", new Route(false, this::file));
        prefixed.put("GET /static/", new Route(false, this::staticImage));
        exact.put("GET /bankcard/list", new Route(true, r -> array(r.user, "cards")));
        exact.put("POST /bankcard/bind", new Route(true, this::bindCard));
        exact.put("POST /bankcard/delete", new Route(true, this::deleteCard));
        exact.put("GET /bankcard/salary", new Route(true, r -> card(r.user, str(r.user, "salaryCardId"))));
        exact.put("POST /bankcard/salary/delete", new Route(true, this::deleteSalaryCard));
        exact.put("GET /attendance/entry", new Route(true, r -> r.user.get("entryPosition")));
        exact.put("POST /attendance/sign", new Route(true, this::sign));
        exact.put("GET /attendance/records", new Route(true, this::records));
        exact.put("GET /attendance/badge/status", new Route(true, r -> !pendingBadges(r.user).isEmpty()));
        exact.put("GET /attendance/companies", new Route(true, r -> pendingBadges(r.user)));
        exact.put("POST /attendance/badge", new Route(true, this::submitBadge));
        exact.put("POST /attendance/location", new Route(true, this::saveLocation));
        exact.put("GET /order/list", new Route(true, this::orders));
        exact.put("GET /order/users", new Route(true, this::orderUsers));
        exact.put("GET /wage/records", new Route(true, r -> page(list(array(r.user, "wageRecords")), r)));
        exact.put("POST /faceid/v1/ocridcard/", new Route(false, this::ocr));
    }

    Route find(String method, String path) {
        Route route = exact.get(method + " " + path);
        if (route != null) return route;
        for (Map.Entry<String, Route> entry : prefixed.entrySet()) {
            if ((method + " " + path).startsWith(entry.getKey())) return entry.getValue();
        }
        return null;
    }

    /** Clears tokens, codes and uploads, and completes the freshly loaded seed (defaults, dates, urls). */
    void reset() {
        tokens.clear();
        smsCodes.clear();
        files.clear();
        serial = 0;
        LocalDate today = today();
        JsonObject defaults = data().getAsJsonObject("positionDefaults");
        for (JsonObject position : list(array(data(), "positions"))) {
            for (Map.Entry<String, JsonElement> field : defaults.entrySet()) {
                if (!position.has(field.getKey())) position.add(field.getKey(), field.getValue().deepCopy());
            }
            // interviewInDays: 0 = today, n = in n days, absent = no interview date
            if (position.has("interviewInDays")) {
                int days = position.get("interviewInDays").getAsInt();
                position.addProperty("interviewDate", today.plusDays(days).format(DAY));
                position.addProperty("canSign", days == 0);
            }
            JsonArray images = new JsonArray();
            for (JsonElement image : array(position, "images")) images.add(absolute(image.getAsString()));
            position.add("images", images);
        }
        JsonObject version = data().getAsJsonObject("version");
        version.addProperty("appUrl", absolute(str(version, "appUrl")));
        for (JsonObject user : list(array(data(), "users"))) {
            for (JsonObject record : list(array(user, "attendance"))) {
                if (record.has("daysAgo")) {
                    record.addProperty("date", today.minusDays(record.get("daysAgo").getAsInt()).format(DAY));
                    record.remove("daysAgo");
                }
            }
        }
    }

    JsonObject userOfToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : find(array(data(), "users"), "userId", userId);
    }

    // ---------------------------------------------------------------- sign in

    private Object sendCaptcha(Req r) {
        String phone = r.param("phone");
        if (!phone.matches(PHONE)) throw new Fail("1001", "手机号格式有误");
        if (find(array(data(), "users"), "phone", phone) == null) throw new Fail("1002", "该手机号未开通账号");
        String code = String.format("%06d", random.nextInt(1000000));
        long expires = server.now() + data().get("smsExpirySeconds").getAsLong() * 1000L;
        smsCodes.put(phone, new String[]{code, Long.toString(expires)});
        server.log("SMS to " + phone + ": " + code);
        return null;
    }

    private Object login(Req r) {
        String phone = r.param("phone");
        String[] sms = smsCodes.get(phone);
        if (sms == null) throw new Fail("1003", "请先获取验证码");
        if (server.now() >= Long.parseLong(sms[1])) {
            smsCodes.remove(phone);
            throw new Fail("1004", "验证码已过期，请重新获取");
        }
        if (!sms[0].equals(r.param("captcha"))) throw new Fail("1005", "验证码错误");
        smsCodes.remove(phone);
        JsonObject user = find(array(data(), "users"), "phone", phone);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), str(user, "userId"));
        server.log("login " + phone + " (" + str(user, "userId") + "): token issued");
        JsonObject resp = new JsonObject();
        resp.addProperty("userId", str(user, "userId"));
        resp.add("roles", user.get("roles"));
        resp.addProperty("accessToken", token.toString());
        return resp;
    }

    private Object logout(Req r) {
        tokens.remove(r.token);
        server.log("logout " + str(r.user, "phone") + ": token invalidated");
        return true;
    }

    private Object submitRealName(Req r) {
        JsonObject body = body(r);
        String name = str(body, "name");
        String idCard = str(body, "idCardNumber");
        if (name.isEmpty()) throw new Fail("1060", "请填写姓名");
        if (!idCard.matches(ID_CARD)) throw new Fail("1061", "身份证号码有误");
        if (str(body, "frontImgUrl").isEmpty() || str(body, "backImgUrl").isEmpty()) throw new Fail("1062", "请上传身份证正反面照片");
        JsonObject info = r.user.getAsJsonObject("info");
        info.addProperty("realName", name);
        info.addProperty("idCard", idCard);
        info.addProperty("realNameStatus", 1);
        info.addProperty("hasIdPicture", true);
        info.addProperty("picture", str(body, "frontImgUrl"));
        info.addProperty("minzu", str(body, "race"));
        info.addProperty("birthDate", str(body, "birthday"));
        info.addProperty("sex", "男".equals(str(body, "gender")) ? 1 : 0);
        r.user.add("realNameSubmission", body);
        server.log("real name of " + str(r.user, "phone") + " verified: " + name + " " + idCard);
        return true;
    }

    // ---------------------------------------------------------------- h5 and analytics

    private Object version(Req r) {
        server.log("version check: " + str(data().getAsJsonObject("version"), "versionCode"));
        return Raw.json(200, data().get("version"));
    }

    private Object stat(Req r) {
        JsonObject stat = r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> param : r.params.entrySet()) stat.addProperty(param.getKey(), param.getValue());
        array(data(), "stats").add(stat);
        server.log("stat " + stat);
        return null;
    }

    private Object page(Req r) {
        JsonObject page = data().getAsJsonObject("pages").getAsJsonObject(r.path);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                + "</title></head><body><h1>" + str(page, "title") + "</h1>" + str(page, "body") + "</body></html>";
        server.log("page " + r.path);
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- positions

    private Object positions(Req r) {
        String cityId = r.param("cityId");
        String query = r.param("query");
        String supplierId = r.header("supplierId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject position : ofSupplier(supplierId)) {
            if (!cityId.isEmpty() && !cityId.equals("0") && !cityId.equals(str(position, "cityId"))) continue;
            if (!query.isEmpty() && !matches(position, query)) continue;
            found.add(position);
        }
        server.log("positions city=" + cityId + " supplier=" + supplierId + " query=" + query + " page=" + r.param("page") + ": " + found.size());
        return page(found, r);
    }

    private Object positionDetail(Req r) {
        String id = URLDecoder.decode(r.path.substring("/position/detail/".length()), StandardCharsets.UTF_8);
        JsonObject position = find(array(data(), "positions"), "id", id);
        if (position == null) throw new Fail("1010", "职位不存在");
        server.log("position detail " + id);
        return position;
    }

    private Object searchSummary(Req r) {
        String keyWord = r.param("keyWord");
        String supplierId = r.header("supplierId");
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (!keyWord.isEmpty()) {
            for (JsonObject position : ofSupplier(supplierId)) {
                if (matches(position, keyWord)) counts.merge(str(position, "positionName"), 1, Integer::sum);
            }
        }
        JsonArray summary = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", entry.getKey());
            item.addProperty("count", entry.getValue());
            summary.add(item);
        }
        server.log("search summary '" + keyWord + "': " + summary.size());
        return summary;
    }

    private Object searchPositions(Req r) {
        String keyWord = r.param("keyWord");
        String supplierId = r.header("supplierId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject position : ofSupplier(supplierId)) {
            if (!keyWord.isEmpty() && matches(position, keyWord)) found.add(position);
        }
        server.log("search '" + keyWord + "' page=" + r.param("page") + ": " + found.size());
        return page(found, r);
    }

    /** The positions of the supplier the app's supplierId header names; all of them when it names none. */
    private List<JsonObject> ofSupplier(String supplierId) {
        List<JsonObject> positions = list(array(data(), "positions"));
        if (!supplierId.isEmpty()) positions.removeIf(position -> !supplierId.equals(str(position, "supplierId")));
        return positions;
    }

    private static boolean matches(JsonObject position, String keyWord) {
        return str(position, "positionName").contains(keyWord) || str(position, "companyName").contains(keyWord)
                || str(position, "area").contains(keyWord);
    }

    private Object apply(Req r) {
        JsonObject body = body(r);
        JsonObject position = find(array(data(), "positions"), "id", str(body, "positionId"));
        if (position == null) throw new Fail("1010", "职位不存在");
        if (!position.get("active").getAsBoolean()) throw new Fail("1021", "该职位已下架");
        List<JsonObject> people = list(array(body, "users"));
        if (people.isEmpty()) throw new Fail("1022", "请先添加用户");
        JsonArray enrolments = array(data(), "enrolments");
        for (JsonObject person : people) {
            for (JsonObject enrolment : list(enrolments)) {
                if (str(enrolment, "positionId").equals(str(position, "id")) && str(enrolment, "idCard").equals(str(person, "idCard"))) {
                    throw new Fail("1020", str(person, "name") + "已报名该职位");
                }
            }
        }
        String applyDate = position.has("interviewDate") ? str(position, "interviewDate") : today().format(DAY);
        JsonObject order = null;
        for (JsonObject candidate : list(array(data(), "orders"))) {
            if (str(candidate, "agentId").equals(str(r.user, "userId")) && str(candidate, "recruitId").equals(str(position, "recruitId"))
                    && str(candidate, "applyDate").equals(applyDate)) {
                order = candidate;
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", next("o"));
            order.addProperty("agentId", str(r.user, "userId"));
            order.addProperty("positionId", str(position, "id"));
            order.addProperty("recruitId", str(position, "recruitId"));
            order.addProperty("positionName", str(position, "companyName") + " " + str(position, "positionName"));
            order.addProperty("applyDate", applyDate);
            order.addProperty("commission", str(position, "hnCommission"));
            order.add("users", new JsonArray());
            array(data(), "orders").add(order);
        }
        for (JsonObject person : people) {
            JsonObject enrolment = new JsonObject();
            enrolment.addProperty("id", next("e"));
            enrolment.addProperty("agentId", str(r.user, "userId"));
            enrolment.addProperty("positionId", str(position, "id"));
            enrolment.addProperty("recruitId", str(body, "recruitId"));
            enrolment.addProperty("name", str(person, "name"));
            enrolment.addProperty("phone", str(person, "phone"));
            enrolment.addProperty("idCard", str(person, "idCard"));
            enrolments.add(enrolment);
            JsonObject under = new JsonObject();
            under.addProperty("name", str(person, "name"));
            under.addProperty("phone", str(person, "phone"));
            under.addProperty("idCard", str(person, "idCard"));
            under.addProperty("status", "已报名");
            under.addProperty("applyTime", now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            array(order, "users").add(under);
            server.log("enrolled " + str(person, "name") + " (" + str(person, "idCard") + ") for " + str(position, "id"));
        }
        return true;
    }

    private Object addCustomer(Req r) {
        JsonObject body = body(r);
        if (!str(body, "phone").matches(PHONE)) throw new Fail("1070", "手机号格式有误");
        if (str(body, "name").isEmpty()) throw new Fail("1071", "请填写姓名");
        if (!str(body, "idCard").matches(ID_CARD)) throw new Fail("1072", "身份证号码有误");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", next("cu"));
        customer.addProperty("phone", str(body, "phone"));
        customer.addProperty("name", str(body, "name"));
        customer.addProperty("idCard", str(body, "idCard"));
        customer.addProperty("idPicture", body.has("idPicture") ? str(body, "idPicture") : null);
        array(r.user, "customers").add(customer);
        server.log("customer added by " + str(r.user, "phone") + ": " + customer);
        return customer;
    }

    // ---------------------------------------------------------------- files

    private Object uploadBase64(Req r) {
        JsonArray uploaded = new JsonArray();
        for (JsonElement element : r.json.isJsonArray() ? r.json.getAsJsonArray() : new JsonArray()) {
            JsonObject info = element.getAsJsonObject();
            uploaded.add(store(str(info, "name"), Base64.getMimeDecoder().decode(str(info, "file"))));
        }
        if (uploaded.size() == 0) throw new Fail("1080", "没有要上传的文件");
        return uploaded;
    }

    private Object uploadMultipart(Req r) {
        JsonArray uploaded = new JsonArray();
        for (Part part : r.parts) {
            if ("files".equals(part.name)) uploaded.add(store(part.fileName, part.body));
        }
        if (uploaded.size() == 0) throw new Fail("1080", "没有要上传的文件");
        return uploaded;
    }

    private JsonObject store(String name, byte[] bytes) {
        String id = next("f");
        String fileName = name == null || name.isEmpty() ? id : name.substring(name.lastIndexOf('/') + 1);
        files.put(id, bytes);
        JsonObject result = new JsonObject();
        result.addProperty("name", name);
        result.addProperty("url", server.baseUrl() + "files/" + id + "/" + fileName.replace(" ", "_"));
        server.log("upload " + name + " (" + bytes.length + " bytes) -> " + result.get("url").getAsString());
        return result;
    }

    private Object file(Req r) {
        String rest = r.path.substring("/files/".length());
        byte[] bytes = files.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        if (bytes == null) return Raw.json(404, StubServer.envelope("1404", false, null, "文件不存在"));
        String type = rest.endsWith(".png") ? "image/png" : rest.endsWith(".jpg") || rest.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Raw(200, type, bytes);
    }

    private Object staticImage(Req r) {
        if (!r.path.endsWith(".png")) return Raw.json(404, StubServer.envelope("1404", false, null, "文件不存在"));
        int rgb = 0x3F51B5 ^ (r.path.hashCode() & 0x7F7F7F);
        return new Raw(200, "image/png", Png.solid(48, 48, rgb));
    }

    // ---------------------------------------------------------------- bank cards

    private Object bindCard(Req r) {
        JsonObject body = body(r);
        String number = str(body, "bankCard").replace(" ", "");
        if (!number.matches("\\d{14,20}")) throw new Fail("1030", "银行卡号位数不正确");
        if (r.user.getAsJsonObject("info").get("realNameStatus").getAsInt() != 1) throw new Fail("1031", "请先完成实名认证");
        JsonObject bank = null;
        JsonObject prefix = null;
        for (JsonObject candidate : list(array(data(), "banks"))) {
            for (JsonObject p : list(array(candidate, "prefixes"))) {
                if (number.startsWith(str(p, "prefix"))) {
                    bank = candidate;
                    prefix = p;
                }
            }
        }
        if (bank == null) throw new Fail("1032", "暂不支持该银行的卡");
        for (JsonObject user : list(array(data(), "users"))) {
            if (find(array(user, "cards"), "bankCard", number) != null) throw new Fail("1033", "该银行卡已被绑定");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", next("c"));
        card.addProperty("bankCard", number);
        card.addProperty("bankCode", str(bank, "bankCode"));
        card.addProperty("bankName", str(bank, "bankName"));
        card.addProperty("cardType", str(prefix, "cardType"));
        array(r.user, "cards").add(card);
        if (str(r.user, "salaryCardId").isEmpty()) r.user.addProperty("salaryCardId", str(card, "id"));
        server.log("card bound by " + str(r.user, "phone") + ": " + card);
        return null;
    }

    private Object deleteCard(Req r) {
        JsonObject card = card(r.user, r.param("id"));
        if (card == null) throw new Fail("1034", "银行卡不存在");
        array(r.user, "cards").remove(card);
        if (str(r.user, "salaryCardId").equals(str(card, "id"))) r.user.add("salaryCardId", JsonNull.INSTANCE);
        server.log("card unbound by " + str(r.user, "phone") + ": " + str(card, "bankCard"));
        return true;
    }

    private Object deleteSalaryCard(Req r) {
        String id = r.param("bankCardId");
        if (id.isEmpty() || !id.equals(str(r.user, "salaryCardId"))) throw new Fail("1035", "该卡不是工资卡");
        r.user.add("salaryCardId", JsonNull.INSTANCE);
        server.log("salary card cleared by " + str(r.user, "phone") + ": " + id);
        return true;
    }

    private static JsonObject card(JsonObject user, String id) {
        return id.isEmpty() ? null : find(array(user, "cards"), "id", id);
    }

    // ---------------------------------------------------------------- attendance

    private Object sign(Req r) {
        JsonObject info = r.user.getAsJsonObject("info");
        if (info.get("realNameStatus").getAsInt() != 1) throw new Fail("1040", "请先完成实名认证");
        if (str(r.user, "entryPosition").isEmpty()) throw new Fail("1041", "当前未入职，无法打卡");
        if (r.param("imageUrl").isEmpty()) throw new Fail("1042", "缺少打卡照片");
        LocalDateTime now = now();
        JsonObject record = new JsonObject();
        record.addProperty("id", next("d"));
        record.addProperty("date", now.format(DAY));
        record.addProperty("time", now.format(TIME));
        record.addProperty("onWork", Boolean.parseBoolean(r.param("onWork")));
        record.addProperty("address", URLDecoder.decode(r.header("city"), StandardCharsets.UTF_8));
        record.addProperty("latitude", r.header("latitude"));
        record.addProperty("longitude", r.header("longitude"));
        record.addProperty("imageUrl", r.param("imageUrl"));
        record.addProperty("bgImageUrl", r.param("bgImageUrl"));
        record.addProperty("delta", r.param("delta"));
        array(r.user, "attendance").add(record);
        server.log("clock-in " + (record.get("onWork").getAsBoolean() ? "on" : "off") + " work by " + str(r.user, "phone") + " at " + str(record, "date") + " " + str(record, "time"));
        JsonObject resp = new JsonObject();
        resp.addProperty("redPacket", "");
        return resp;
    }

    private Object records(Req r) {
        String month = r.param("month");
        if (!month.matches("\\d{4}-\\d{2}")) throw new Fail("1043", "月份格式有误");
        Map<String, JsonArray> days = new java.util.TreeMap<>();
        for (JsonObject record : list(array(r.user, "attendance"))) {
            if (str(record, "date").startsWith(month)) days.computeIfAbsent(str(record, "date"), d -> new JsonArray()).add(record);
        }
        JsonObject result = new JsonObject();
        days.forEach(result::add);
        server.log("clock-in records of " + str(r.user, "phone") + " for " + month + ": " + days.size() + " days");
        return result;
    }

    private List<JsonObject> pendingBadges(JsonObject user) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject application : list(array(user, "applications"))) {
            if (application.has("badgeSubmitted") && application.get("badgeSubmitted").getAsBoolean()) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(application, "id"));
            item.add("position", find(array(data(), "positions"), "id", str(application, "positionId")));
            pending.add(item);
        }
        return pending;
    }

    private Object submitBadge(Req r) {
        JsonObject application = find(array(r.user, "applications"), "id", r.param("applyId"));
        if (application == null) throw new Fail("1050", "报名记录不存在");
        if (r.param("path").isEmpty()) throw new Fail("1051", "请先上传工牌照片");
        application.addProperty("badgeSubmitted", true);
        application.addProperty("badgePath", r.param("path"));
        server.log("badge submitted by " + str(r.user, "phone") + " for " + str(application, "id") + ": " + r.param("path"));
        return true;
    }

    private Object saveLocation(Req r) {
        JsonObject body = body(r);
        JsonObject location = new JsonObject();
        location.addProperty("address", str(body, "address"));
        location.addProperty("detail", str(body, "detail"));
        location.addProperty("time", now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        array(r.user, "locations").add(location);
        server.log("location of " + str(r.user, "phone") + ": " + str(body, "address") + " (" + str(body, "detail") + ")");
        return null;
    }

    // ---------------------------------------------------------------- orders

    private Object orders(Req r) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : list(array(data(), "orders"))) {
            if (!str(order, "agentId").equals(str(r.user, "userId"))) continue;
            JsonObject item = order.deepCopy();
            item.remove("users");
            item.addProperty("count", array(order, "users").size());
            orders.add(item);
        }
        orders.sort((a, b) -> str(b, "applyDate").compareTo(str(a, "applyDate")));
        server.log("orders of " + str(r.user, "phone") + " page=" + r.param("page") + ": " + orders.size());
        return page(orders, r);
    }

    private Object orderUsers(Req r) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject order : list(array(data(), "orders"))) {
            if (str(order, "agentId").equals(str(r.user, "userId")) && str(order, "applyDate").equals(r.param("applyDate"))
                    && str(order, "recruitId").equals(r.param("recruitId"))) {
                people.addAll(list(array(order, "users")));
            }
        }
        server.log("people of order " + r.param("recruitId") + "/" + r.param("applyDate") + " page=" + r.param("page") + ": " + people.size());
        return page(people, r);
    }

    // ---------------------------------------------------------------- OCR stand-in

    private Object ocr(Req r) {
        Part image = null;
        for (Part part : r.parts) {
            if ("image".equals(part.name)) image = part;
        }
        // Unlike a real ID-card OCR service, which reads the card's fields from the picture
        // itself, this stub takes them from whatever Png.readText returns for the uploaded "image"
        // part. A missing part, or a result without a "side" entry, gets a 400 reply with
        // NO_CARD_FOUND. The time_used value is always 12. The legality score comes from the same
        // text and defaults to 1.0.
        Map<String, String> text = Png.readText(image == null ? null : image.body);
        JsonObject reply = new JsonObject();
        reply.addProperty("request_id", Long.toHexString(random.nextLong()));
        if (!text.containsKey("side")) {
            reply.addProperty("error_message", "NO_CARD_FOUND");
            server.log("ocr: no card found in " + (image == null ? "(no image)" : image.fileName));
            return Raw.json(400, reply);
        }
        reply.addProperty("time_used", 12);
        for (String key : new String[]{"side", "name", "gender", "race", "address", "id_card_number", "issued_by", "valid_date"}) {
            if (text.containsKey(key)) reply.addProperty(key, text.get(key));
        }
        if (text.containsKey("birthday")) {
            String[] parts = text.get("birthday").split("-");
            JsonObject birthday = new JsonObject();
            birthday.addProperty("year", parts[0]);
            birthday.addProperty("month", parts.length > 1 ? parts[1] : "");
            birthday.addProperty("day", parts.length > 2 ? parts[2] : "");
            reply.add("birthday", birthday);
        }
        if ("1".equals(r.param("legality"))) {
            JsonObject legality = new JsonObject();
            legality.addProperty("ID Photo", Float.parseFloat(text.getOrDefault("legality", "1.0")));
            reply.add("legality", legality);
        }
        server.log("ocr " + image.fileName + ": " + reply);
        return Raw.json(200, reply);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject data() {
        return server.data();
    }

    /** A new id: the prefix and a serial number that no value in the data holds yet. */
    private String next(String prefix) {
        String id;
        do id = prefix + ++serial; while (data().toString().contains("\"" + id + "\""));
        return id;
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    private LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(server.now()), ZoneId.systemDefault());
    }

    private String absolute(String url) {
        return url.isEmpty() || url.startsWith("http") ? url : server.baseUrl() + url;
    }

    private static JsonObject body(Req r) {
        if (r.json.isJsonObject()) return r.json.getAsJsonObject();
        JsonObject body = new JsonObject();
        r.params.forEach(body::addProperty);
        return body;
    }

    private static List<JsonObject> page(List<JsonObject> all, Req r) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int size = r.param("size").isEmpty() ? 20 : Integer.parseInt(r.param("size"));
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) objects.add(element.getAsJsonObject());
        return objects;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value instanceof JsonPrimitive ? value.getAsString() : value.toString();
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject object : list(array)) {
            if (str(object, key).equals(value)) return object;
        }
        return null;
    }
}
