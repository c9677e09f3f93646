/* Stub backend server: the endpoints the app calls after Const.getURL() / getFeiMaURL(), the car
 * brand and model lists (autohome shape) and the upload store behind the UpYun stand-in.
 * All state is in memory, seeded from seed.json and changed only by these calls. */
package com.torvedor.tuoche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import com.torvedor.tuoche.server.StubServer.Req;
import com.torvedor.tuoche.server.StubServer.Resp;

class Api {

    static final String FREE_CUSTOMER = "222222222222222222222222";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Order fields the create and update calls copy from their parameters, with their JSON kind. */
    private static final Set<String> ORDER_INT = new HashSet<>(Arrays.asList("trailMode", "accidentType", "billType", "calcType"));
    private static final Set<String> ORDER_BOOL = new HashSet<>(Arrays.asList("hasInsur"));
    private static final Set<String> ORDER_DOUBLE = new HashSet<>(Arrays.asList("startLat", "startLng", "endLat", "endLng"));
    private static final List<String> ORDER_TEXT = Arrays.asList("startAddr", "startProvince", "startCity", "startZone",
            "endAddr", "endProvince", "endCity", "endZone", "senderName", "senderTel", "receiverName", "receiverTel",
            "carPlate", "carType", "effectiveTime", "note", "mile", "price", "onePrice", "startPrice", "startMile",
            "extPrice", "feimaPrice", "helpType", "contactType", "trailType", "imgs", "surveyMode",
            // Survey material from the insurer's live survey (查勘): photos by car part, the surveyor's note, videos.
            "headPic", "leftPic", "rightPic", "trailPic", "innerPic", "underbodyPic", "note1", "liveVideos");
    /** Parameters of the list calls that are not field filters. */
    private static final Set<String> LIST_RESERVED = new HashSet<>(Arrays.asList("page", "pageSize", "sortBy", "orderBy",
            "insDtBegin", "insDtEnd", "userId"));
    private static final Map<String, String> STATUS_TEXT = new LinkedHashMap<>();
    private static final Map<String, String> STATUS_CODE = new HashMap<>();

    static {
        String[][] s = {{"open", "待接单", "9000"}, {"doing", "已接单", "9001"}, {"arrive", "已到达", "9002"},
                {"upper", "已上板", "9003"}, {"apply", "申请取消", "9004"}, {"done", "已完成", "9010"},
                {"complete", "已结单", "9011"}, {"cancel", "已取消", "9012"}, {"driving", "空驶取消", "9013"}};
        for (String[] x : s) {
            STATUS_TEXT.put(x[0], x[1]);
            STATUS_CODE.put(x[0], x[2]);
        }
    }

    private final StubServer server;
    ChatSocket chat;
    private final JsonObject settings;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final List<JsonObject> meals = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> payLogs = new ArrayList<>();
    private final List<JsonObject> batches = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> advices = new ArrayList<>();
    final Map<String, List<JsonObject>> chats = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    volatile String lastCaptcha;
    volatile int captchas;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final JsonArray carBrands;
    private long seq = 20000;

    Api(StubServer server, JsonObject seed) {
        this.server = server;
        this.settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            companies.put(str(c, "id"), c);
        }
        if (seed.has("meals")) {
            for (JsonElement e : seed.getAsJsonArray("meals")) {
                meals.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("insDt")) {
                u.addProperty("insDt", now());
            }
            users.put(str(u, "id"), u);
        }
        if (seed.has("payLogs")) {
            for (JsonElement e : seed.getAsJsonArray("payLogs")) {
                JsonObject l = e.getAsJsonObject();
                stampLog(l);
                payLogs.add(l);
            }
        }
        carBrands = seed.has("carBrands") ? seed.getAsJsonArray("carBrands") : new JsonArray();
    }

    // ------------------------------------------------------------------ routing

    synchronized Resp route(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/upyun") && p.length() > "/upyun".length()) {
            return upload(r);
        }
        if (p.equals("/ashx/AjaxIndexCarFind.ashx")) {
            return carFind(r);
        }
        if (p.startsWith("/invoice/")) {
            return invoice(r);
        }
        switch (p) {
            case "/api/app/login/getVerifiCode":
                return captcha(r);
            case "/api/app/user/vcode":
                return smsCode(r, "register");
            case "/api/app/user/password/vcode":
                return smsCode(r, "password");
            case "/api/app/user/tel/vcode":
                return telCode(r);
            case "/api/app/user/add":
                return json(register(r));
            case "/api/app/user/password/change":
                return json(changePassword(r));
            case "/api/app/user/tel/change":
                return json(changeTel(r));
            case "/api/account/applogin":
                return json(login(r));
            case "/api/account/logout":
                r.session.userId = null;
                return json(ok(null));
            case "/api/clz/sign":
                return json(cherrySign());
        }
        JsonObject me = r.session.userId == null ? null : users.get(r.session.userId);
        if (me == null && r.has("userId")) {
            // No session cookie: the userId parameter some calls carry names the caller.
            me = users.get(r.get("userId"));
        }
        if (p.startsWith("/api/sfc/")) {
            switch (p) {
                case "/api/sfc/chat-list.htm":
                    return json(chatList(r, me));
                case "/api/sfc/chat-read.htm":
                    return json(chatRead(r, me));
            }
            return null;
        }
        if (!p.startsWith("/api/")) {
            return null;
        }
        if (me == null) {
            JsonObject f = fail("请先登录");
            f.addProperty("login", false);
            return json(f);
        }
        switch (p) {
            case "/api/app/user/info":
                return json(ok(userOut(me)));
            case "/api/app/user/update":
                return json(updateUser(r, me));
            case "/api/app/user/authdata":
                return json(authData(r, me));
            case "/api/app/user/deposit-drawback":
                return json(depositDrawback(me));
            case "/api/app/user/customer":
                return json(customerUsers(r));
            case "/api/app/customer/select":
                return json(customerSelect(r));
            case "/api/app/customer/subCustomer":
                return json(subCustomer(r));
            case "/api/app/mealManage/select":
                return json(mealSelect(r));
            case "/api/app/order/add":
            case "/api/app/order/pingan/add":
                return json(addOrder(r, me, "GOODS"));
            case "/api/app/order/addcar":
                return json(addOrder(r, me, "CAR"));
            case "/api/app/order/update":
                return json(updateOrder(r, me));
            case "/api/app/order/select/own":
                return json(selectOrders(r, me, true));
            case "/api/app/order/select/share":
                return json(selectOrders(r, me, false));
            case "/api/app/order/accept":
                return json(accept(r, me));
            case "/api/app/order/arrive":
                return json(driverStep(r, me, "arrive"));
            case "/api/app/order/trail-upper":
                return json(driverStep(r, me, "trail-upper"));
            case "/api/app/order/done":
                return json(driverStep(r, me, "done"));
            case "/api/app/order/driving-cancel":
                return json(driverStep(r, me, "driving-cancel"));
            case "/api/app/order/complete":
                return json(complete(r, me));
            case "/api/app/order/delete":
                return json(deleteOrder(r, me));
            case "/api/app/order/update-pic":
                return json(updatePics(r, me));
            case "/api/app/order/vehicle-license":
                return json(vehicleLicense(r, me));
            case "/api/app/order/driver-position":
                return json(driverPosition(r));
            case "/api/app/order/favorite":
                return json(favorite(me));
            case "/api/app/order/check-list":
                return json(checkList(r, me));
            case "/api/app/order/check-submit":
                return json(checkSubmit(me));
            case "/api/app/order/live/survey-pic":
                return json(surveyPic(r));
            case "/api/app/order/live/update-note":
                return json(updateNote(r));
            case "/api/app/order/live/list":
                return json(liveList(r));
            case "/api/app/orderpay/select":
                return json(paySelect(r, me));
            case "/api/app/orderpay/detail":
                return json(payDetail(r, me));
            case "/api/app/orderpay/pay-log":
                return json(payLog(r, me));
            case "/api/app/orderpay/withdraw":
                return json(withdraw(r, me));
            case "/api/app/orderpay/driver-amount":
                return json(driverAmount(me));
            case "/api/alipay/order-pay":
                return json(orderPay(r, me));
            case "/api/alipay/driver-deposit":
                return json(depositPay(me));
            case "/api/advice/add":
                return json(advice(r, me));
        }
        return null;
    }

    // ------------------------------------------------------------------ users

    private Resp captcha(Req r) throws Exception {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.session.captcha = code;
        lastCaptcha = code;
        captchas++;
        StubServer.log("[图形验证码] session " + r.session.id.substring(0, 8) + " 验证码 " + code);
        Resp resp = Resp.bytes(captchaImage(code), "image/png");
        resp.headers.put("X-Captcha-Code", code);
        return resp;
    }

    /** SMS code for registering (the phone must be new) or for resetting a password (it must exist). */
    private Resp smsCode(Req r, String purpose) {
        String tel = r.get("name");
        String img = r.get("code");
        if (tel == null) {
            return json(fail("手机号码不能为空"));
        }
        if (r.session.captcha == null || img == null || !r.session.captcha.equalsIgnoreCase(img.trim())) {
            return json(fail("图形验证码错误"));
        }
        JsonObject user = userByPhone(tel);
        if ("register".equals(purpose) && user != null) {
            return json(fail("该手机号已注册"));
        }
        if ("password".equals(purpose) && user == null) {
            return json(fail("该手机号未注册"));
        }
        r.session.captcha = null;
        return json(issueSms(tel, purpose));
    }

    private Resp telCode(Req r) {
        if (r.session.userId == null) {
            return json(fail("请先登录"));
        }
        String tel = r.get("newTel");
        if (tel == null) {
            return json(fail("手机号码不能为空"));
        }
        if (userByPhone(tel) != null) {
            return json(fail("该手机号已被使用"));
        }
        return json(issueSms(tel, "tel"));
    }

    private JsonObject issueSms(String tel, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(purpose + ":" + tel, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
        StubServer.log("[短信] " + tel + " " + purpose + " 验证码 " + code);
        return ok(null);
    }

    synchronized String waitingSms(String purpose, String tel) {
        String[] c = smsCodes.get(purpose + ":" + tel);
        return c == null ? null : c[0];
    }

    private boolean checkSms(String tel, String purpose, String code) {
        String[] c = smsCodes.get(purpose + ":" + tel);
        if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(purpose + ":" + tel);
        return true;
    }

    private JsonObject register(Req r) {
        String tel = r.get("name");
        String pwd = r.get("pwd");
        if (tel == null || pwd == null) {
            return fail("手机号和密码不能为空");
        }
        if (userByPhone(tel) != null) {
            return fail("该手机号已注册");
        }
        if (!checkSms(tel, "register", r.get("vcode"))) {
            return fail("短信验证码错误或已过期");
        }
        int role = intOf(r.get("role"), 1) == 2 ? 2 : 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(++seq));
        u.addProperty("name", tel);
        u.addProperty("tel", tel);
        u.addProperty("pwd", pwd);
        u.addProperty("nick", r.has("nick") ? r.get("nick") : tel);
        putIf(u, "realName", r.get("realName"));
        u.addProperty("role", role);
        String customer = r.get("customerId");
        u.addProperty("customerId", customer != null && companies.containsKey(customer) && !"feima".equals(customer) ? customer : FREE_CUSTOMER);
        u.addProperty("enabled", "1");
        u.addProperty("insDt", now());
        u.addProperty("auth", 0);
        if (role == 2) {
            for (String k : new String[]{"recommenderId", "carPlate", "carType"}) {
                putIf(u, k, r.get(k));
            }
            setDriverDocuments(u, r);
            u.addProperty("auth", 3);
            u.addProperty("depositStatus", "0");
            u.addProperty("depositAmount", setting("depositAmount", "500"));
        }
        users.put(str(u, "id"), u);
        StubServer.log("[注册] " + tel + " role " + role + " id " + str(u, "id"));
        return ok(userOut(u));
    }

    private void setDriverDocuments(JsonObject u, Req r) {
        JsonArray docs = new JsonArray();
        for (String k : new String[]{"idCardA", "idCardB", "drivingLicense", "vehicleLicense", "carInsurance", "cargoInsurance", "carPhoto"}) {
            if (r.has(k)) {
                u.addProperty(k, r.get(k));
            }
            if (u.has(k)) {
                docs.add(u.get(k));
            }
        }
        u.add("authData", docs);
    }

    private JsonObject changePassword(Req r) {
        String tel = r.get("name");
        JsonObject u = tel == null ? null : userByPhone(tel);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.get("pwd") == null) {
            return fail("密码不能为空");
        }
        if (!checkSms(tel, "password", r.get("vcode"))) {
            return fail("短信验证码错误或已过期");
        }
        u.addProperty("pwd", r.get("pwd"));
        u.addProperty("updDt", now());
        return ok(null);
    }

    private JsonObject changeTel(Req r) {
        JsonObject me = r.session.userId == null ? null : users.get(r.session.userId);
        if (me == null) {
            return fail("请先登录");
        }
        String tel = r.get("newTel");
        if (tel == null) {
            return fail("手机号码不能为空");
        }
        if (userByPhone(tel) != null) {
            return fail("该手机号已被使用");
        }
        if (!checkSms(tel, "tel", r.get("vcode"))) {
            return fail("短信验证码错误或已过期");
        }
        me.addProperty("name", tel);
        me.addProperty("tel", tel);
        me.addProperty("updDt", now());
        return ok(userOut(me));
    }

    private JsonObject login(Req r) {
        if (r.has("token")) {
            // Cherry (车厘子) single sign-on: no account of this server is bound to a Cherry token.
            return fail("该车厘子账号未绑定用户");
        }
        String name = r.get("username");
        String pwd = r.get("password");
        JsonObject u = name == null ? null : userByPhone(name);
        if (u == null || pwd == null || !pwd.equals(str(u, "pwd"))) {
            return fail("用户名或密码错误");
        }
        if (!"1".equals(str(u, "enabled"))) {
            return fail("账号已停用");
        }
        putIf(u, "loginDevice", r.get("loginDevice"));
        putIf(u, "version", r.get("version"));
        r.session.userId = str(u, "id");
        StubServer.log("[登录] " + name + " id " + str(u, "id") + " role " + str(u, "role"));
        return ok(userOut(u));
    }

    private JsonObject cherrySign() throws Exception {
        long ts = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        d.addProperty("timestamp", ts);
        d.addProperty("sign", hex(sha256(setting("cherrySecret", "") + ts)));
        return ok(d);
    }

    private JsonObject updateUser(Req r, JsonObject me) {
        for (String k : new String[]{"nick", "realName", "alipayAccount", "avatar", "bankCardId"}) {
            if (r.params.containsKey(k)) {
                String v = r.get(k);
                if (v == null) {
                    me.remove(k);
                } else {
                    me.addProperty(k, v);
                }
            }
        }
        me.addProperty("updDt", now());
        return ok(userOut(me));
    }

    /** Driver documents: the user becomes a driver whose data waits for review (auth 3). */
    private JsonObject authData(Req r, JsonObject me) {
        if (r.has("id") && !r.get("id").equals(str(me, "id"))) {
            return fail("只能提交自己的资料");
        }
        for (String k : new String[]{"carPlate", "carType", "carLoad", "carWidth", "carLong"}) {
            putIf(me, k, r.get(k));
        }
        for (String k : new String[]{"carInsuranceExpire", "cargoInsuranceExpire"}) {
            if (r.has(k)) {
                me.addProperty(k, longOf(r.get(k), 0));
            }
        }
        setDriverDocuments(me, r);
        me.addProperty("role", 2);
        me.addProperty("auth", 3);
        if (!me.has("depositStatus")) {
            me.addProperty("depositStatus", "0");
            me.addProperty("depositAmount", setting("depositAmount", "500"));
        }
        me.addProperty("updDt", now());
        return ok(userOut(me));
    }

    private JsonObject depositDrawback(JsonObject me) {
        if (!"1".equals(str(me, "depositStatus"))) {
            return fail("押金未缴纳或已申请退还");
        }
        for (JsonObject o : orders.values()) {
            String s = str(o, "orderStatus");
            if (str(me, "id").equals(str(o, "acceptId")) && ("doing".equals(s) || "arrive".equals(s) || "upper".equals(s))) {
                return fail("您还有进行中的订单，暂不能退还押金");
            }
        }
        me.addProperty("depositStatus", "2");
        JsonObject log = new JsonObject();
        log.addProperty("userId", str(me, "id"));
        log.addProperty("payType", "5");
        log.addProperty("payAmount", str(me, "depositAmount"));
        log.addProperty("payNote", "押金退还申请");
        log.addProperty("payStatus", "0");
        log.addProperty("payStatusText", "处理中");
        stampLog(log);
        payLogs.add(log);
        return ok(null);
    }

    /** People of a customer (company), as sender / receiver contacts. */
    private JsonObject customerUsers(Req r) {
        String cid = r.get("customerId");
        JsonArray list = new JsonArray();
        if (cid != null && !FREE_CUSTOMER.equals(cid)) {
            for (JsonObject u : users.values()) {
                if (cid.equals(str(u, "customerId"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", str(u, "realName") != null ? str(u, "realName") : str(u, "name"));
                    c.addProperty("nick", str(u, "nick") != null ? str(u, "nick") : str(u, "name"));
                    c.addProperty("tel", str(u, "tel"));
                    list.add(c);
                }
            }
        }
        return ok(list);
    }

    private JsonObject customerSelect(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : companies.values()) {
            if (!FREE_CUSTOMER.equals(str(c, "id"))) {
                list.add(c);
            }
        }
        return ok(page(list, r));
    }

    private JsonObject subCustomer(Req r) {
        String cid = r.get("customerId");
        JsonArray list = new JsonArray();
        for (JsonObject c : companies.values()) {
            if (cid != null && cid.equals(str(c, "parentId"))) {
                list.add(c);
            }
        }
        return ok(list);
    }

    private JsonObject mealSelect(Req r) {
        String cid = r.get("customerId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : meals) {
            if (cid != null && cid.equals(str(m, "customerId"))) {
                list.add(m);
            }
        }
        return ok(page(list, r));
    }

    // ------------------------------------------------------------------ orders

    private JsonObject addOrder(Req r, JsonObject me, String type) {
        if (r.get("startAddr") == null && r.get("startLat") == null) {
            return fail("请选择起点");
        }
        if ("CAR".equals(type) && r.get("endAddr") == null) {
            return fail("请选择终点");
        }
        int count = Math.max(1, Math.min(20, intOf(r.get("count"), 1)));
        JsonArray created = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject o = new JsonObject();
            String id = String.valueOf(++seq);
            String no = "TC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", seq % 1000);
            o.addProperty("id", id);
            o.addProperty("orderNo", no);
            o.addProperty("fmOrderNo", no);
            o.addProperty("orderType", type);
            o.addProperty("userId", str(me, "id"));
            o.addProperty("insDt", now());
            copyOrderFields(r, o);
            String customer = r.get("customerId");
            if (customer == null || !companies.containsKey(customer)) {
                customer = str(me, "customerId");
            }
            if (customer != null) {
                o.addProperty("customerId", customer);
            }
            if ("CAR".equals(type)) {
                o.addProperty("helpType", "空返车");
            }
            o.addProperty("trail", "CAR".equals(type) || nonEmpty(str(o, "endAddr"))
                    || "拖车牵引".equals(str(o, "helpType")) || "物流拖车".equals(str(o, "helpType")));
            o.addProperty("feimaType", o.get("trail").getAsBoolean() ? "2" : "1");
            if (!o.has("price")) {
                o.addProperty("price", str(o, "onePrice") != null ? str(o, "onePrice") : "0");
            }
            o.addProperty("completePrice", str(o, "price"));
            o.addProperty("payStatus", "0");
            o.addProperty("payPrice", "0");
            setStatus(o, "open");
            orders.put(id, o);
            created.add(orderOut(o, me));
        }
        StubServer.log("[下单] " + str(me, "name") + " " + type + " " + count + " 单");
        // The insurer forms read one order back, so their answer carries the first of them.
        return ok(count == 1 || r.path.endsWith("/pingan/add") ? created.get(0) : created);
    }

    private void copyOrderFields(Req r, JsonObject o) {
        for (String k : ORDER_TEXT) {
            if (r.has(k)) {
                o.addProperty(k, r.get(k));
            }
        }
        for (String k : ORDER_INT) {
            if (r.has(k)) {
                o.addProperty(k, intOf(r.get(k), 0));
            }
        }
        for (String k : ORDER_DOUBLE) {
            if (r.has(k)) {
                o.addProperty(k, doubleOf(r.get(k)));
            }
        }
        for (String k : ORDER_BOOL) {
            if (r.has(k)) {
                o.addProperty(k, Boolean.parseBoolean(r.get(k)));
            }
        }
        if (r.has("beginTime")) {
            long t = longOf(r.get("beginTime"), -1);
            o.addProperty("beginTime", t > 0 ? format(t) : r.get("beginTime"));
        } else if (!o.has("beginTime")) {
            o.addProperty("beginTime", now());
        }
    }

    private JsonObject updateOrder(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (str(me, "id").equals(str(o, "acceptId"))) { // the driver's extra wheels and costs (加小轮, 修改费用)
            for (String k : new String[]{"wheelNum", "roadPrice", "otherPrice", "extMile", "extMilePrice", "costNote"}) {
                putIf(o, k, r.get(k));
            }
            o.addProperty("updDt", now());
            return ok(orderOut(o, me));
        }
        if (!str(me, "id").equals(str(o, "userId"))) {
            return fail("只能修改自己发布的订单");
        }
        if (!"open".equals(str(o, "orderStatus"))) {
            return fail("订单已被接单，不能修改");
        }
        copyOrderFields(r, o);
        if (!"CAR".equals(str(o, "orderType"))) {
            boolean tow = "拖车牵引".equals(str(o, "helpType")) || "物流拖车".equals(str(o, "helpType"));
            if (!tow) {
                for (String k : new String[]{"endAddr", "endProvince", "endCity", "endZone", "endLat", "endLng", "trailType"}) {
                    if (!r.has(k)) {
                        o.remove(k);
                    }
                }
            }
            o.addProperty("trail", tow || nonEmpty(str(o, "endAddr")));
            o.addProperty("feimaType", o.get("trail").getAsBoolean() ? "2" : "1");
        }
        o.addProperty("completePrice", str(o, "price"));
        o.addProperty("updDt", now());
        return ok(orderOut(o, me));
    }

    /** own: the caller's orders (placed, accepted, or of the caller's company); share: the order hall. */
    private JsonObject selectOrders(Req r, JsonObject me, boolean own) {
        List<JsonObject> list = new ArrayList<>();
        String filterUser = r.get("userId");
        for (JsonObject o : orders.values()) {
            if (own) {
                if (!visibleToMe(o, me)) {
                    continue;
                }
                if (filterUser != null && !filterUser.equals(str(o, "userId")) && !filterUser.equals(str(o, "acceptId"))) {
                    continue;
                }
            }
            if (matches(o, r)) {
                list.add(o);
            }
        }
        sort(list, r.get("sortBy"), "-insDt");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(orderOut(o, me));
        }
        return ok(page(out, r));
    }

    private boolean visibleToMe(JsonObject o, JsonObject me) {
        String id = str(me, "id");
        if (id.equals(str(o, "userId")) || id.equals(str(o, "acceptId"))) {
            return true;
        }
        // Company people also see the orders of their company and of its sub-companies.
        String cid = str(me, "customerId");
        String oc = str(o, "customerId");
        return cid != null && oc != null && !FREE_CUSTOMER.equals(cid) && intOf(str(me, "role"), 0) != 2
                && (cid.equals(oc) || cid.equals(str(companies.get(oc), "parentId")));
    }

    /** Field filters: "a,b" = any of; "!field" = not equal; "f1|f2" = any field contains; dates in ms. */
    private boolean matches(JsonObject o, Req r) {
        for (String key : r.params.keySet()) {
            String value = r.get(key);
            if (value == null || LIST_RESERVED.contains(key)) {
                continue;
            }
            if (key.startsWith("!")) {
                if (fieldEquals(o, key.substring(1), value)) {
                    return false;
                }
            } else if (key.contains("|")) {
                boolean any = false;
                for (String f : key.split("\\|")) {
                    String v = str(o, f);
                    any |= v != null && v.toLowerCase().contains(value.toLowerCase());
                }
                if (!any) {
                    return false;
                }
            } else {
                boolean any = false;
                for (String v : value.split(",")) {
                    any |= !v.trim().isEmpty() && fieldEquals(o, key, v.trim());
                }
                if (!any) {
                    return false;
                }
            }
        }
        long begin = longOf(r.get("insDtBegin"), -1);
        long end = longOf(r.get("insDtEnd"), -1);
        if (end > 0 && end == startOfDay(end)) {
            // A bare date (local midnight, as the date-range filter sends) covers that whole day.
            end += 24L * 3600 * 1000 - 1;
        }
        long ins = parseTime(str(o, "insDt"));
        return (begin <= 0 || ins >= begin) && (end <= 0 || ins <= end);
    }

    private static boolean fieldEquals(JsonObject o, String field, String value) {
        String v = str(o, field);
        if (v == null) {
            return false;
        }
        if (field.endsWith("City") || field.endsWith("Zone") || field.endsWith("Province")) {
            // "杭州" and "杭州市" name the same city.
            return !v.isEmpty() && (v.contains(value) || value.contains(v));
        }
        return v.equals(value);
    }

    private JsonObject accept(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (str(me, "id").equals(str(o, "userId"))) {
            return fail("不能接自己发布的订单");
        }
        boolean car = "CAR".equals(str(o, "orderType"));
        if (!car) {
            if (intOf(str(me, "role"), 0) != 2) {
                return fail("只有司机可以接单");
            }
            if (!"1".equals(str(me, "depositStatus"))) {
                return fail("押金未缴纳，不能接单");
            }
        }
        if (!"open".equals(str(o, "orderStatus"))) {
            return fail("订单已被接走");
        }
        o.addProperty("acceptId", str(me, "id"));
        o.addProperty("acceptName", displayName(me));
        putIf(o, "acceptTel", str(me, "tel"));
        putIf(o, "acceptPlate", str(me, "carPlate"));
        o.addProperty("acceptDt", now());
        setStatus(o, "doing");
        StubServer.log("[接单] " + str(o, "orderNo") + " 由 " + str(me, "name"));
        // data: the trace entity name the app starts Baidu tracing with.
        String entity = nonEmpty(str(me, "feimaId")) ? str(me, "feimaId") : "YD" + str(me, "id");
        return ok(new JsonPrimitive(entity));
    }

    /** The accepting driver's steps: arrive, trail-upper, done and driving-cancel (empty run). */
    private JsonObject driverStep(Req r, JsonObject me, String step) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        boolean car = "CAR".equals(str(o, "orderType"));
        if (!str(me, "id").equals(str(o, "acceptId"))) {
            return fail("只有接单人可以操作该订单");
        }
        String status = str(o, "orderStatus");
        boolean trail = o.has("trail") && o.get("trail").getAsBoolean();
        String next;
        switch (step) {
            case "arrive":
                if (!"doing".equals(status)) {
                    return fail("订单状态为" + STATUS_TEXT.get(status) + "，不能提交到达");
                }
                putIf(o, "arrivePics", r.get("arrivePics"));
                o.addProperty("arriveDt", now());
                next = "arrive";
                break;
            case "trail-upper":
                if (!"arrive".equals(status) || !trail) {
                    return fail("订单状态为" + STATUS_TEXT.get(status) + "，不能提交上板");
                }
                putIf(o, "trailPics", r.get("trailPics"));
                next = "upper";
                break;
            case "done":
                boolean allowed = car ? "doing".equals(status) || "arrive".equals(status)
                        : "upper".equals(status) || ("arrive".equals(status) && !trail);
                if (!allowed) {
                    return fail("订单状态为" + STATUS_TEXT.get(status) + "，不能完成");
                }
                putIf(o, "completePics", r.get("completePics"));
                putIf(o, "signPhotos", r.get("signPhotos"));
                o.addProperty("doneDt", now());
                next = "done";
                break;
            default:
                if (!"doing".equals(status) && !"arrive".equals(status) && !"upper".equals(status) && !"apply".equals(status)) {
                    return fail("订单状态为" + STATUS_TEXT.get(status) + "，不能空驶取消");
                }
                putIf(o, "cancelPics", r.get("cancelPics"));
                putIf(o, "signPhotos", r.get("signPhotos"));
                o.addProperty("cancelNote", "空驶取消");
                next = "driving";
                break;
        }
        if (r.has("lat") && r.has("lng")) {
            me.addProperty("lat", doubleOf(r.get("lat")));
            me.addProperty("lng", doubleOf(r.get("lng")));
            me.addProperty("positionDt", now());
        }
        setStatus(o, next);
        o.addProperty("updDt", now());
        StubServer.log("[订单] " + str(o, "orderNo") + " " + status + " -> " + next);
        return ok(orderOut(o, me));
    }

    /** The customer closes a finished order (已结单). */
    private JsonObject complete(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!str(me, "id").equals(str(o, "userId"))) {
            return fail("只有下单人可以结单");
        }
        if (!"done".equals(str(o, "orderStatus"))) {
            return fail("订单还未完成");
        }
        setStatus(o, "complete");
        o.addProperty("completeDt", now());
        return ok(orderOut(o, me));
    }

    private JsonObject deleteOrder(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!str(me, "id").equals(str(o, "userId"))) {
            return fail("只能删除自己发布的订单");
        }
        if (!"open".equals(str(o, "orderStatus"))) {
            return fail("订单已被接单，不能删除");
        }
        orders.remove(str(o, "id"));
        return ok(null);
    }

    private JsonObject updatePics(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!str(me, "id").equals(str(o, "acceptId"))) {
            return fail("只有接单司机可以修改照片");
        }
        for (String k : new String[]{"arrivePics", "trailPics", "completePics", "cancelPics"}) {
            putIf(o, k, r.get(k));
        }
        o.addProperty("updDt", now());
        return ok(null);
    }

    private JsonObject vehicleLicense(Req r, JsonObject me) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!str(me, "id").equals(str(o, "acceptId"))) {
            return fail("只有接单司机可以上传行驶证");
        }
        putIf(o, "vehLicenseImg", r.get("vehLicenseImg"));
        putIf(o, "vehLicenseInfo", r.get("vehLicenseInfo"));
        return ok(null);
    }

    private JsonObject driverPosition(Req r) {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject driver = str(o, "acceptId") == null ? null : users.get(str(o, "acceptId"));
        if (driver == null) {
            return fail("订单还没有司机接单");
        }
        if (!driver.has("lat") || !driver.has("lng")) {
            return fail("暂无司机位置");
        }
        JsonObject d = new JsonObject();
        d.add("driverLat", driver.get("lat"));
        d.add("driverLng", driver.get("lng"));
        d.addProperty("trail", o.has("trail") && o.get("trail").getAsBoolean());
        for (String k : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
            putIf(d, k, str(o, k));
        }
        putIf(d, "positionDt", str(driver, "positionDt"));
        return ok(d);
    }

    /** Plates and car types the caller has ordered for before. */
    private JsonObject favorite(JsonObject me) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (str(me, "id").equals(str(o, "userId")) && nonEmpty(str(o, "carPlate"))) {
                mine.add(o);
            }
        }
        sort(mine, "-insDt", null);
        for (JsonObject o : mine) {
            String key = str(o, "carPlate") + "|" + str(o, "carType");
            if (!seen.containsKey(key)) {
                JsonObject h = new JsonObject();
                h.addProperty("carPlate", str(o, "carPlate"));
                putIf(h, "carType", str(o, "carType"));
                seen.put(key, h);
            }
        }
        JsonArray a = new JsonArray();
        seen.values().forEach(a::add);
        return ok(a);
    }

    private JsonObject surveyPic(Req r) {
        JsonObject o = orderByNo(r.get("orderNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"headPic", "leftPic", "rightPic", "trailPic", "innerPic", "underbodyPic", "note1", "note2", "note3", "note4"}) {
            putIf(d, k, str(o, k));
        }
        return ok(d);
    }

    private JsonObject updateNote(Req r) {
        JsonObject o = orderByNo(r.get("orderNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        boolean any = false;
        for (String k : new String[]{"note1", "note2", "note3", "note4"}) {
            if (r.has(k)) {
                o.addProperty(k, r.get(k));
                any = true;
            }
        }
        return any ? ok(null) : fail("备注不能为空");
    }

    /** Pictures taken for an order (arrival, loading, completion, cancel) and the live survey's videos. */
    private JsonObject liveList(Req r) {
        JsonObject o = orderByNo(r.get("orderNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray images = new JsonArray();
        for (String k : new String[]{"arrivePics", "trailPics", "completePics", "cancelPics"}) {
            String pics = str(o, k);
            if (pics == null) {
                continue;
            }
            for (String url : pics.split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject l = new JsonObject();
                    l.addProperty("liveType", 2);
                    l.addProperty("replayUrl", url.trim());
                    l.addProperty("duration", 0);
                    images.add(l);
                }
            }
        }
        JsonArray videos = new JsonArray();
        String recorded = str(o, "liveVideos");
        for (String url : recorded == null ? new String[0] : recorded.split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject l = new JsonObject();
                l.addProperty("liveType", 1);
                l.addProperty("replayUrl", url.trim());
                l.addProperty("duration", 0);
                videos.add(l);
            }
        }
        JsonObject d = new JsonObject();
        d.add("image", images);
        d.add("crop", videos);
        return ok(d);
    }

    // ------------------------------------------------------------------ settlement and money

    /** The driver's finished orders not yet in a settlement batch. */
    private List<JsonObject> unsettled(JsonObject me) {
        Set<String> inBatch = new HashSet<>();
        for (JsonObject b : batches) {
            for (JsonElement e : b.getAsJsonArray("orderIds")) {
                inBatch.add(e.getAsString());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            String s = str(o, "orderStatus");
            if (str(me, "id").equals(str(o, "acceptId")) && ("done".equals(s) || "complete".equals(s)) && !inBatch.contains(str(o, "id"))) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject checkList(Req r, JsonObject me) {
        List<JsonObject> list = unsettled(me);
        sort(list, r.get("sortBy"), "-insDt");
        JsonArray a = new JsonArray();
        if (intOf(r.get("page"), 1) <= 1) {
            for (JsonObject o : list) {
                a.add(orderOut(o, me));
            }
        }
        return ok(a);
    }

    private JsonObject checkSubmit(JsonObject me) {
        List<JsonObject> list = unsettled(me);
        if (list.isEmpty()) {
            return fail("没有可结算的订单");
        }
        JsonObject b = new JsonObject();
        String no = "JS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++seq % 1000);
        b.addProperty("id", String.valueOf(seq));
        b.addProperty("payNo", no);
        b.addProperty("payListNo", no);
        b.addProperty("userId", str(me, "id"));
        b.addProperty("insDt", now());
        b.addProperty("updDt", now());
        b.addProperty("payStatus", "0");
        b.addProperty("payStatusText", "审核中");
        b.addProperty("managerAudit", 0);
        b.addProperty("bossAudit", 0);
        b.addProperty("checkDaily", 1);
        b.addProperty("listStatus", 0);
        b.addProperty("orderNum", list.size());
        double total = 0;
        JsonArray ids = new JsonArray();
        StringBuilder nos = new StringBuilder();
        for (JsonObject o : list) {
            total += doubleOf(str(o, "completePrice"));
            ids.add(str(o, "id"));
            nos.append(nos.length() == 0 ? "" : ",").append(str(o, "orderNo"));
        }
        // Amounts of a batch are whole yuan (the app reads them as int in the batch detail).
        b.addProperty("totalAmount", Math.round(total));
        b.addProperty("orderList", nos.toString());
        b.add("orderIds", ids);
        batches.add(b);
        return ok(no);
    }

    private JsonObject batchOut(JsonObject b, JsonObject me) {
        JsonObject out = b.deepCopy();
        out.remove("orderIds");
        JsonArray list = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("orderIds")) {
            JsonObject o = orders.get(e.getAsString());
            if (o != null) {
                list.add(orderOut(o, me));
            }
        }
        out.add("orders", list);
        return out;
    }

    private JsonObject paySelect(Req r, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : batches) {
            if (str(me, "id").equals(str(b, "userId")) && (!r.has("payStatus") || Arrays.asList(r.get("payStatus").split(",")).contains(str(b, "payStatus")))) {
                list.add(b);
            }
        }
        sort(list, r.get("sortBy"), "-insDt");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list) {
            out.add(batchOut(b, me));
        }
        return ok(page(out, r));
    }

    private JsonObject payDetail(Req r, JsonObject me) {
        for (JsonObject b : batches) {
            if (str(b, "payNo").equals(r.get("payNo")) && str(me, "id").equals(str(b, "userId"))) {
                JsonObject out = batchOut(b, me);
                List<JsonObject> os = new ArrayList<>();
                out.getAsJsonArray("orders").forEach(e -> os.add(e.getAsJsonObject()));
                sort(os, r.get("sortBy"), "-beginTime");
                JsonArray pageOrders = new JsonArray();
                page(os, r).getAsJsonArray("content").forEach(pageOrders::add);
                out.add("orders", pageOrders);
                return ok(out);
            }
        }
        return fail("结算单不存在");
    }

    private JsonObject payLog(Req r, JsonObject me) {
        List<String> types = r.has("payType") ? Arrays.asList(r.get("payType").split(",")) : null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : payLogs) {
            if (str(me, "id").equals(str(l, "userId")) && (types == null || types.contains(str(l, "payType")))) {
                list.add(l);
            }
        }
        sort(list, r.get("sortBy"), "-insDt");
        JsonObject d = new JsonObject();
        d.add("data", page(list, r));
        return ok(d);
    }

    private double earned(JsonObject me, String... statuses) {
        double sum = 0;
        List<String> s = Arrays.asList(statuses);
        for (JsonObject o : orders.values()) {
            if (str(me, "id").equals(str(o, "acceptId")) && s.contains(str(o, "orderStatus"))) {
                sum += doubleOf(str(o, "completePrice"));
            }
        }
        return sum;
    }

    /** Withdrawable = price of orders the customers have closed (已结单) minus earlier withdrawals. */
    private double withdrawable(JsonObject me) {
        double sum = earned(me, "complete");
        for (JsonObject l : payLogs) {
            if (str(me, "id").equals(str(l, "userId")) && "1".equals(str(l, "payType"))) {
                sum -= doubleOf(str(l, "payAmount"));
            }
        }
        return Math.max(0, sum);
    }

    private JsonObject driverAmount(JsonObject me) {
        int n = 0;
        for (JsonObject o : orders.values()) {
            String s = str(o, "orderStatus");
            if (str(me, "id").equals(str(o, "acceptId")) && ("done".equals(s) || "complete".equals(s))) {
                n++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalAmount", money(earned(me, "done", "complete")));
        d.addProperty("totalNum", String.valueOf(n));
        d.addProperty("withdrawAmount", money(withdrawable(me)));
        return ok(d);
    }

    private JsonObject withdraw(Req r, JsonObject me) {
        double amount = withdrawable(me);
        if (amount <= 0) {
            return fail("金额不足，无法提现");
        }
        boolean alipay = intOf(r.get("type"), 1) == 1;
        if (alipay && !nonEmpty(str(me, "alipayAccount"))) {
            return fail("请先在个人资料中填写支付宝账号");
        }
        if (!alipay && !nonEmpty(str(me, "bankCardId"))) {
            return fail("请先绑定银行卡");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", str(me, "id"));
        log.addProperty("payType", "1");
        log.addProperty("payAmount", money(amount));
        log.addProperty("payNote", alipay ? "提现到支付宝 " + str(me, "alipayAccount") : "提现到银行卡 " + str(me, "bankCardId"));
        log.addProperty("payStatus", "0");
        log.addProperty("payStatusText", "处理中");
        stampLog(log);
        payLogs.add(log);
        return ok(null);
    }

    private JsonObject orderPay(Req r, JsonObject me) throws Exception {
        JsonObject o = orders.get(String.valueOf(r.get("id")));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!str(me, "id").equals(str(o, "userId"))) {
            return fail("只能支付自己的订单");
        }
        if ("1".equals(str(o, "payStatus"))) {
            return fail("订单已支付");
        }
        double due = doubleOf(str(o, "price")) - doubleOf(str(o, "payPrice"));
        if (due <= 0) {
            return fail("订单无需支付");
        }
        return ok(new JsonPrimitive(alipayOrder(me, "order", str(o, "id"), due, "拖车订单" + str(o, "orderNo"))));
    }

    private JsonObject depositPay(JsonObject me) throws Exception {
        if ("1".equals(str(me, "depositStatus"))) {
            return fail("押金已缴纳");
        }
        String amount = str(me, "depositAmount") != null ? str(me, "depositAmount") : setting("depositAmount", "500");
        return ok(new JsonPrimitive(alipayOrder(me, "deposit", str(me, "id"), doubleOf(amount), "司机押金")));
    }

    /** Records an Alipay payment waiting for the buyer (it stays unpaid) and builds its order string. */
    private String alipayOrder(JsonObject me, String kind, String target, double amount, String subject) throws Exception {
        String tradeNo = "ZF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++seq % 1000);
        JsonObject pay = new JsonObject();
        pay.addProperty("outTradeNo", tradeNo);
        pay.addProperty("userId", str(me, "id"));
        pay.addProperty("kind", kind);
        pay.addProperty("target", target);
        pay.addProperty("amount", money(amount));
        pay.addProperty("status", "WAIT_BUYER_PAY");
        pay.addProperty("insDt", now());
        payments.add(pay);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", money(amount));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("app_id", setting("alipayAppId", ""));
        p.put("biz_content", biz.toString());
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", "http://127.0.0.1:" + server.port + "/api/alipay/notify");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        String sign = Base64.getEncoder().encodeToString(sha256(plain.toString()));
        StubServer.log("[支付宝] " + kind + " " + tradeNo + " " + money(amount) + " 元，等待付款");
        return encoded + "&sign=" + URLEncoder.encode(sign, "UTF-8");
    }

    private JsonObject advice(Req r, JsonObject me) {
        if (r.get("adviceText") == null) {
            return fail("请输入要反馈的意见");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(me, "id"));
        a.addProperty("adviceText", r.get("adviceText"));
        putIf(a, "contact", r.get("contact"));
        a.addProperty("insDt", now());
        advices.add(a);
        StubServer.log("[意见反馈] " + str(me, "name") + ": " + r.get("adviceText"));
        return ok(null);
    }

    // ------------------------------------------------------------------ chat history (FeiMa API)

    private JsonObject chatList(Req r, JsonObject me) {
        JsonObject res = new JsonObject();
        JsonObject o = orderByNo(r.get("orderNo"));
        if (o == null) {
            res.addProperty("code", 1);
            res.addProperty("message", "订单不存在");
            return res;
        }
        JsonArray a = new JsonArray();
        for (JsonObject m : chats.getOrDefault(str(o, "fmOrderNo"), new ArrayList<>())) {
            a.add(chatOut(m, -2));
        }
        res.addProperty("code", 0);
        res.add("data", a);
        return res;
    }

    private JsonObject chatRead(Req r, JsonObject me) {
        JsonObject res = new JsonObject();
        JsonObject o = orderByNo(r.get("orderNo"));
        String reader = me != null ? str(me, "id") : r.get("userId");
        if (o == null || reader == null) {
            res.addProperty("code", 1);
            res.addProperty("message", o == null ? "订单不存在" : "请先登录");
            return res;
        }
        int n = 0;
        for (JsonObject m : chats.getOrDefault(str(o, "fmOrderNo"), new ArrayList<>())) {
            JsonArray readers = m.getAsJsonArray("_readers");
            if (!readers.contains(new JsonPrimitive(reader))) {
                readers.add(reader);
                n++;
                if (chat != null) {
                    chat.sendTo(str(m, "userId"), chatOut(m, -1));
                }
            }
        }
        res.addProperty("code", 0);
        res.addProperty("message", "已读 " + n + " 条");
        return res;
    }

    /** Stores a message a user sent over the socket; answers the stored message. */
    JsonObject storeChat(String senderId, JsonObject in) {
        synchronized (this) {
            JsonObject o = orderByNo(str(in, "orderNo"));
            JsonObject sender = users.get(senderId);
            if (o == null || sender == null) {
                return null;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(++seq));
            m.addProperty("orderNo", str(o, "fmOrderNo"));
            m.addProperty("userId", senderId);
            m.addProperty("sender", senderId + "@YDJY");
            m.addProperty("name", displayName(sender));
            int type = intOf(str(in, "msgType"), 1);
            m.addProperty("msgType", type);
            m.addProperty("msgTypeText", type == 2 ? "图片" : type == 3 ? "语音" : type == 5 ? "位置" : "文字");
            m.addProperty("msg", str(in, "msg") == null ? "" : str(in, "msg"));
            m.addProperty("duration", longOf(str(in, "duration"), 0));
            m.addProperty("userGroup", intOf(str(in, "userGroup"), 2));
            putIf(m, "atList", str(in, "atList"));
            m.addProperty("insDt", System.currentTimeMillis());
            JsonArray readers = new JsonArray();
            readers.add(senderId);
            m.add("_readers", readers);
            chats.computeIfAbsent(str(o, "fmOrderNo"), k -> new ArrayList<>()).add(m);
            StubServer.log("[聊天] " + str(o, "fmOrderNo") + " " + displayName(sender) + ": " + StubServer.abbreviate(str(m, "msg")));
            return m;
        }
    }

    /** The people of an order's chat: the one who placed it and the one who accepted it. */
    synchronized Set<String> participants(String orderNo) {
        Set<String> s = new LinkedHashSet<>();
        JsonObject o = orderByNo(orderNo);
        if (o != null) {
            s.add(str(o, "userId"));
            if (str(o, "acceptId") != null) {
                s.add(str(o, "acceptId"));
            }
        }
        return s;
    }

    /** A stored message in the app's OrderReciveChat shape; msgType -1 marks a read-status update. */
    synchronized JsonObject chatOut(JsonObject m, int overrideType) {
        JsonObject out = m.deepCopy();
        JsonArray readers = out.getAsJsonArray("_readers");
        out.remove("_readers");
        JsonObject o = orderByNo(str(m, "orderNo"));
        String creator = o == null ? null : str(o, "userId");
        String acceptor = o == null ? null : str(o, "acceptId");
        JsonObject c = creator == null ? null : users.get(creator);
        JsonObject a = acceptor == null ? null : users.get(acceptor);
        out.addProperty("receptionistId", creator);
        out.addProperty("recepName", c == null ? "下单人" : displayName(c));
        out.addProperty("recepRead", creator == null || readers.contains(new JsonPrimitive(creator)) ? 0 : 1);
        out.addProperty("distributorId", "0");
        out.addProperty("distribName", "平台客服");
        out.addProperty("distribRead", 0);
        out.addProperty("assignUserId", acceptor);
        out.addProperty("assignName", a == null ? "待接单司机" : displayName(a));
        out.addProperty("assignRead", acceptor == null || readers.contains(new JsonPrimitive(acceptor)) ? 0 : 1);
        out.addProperty("userDriverId", acceptor);
        out.addProperty("driverName", a == null ? null : displayName(a));
        out.addProperty("driverRead", 0);
        out.addProperty("orderStatus", o == null ? null : STATUS_CODE.get(str(o, "orderStatus")));
        if (overrideType != -2) {
            out.addProperty("msgType", overrideType);
        }
        return out;
    }

    // ------------------------------------------------------------------ car lists and uploads

    /** autohome-style brand list (type=11) and model list of one brand (type=3&value=brandId), in gb2312. */
    private Resp carFind(Req r) {
        JsonObject res = new JsonObject();
        String type = r.get("type");
        JsonObject result = new JsonObject();
        if ("11".equals(type)) {
            JsonArray items = new JsonArray();
            for (JsonElement e : carBrands) {
                JsonObject b = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", b.get("id"));
                item.add("name", b.get("name"));
                item.add("bfirstletter", b.get("bfirstletter"));
                items.add(item);
            }
            result.add("branditems", items);
        } else if ("3".equals(type) && r.has("value")) {
            JsonArray factories = new JsonArray();
            for (JsonElement e : carBrands) {
                JsonObject b = e.getAsJsonObject();
                if (!r.get("value").equals(b.get("id").getAsString())) {
                    continue;
                }
                for (JsonElement fe : b.getAsJsonArray("factories")) {
                    JsonObject f = fe.getAsJsonObject();
                    JsonObject fo = new JsonObject();
                    fo.add("id", f.get("id"));
                    fo.add("name", f.get("name"));
                    fo.add("firstletter", f.get("firstletter"));
                    JsonArray series = new JsonArray();
                    int order = 0;
                    for (JsonElement se : f.getAsJsonArray("series")) {
                        JsonObject s = se.getAsJsonObject().deepCopy();
                        s.add("firstletter", b.get("bfirstletter"));
                        s.addProperty("seriesstate", 20);
                        s.addProperty("seriesorder", ++order);
                        series.add(s);
                    }
                    fo.add("seriesitems", series);
                    factories.add(fo);
                }
            }
            result.add("factoryitems", factories);
        } else {
            res.addProperty("returncode", 1);
            res.addProperty("message", "参数错误");
        }
        if (!res.has("returncode")) {
            res.addProperty("returncode", 0);
            res.addProperty("message", "成功");
            res.add("result", result);
        }
        Charset gb = Charset.forName("GB2312");
        return Resp.bytes(StubServer.GSON.toJson(res).getBytes(gb), "application/json; charset=gb2312");
    }

    /** POST /upyun<save-key> keeps the body; GET /upyun<save-key> gives it back. */
    private Resp upload(Req r) {
        String key = r.path.substring("/upyun".length());
        if ("POST".equals(r.method) || "PUT".equals(r.method)) {
            if (r.body.length == 0) {
                JsonObject f = new JsonObject();
                f.addProperty("code", 400);
                f.addProperty("message", "文件为空");
                Resp resp = Resp.json(f);
                resp.status = 400;
                return resp;
            }
            uploads.put(key, r.body);
            String type = r.contentType.toLowerCase();
            boolean generic = type.startsWith("null") || type.isEmpty() || type.contains("form-urlencoded") || type.contains("octet-stream");
            uploadTypes.put(key, generic ? guessType(key) : r.contentType);
            JsonObject res = new JsonObject();
            res.addProperty("code", 200);
            res.addProperty("message", "ok");
            res.addProperty("url", key);
            res.addProperty("time", System.currentTimeMillis() / 1000);
            res.addProperty("size", r.body.length);
            StubServer.log("[上传] " + key + " " + r.body.length + " bytes");
            return Resp.json(res);
        }
        byte[] data = uploads.get(key);
        if (data == null) {
            Resp resp = Resp.json(fail("文件不存在"));
            resp.status = 404;
            return resp;
        }
        return Resp.bytes(data, uploadTypes.getOrDefault(key, guessType(key)));
    }

    /** GET /invoice/<orderNo>.pdf: the invoice of a closed order, a one-page PDF with its number and price. */
    private Resp invoice(Req r) {
        JsonObject o = orderByNo(r.path.substring("/invoice/".length()).replace(".pdf", ""));
        if (o == null || !"complete".equals(str(o, "orderStatus"))) {
            Resp resp = Resp.json(fail("发票不存在"));
            resp.status = 404;
            return resp;
        }
        String text = "BT /F1 16 Tf 40 130 Td (Invoice) Tj /F1 12 Tf 0 -30 Td (Order No: " + str(o, "orderNo")
                + ") Tj 0 -24 Td (Price: " + str(o, "price") + " CNY) Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 180]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return Resp.bytes(pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".amr")) {
            return "audio/amr";
        } else if (k.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    /** Four digits drawn as seven-segment figures (no font needed). */
    private static byte[] captchaImage(String code) throws Exception {
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 248));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        // Segments a..g of each digit, as bit masks.
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        g.setStroke(new BasicStroke(3.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < code.length(); i++) {
            int m = masks[code.charAt(i) - '0'];
            int x = 12 + i * 27 + RANDOM.nextInt(4), y = 7 + RANDOM.nextInt(4), sw = 15, sh = 14;
            g.setColor(new Color(30 + RANDOM.nextInt(90), 40 + RANDOM.nextInt(60), 120 + RANDOM.nextInt(100)));
            int[][] seg = {{x, y, x + sw, y}, {x + sw, y, x + sw, y + sh}, {x + sw, y + sh, x + sw, y + 2 * sh},
                    {x, y + 2 * sh, x + sw, y + 2 * sh}, {x, y + sh, x, y + 2 * sh}, {x, y, x, y + sh}, {x, y + sh, x + sw, y + sh}};
            for (int s = 0; s < 7; s++) {
                if ((m & (1 << s)) != 0) {
                    g.drawLine(seg[s][0], seg[s][1], seg[s][2], seg[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ shapes

    /** A user as the app's UserBean: the password is left out, the customer is embedded. */
    private JsonObject userOut(JsonObject u) {
        JsonObject out = u.deepCopy();
        for (String k : new String[]{"pwd", "lat", "lng", "positionDt"}) {
            out.remove(k);
        }
        JsonObject c = companies.get(str(u, "customerId"));
        if (c != null) {
            out.add("customerDO", c);
        }
        out.addProperty("roleName", intOf(str(u, "role"), 0) == 2 ? "司机" : intOf(str(u, "role"), 0) == 3 ? "业务员" : "客户");
        return out;
    }

    /** An order as the app's OrderBean, with its customer, the driver's settlement state and a closed order's invoice address. */
    private JsonObject orderOut(JsonObject o, JsonObject me) {
        JsonObject out = o.deepCopy();
        JsonObject c = companies.get(str(o, "customerId"));
        if (c != null) {
            out.add("customerDO", c);
        }
        String s = str(o, "orderStatus");
        if (str(o, "acceptId") != null && ("done".equals(s) || "complete".equals(s))) {
            String text = "未提交结算";
            for (JsonObject b : batches) {
                if (b.getAsJsonArray("orderIds").contains(new JsonPrimitive(str(o, "id")))) {
                    text = "结算" + str(b, "payStatusText");
                }
            }
            out.addProperty("driverCheckStatusText", text);
        }
        if ("complete".equals(s)) {
            out.addProperty("invoiceUrl", "http://127.0.0.1:" + server.port + "/invoice/" + str(o, "orderNo") + ".pdf");
        }
        return out;
    }

    void setStatus(JsonObject o, String status) {
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusText", STATUS_TEXT.get(status));
        o.addProperty("orderSort", new ArrayList<>(STATUS_TEXT.keySet()).indexOf(status));
    }

    /** A Spring-style page; page numbers start at 1 as the app sends them. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, intOf(r.get("pageSize"), 20));
        int page = Math.max(1, intOf(r.get("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray content = new JsonArray();
        for (JsonObject o : all.subList(from, to)) {
            content.add(o);
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("totalElements", all.size());
        p.addProperty("totalPages", pages);
        p.addProperty("number", page);
        p.addProperty("size", size);
        p.addProperty("numberOfElements", content.size());
        p.addProperty("first", page == 1);
        p.addProperty("last", page >= pages);
        return p;
    }

    /** sortBy "a,-b": ascending a, then descending b; text comparison (dates are yyyy-MM-dd HH:mm:ss). */
    private static void sort(List<JsonObject> list, String sortBy, String fallback) {
        String spec = sortBy == null || sortBy.replace(",", "").trim().isEmpty() ? fallback : sortBy;
        if (spec == null) {
            return;
        }
        Comparator<JsonObject> cmp = null;
        for (String part : spec.split(",")) {
            String f = part.trim();
            if (f.isEmpty()) {
                continue;
            }
            boolean desc = f.startsWith("-");
            String field = desc ? f.substring(1) : f;
            Comparator<JsonObject> c = (a, b) -> compareField(a, b, field);
            if (desc) {
                c = c.reversed();
            }
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) {
            list.sort(cmp);
        }
    }

    private static int compareField(JsonObject a, JsonObject b, String field) {
        JsonElement x = a.get(field), y = b.get(field);
        if (x == null || x.isJsonNull()) {
            return y == null || y.isJsonNull() ? 0 : -1;
        }
        if (y == null || y.isJsonNull()) {
            return 1;
        }
        if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        }
        return x.getAsString().compareTo(y.getAsString());
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data != null) {
            o.addProperty("data", data.toString());
        }
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static Resp json(JsonObject o) {
        return Resp.json(o);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "name")) || phone.equals(str(u, "tel"))) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject orderByNo(String no) {
        if (no == null) {
            return null;
        }
        for (JsonObject o : orders.values()) {
            if (no.equals(str(o, "fmOrderNo")) || no.equals(str(o, "orderNo"))) {
                return o;
            }
        }
        return null;
    }

    private String setting(String key, String def) {
        return settings.has(key) ? settings.get(key).getAsString() : def;
    }

    private void stampLog(JsonObject l) {
        if (!l.has("id")) {
            l.addProperty("id", String.valueOf(++seq));
        }
        if (!l.has("payNo")) {
            l.addProperty("payNo", "LS" + seq);
        }
        if (!l.has("insDt")) {
            l.addProperty("insDt", now());
        }
        l.addProperty("beginTime", str(l, "insDt"));
    }

    static String displayName(JsonObject u) {
        String nick = str(u, "nick");
        return nick != null && !nick.isEmpty() ? nick : str(u, "name");
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void putIf(JsonObject o, String k, String v) {
        if (v != null) {
            o.addProperty(k, v);
        }
    }

    private static boolean nonEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static int intOf(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static long longOf(String s, long def) {
        try {
            return s == null ? def : (long) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static double doubleOf(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static long startOfDay(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static byte[] sha256(String s) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
