// Stand-in for the app's own HTTP API server (the backend behind EnvironmentSwitcher's base URLs).
// Plain Java on the JDK's com.sun.net.httpserver, listening on 127.0.0.1 at a free port. It answers
// the endpoints of common/http/api with the envelope ResponseToDataFunc parses
// ({code, message, data, timestamp}, success code "000000"), checks each request's signature the way
// ApiClient computes it, keeps in memory what the app posts and answers from that. Nothing is canned:
// a list is empty until the app (or a test, through the static setters below) has put something in it.
//
// Use: String base = YamiServerStandIn.start();  // also sets the yami.env.* System properties that
// EnvironmentSwitcher reads (base URL and per-run keys), so start it before the App is created.
// Tests read what the app did through smsCode(phone), customerIdOf(phone), user(id), messagesSent(id),
// giftsSent(id), gold(id), diamonds(id), orders(), callOrderState(orderNumber); they may put data in with putGift,
// putNotice, putRechargeConfig, putExchangeConfig, setConfig, putIntimacy, callOrder (a caller's video-call order),
// and may set a recharge order paid with setOrderPaid (nothing else does).
// Wallet and profile fixtures: putWithdrawConfig, putBankCard, addDiamonds, putDictionary, putDefender; only a
// test marks a user real-name verified (setRealNameVerified) or their photo face-matched (setFaceMatches).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class YamiServerStandIn {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String baseUrl;
    private static String appId;
    private static String channelKeyB;
    private static String appSecret;

    private static final AtomicLong nextId = new AtomicLong(100000);
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private static final Map<String, String> phoneToId = new ConcurrentHashMap<>();
    private static final Map<String, String> tokenToId = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** Intimacy of two users (ConversationUserInfo.intimacyDetail), by pair(a, b); put in by putIntimacy, zero for other pairs. */
    private static final Map<String, Map<String, Object>> intimacies = new ConcurrentHashMap<>();
    private static final Map<String, Integer> messagesSent = new ConcurrentHashMap<>();
    private static final Map<String, Integer> giftsSent = new ConcurrentHashMap<>();
    private static final Map<String, Long> gold = new ConcurrentHashMap<>();
    private static final Map<String, Long> diamonds = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> trades = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> appearances = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> giftCatalogue = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> rechargeConfigs = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> exchangeConfigs = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> config = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Per-user settings the app posts and reads back (chat prices, defender visibility). */
    private static final Map<String, Map<String, Object>> settings = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> withdrawConfigs = new CopyOnWriteArrayList<>();
    private static final Set<String> faceMatches = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<Map<String, Object>>> dictionaries = new ConcurrentHashMap<>();
    /** Defend value per target user: defender id to value. */
    private static final Map<String, Map<String, Long>> defendValues = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> families = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> familyApplies = new CopyOnWriteArrayList<>();
    /** System notices (newest first) the messages tab shows; put in by putNotice. */
    private static final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Voice party rooms opened through chat/room/open (newest first). */
    private static final List<Map<String, Object>> partyRooms = new CopyOnWriteArrayList<>();
    /** Dynamics (posts), newest first, with the users who liked and chatted them up. */
    private static final List<Map<String, Object>> dynamics = new CopyOnWriteArrayList<>();
    /** Public chat squares (chat/room/list); put in by putChatSquare. */
    private static final List<Map<String, Object>> chatSquares = new CopyOnWriteArrayList<>();
    /** Games-tab online games and game rooms; put in by putOnlineGame / putGameRoom. */
    private static final List<Map<String, Object>> onlineGames = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> gameRooms = new CopyOnWriteArrayList<>();
    /** Likes hidden from a dynamic's interaction list by its owner (dynamic id to liker ids). */
    private static final Map<String, Set<String>> deletedKudos = new ConcurrentHashMap<>();
    /** Face certify ids issued by verify/face/ali/auth, to their user. */
    private static final Map<String, String> certifyIds = new ConcurrentHashMap<>();

    /** Paths whose data the app parses as a list (from the API interfaces). */
    private static final Set<String> LIST_PATHS = new LinkedHashSet<>(Arrays.asList(
            "account/diamonds/exchange/list", "account/gold/trade/record", "appConfigData/bannerQuery",
            "chat/record", "chat/room/collect/list", "chat/room/list", "chat/room/party/list", "chat/room/recommend/list", "chat/room/user/list", "common/file/url/generate",
            "family/apply/list", "family/members/list", "family/redpackage/list", "family/members/ranking", "family/ranking",
            "gift/assemble/list", "gift/list/v2", "gift/receive/list", "gift/resource/download",
            "homePage/list/recommend", "recharge/config", "relation/attention/list", "relation/blacklist",
            "relation/fans/list", "relation/friend/list", "relation/intimacy/check/list",
            "relation/intimacy/list", "relation/intimacy/upgrade/list", "relation/recently/list",
            "system/info", "user-info/hot/topics", "user-info/list/appearance", "user-info/query/appearance",
            "verify/face/real/person/list", "web/config/appDictList", "web/config/os-banner-list",
            "web/config/recharge", "withdraw/quota/config"));
    /** Paths whose data the app parses as a string. */
    private static final Set<String> STRING_PATHS = new LinkedHashSet<>(Arrays.asList(
            "match/order/notifyConfirm", "roomBreakEgg/showSwitchOper", "task/getBonus", "user/regUserExist",
            "user/repairCode"));
    /** Paths answered without a signed-in user. */
    private static final Set<String> OPEN_PATHS = new LinkedHashSet<>(Arrays.asList(
            "user-info/start-up/config", "user-info/start-up/check", "match/emq/timestamp", "user-info/sendMsg",
            "user-info/login", "multiport/weixin/userInfo", "user-info/sms/check", "web/config/get-app-version",
            "web/config/appDictList", "web/config/os-banner-list", "user/regUserExist",
            "user-info/binding/phone/check"));

    private YamiServerStandIn() {
    }

    /** Answered as a success whose data is absent (the app reads null). */
    private static final Object NO_DATA = new Object();

    /** A failure answered as {code, message}; code must be numeric (ResponseToDataFunc parses it). */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- lifecycle and test access

    /** Starts on 127.0.0.1 at a free port (once), points the yami.env.* settings at it, returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            appId = randomHex(8);
            channelKeyB = randomHex(16);
            appSecret = randomHex(16);
            server.createContext("/", YamiServerStandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "yami-server-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("yami.env.baseUrl", baseUrl);
        System.setProperty("yami.env.channelKey", appId);
        System.setProperty("yami.env.channelKeyB", channelKeyB);
        System.setProperty("yami.env.appSecret", appSecret);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last code issued to this phone (null when none is pending). */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static String customerIdOf(String phone) {
        return phoneToId.get(phone);
    }

    /** A copy of the stored profile of this user (null when unknown). */
    public static Map<String, Object> user(String customerId) {
        Map<String, Object> u = users.get(customerId);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public static int messagesSent(String customerId) {
        return messagesSent.getOrDefault(customerId, 0);
    }

    public static int giftsSent(String customerId) {
        return giftsSent.getOrDefault(customerId, 0);
    }

    public static long gold(String customerId) {
        return gold.getOrDefault(customerId, 0L);
    }

    public static long diamonds(String customerId) {
        return diamonds.getOrDefault(customerId, 0L);
    }

    public static List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** Feedback and reports the app sent, in order (each with "kind": feedback or report). */
    public static List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    public static List<Map<String, Object>> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    public static void putNotice(String title, String messageContent, String targetUrl) {
        notices.add(0, map("title", title, "messageContent", messageContent, "targetUrl", targetUrl,
                "createTime", System.currentTimeMillis()));
    }

    /** A public chat square the messages tab offers (ChatSqueraInfoBean). */
    public static void putChatSquare(String chatRoomId, String roomName) {
        chatSquares.add(map("chatRoomId", chatRoomId, "roomName", roomName, "roomIcon", "", "chatRoomMemberNum", 0));
    }

    public static void putGift(String giftBaseId, String giftName, long price) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("giftBaseId", giftBaseId);
        g.put("giftName", giftName);
        g.put("price", price);
        g.put("giftPrice", price);
        giftCatalogue.add(g);
    }

    /** A recharge option as RechargeConfigBean reads it: amount = coins shown, rmbAmount = price; the first put is the default. */
    public static void putRechargeConfig(String id, String amount, long gold) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("amount", String.valueOf(gold));
        c.put("rmbAmount", Double.parseDouble(amount));
        c.put("isDefault", rechargeConfigs.isEmpty());
        c.put("gold", gold);
        rechargeConfigs.add(c);
    }

    /** A withdraw option as WithdrawConfigBean reads it: amount in yuan for that many red diamonds. */
    public static void putWithdrawConfig(String amount, long diamondsCost) {
        withdrawConfigs.add(map("amount", amount, "diamonds", String.valueOf(diamondsCost), "once", 0, "tips", ""));
    }

    /** Fixture: the bank card bound to this user (the app has no call that binds one). */
    public static void putBankCard(String customerId, long bankId, String bankName, String bankNo) {
        settingsOf(customerId, "withdraw/bank").putAll(map("bankId", bankId, "bankName", bankName, "bankNo", bankNo));
    }

    /** Fixture: red diamonds received by this user (as gifts would give them). */
    public static void addDiamonds(String customerId, long amount) {
        diamonds.merge(customerId, amount, Long::sum);
    }

    /** Only a test's own call marks a user real-name verified. */
    public static void setRealNameVerified(String customerId) {
        users.get(customerId).put("realNameStatus", 1);
    }

    /** Only a test's own call makes a user's uploaded photo match their face (verify/face/ali/compare). */
    public static void setFaceMatches(String customerId) {
        faceMatches.add(customerId);
    }

    /** Fixture: a dictionary entry (web/config/appDictList?type=...), e.g. the voice-sign template texts. */
    public static void putDictionary(String type, String value) {
        dictionaries.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>())
                .add(map("label", value, "value", value, "description", "", "sort", String.valueOf(dictionaries.get(type).size())));
    }

    /** Fixture: defenderId has defended targetId with this much value (sent gifts add to it too). */
    public static void putDefender(String targetId, String defenderId, long experience) {
        defendValues.computeIfAbsent(targetId, k -> new ConcurrentHashMap<>()).merge(defenderId, experience, Long::sum);
    }

    public static void putExchangeConfig(long diamondsCost, long goldGiven) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("diamonds", diamondsCost);
        c.put("gold", goldGiven);
        exchangeConfigs.add(c);
    }

    public static void setConfig(String key, Object value) {
        config.put(key, value);
    }

    /** The intimacy of two users as the chat reads it; its unlock limits are setConfig's voiceIntimacyLimit / chatImageLimit. */
    public static void putIntimacy(String a, String b, int level, String levelName, double experience, double nextExperience) {
        intimacies.put(pair(a, b), map("intimacyLevel", level, "levelName", levelName, "experience", experience,
                "nextLevel", level + 1, "nextExperience", nextExperience));
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    /** Only a test's own call sets an order paid; the gold of its recharge config is then credited. */
    public static void setOrderPaid(String orderNumber) {
        for (Map<String, Object> o : orders) {
            if (orderNumber.equals(o.get("orderNumber")) && !"paid".equals(o.get("status"))) {
                o.put("status", "paid");
                String id = (String) o.get("customerId");
                gold.merge(id, asLong(o.get("gold")), Long::sum);
                trade(id, "recharge", asLong(o.get("gold")));
            }
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void serve(HttpExchange ex) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String rest = rawPath.replaceFirst("^/[^/]*/", "");
            byte[] body = readAll(ex.getRequestBody());
            if (rest.startsWith("upload/")) {
                if (body.length > 0) {
                    uploads.put(rest, body);
                }
                byte[] stored = uploads.getOrDefault(rest, new byte[0]);
                ex.sendResponseHeaders(200, stored.length == 0 ? -1 : stored.length);
                if (stored.length > 0) {
                    ex.getResponseBody().write(stored);
                }
                ex.close();
                return;
            }
            if (rawPath.startsWith("/h5/")) {
                // In-app web pages (EnvironmentSwitcher.h5BaseUrl): a small page titled with the page path
                // that lists the query the app sent (user parameters included).
                String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
                String page = "<html><head><meta charset=\"utf-8\"><title>" + html(rawPath.substring(4))
                        + "</title></head><body><pre>" + html(query.replace("&", "\n")) + "</pre></body></html>";
                byte[] out = page.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
                return;
            }
            checkSign(ex, rawPath);
            Map<String, Object> p = params(ex, body);
            String me = tokenToId.get(String.valueOf(ex.getRequestHeaders().getFirst("access-token")));
            if (me == null && !OPEN_PATHS.contains(rest)) {
                throw new Fail("1004", "登录已失效，请重新登录");
            }
            Object data = answer(rest, p, me);
            if (data == NO_DATA) {
                data = null;                        // a success without data (e.g. no bank card bound)
            } else if (data == null) {
                data = LIST_PATHS.contains(rest) ? new ArrayList<>() : STRING_PATHS.contains(rest) ? "" : new LinkedHashMap<>();
            }
            envelope.put("code", "000000");
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (Fail f) {
            envelope.put("code", f.code);
            envelope.put("message", f.getMessage());
        } catch (RuntimeException e) {
            envelope.put("code", "500");
            envelope.put("message", String.valueOf(e));
        }
        envelope.put("timestamp", System.currentTimeMillis());
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The client sends app-id, timestamp and sign = HMAC-SHA256(app-id + timestamp, channelKeyB); the
     * gateway client adds a second sign over the path, method, timestamp and sorted query, keyed with
     * appSecret (SignUtils). Both are checked here.
     */
    private static void checkSign(HttpExchange ex, String rawPath) {
        String id = ex.getRequestHeaders().getFirst("app-id");
        String ts = ex.getRequestHeaders().getFirst("timestamp");
        List<String> signs = ex.getRequestHeaders().getOrDefault("sign", Collections.emptyList());
        if (!appId.equals(id) || ts == null || !signs.contains(hmac(id + ts, channelKeyB))) {
            throw new Fail("401", "sign error");
        }
        if (rawPath.startsWith("/gateway/")) {
            String query = ex.getRequestURI().getRawQuery();
            StringBuilder c = new StringBuilder(rawPath).append("?requestMethod=")
                    .append(ex.getRequestMethod().toUpperCase()).append("&timestamp=").append(ts).append("&");
            if (query != null) {
                List<String> parts = new ArrayList<>(Arrays.asList(query.split("&")));
                Collections.sort(parts);
                c.append(String.join("&", parts)).append("&");
            }
            c.append("appSecret=").append(appSecret);
            if (!signs.contains(hmac(c.toString(), appSecret))) {
                throw new Fail("401", "sign error");
            }
        }
    }

    private static Map<String, Object> params(HttpExchange ex, byte[] body) {
        Map<String, Object> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") && text.startsWith("{")) {
            Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (json != null) {
                p.putAll(json);
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            decodeForm(text, p);
        }
        return p;
    }

    private static void decodeForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    private static Object answer(String path, Map<String, Object> p, String me) {
        String target = firstOf(p, "targetCustomerId", "chatCustomerId", "receiveCustomerId", "customerId");
        switch (path) {
            // start-up and sign-in
            case "user-info/start-up/config":
                return new LinkedHashMap<>(config);
            case "match/emq/timestamp":
                return map("timestamp", System.currentTimeMillis());
            case "user-info/start-up/check":
                return map("tokenCheck", me != null, "newUser", me != null && isNew(me));
            case "user-info/sendMsg": {
                String phone = phoneOf(p);
                if (phone == null) {
                    throw new Fail("40002", "请输入手机号");
                }
                String code = String.format("%04d", RANDOM.nextInt(10000)); // the code fields take 4 digits
                smsCodes.put(phone, code);
                return map("interval", 60);
            }
            case "user-info/sms/check":
                checkCode(phoneOf(p), firstOf(p, "verifyCode", "code"), false);
                return null;
            case "user-info/login":
                return login(p);
            case "multiport/weixin/userInfo":
                throw new Fail("40003", "未登录微信");
            case "user-info/loginOut":
                tokenToId.values().removeIf(me::equals);
                return null;
            case "user/repairCode":
                return imToken(me);
            case "user-info/binding/phone": {
                String phone = phoneOf(p);
                checkCode(phone, firstOf(p, "verifyCode", "code"), true);
                users.get(me).put("phone", phone);
                phoneToId.put(phone, me);
                return map("customerId", me, "userId", me);
            }
            case "user-info/binding/phone/check":
            case "user/regUserExist":
                return phoneToId.containsKey(phoneOf(p)) ? "1" : "0";
            case "user-info/query/phone/info": {
                Object phone = users.get(me).get("phone");
                return map("bindStatus", phone == null || "".equals(phone) ? 0 : 1, "phone", phone);
            }
            case "user-info/ban/state":
                return map("banState", 0);

            // profile
            case "user-info/center/info":
                return profileOf(target == null ? me : target, me);
            case "user-info/my/center":
                return center(me);
            case "user-info/update/nickName":
            case "user-info/update/signName":
            case "user-info/update/birthday":
            case "user-info/update/customerExtDate":
            case "user-info/update/voiceSign":
            case "user-info/customer/status":
                users.get(me).putAll(fields(p));
                return null;
            case "user-info/head/url":
                users.get(me).put("headUrl", firstOf(p, "url", "headUrl"));
                return null;
            case "user-info/updateCustomerBaseInfo":
                users.get(me).putAll(fields(p));
                users.get(me).put("customerStatus", 1);
                return new LinkedHashMap<>(users.get(me));
            case "user-info/save/appearance":
            case "user-info/update/appearance": {
                List<Map<String, Object>> list = appearances.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
                String id = firstOf(p, "id");
                list.removeIf(a -> a.get("id").equals(id));
                list.add(map("id", id != null ? id : String.valueOf(nextId.incrementAndGet()),
                        "appearanceUrl", firstOf(p, "appearanceUrl", "url")));
                return null;
            }
            case "user-info/delete/appearance":
                appearances.getOrDefault(me, new ArrayList<>()).removeIf(a -> a.get("id").equals(firstOf(p, "id")));
                return null;
            case "user-info/list/appearance":
            case "user-info/query/appearance":
                return new ArrayList<>(appearances.getOrDefault(target == null ? me : target, new ArrayList<>()));
            case "user-info/identity/audit":
                users.get(me).put("identityAudit", fields(p));
                return null;
            case "user-info/identity/audit/check":
                return map("auditStatus", users.get(me).containsKey("identityAudit") ? 1 : 0);
            case "verify/face/ali/auth": {
                String certifyId = "C" + nextId.incrementAndGet();
                certifyIds.put(certifyId, me);
                return map("certifyId", certifyId);
            }
            case "verify/face/ali/notify": {
                // Passed only for my own certify id whose face check (the ZIMFacade stand-in) passed.
                String certifyId = firstOf(p, "certifyId");
                boolean passed = me.equals(certifyIds.get(certifyId)) && com.aliyun.aliyunface.api.ZIMFacade.passed(certifyId);
                if (passed) {
                    users.get(me).put("realPersonStatus", 1);
                }
                return map("certifyId", certifyId, "result", passed ? 1 : 0);
            }
            case "verify/face/ali/compare":
                return map("result", faceMatches.contains(me) ? 1 : 0);
            case "user-info/identity/info":
                return map("realNameStatus", users.get(me).getOrDefault("realNameStatus", 0));

            // relations
            case "relation/attention":
                if ("1".equals(firstOf(p, "status"))) {
                    set(follows, me).add(target);
                } else {
                    set(follows, me).remove(target);
                }
                return null;
            case "relation/black":
                // status 1 blocks, 2 unblocks (profile menu, blacklist page, the chat settings' status-1 block
                // chain); the profile's callback wants an answer reading "true"
                if ("1".equals(firstOf(p, "status"))) {
                    set(blocks, me).add(target);
                } else {
                    set(blocks, me).remove(target);
                }
                return true;
            case "relation/attention/list":
                return page(cards(set(follows, me), me), p);
            case "relation/fans/list":
                return page(cards(followersOf(me), me), p);
            case "relation/friend/list":
            case "relation/intimacy/list": {
                Set<String> mutual = new LinkedHashSet<>(set(follows, me));
                mutual.retainAll(followersOf(me));
                return page(cards(mutual, me), p);
            }
            case "relation/blacklist":
                return page(cards(set(blocks, me), me), p);
            case "relation/chat/info": {
                Map<String, Object> info = map("customer", card(me, me), "targetCustomer", card(target, me),
                        "blackStatus", (set(blocks, me).contains(target) ? 1 : 0) + (set(blocks, target).contains(me) ? 2 : 0));
                if (target != null) {   // every pair has an intimacy: a zero one until putIntimacy gives it
                    info.put("intimacyDetail", intimacies.getOrDefault(pair(me, target),
                            map("intimacyLevel", 0, "levelName", "", "experience", 0.0, "nextLevel", 1)));
                    info.put("voiceIntimacyLimit", config.getOrDefault("voiceIntimacyLimit", 0));
                    info.put("chatImageLimit", config.getOrDefault("chatImageLimit", 0));
                }
                return info;
            }
            case "user/checkRelation":
                return map("attenFlag", set(follows, me).contains(target) && set(follows, target).contains(me) ? 1 : 0,
                        "liveFlag", 0, "onMacFlag", 0);
            case "homePage/list/recommend": {
                Set<String> others = new LinkedHashSet<>(users.keySet());
                others.remove(me);
                others.removeAll(set(blocks, me));
                return page(cards(others, me), p);
            }

            // messages
            case "chat/check":
            case "chat/quick":
            case "chat/upload":
            case "chat/room/message/check":
                if (target != null && (set(blocks, target).contains(me) || set(blocks, me).contains(target))) {
                    throw new Fail("3001", "对方已将你拉黑或你已拉黑对方");
                }
                messagesSent.merge(me, 1, Integer::sum);
                return map("price", 0);

            case "system/info":
                return page(notices, p);

            // gifts and wallet
            case "gift/list/v2":
                // the gift panel reads tabs: {typeName, giftList}; all gifts go under one tab
                return giftCatalogue.isEmpty() ? new ArrayList<>()
                        : Collections.singletonList(map("typeName", "礼物", "giftList", new ArrayList<>(giftCatalogue)));
            case "gift/send":
                return sendGift(me, p, target);
            case "account/gold/info":
                return balance(me);
            case "account/diamonds/info":
                return balance(me);
            case "account/gold/trade/record":
                return page(trades.getOrDefault(me, new ArrayList<>()), p);
            case "account/diamonds/exchange/list":
                return new ArrayList<>(exchangeConfigs);
            case "account/diamonds/exchange/check":
            case "account/diamonds/exchange":
                return exchange(me, asLong(p.get("gold")), path.endsWith("exchange"));
            case "recharge/config":
            case "web/config/recharge":
                return new ArrayList<>(rechargeConfigs);
            case "alipay/recharge":
                if ("4".equals(firstOf(p, "payType"))) {
                    return "orderNumber=" + order(me, p).get("orderNumber");
                }
                return order(me, p);
            case "user/recharge/wechat/pay":
            case "recharge/china-ums/pay":
                return order(me, p);
            // daily check-in, rounds of 7 days (days 2 and 4 give twice the base bonus, day 7 four times);
            // a post with signInId checks today in; the base bonus is setConfig("signInBonus", n), else 10
            case "sign/signInlet": {
                Map<String, Object> s = settingsOf(me, path);
                long today = java.time.LocalDate.now().toEpochDay();
                long last = asLong(s.get("lastDay"));
                long series = last >= today - 1 ? asLong(s.get("series")) : 0;
                series = last < today && series >= 7 ? 0 : series;
                long base = config.containsKey("signInBonus") ? asLong(config.get("signInBonus")) : 10;
                List<Map<String, Object>> days = new ArrayList<>();
                for (int d = 1; d <= 7; d++) {
                    days.add(map("signInId", d, "bonusNum", base * (d == 7 ? 4 : d == 2 || d == 4 ? 2 : 1)));
                }
                long bonus = 0;
                if (firstOf(p, "signInId") != null) {
                    if (last == today) {
                        throw new Fail("7003", "今日已签到");
                    }
                    bonus = asLong(days.get((int) series).get("bonusNum"));
                    s.put("lastDay", last = today);
                    s.put("series", ++series);
                    gold.merge(me, bonus, Long::sum);
                    trade(me, "signIn", bonus);
                }
                return map("seriesSignIn", series, "userSignIn", last == today ? 1 : 0, "signInList", days, "bonusNum", bonus);
            }
            case "common/file/url/generate": {
                int n = Math.max(1, p.values().stream().filter(v -> v instanceof List).mapToInt(v -> ((List<?>) v).size()).sum());
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    urls.add(baseUrl + "files/upload/" + UUID.randomUUID().toString().replace("-", ""));
                }
                return urls;
            }
            // settings read back
            case "chat/config": {
                // configType 1 text, 2 voice, 3 video (ChatChargePresenter); voiceSwitch 0 = on
                String type = firstOf(p, "configType");
                float price = Float.parseFloat(firstOf(p, "chatPaySum"));
                settingsOf(me, path).put("price" + type, price);
                if (firstOf(p, "voiceSwitch") != null) {
                    settingsOf(me, path).put("switch" + type, asLong(p.get("voiceSwitch")));
                }
                return map("chatPaySum", price, "autoSet", 0);
            }
            case "defend/visible/config":
                // type 1 = defenders, 2 = angels; status 1 shown, 2 hidden; DefenderSwitchCallback wants true
                settingsOf(me, path).put("1".equals(firstOf(p, "type")) ? "defendVisible" : "angelVisible",
                        asLong(p.get("status")));
                return true;
            case "user-info/beauty/setting": {
                // the gears and filters to pick from come from setConfig("beautyConfig", map); the choice is the user's
                Map<String, Object> r = new LinkedHashMap<>();
                Object presets = config.get("beautyConfig");
                if (presets instanceof Map) {
                    ((Map<?, ?>) presets).forEach((k, v) -> r.put(String.valueOf(k), v));
                }
                r.putAll(settingsOf(me, path));
                return r;
            }
            case "user-info/beauty/setting/save":
                fields(p).forEach((k, v) -> {
                    if (v != null) {
                        settingsOf(me, "user-info/beauty/setting").put(k, v);
                    }
                });
                return null;
            case "chat/settings/list": {
                // the price tiers offered are setConfig("chatPayTiers", list of prices); the choices are the user's
                Map<String, Object> mine = settingsOf(me, "chat/config");
                List<Map<String, Object>> tiers = new ArrayList<>();
                if (config.get("chatPayTiers") instanceof List) {
                    for (Object price : (List<?>) config.get("chatPayTiers")) {
                        tiers.add(map("desc", price + "金币", "intimacyLevel", 0, "chatPaySum", price));
                    }
                }
                Map<String, Object> out = new LinkedHashMap<>();
                String[] names = {"textPayConfig", "voicePayConfig", "videoPayConfig"};
                for (int i = 0; i < 3; i++) {
                    out.put(names[i], map("intimacyLevel", 0, "currentTextPaySum", mine.getOrDefault("price" + (i + 1), 0f),
                            "payConfig", tiers, "voiceSwitch", mine.getOrDefault("switch" + (i + 1), 0L)));
                }
                return out;
            }
            case "defend/list": {
                // defenders of the target, most defend value first
                List<Map.Entry<String, Long>> ranked = new ArrayList<>(defendValues.getOrDefault(String.valueOf(target), new ConcurrentHashMap<>()).entrySet());
                ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map.Entry<String, Long> e : ranked) {
                    Map<String, Object> c = card(e.getKey(), me);
                    rows.add(map("customerId", e.getKey(), "nickName", c.get("nickName"), "headUrl", c.get("headUrl"),
                            "experience", String.valueOf(e.getValue())));
                }
                return map("defendSum", rows.size(), "defendList", page(rows, p));
            }
            case "web/config/appDictList":
                return new ArrayList<>(dictionaries.getOrDefault(String.valueOf(firstOf(p, "type")), new ArrayList<>()));
            case "defend/visible":
                return new LinkedHashMap<>(settingsOf(target == null ? me : target, "defend/visible/config"));
            case "web/config/feedback":
            case "web/config/report": {
                Map<String, Object> r = fields(p);
                r.put("kind", path.endsWith("feedback") ? "feedback" : "report");
                r.put("fromCustomerId", me);
                r.put("targetCustomerId", target);
                reports.add(r);
                return null;
            }
            case "withdraw/quota/config":
                return new ArrayList<>(withdrawConfigs);
            case "withdraw/bank/info":
                return settingsOf(me, "withdraw/bank").isEmpty() ? NO_DATA : new LinkedHashMap<>(settingsOf(me, "withdraw/bank"));
            case "withdraw/apply": {
                // gates as RealNameStatusCode names them: a bound phone first, then real name (SMS check)
                Object phone = users.get(me).get("phone");
                if (phone == null || "".equals(phone)) {
                    throw new Fail("2025", "请先绑定手机号");
                }
                if (asLong(users.get(me).get("realNameStatus")) != 1) {
                    throw new Fail("2027", "请先完成实名认证");
                }
                if (settingsOf(me, "withdraw/bank").isEmpty()
                        || asLong(settingsOf(me, "withdraw/bank").get("bankId")) != asLong(p.get("bindBankId"))) {
                    throw new Fail("2224", "未绑定银行卡");
                }
                long amount = -1;
                for (Map<String, Object> c : withdrawConfigs) {
                    if (String.valueOf(c.get("amount")).equals(firstOf(p, "amount"))) {
                        amount = asLong(c.get("diamonds"));
                    }
                }
                if (amount < 0) {
                    throw new Fail("2229", "提现档位不存在");
                }
                if (diamonds(me) < amount) {
                    throw new Fail("2228", "红钻不足");
                }
                diamonds.merge(me, -amount, Long::sum);
                Map<String, Object> w = fields(p);
                w.put("customerId", me);
                w.put("status", "applied");
                withdrawals.add(w);
                return null;
            }

            // families
            // the create gate (CheckFamilyPermissionBean): 2 = already in a family; no user levels are kept here, so
            // the level counts as enough; what the user still lacks comes from the stored user (pass: phone bound)
            case "family/check/userinfo": {
                Map<String, Object> u = users.get(me);
                boolean phoneBound = u.get("phone") != null && !"".equals(u.get("phone"));
                return map("isHaveFamily", familyOf(me) != null ? 2 : 1, "isEnoughLevel", 1,
                        "bindBankCheckVO", map("pass", phoneBound, "bindPhone", phoneBound ? 1 : 0, "realPerson", 1,
                                "realPersonStatus", u.get("realPersonStatus"), "identity", u.get("identityStatus")));
            }
            case "family/create": {
                if (familyOf(me) != null) {
                    throw new Fail("5001", "已加入家族");
                }
                String id = String.valueOf(nextId.incrementAndGet());
                Map<String, Object> f = Collections.synchronizedMap(new LinkedHashMap<>());
                f.put("familyId", id);
                f.put("groupId", "g" + id);
                f.put("familyName", firstOf(p, "familyName"));
                f.put("familyHeadUrl", firstOf(p, "familyHeadUrl"));
                f.put("familySign", "");
                f.put("ownerId", me);
                f.put("members", new CopyOnWriteArrayList<>(Collections.singletonList(me)));
                families.put(id, f);
                return map("familyId", id, "groupId", "g" + id);
            }
            case "family/info/customerId": {
                Map<String, Object> f = familyOf(target == null ? me : target);
                return f == null ? null : familyView(f, target == null ? me : target);
            }
            case "family/center/info":
                return familyView(family(firstOf(p, "familyId")), me);
            case "family/info/groupId":
                for (Map<String, Object> f : families.values()) {
                    if (f.get("groupId").equals(firstOf(p, "groupId"))) {
                        Map<String, Object> v = familyView(f, me);
                        v.put("relation", members(f).contains(me) ? 2 : 0);   // ChatGroup2Family: 2 = a member
                        return v;
                    }
                }
                throw new Fail("5002", "家族不存在");
            case "family/set/familyName":
            case "family/set/familySign":
            case "family/set/headUrl": {
                Map<String, Object> f = firstOf(p, "familyId") != null ? family(firstOf(p, "familyId")) : familyOf(me);
                if (f == null) {
                    throw new Fail("5002", "家族不存在");
                }
                Map<String, Object> changes = fields(p);
                changes.remove("familyId");
                if (changes.containsKey("url")) {
                    changes.put("familyHeadUrl", changes.remove("url"));
                }
                f.putAll(changes);
                return null;
            }
            case "family/apply/join": {
                Map<String, Object> f = family(firstOf(p, "familyId"));
                familyApplies.add(map("id", String.valueOf(nextId.incrementAndGet()), "familyId", f.get("familyId"),
                        "customerId", me, "nickName", users.get(me).get("nickName"), "headUrl", users.get(me).get("headUrl"),
                        "familyName", f.get("familyName"), "status", 1));
                return true;
            }
            case "family/apply/list": {
                Map<String, Object> mine = familyOf(me);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> a : familyApplies) {
                    if (mine != null && a.get("familyId").equals(mine.get("familyId"))) {
                        list.add(a);
                    }
                }
                return page(list, p);
            }
            case "family/apply/pass":
            case "family/apply/refuse":
                for (Map<String, Object> a : familyApplies) {
                    if (a.get("id").equals(firstOf(p, "id"))) {
                        familyApplies.remove(a);
                        if (path.endsWith("pass") && familyOf((String) a.get("customerId")) == null) {
                            members(family((String) a.get("familyId"))).add((String) a.get("customerId"));
                        }
                    }
                }
                return null;
            case "family/members/list":
            case "family/members/ranking": {
                Map<String, Object> f = firstOf(p, "familyId") != null ? family(firstOf(p, "familyId")) : familyOf(me);
                return f == null ? null : page(cards(new LinkedHashSet<>(members(f)), me), p);
            }
            case "family/members/quit":
            case "family/members/kick": {
                Map<String, Object> f = familyOf(me);
                if (f != null) {
                    members(f).remove(path.endsWith("quit") ? me : target);
                }
                return null;
            }
            case "family/ranking": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> f : families.values()) {
                    list.add(familyView(f, me));
                }
                return page(list, p);
            }
            // voice party rooms: the user's own room (opened again with its id), listed for everyone
            case "chat/room/open": {
                String roomId = firstOf(p, "roomId");
                Map<String, Object> room = null;
                for (Map<String, Object> r : partyRooms) {
                    if (me != null && me.equals(r.get("roomOwnerCustomerId"))) {
                        room = r;
                    }
                }
                if (room == null) {
                    room = Collections.synchronizedMap(new LinkedHashMap<>());
                    room.put("roomId", roomId != null ? roomId : "r" + nextId.incrementAndGet());
                    room.put("roomOwnerCustomerId", me);
                    Map<String, Object> owner = card(me, me);
                    room.put("nickName", owner.get("nickName"));
                    room.put("headUrl", owner.get("headUrl"));
                    partyRooms.add(0, room);
                }
                room.put("roomName", firstOf(p, "roomName"));
                room.put("roomNotice", firstOf(p, "roomNotice"));
                room.put("coverUrl", firstOf(p, "coverUrl"));
                return room;
            }
            case "chat/room/party/list":
            case "chat/room/recommend/list":
                return page(new ArrayList<>(partyRooms), p);
            case "chat/room/list":
                return new ArrayList<>(chatSquares);
            case "chat/room/collect/list":
                return new ArrayList<>();
            // family recruitment red packets: recruit packets (sort 2) with some left, each with its sender's family
            case "family/redpackage/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : redPackets.values()) {
                    Map<String, Object> f = familyOf(String.valueOf(r.get("customerId")));
                    if (asLong(r.get("sort")) == 2 && asLong(r.get("leftPacket")) > 0 && f != null) {
                        list.add(map("id", r.get("redPacketsId"), "familyId", f.get("familyId"), "familyName", f.get("familyName"),
                                "familyHeadUrl", f.get("familyHeadUrl"), "familySign", f.get("familySign"),
                                "totalNum", r.get("totalPacket"), "remainNum", r.get("leftPacket")));
                    }
                }
                return page(list, p);
            }
            // quick replies: my phrases and voices, read back as saved
            case "chat/common/words/list":
                return map("list", new ArrayList<>(listOf(commonWords, me)));
            case "chat/common/words/add":
                listOf(commonWords, me).add(map("commonWordsId", String.valueOf(nextId.incrementAndGet()),
                        "phrase", firstOf(p, "phrase")));
                return null;
            case "chat/common/words/delete":
                listOf(commonWords, me).removeIf(w -> w.get("commonWordsId").equals(firstOf(p, "commonWordsId")));
                return null;
            case "chat/quick/voice/list": {
                List<Map<String, Object>> voices = new ArrayList<>(listOf(quickVoices, me));
                return map("total", voices.size(), "list", voices);
            }
            case "chat/quick/voice/add":
                listOf(quickVoices, me).add(map("customReplyId", nextId.incrementAndGet(), "voiceName", "",
                        "userData", firstOf(p, "userData"), "voiceReplyDuration", asLong(p.get("voiceReplyDuration")),
                        "auditStatus", 0));
                return null;
            case "chat/quick/voice/delete":
            case "chat/quick/voice/sort": {
                List<Long> ids = new ArrayList<>();
                if (p.get("customReplyIds") instanceof List) {
                    for (Object id : (List<?>) p.get("customReplyIds")) {
                        ids.add(asLong(id));
                    }
                }
                List<Map<String, Object>> voices = listOf(quickVoices, me);
                if (path.endsWith("delete")) {
                    voices.removeIf(v -> ids.contains(asLong(v.get("customReplyId"))));
                } else {
                    voices.sort((a, b) -> Integer.compare(ids.indexOf(asLong(a.get("customReplyId"))),
                            ids.indexOf(asLong(b.get("customReplyId")))));
                }
                return null;
            }
            // red packets: the sender pays at once; the packet is read back with its claims
            case "chat/red/packet/send": {
                long count = asLong(p.get("totalPacket"));
                long total = asLong(p.get("type")) == 0 ? asLong(p.get("totalAmount")) : asLong(p.get("singleAmount")) * count;
                if (count <= 0 || total <= 0) {
                    throw new Fail("3104", "红包金额或个数有误");
                }
                if (gold(me) < total) {
                    throw new Fail("3105", "金币不足");
                }
                gold.merge(me, -total, Long::sum);
                trade(me, "red_packet", -total);
                String id = String.valueOf(nextId.incrementAndGet());
                String now = String.valueOf(System.currentTimeMillis());
                Map<String, Object> packet = Collections.synchronizedMap(new LinkedHashMap<>(map("redPacketsId", id,
                        "customerId", me, "sort", asLong(p.get("sort")), "blessing", firstOf(p, "blessing"),
                        "totalPacket", count, "leftPacket", count, "totalAmount", total, "leftAmount", total,
                        "createDate", now, "modifyDate", now)));
                redPackets.put(id, packet);
                redPacketClaims.put(id, new CopyOnWriteArrayList<>());
                return map("redPacketsId", id, "blessing", packet.get("blessing"), "sort", packet.get("sort"));
            }
            case "chat/red/packet/detail": {
                String id = firstOf(p, "redPacketsId");
                Map<String, Object> packet = redPackets.get(id);
                if (packet == null) {
                    throw new Fail("3106", "红包不存在");
                }
                List<Map<String, Object>> claims = redPacketClaims.get(id);
                Map<String, Object> mine = null;
                Map<String, Object> best = null;
                for (Map<String, Object> c : claims) {
                    if (me != null && me.equals(c.get("customerId"))) {
                        mine = c;
                    }
                    if (best == null || asLong(c.get("amount")) > asLong(best.get("amount"))) {
                        best = c;
                    }
                }
                Map<String, Object> sender = card(String.valueOf(packet.get("customerId")), me);
                Map<String, Object> family = familyOf(String.valueOf(packet.get("customerId")));
                return map("redPackets", new LinkedHashMap<>(packet), "headUrl", sender.get("headUrl"),
                        "nickName", sender.get("nickName"), "familyHeadUrl", family == null ? null : family.get("familyHeadUrl"),
                        "familyName", family == null ? null : family.get("familyName"), "redPacketRecord", mine,
                        "maxCustomerRedPacketRecord", best, "customerRedPacketRecordList", page(new ArrayList<>(claims), p));
            }
            case "relation/intimacy/level/info":
                return map("customer", card(me, me), "targetCustomer", card(target, me),
                        "customerIntimacyList", new ArrayList<>());
            case "chat/bespoke/message/list":
                return new ArrayList<>(listOf(bespokeMessages, me));
            // speed-match chat: the peer's card, the price I chose, order states reported
            case "match/user/card":
                return card(target, me);
            case "match/order/price/select":
                settingsOf(me, "match/price").put("productPrice", asLong(p.get("price")));
                return null;
            case "match/order/price":
                return new LinkedHashMap<>(settingsOf(me, "match/price"));
            case "match/order/status":
                matchOrderStates.put(String.valueOf(firstOf(p, "orderId")), asLong(p.get("status")));
                return null;
            // video calls (MakePhoneCallBean): the caller's order to a receiver, the callee's answer, the detail, the hang-up
            case "call/video/order":
                return new LinkedHashMap<>(callOrder(me, firstOf(p, "receiverId")));
            case "call/video/session":
            case "call/order/detail":
            case "call/voice/hangup": {
                Map<String, Object> o = callOrders.get(String.valueOf(firstOf(p, "orderNumber")));
                if (o == null || !(me.equals(String.valueOf(o.get("initiativeId"))) || me.equals(String.valueOf(o.get("receiverId"))))) {
                    throw new Fail("4004", "订单不存在");
                }
                if (!path.equals("call/order/detail")) o.put("state", path.equals("call/video/session") ? "answered" : "ended");
                return new LinkedHashMap<>(o);
            }
            // live rooms (ui/live audience): a room put by putLiveRoom or a party room, its viewers and
            // what its managers did
            case "live/room/info":
                return liveRoomView(firstOf(p, "roomId"), me);
            case "live/room/ids": {
                List<String> ids = new ArrayList<>(liveRooms.keySet());
                for (Map<String, Object> r : partyRooms) {
                    ids.add(String.valueOf(r.get("roomId")));
                }
                return ids;
            }
            case "live/room/join":
                viewersOf(firstOf(p, "roomId")).remove(me);
                viewersOf(firstOf(p, "roomId")).add(me);
                return null;
            case "live/room/exit":
            case "live/room/leave":
                viewersOf(firstOf(p, "roomId")).remove(me);
                return null;
            case "live/user/card": {
                Map<String, Object> c = card(firstOf(p, "viewCustomerId"), me);
                c.put("headPortraitUrl", c.get("headUrl"));
                c.put("followStatus", c.get("attentionStatus"));
                return c;
            }
            case "live/member/operate": {
                Map<String, Object> op = new LinkedHashMap<>(p);
                op.put("operator", me);
                liveOperations.add(op);
                if ("4".equals(firstOf(p, "type"))) {
                    viewersOf(firstOf(p, "roomId")).remove(firstOf(p, "memberCustomerId"));
                }
                return null;
            }
            // dynamics (posts): published, listed by feed / author / kind, read back, liked, chatted up, deleted
            case "dynamic/publish": {
                Map<String, Object> d = Collections.synchronizedMap(new LinkedHashMap<>());
                d.put("id", nextId.incrementAndGet());
                d.put("customerId", me);
                d.put("content", firstOf(p, "content") == null ? "" : firstOf(p, "content"));
                Object urls = p.get("urls");
                d.put("urls", urls instanceof List ? new ArrayList<>((List<?>) urls) : new ArrayList<>());
                d.put("dyType", asLong(p.get("dyType")) == 0 ? 1 : asLong(p.get("dyType")));
                d.put("createTime", System.currentTimeMillis());
                d.put("likers", ConcurrentHashMap.newKeySet());
                d.put("chatUps", ConcurrentHashMap.newKeySet());
                d.put("views", 0L);
                dynamics.add(0, d);
                return dynamicView(d, me);
            }
            case "dynamic/list": {
                String type = firstOf(p, "type");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> d : dynamics) {
                    String author = (String) d.get("customerId");
                    long dyType = asLong(d.get("dyType"));
                    boolean in = "1".equals(type) ? set(follows, me).contains(author)
                            : "4".equals(type) ? author.equals(target == null ? me : target)
                            : "5".equals(type) ? dyType == 3 : "6".equals(type) ? dyType == 2 : true;
                    if (in) {
                        all.add(dynamicView(d, me));
                    }
                }
                List<Map<String, Object>> list = page(all, p);
                long index = Math.max(1, asLong(firstOf(p, "pageIndex")));
                long size = asLong(firstOf(p, "pageSize"));
                boolean more = size > 0 && index * size < all.size();
                return map("list", list, "loadTime", more ? String.valueOf(index + 1) : "", "count", String.valueOf(all.size()));
            }
            case "dynamic/hot/topics":
                return new ArrayList<>();
            case "dynamic/delete":
            case "community/article/delete": {
                Map<String, Object> d = dynamic(firstOf(p, "id", "articleId"));
                if (!String.valueOf(me).equals(d.get("customerId"))) {
                    throw new Fail("6001", "只能删除自己的动态");
                }
                dynamics.remove(d);
                return null;
            }
            case "dynamic/share":
                dynamic(firstOf(p, "id")).merge("shares", 1L, (a, b) -> asLong(a) + asLong(b));
                return null;
            case "community/article/list": {
                long pageType = asLong(firstOf(p, "pageType"));
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> d : dynamics) {
                    String author = (String) d.get("customerId");
                    boolean in = pageType == 2 ? set(follows, me).contains(author)
                            : pageType == 3 ? author.equals(me) : pageType == 4 ? author.equals(target) : true;
                    if (in) {
                        all.add(articleView(d, me));
                    }
                }
                return page(all, p);
            }
            case "community/article/detail": {
                Map<String, Object> d = dynamic(firstOf(p, "articleId", "id"));
                d.merge("views", 1L, (a, b) -> asLong(a) + asLong(b));
                return articleView(d, me);
            }
            case "community/article/good": {
                Map<String, Object> d = dynamic(firstOf(p, "articleId", "id"));
                @SuppressWarnings("unchecked") Set<String> likers = (Set<String>) d.get("likers");
                if ("1".equals(firstOf(p, "status"))) {
                    likers.add(me);
                } else {
                    likers.remove(me);
                }
                return articleView(d, me);
            }
            case "community/article/chatUp": {
                Map<String, Object> d = dynamic(firstOf(p, "articleId", "id"));
                @SuppressWarnings("unchecked") Set<String> chatUps = (Set<String>) d.get("chatUps");
                chatUps.add(me);
                Map<String, Object> author = card((String) d.get("customerId"), me);
                return map("content", "你好，" + author.get("nickName") + "，看了你的动态，想认识你", "staticIcon", "");
            }
            // games tab: online games and game rooms are empty until a test puts some in; players online are the signed-in users
            case "game/online/list":
                return new ArrayList<>(onlineGames);
            case "game/room/list":
                return page(new ArrayList<>(gameRooms), p);
            case "game/match": {
                for (Map<String, Object> r : gameRooms) {
                    if (String.valueOf(r.get("gameId")).equals(firstOf(p, "gameId"))) {
                        return map("roomId", r.get("roomId"), "gameId", r.get("gameId"));
                    }
                }
                return map("roomId", "", "gameId", asLong(firstOf(p, "gameId")));
            }
            case "game/online/player/list": {
                List<Map<String, Object>> players = new ArrayList<>();
                for (String id : new LinkedHashSet<>(tokenToId.values())) {
                    if (!id.equals(me) && users.containsKey(id)) {
                        Map<String, Object> c = card(id, me);
                        String roomId = liveRoomOf(id) != null ? liveRoomOf(id) : ownRoomOf(id);
                        c.put("inRoomType", liveRoomOf(id) != null ? 1 : roomId == null ? 0 : 2);
                        c.put("gaming", 0);
                        c.put("roomId", roomId);
                        players.add(c);
                    }
                }
                return page(players, p);
            }
            case "community/notice/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> d : dynamics) {
                    if (!String.valueOf(me).equals(d.get("customerId"))) {
                        continue;
                    }
                    @SuppressWarnings("unchecked") List<Object> urls = (List<Object>) d.get("urls");
                    for (String kind : new String[]{"likers", "chatUps"}) {
                        @SuppressWarnings("unchecked") Set<String> who = (Set<String>) d.get(kind);
                        for (String id : who) {
                            if (!id.equals(me) && users.containsKey(id)) {
                                Map<String, Object> c = card(id, me);
                                list.add(map("articleId", String.valueOf(d.get("id")), "customerId", id,
                                        "nickName", c.get("nickName"), "headUrl", c.get("headUrl"),
                                        "type", "likers".equals(kind) ? 1 : 2,
                                        "articleUrl", urls.isEmpty() ? "" : urls.get(0), "createTime", d.get("createTime")));
                            }
                        }
                    }
                }
                return page(list, p);
            }
            case "community/interactive/list": {
                boolean toMe = !"2".equals(firstOf(p, "kind"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> d : dynamics) {
                    String author = (String) d.get("customerId");
                    @SuppressWarnings("unchecked") Set<String> likers = (Set<String>) d.get("likers");
                    Set<String> shown = new LinkedHashSet<>(likers);
                    shown.removeAll(set(deletedKudos, String.valueOf(d.get("id"))));
                    boolean in = toMe ? author.equals(me) && !shown.isEmpty() : likers.contains(me);
                    if (in) {
                        Map<String, Object> c = users.containsKey(author) ? card(author, me) : new LinkedHashMap<>();
                        @SuppressWarnings("unchecked") List<Object> urls = (List<Object>) d.get("urls");
                        list.add(map("type", 3, "dyId", String.valueOf(d.get("id")), "recalledCustomerId", author,
                                "nickName", c.get("nickName"), "headUrl", c.get("headUrl"), "content", d.get("content"),
                                "articleUrl", urls.isEmpty() ? "" : urls.get(0), "kudosNum", shown.size(),
                                "createTime", d.get("createTime")));
                    }
                }
                return page(list, p);
            }
            case "community/interactive/kudos/list": {
                Map<String, Object> d = dynamic(firstOf(p, "commentId"));
                @SuppressWarnings("unchecked") Set<String> likers = (Set<String>) d.get("likers");
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : likers) {
                    if (users.containsKey(id) && !set(deletedKudos, String.valueOf(d.get("id"))).contains(id)) {
                        Map<String, Object> c = card(id, me);
                        list.add(map("messageId", d.get("id") + ":" + id, "customerId", id, "nickName", c.get("nickName"),
                                "headUrl", c.get("headUrl"), "createTime", d.get("createTime")));
                    }
                }
                return page(list, p);
            }
            case "community/interactive/delete": {
                String[] ids = String.valueOf(firstOf(p, "messageId")).split(":", 2);
                if (ids.length == 2 && String.valueOf(me).equals(dynamic(ids[0]).get("customerId"))) {
                    set(deletedKudos, ids[0]).add(ids[1]);
                }
                return null;
            }
            case "relation/follow/room": {
                String liveId = liveRoomOf(target);             // state 1: in a live (voice) room, 2: in a party room
                String roomId = liveId != null ? liveId : ownRoomOf(target);
                return map("state", liveId != null ? 1 : roomId == null ? 0 : 2, "roomId", roomId);
            }
            case "web/config/get-app-version":
                return appVersion;
            case "gift/resource/download":
                return new ArrayList<>(giftResources);
            // voice hosts: the other users who saved a voice signature, pageSize rows from offset
            case "homePage/list/voicer": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> u : users.entrySet()) {
                    if (!u.getKey().equals(me) && u.getValue().get("voiceSignUrl") != null) {
                        Map<String, Object> c = card(u.getKey(), me);
                        c.put("voiceSignUrl", u.getValue().get("voiceSignUrl"));
                        c.put("voiceSignDuration", asLong(u.getValue().get("voiceSignDuration")));
                        list.add(c);
                    }
                }
                int from = (int) Math.min(list.size(), asLong(firstOf(p, "offset")));
                long size = asLong(firstOf(p, "pageSize"));
                return new ArrayList<>(list.subList(from, size <= 0 ? list.size() : (int) Math.min(list.size(), from + size)));
            }
            // online status: 1 for users signed in now, else 0
            case "user-info/online/status": {
                Map<String, Object> status = new LinkedHashMap<>();
                if (p.get("customerIds") instanceof List) {
                    for (Object id : (List<?>) p.get("customerIds")) {
                        status.put(String.valueOf(id), tokenToId.containsValue(String.valueOf(id)) ? 1 : 0);
                    }
                }
                return map("onlineStatus", status);
            }
            // room invisibility (hider) privilege, paid in coins on the server; price setConfig("hiderPrice", n), else 100
            case "privilege/hider/config":
                return map("desc", config.getOrDefault("hiderDesc", ""), "attention", config.getOrDefault("hiderAttention", ""),
                        "owner", settingsOf(me, "privilege/hider").containsKey("owned") ? 1 : 0, "qualified", 1,
                        "goodsPrice", String.valueOf(config.getOrDefault("hiderPrice", 100)));
            case "privilege/hider/buy": {
                long price = asLong(config.getOrDefault("hiderPrice", 100));
                if (settingsOf(me, "privilege/hider").containsKey("owned")) {
                    throw new Fail("2005", "已开通");
                }
                if (gold(me) < price) {
                    throw new Fail("2001", "金币不足");
                }
                gold.merge(me, -price, Long::sum);
                trade(me, "hider", -price);
                settingsOf(me, "privilege/hider").put("owned", 1);
                return true;
            }
            case "account/balance":
                return map("rechargeAmounts", gold(me), "redAmounts", diamonds(me));
            default:
                return null;
        }
    }

    private static Map<String, Object> settingsOf(String id, String kind) {
        return settings.computeIfAbsent(kind + ":" + id, k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> f) {
        return (List<String>) f.get("members");
    }

    private static Map<String, Object> family(String familyId) {
        Map<String, Object> f = familyId == null ? null : families.get(familyId);
        if (f == null) {
            throw new Fail("5002", "家族不存在");
        }
        return f;
    }

    private static Map<String, Object> familyOf(String customerId) {
        for (Map<String, Object> f : families.values()) {
            if (members(f).contains(customerId)) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> familyView(Map<String, Object> f, String me) {
        Map<String, Object> v = new LinkedHashMap<>(f);
        v.remove("members");
        v.put("totalNum", members(f).size());
        v.put("leaderCustomerId", f.get("ownerId"));
        v.put("familyIdentityType", me.equals(f.get("ownerId")) ? 1 : members(f).contains(me) ? 2 : 0);
        return v;
    }

    private static Map<String, Object> login(Map<String, Object> p) {
        String phone = phoneOf(p);
        checkCode(phone, firstOf(p, "verifyCode", "code"), true);
        String id = phoneToId.computeIfAbsent(phone, k -> {
            String nid = String.valueOf(nextId.incrementAndGet());
            Map<String, Object> u = Collections.synchronizedMap(new LinkedHashMap<>());
            u.put("customerId", nid);
            u.put("uid", nid);
            u.put("appId", appId);
            u.put("phone", phone);
            u.put("nickName", "");
            u.put("signName", "");
            u.put("headUrl", "");
            u.put("customerSex", 0);
            u.put("age", 0);
            u.put("type", 0);
            u.put("customerStatus", 0);
            u.put("identityStatus", 0);
            u.put("realPersonStatus", 0);
            users.put(nid, u);
            return nid;
        });
        String session = randomHex(16);
        tokenToId.put(session, id);
        Map<String, Object> out = new LinkedHashMap<>(users.get(id));
        out.put("loginSessionId", session);
        out.put("tokenCode", imToken(id));
        return out;
    }

    /** Issues an IM token for this user and registers it with the RongCloud replacement (stubs/io/rong). */
    private static String imToken(String customerId) {
        String token = randomHex(16);
        io.rong.imlib.RongIMClient.registerToken(token, customerId);
        return token;
    }

    private static void checkCode(String phone, String code, boolean consume) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail("40001", "验证码错误");
        }
        if (consume) {
            smsCodes.remove(phone);
        }
    }

    private static Object sendGift(String me, Map<String, Object> p, String target) {
        String giftId = firstOf(p, "giftBaseId", "giftId");
        Map<String, Object> gift = null;
        for (Map<String, Object> g : giftCatalogue) {
            if (String.valueOf(g.get("giftBaseId")).equals(giftId)) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new Fail("2002", "礼物不存在");
        }
        long num = Math.max(1, asLong(p.get("giftNum")));
        long cost = asLong(gift.get("price")) * num;
        if (gold(me) < cost) {
            throw new Fail("3105", "金币不足");    // the app's gift callbacks open recharge on 3105
        }
        gold.merge(me, -cost, Long::sum);
        trade(me, "gift", -cost);
        if (target != null) {
            diamonds.merge(target, cost, Long::sum);
            putDefender(target, me, cost);
        }
        giftsSent.merge(me, (int) num, Integer::sum);
        return true;                                // the app's gift callbacks take data "true" as sent
    }

    private static Object exchange(String me, long goldWanted, boolean apply) {
        for (Map<String, Object> c : exchangeConfigs) {
            if (asLong(c.get("gold")) == goldWanted) {
                long cost = asLong(c.get("diamonds"));
                if (diamonds(me) < cost) {
                    throw new Fail("2003", "红钻不足");
                }
                if (apply) {
                    diamonds.merge(me, -cost, Long::sum);
                    gold.merge(me, goldWanted, Long::sum);
                    trade(me, "exchange", goldWanted);
                }
                return balance(me);
            }
        }
        throw new Fail("2004", "兑换档位不存在");
    }

    private static Map<String, Object> order(String me, Map<String, Object> p) {
        String amount = firstOf(p, "amount", "money");
        long orderGold = 0;
        for (Map<String, Object> c : rechargeConfigs) {
            if ((amount != null && Double.parseDouble(amount) == (Double) c.get("rmbAmount")) || String.valueOf(c.get("id")).equals(firstOf(p, "id", "rechargeId"))) {
                orderGold = asLong(c.get("gold"));
            }
        }
        Map<String, Object> o = new ConcurrentHashMap<>();
        o.put("orderNumber", "R" + nextId.incrementAndGet());
        o.put("customerId", me);
        o.put("amount", amount == null ? "" : amount);
        o.put("gold", orderGold);
        o.put("status", "unpaid");
        orders.add(o);
        return map("orderNumber", o.get("orderNumber"), "orderNo", o.get("orderNumber"), "status", 0);
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isNew(String id) {
        Object s = users.get(id).get("customerStatus");
        return s == null || asLong(s) == 0;
    }

    private static Map<String, Object> profileOf(String id, String me) {
        Map<String, Object> u = users.get(id);
        if (u == null) {
            throw new Fail("40004", "用户不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.put("attentionStatus", set(follows, me).contains(id) ? 1 : 0);
        out.put("blackStatus", set(blocks, me).contains(id) ? 1 : 0);
        out.put("blacklist", set(blocks, me).contains(id) ? 1 : 0);     // UserInfoBean (profile menu)
        return out;
    }

    private static Map<String, Object> center(String me) {
        Map<String, Object> out = new LinkedHashMap<>(users.get(me));
        Set<String> mutual = new LinkedHashSet<>(set(follows, me));
        mutual.retainAll(followersOf(me));
        out.put("attentionNum", set(follows, me).size());
        out.put("fansNum", followersOf(me).size());
        out.put("friendNum", mutual.size());
        out.put("intimacyNum", mutual.size());
        out.putAll(balance(me));
        return out;
    }

    private static Map<String, Object> balance(String me) {
        return map("currentGold", gold(me), "gold", gold(me), "currentDiamonds", diamonds(me), "diamonds", diamonds(me));
    }

    private static Map<String, Object> card(String id, String me) {
        Map<String, Object> u = users.get(id);
        if (u == null) {
            throw new Fail("40004", "用户不存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        for (String k : new String[]{"customerId", "uid", "nickName", "headUrl", "signName", "customerSex", "age",
                "identityStatus", "realPersonStatus"}) {
            c.put(k, u.get(k));
        }
        c.put("targetCustomerId", id);
        c.put("customerExtInfoList", Collections.singletonList(u.get("age") + "岁"));
        c.put("attentionStatus", set(follows, me).contains(id) ? 1 : 0);
        c.put("isAttention", set(follows, me).contains(id) ? 1 : 0);     // IntimacyBean (relation lists)
        return c;
    }

    private static List<Map<String, Object>> cards(Set<String> ids, String me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            if (users.containsKey(id)) {
                list.add(card(id, me));
            }
        }
        return list;
    }

    private static Set<String> followersOf(String id) {
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(id)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Map<String, Object> p) {
        long index = Math.max(1, asLong(firstOf(p, "pageIndex", "pageNum", "page")));
        long size = asLong(firstOf(p, "pageSize"));
        if (size <= 0) {
            return all;
        }
        int from = (int) Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + size)));
    }

    private static void trade(String id, String type, long amount) {
        trades.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>())
                .add(0, map("type", type, "amount", amount, "createTime", System.currentTimeMillis()));
    }

    private static Map<String, Object> fields(Map<String, Object> p) {
        Map<String, Object> f = new LinkedHashMap<>(p);
        f.remove("customerId");
        f.remove("targetCustomerId");
        return f;
    }

    private static Set<String> set(Map<String, Set<String>> m, String id) {
        return m.computeIfAbsent(String.valueOf(id), k -> ConcurrentHashMap.newKeySet());
    }

    private static String phoneOf(Map<String, Object> p) {
        return firstOf(p, "phone", "phoneNum", "tel", "mobile");
    }

    private static String firstOf(Map<String, Object> p, String... keys) {
        for (String k : keys) {
            Object v = p.get(k);
            if (v != null && !"".equals(v)) {
                return v instanceof Double && (Double) v == Math.rint((Double) v)
                        ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
            }
        }
        return null;
    }

    private static long asLong(Object v) {
        if (v == null) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String hmac(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- quick replies, red packets, matched chats

    private static final Map<String, List<Map<String, Object>>> commonWords = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> quickVoices = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> bespokeMessages = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> redPackets = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> redPacketClaims = new ConcurrentHashMap<>();
    private static final Map<String, Long> matchOrderStates = new ConcurrentHashMap<>();

    private static List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> m, String id) {
        return m.computeIfAbsent(String.valueOf(id), k -> new CopyOnWriteArrayList<>());
    }

    /** The red packet with that id as the app sent it, or null. */
    public static Map<String, Object> redPacket(String redPacketsId) {
        return redPackets.get(redPacketsId);
    }

    private static final Map<String, Map<String, Object>> callOrders = new ConcurrentHashMap<>();

    /** A video-call order from the caller to the receiver (status 0: placed), as call/video/order makes it. */
    public static Map<String, Object> callOrder(String callerId, String receiverId) {
        if (receiverId == null || !users.containsKey(receiverId)) throw new Fail("4004", "用户不存在");
        String orderNumber = "V" + nextId.incrementAndGet();
        Map<String, Object> caller = users.getOrDefault(callerId, new LinkedHashMap<>());
        Map<String, Object> o = map("orderNumber", orderNumber, "initiativeId", Long.parseLong(callerId),
                "receiverId", Long.parseLong(receiverId), "roomId", "room" + orderNumber, "status", 0, "state", "placed",
                "initiativeNickName", caller.get("nickName"), "initiativeHeadUrl", caller.get("headUrl"));
        callOrders.put(orderNumber, o);
        return o;
    }

    /** What became of a video-call order: placed, answered or ended; null if none. */
    public static String callOrderState(String orderNumber) {
        Map<String, Object> o = callOrders.get(orderNumber);
        return o == null ? null : (String) o.get("state");
    }

    /** The state a matched chat last reported for an order (1 connected, 2 ended, 3 finished), or null. */
    public static Long matchOrderState(String orderId) {
        return matchOrderStates.get(orderId);
    }

    /** Live rooms put by putLiveRoom (room id to room). */
    private static final Map<String, Map<String, Object>> liveRooms = new ConcurrentHashMap<>();
    /** What live-room managers did (mute, ban, kick), newest last. */
    private static final List<Map<String, Object>> liveOperations = new CopyOnWriteArrayList<>();

    static {
        OPEN_PATHS.add("live/room/info");
        OPEN_PATHS.add("live/room/ids");
    }

    /** Test hook: a live room of anchorCustomerId (a registered user) with this title. */
    public static void putLiveRoom(String roomId, String anchorCustomerId, String roomTitle) {
        Map<String, Object> room = Collections.synchronizedMap(new LinkedHashMap<>());
        room.put("roomId", roomId);
        room.put("roomOwnerCustomerId", anchorCustomerId);
        room.put("roomName", roomTitle);
        liveRooms.put(roomId, room);
    }

    public static List<Map<String, Object>> liveOperations() {
        return new ArrayList<>(liveOperations);
    }

    private static Map<String, Object> liveRoom(String roomId) {
        Map<String, Object> room = roomId == null ? null : liveRooms.get(roomId);
        for (Map<String, Object> r : partyRooms) {
            if (room == null && String.valueOf(r.get("roomId")).equals(roomId)) {
                room = r;
            }
        }
        if (room == null) {
            throw new Fail("3001", "直播间不存在");
        }
        return room;
    }

    @SuppressWarnings("unchecked")
    private static List<String> viewersOf(String roomId) {
        return (List<String>) liveRoom(roomId).computeIfAbsent("viewers", k -> new CopyOnWriteArrayList<String>());
    }

    private static Map<String, Object> liveRoomView(String roomId, String me) {
        Map<String, Object> room = liveRoom(roomId);
        String anchor = String.valueOf(room.get("roomOwnerCustomerId"));
        Map<String, Object> owner = users.getOrDefault(anchor, Collections.emptyMap());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomId", roomId);
        out.put("roomTitle", room.get("roomName"));
        out.put("appId", owner.get("appId"));
        out.put("anchorCustomerId", anchor);
        out.put("anchorUid", owner.get("uid"));
        out.put("nickName", owner.get("nickName"));
        out.put("headPortraitUrl", owner.get("headUrl"));
        out.put("liveState", 1);
        out.put("attentionStatus", me != null && set(follows, me).contains(anchor) ? 1 : 0);
        out.put("loginManageLevel", anchor.equals(me) ? 5 : 0);
        out.put("fansNum", String.valueOf(followersOf(anchor).size()));
        out.put("timestamp", System.currentTimeMillis());
        return out;
    }

    // ---------------------------------------------------------------- dynamics and games tab

    public static void putOnlineGame(int gameId, String gameName) {
        onlineGames.add(map("gameId", gameId, "gameName", gameName, "icon", "", "onlineNum", 0));
    }

    public static void putGameRoom(String roomId, int gameId, String roomName) {
        gameRooms.add(map("roomId", roomId, "gameId", gameId, "roomName", roomName, "seqid", nextId.incrementAndGet(),
                "onlineNum", 0));
    }

    /** A copy of the stored dynamics, newest first. */
    public static List<Map<String, Object>> dynamics() {
        return new ArrayList<>(dynamics);
    }

    private static Map<String, Object> dynamic(String id) {
        for (Map<String, Object> d : dynamics) {
            if (String.valueOf(d.get("id")).equals(id)) {
                return d;
            }
        }
        throw new Fail("6002", "动态不存在");
    }

    /** The live room (put by putLiveRoom) that customerId anchors, or null. */
    private static String liveRoomOf(String customerId) {
        for (Map<String, Object> r : liveRooms.values()) {
            if (customerId != null && customerId.equals(r.get("roomOwnerCustomerId"))) {
                return String.valueOf(r.get("roomId"));
            }
        }
        return null;
    }

    private static String ownRoomOf(String customerId) {
        for (Map<String, Object> r : partyRooms) {
            if (customerId != null && customerId.equals(r.get("roomOwnerCustomerId"))) {
                return String.valueOf(r.get("roomId"));
            }
        }
        return null;
    }

    /** A dynamic as the dynamics feed reads it (DynamicItemModel). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> dynamicView(Map<String, Object> d, String me) {
        String author = (String) d.get("customerId");
        Map<String, Object> u = users.getOrDefault(author, new LinkedHashMap<>());
        Set<String> likers = (Set<String>) d.get("likers");
        List<Map<String, Object>> resources = new ArrayList<>();
        for (Object url : (List<Object>) d.get("urls")) {
            resources.add(map("url", url, "thumbnailUrl", url, "imgProportion", 0));
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", d.get("id"));
        v.put("customerId", asLong(author));
        v.put("nickName", u.get("nickName"));
        v.put("headPortraitUrl", u.get("headUrl"));
        v.put("sex", u.get("customerSex"));
        v.put("age", u.get("age"));
        v.put("dyType", d.get("dyType"));
        v.put("content", d.get("content"));
        v.put("createTime", d.get("createTime"));
        v.put("goodNum", likers.size());
        v.put("isGood", likers.contains(me) ? 1 : 0);
        v.put("isAttention", set(follows, me).contains(author) ? 1 : 0);
        v.put("resourceList", resources);
        return v;
    }

    /** A dynamic as the community screens read it (CommunifyItemBean). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> articleView(Map<String, Object> d, String me) {
        String author = (String) d.get("customerId");
        Map<String, Object> u = users.getOrDefault(author, new LinkedHashMap<>());
        Set<String> likers = (Set<String>) d.get("likers");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("articleId", String.valueOf(d.get("id")));
        v.put("customerId", author);
        v.put("nickName", u.get("nickName"));
        v.put("headUrl", u.get("headUrl"));
        v.put("sex", u.get("customerSex"));
        v.put("age", u.get("age"));
        v.put("identityStatus", u.get("identityStatus"));
        v.put("content", d.get("content"));
        v.put("url", d.get("urls"));
        v.put("createTime", d.get("createTime"));
        v.put("viewNum", d.get("views"));
        v.put("goodStatus", likers.contains(me) ? 1 : 0);
        v.put("goodNum", likers.size());
        v.put("chatUpStatus", ((Set<String>) d.get("chatUps")).contains(me) ? 1 : 0);
        v.put("attention", set(follows, me).contains(author) ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- version check and gift resources

    /** The version the version check offers (AppVersionBean); null, i.e. no update, unless a test sets one. */
    private static volatile Map<String, Object> appVersion;
    /** Gift resource (svga/mp4) URLs for the prefetch; empty until a test puts one. */
    private static final List<String> giftResources = new CopyOnWriteArrayList<>();

    public static void setAppVersion(String version, String updateUrl, String description, int forceUpdate) {
        appVersion = map("appVersion", version, "updateUrl", updateUrl, "updateDescription", description, "forceUpdate", forceUpdate);
    }

    public static void putGiftResource(String url) {
        giftResources.add(url);
    }
}
