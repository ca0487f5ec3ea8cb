/*
 * Stand-in for the passenger backend, which cannot be had (not part of the app). An in-memory server
 * on 127.0.0.1 that serves every path ApiService names as POST <root>passenger/api/v1/<Iface>/<method>
 * with a JSON body, and answers HTTP 200 with {code, data, error, serialNumber}. Cities, lines, sites,
 * cars and offers come from data.json beside this file; users, orders, wallets and the rest are made by
 * the calls. It also serves the card-BIN lookup of AlipayApiClient, small H5 pages and images.
 * Test-only paths: /test/notifyPaid?orderId=|tradeNo= (a pay provider's callback; no argument: the latest
 * unpaid payment), /test/clock?plusMinutes= (moves the server's clock), /test/version?appVersion=&isForce=&content=
 * (publishes an app version).
 */
package cn.bm.zacx.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class Server {
    static final String API = "/passenger/api/v1/";
    static final long MIN = 60_000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final String LOGIN = "ERROR_LOGIN_TIMEOUT";

    interface H { Object h(Req r); }

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    /** One API call: JSON body (object or array), query, headers, raw bytes and the logged-in user. */
    static final class Req {
        JsonObject b = new JsonObject(); JsonArray arr; Map<String, String> q; Headers h; byte[] raw; User u;
        JsonElement e(String... ks) {
            for (String k : ks) { JsonElement v = b.get(k); if (v != null && !v.isJsonNull()) return v; }
            return null;
        }
        String s(String... ks) {
            JsonElement v = e(ks);
            String s = v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            if (s == null) for (String k : ks) if (q.containsKey(k)) { s = q.get(k); break; }
            return s == null || s.isEmpty() ? null : s;
        }
        double d(String... ks) { try { String s = s(ks); return s == null ? 0 : Double.parseDouble(s); } catch (NumberFormatException x) { return 0; } }
        int i(String... ks) { return (int) d(ks); }
        boolean z(String k) { String s = s(k); return "true".equals(s) || "1".equals(s); }
        boolean has(String k) { return b.has(k); }
        List<Integer> ints(String k) {
            List<Integer> l = new ArrayList<>();
            JsonElement v = e(k);
            if (v != null && v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) l.add(x.getAsInt());
            else if (s(k) != null) for (String x : s(k).split(",")) if (!x.trim().isEmpty()) l.add(Integer.parseInt(x.trim()));
            return l;
        }
        String need(String k, String msg) { String s = s(k); if (s == null) throw fail("PARAM_ERROR", msg); return s.trim(); }
    }

    static final class Data {
        List<City> cities; List<Line> lines; List<Car> cars;
        JsonArray insurance, newUserCoupons, goods, popups;
        JsonObject ads, version, bins, evaluate, pay;
        int newUserIntegral;
    }
    static final class City { String code, name, pinyinCode, province, provinceCode; int level; double latitude, longitude; }
    static final class Car { String code, brand, model, color, licensePlate; int carId, seatNumber, operationType; JsonObject driver; }
    static final class Site { int id, siteType; String name, address, arriveTime; double latitude, longitude; List<String> images; }
    static final class Zone {
        int id, lineId, siteType, siteId; String name, address, startTime, endTime;
        double latitude, longitude, radiusOne, priceOne; boolean isDefault;
    }
    static final class Line {
        int id, type, property, direction, seats, requiredTime, window, carTypeId;
        String name, cityStartCode, cityEndCode, carTypeName, phone; double price, exempt;
        List<String> times, cars; List<Site> sites; List<Zone> zones; List<JsonObject> fences;
    }
    /** A chartered car (line type 2) goes whole to one booking: none left once it is booked. */
    static final class Plan { int id, sold; Line line; long start; Car car; int left() { return line.type == 2 && sold > 0 ? 0 : line.seats - sold; } }
    static final class User {
        int id, sex = 1, integral; double wallet;
        String phone, unionId, realName = "", cardNo = "", nickName, email = "", address = "", headPortrait = "", umToken, boundCar;
        final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
        final Set<String> handles = new HashSet<>();
        List<Map<String, Object>> l(String k) { return lists.computeIfAbsent(k, x -> new ArrayList<>()); }
    }
    static final class Ticket { int id, ticketId, ticketStatus = 1; String code, name, passengerName, phone, cardNo, cardType = "1", verificationCode; }
    static final class Order {
        transient User user; transient Plan plan; transient Map<String, Object> coupon; transient boolean invoiced; transient String channel;
        transient double amount;
        int orderId, lineId, planId, schedulingId, status = 10, businessType, sourceType = 1, ticketNumber, ticketNum, noSignNumber,
                allowOrderCheck, allowOrderReturn, allowShowDriveInfo, relayType, giveIntegralPoint, cityLevelStart, cityLevelEnd;
        Integer schedulingStatus = 1, payType;
        boolean isEvaluated;
        String orderCode, startPlace, endPlace, cityNameStart, cityNameEnd, cityCodeStart, cityCodeEnd, siteStartName, siteEndName,
                takeAddress, giveAddress, takeCoordinate, giveCoordinate, startTime, startArriveTime, createAt, totalCost, baseCost,
                serviceCost, serviceCharge = "0", insuranceCost, couponCost, ticketPrice, lineSchedulingPhone, serviceDesc;
        Car carInfo; JsonObject driverInfo; Map<String, Object> siteInfo; List<Ticket> passengerList, tickets;
    }
    static final class Pay { String tradeNo, channel; User user; Order order; Map<String, Object> charge; double amount; boolean paid; }

    private final HttpServer http;
    private final String root;
    private final Data data;
    private final Random rnd = new Random();
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, City> cities = new LinkedHashMap<>();
    private final Map<Integer, Line> lines = new LinkedHashMap<>();
    private final Map<String, Car> cars = new HashMap<>();
    private final Map<Integer, Plan> plans = new TreeMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<Integer, Order> orders = new TreeMap<>(Collections.reverseOrder());
    private final Map<String, Pay> pays = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, Object>> axb = new HashMap<>();
    private final Map<String, Set<String>> anonSeen = new HashMap<>();
    private long shift;
    private int seq = 1000, userSeq = 10000;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        File f = new File(System.getProperty("zacx.server.data", "stubs/server/cn/bm/zacx/server/data.json"));
        InputStream in = f.exists() ? Files.newInputStream(f.toPath()) : Server.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("data.json not found at " + f.getAbsolutePath() + " (set -Dzacx.server.data)");
        String text = new String(readAll(in), StandardCharsets.UTF_8);
        in.close();
        data = GSON.fromJson(text.replace("{root}", root), Data.class);
        for (City c : data.cities) cities.put(c.code, c);
        for (Car c : data.cars) cars.put(c.code, c);
        for (Line l : data.lines) {
            lines.put(l.id, l);
            // The app reads a hot zone's hours as timestamps (BoardingPointAdapter, HotItem): today's, in China time.
            for (Zone z : l.zones) { z.lineId = l.id; z.startTime = "" + at(day(now()), z.startTime); z.endTime = "" + at(day(now()), z.endTime); }
            for (Site s : l.sites) if (s.images == null) s.images = Collections.singletonList(root + "img/site_" + s.id + ".png");
        }
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static Server start(int port) {
        try { return new Server(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }
    public int port() { return http.getAddress().getPort(); }
    /** e.g. "http://127.0.0.1:8080/"; the API base is root() + "passenger/api/v1/". */
    public String root() { return root; }
    public void stop() { http.stop(0); }
    /** The last SMS code sent to a phone (what the log shows), for tests. */
    public synchronized String smsCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + s.root() + " (API base " + s.root() + "passenger/api/v1/)");
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                if (path.startsWith(API)) send(ex, 200, "application/json; charset=utf-8", api(path.substring(API.length()), q, raw, ex.getRequestHeaders()));
                else if (path.equals("/validateAndCacheCardInfo.json")) send(ex, 200, "application/json; charset=utf-8", GSON.toJson(cardInfo(q.get("cardNo"))).getBytes(StandardCharsets.UTF_8));
                else if (path.startsWith("/test/")) send(ex, 200, "application/json; charset=utf-8", test(path.substring(6), q));
                else if (path.startsWith("/h5/") || path.startsWith("/activityH5/")) send(ex, 200, "text/html; charset=utf-8", page(path, q));
                else if (path.startsWith("/img/")) send(ex, 200, "image/png", image(path.substring(5)));
                else if (path.startsWith("/download/")) send(ex, 200, "application/vnd.android.package-archive", ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
                else if (files.containsKey(path)) send(ex, 200, "image/png", files.get(path));
                else send(ex, 404, "application/json; charset=utf-8", env("NOT_FOUND", null, "没有这个地址: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", env("ERROR_SYSTEM", null, "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private byte[] api(String key, Map<String, String> q, byte[] raw, Headers h) {
        Req r = new Req();
        r.q = q; r.raw = raw; r.h = h;
        String ct = String.valueOf(h.getFirst("Content-Type"));
        String text = ct.contains("json") || ct.equals("null") || ct.contains("text") ? new String(raw, StandardCharsets.UTF_8).trim() : "";
        if (text.startsWith("{")) r.b = JsonParser.parseString(text).getAsJsonObject();
        else if (text.startsWith("[")) r.arr = JsonParser.parseString(text).getAsJsonArray();
        String token = h.getFirst("header_token");
        Object[] t = token == null ? null : tokens.get(token);
        r.u = t == null ? null : (User) t[0];
        String code = "SUCCESS", err = null;
        Object d = null;
        try {
            H fn = routes.get(key);
            if (fn == null) throw fail("NOT_FOUND", "接口不存在: " + key);
            if (r.u == null && !open.contains(key)) throw fail(LOGIN, "登录已过期，请重新登录");
            d = fn.h(r);
        } catch (Fail f) {
            code = f.code; err = f.getMessage();
        }
        System.out.println("[server] " + key + (r.u == null ? "" : " user " + r.u.id) + " -> " + code + (err == null ? "" : " " + err));
        return env(code, d, err);
    }

    private byte[] env(String code, Object d, String err) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("data", d); m.put("error", err); m.put("serialNumber", "SN" + now() + (++seq));
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** Multipart parts as {name, filename (or null), bytes}. */
    private static List<Object[]> parts(Req r) {
        List<Object[]> out = new ArrayList<>();
        String ct = String.valueOf(r.h.getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || bi < 0) return out;
        String body = new String(r.raw, StandardCharsets.ISO_8859_1), sep = "--" + ct.substring(bi + 9).replace("\"", "");
        for (String p : body.split(java.util.regex.Pattern.quote(sep))) {
            int he = p.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = p.substring(0, he), content = p.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.add(new Object[]{attr(head, "name"), attr(head, "filename"), content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return out;
    }

    private static String attr(String head, String k) {
        int i = head.indexOf(" " + k + "=\"");
        if (i < 0) i = head.indexOf(";" + k + "=\"");
        if (i < 0) return null;
        int s = i + k.length() + 3, e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    // ---------------------------------------------------------------- helpers

    static Fail fail(String code, String msg) { return new Fail(code, msg); }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static double r2(double x) { return Math.round(x * 100) / 100.0; }
    static String money(double x) { return String.valueOf(r2(x)); }
    static String ms(long t) { return String.valueOf(t); }
    static int iv(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? 0 : ((Number) v).intValue(); }
    static String sv(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }
    long now() { return System.currentTimeMillis() + shift; }
    LocalDate today() { return day(now()); }
    static LocalDate day(long t) { return Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate(); }
    static long at(LocalDate d, String hhmm) { return d.atTime(LocalTime.parse(hhmm)).atZone(ZONE).toInstant().toEpochMilli(); }
    String code6() { return String.format("%06d", rnd.nextInt(1_000_000)); }
    String hex(int bytes) { StringBuilder b = new StringBuilder(); for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256))); return b.toString(); }
    static String enc(String s) { try { return URLEncoder.encode(s == null ? "" : s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); } }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    LocalDate date(String s) {
        if (empty(s)) return today();
        s = s.trim();
        if (s.matches("\\d{10,}")) return day(Long.parseLong(s));
        if (s.matches("\\d{2}-\\d{2}-\\d{2}")) s = "20" + s;
        try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s); } catch (Exception e) { throw fail("PARAM_ERROR", "日期格式不正确: " + s); }
    }

    static double dist(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180, a = Math.sin((la2 - la1) * r / 2), b = Math.sin((lo2 - lo1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * r) * Math.cos(la2 * r) * b * b));
    }

    static String phone(String p) {
        if (p == null || !p.trim().matches("1\\d{10}")) throw fail("PHONE_ERROR", "请输入正确的手机号");
        return p.trim();
    }

    static boolean idOk(String no) {
        if (no == null || !no.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == no.charAt(17);
    }

    static boolean luhn(String no) {
        int s = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            s += d;
        }
        return s % 10 == 0;
    }

    static Map<String, Object> byId(List<Map<String, Object>> l, int id) {
        for (Map<String, Object> x : l) if (iv(x, "id") == id) return x;
        return null;
    }
    static Map<String, Object> find(List<Map<String, Object>> l, String k, Object v) {
        for (Map<String, Object> x : l) if (v != null && v.equals(x.get(k))) return x;
        return null;
    }
    static Map<String, Object> remove(List<Map<String, Object>> l, int id, String msg) {
        Map<String, Object> x = byId(l, id);
        if (x == null) throw fail("NOT_FOUND", msg);
        l.remove(x);
        return x;
    }
    static <T> Map<String, Object> page(List<T> l, int index, int size) {
        int n = l.size(), p = Math.max(1, index), s = size > 0 ? size : Math.max(1, n), from = Math.min(n, (p - 1) * s);
        return m("count", n, "pageNumber", p, "pageSize", s, "list", new ArrayList<>(l.subList(from, Math.min(n, from + s))));
    }

    User byPhone(String p) { for (User u : users) if (u.phone.equals(p)) return u; return null; }
    Car car(String code) {
        if (code == null) return null;
        for (Car c : cars.values()) if (c.code.equals(code) || c.licensePlate.equals(code)) return c;
        return null;
    }
    City city(String codeOrName) {
        if (codeOrName == null) return null;
        for (City c : cities.values()) if (c.code.equals(codeOrName) || c.name.equals(codeOrName.replaceAll("市$", ""))) return c;
        return null;
    }
    Line line(int id) { Line l = lines.get(id); if (l == null) throw fail("LINE_NOT_FOUND", "线路不存在"); return l; }
    /** Callers pass either a plan id or a line id under the same key. */
    Line lineOf(int id) { ensurePlans(); Plan p = plans.get(id); return p != null ? p.line : line(id); }
    Plan plan(int id) { ensurePlans(); Plan p = plans.get(id); if (p == null) throw fail("PLAN_NOT_FOUND", "班次不存在"); return p; }

    /** Plans for today and the next six days, from each line's departure times. */
    void ensurePlans() {
        LocalDate t = today();
        for (int d = 0; d < 7; d++) {
            LocalDate day = t.plusDays(d);
            for (Line l : lines.values()) for (int i = 0; i < l.times.size(); i++) {
                int id = ((l.id * 10000) + (int) (day.toEpochDay() % 10000)) * 10 + i;
                if (plans.containsKey(id)) continue;
                Plan p = new Plan();
                p.id = id; p.line = l; p.start = at(day, l.times.get(i)); p.car = cars.get(l.cars.get(i % l.cars.size()));
                plans.put(id, p);
            }
        }
    }
    List<Plan> plans(Predicate<Plan> f) { ensurePlans(); return plans.values().stream().filter(f).collect(Collectors.toList()); }
    boolean onSale(Plan p) { return now() < p.start - 10 * MIN; }
    /** 1 scheduled, 4 under way; null while the departure has no car yet (a null in the line's cars). */
    Integer scheduling(Plan p) { return p.car == null ? null : now() >= p.start ? 4 : 1; }

    List<Site> sites(Line l, int type) { return l.sites.stream().filter(s -> s.siteType == type).collect(Collectors.toList()); }
    Site site(Line l, int id, int type) {
        for (Site s : l.sites) if (s.id == id) return s;
        for (Zone z : l.zones) if (z.id == id) for (Site s : l.sites) if (s.id == z.siteId) return s;
        List<Site> l2 = sites(l, type);
        return type == 1 ? l2.get(0) : l2.get(l2.size() - 1);
    }
    Zone zoneAt(Line l, int type, double lat, double lng) {
        for (Zone z : l.zones) if (z.siteType == type && dist(lat, lng, z.latitude, z.longitude) <= z.radiusOne) return z;
        return null;
    }
    double zonePrice(Line l, int id, int type, double lat, double lng) {
        for (Zone z : l.zones) if (z.id == id) return z.priceOne;
        Zone z = id == 0 && (lat != 0 || lng != 0) ? zoneAt(l, type, lat, lng) : null;
        return z == null ? 0 : z.priceOne;
    }

    Map<String, Object> lineView(Line l) {
        return m("id", l.id, "name", l.name, "cityStartName", cities.get(l.cityStartCode).name, "cityEndName", cities.get(l.cityEndCode).name,
                "cityStartCode", l.cityStartCode, "cityEndCode", l.cityEndCode, "type", l.type, "property", l.property, "direction", l.direction);
    }

    Map<String, Object> ticket(Plan p) {
        Line l = p.line;
        Site s = site(l, 0, 1), e = site(l, 0, 2);
        long arr = p.start + l.requiredTime * MIN, win = p.start + l.window * MIN;
        return m("id", p.id, "lineId", l.id, "code", "B" + p.id, "businessType", l.type, "shiftType", 1, "iconType", l.type,
                "saleStatus", onSale(p) ? 1 : 0, "schedulingStatus", scheduling(p),
                "startTime", ms(p.start), "endTime", ms(win), "lastTimeOfSell", ms(p.start - 10 * MIN), "startArriveTime", win, "endArriveTime", arr,
                "requiredTime", l.requiredTime, "carTypeId", l.carTypeId, "carTypeName", l.carTypeName, "charteredCarModelId", l.type == 2 ? l.carTypeId : 0,
                "ticketPrice", l.price, "exempt", l.exempt, "realityMoney", r2(l.price - l.exempt), "isRelay", false,
                "surplusNumber", p.left(), "totalNumber", l.seats, "saleNumber", p.sold,
                "takeSiteSupprot", l.zones.stream().anyMatch(z -> z.siteType == 1) ? 1 : 0,
                "giveSiteSupprot", l.zones.stream().anyMatch(z -> z.siteType == 2) ? 1 : 0,
                "takeSiteDefault", l.type == 1 ? 1 : 0, "giveSiteDefault", l.type == 1 ? 1 : 0,
                "siteStartId", s.id, "siteStartName", s.name, "siteStartAddress", s.address, "siteStartLatitude", s.latitude, "siteStartLongitude", s.longitude, "siteStartZoom", 14,
                "siteEndId", e.id, "siteEndName", e.name, "siteEndAddress", e.address, "siteEndLatitude", e.latitude, "siteEndLongitude", e.longitude, "siteEndZoom", 14,
                "cityStartCode", l.cityStartCode, "cityEndCode", l.cityEndCode, "cityStartName", cities.get(l.cityStartCode).name, "cityEndName", cities.get(l.cityEndCode).name);
    }

    /** Trips between two cities (or of the given lines) in a date range, sorted and paged as asked; type 0 (or none) is every kind but chartered cars. */
    Map<String, Object> search(Req r, Predicate<Line> lf) {
        LocalDate a = date(r.s("queryTimeStart", "queryTime", "date")), b = r.s("queryTimeEnd") == null ? a : date(r.s("queryTimeEnd"));
        int type = r.i("type");
        boolean seats = "1".equals(r.s("isExist")), desc = "1".equals(r.s("aseOrDesc"));
        List<Plan> ps = plans(p -> lf.test(p.line) && (type <= 0 ? p.line.type != 2 : p.line.type == type) && !day(p.start).isBefore(a)
                && !day(p.start).isAfter(b) && (!seats || p.left() > 0));
        ps.sort(Comparator.comparingLong((Plan p) -> p.start));
        if (desc) Collections.reverse(ps);
        return page(ps.stream().map(this::ticket).collect(Collectors.toList()), r.i("pageIndex", "pageNum"), r.i("pageSize"));
    }
    Predicate<Line> between(Req r) {
        String a = r.s("cityCodeStart", "cityStartCode", "startCityCode"), b = r.s("cityCodeEnd", "cityEndCode", "endCityCode");
        return l -> (a == null || l.cityStartCode.equals(a)) && (b == null || l.cityEndCode.equals(b));
    }

    double[] position(Plan p) {
        List<Site> ss = new ArrayList<>(p.line.sites);
        ss.sort(Comparator.comparingDouble(s -> Double.parseDouble(s.arriveTime)));
        double t = (now() - p.start) / (double) MIN;
        for (int i = 0; i + 1 < ss.size(); i++) {
            Site a = ss.get(i), b = ss.get(i + 1);
            double ta = Double.parseDouble(a.arriveTime), tb = Double.parseDouble(b.arriveTime);
            if (t <= ta) return new double[]{a.latitude, a.longitude};
            if (t < tb) { double f = (t - ta) / (tb - ta); return new double[]{a.latitude + f * (b.latitude - a.latitude), a.longitude + f * (b.longitude - a.longitude)}; }
        }
        Site z = ss.get(ss.size() - 1);
        return new double[]{z.latitude, z.longitude};
    }

    // ---------------------------------------------------------------- users, coupons, messages, bills

    User register(String phone) {
        User u = new User();
        u.id = ++userSeq; u.phone = phone; u.nickName = "乘客" + phone.substring(7); u.integral = data.newUserIntegral;
        users.add(u);
        for (JsonElement c : data.newUserCoupons) grant(u, c.getAsJsonObject());
        msg(u, 2, "欢迎加入", "注册成功，新人优惠券和" + u.integral + "积分已放入您的账户");
        System.out.println("[server] new user " + u.id + " " + phone);
        return u;
    }

    void grant(User u, JsonObject t) {
        int id = ++seq;
        u.l("coupons").add(0, m("id", id, "couponId", id, "name", sv(t, "name"), "couponType", t.get("couponType").getAsInt(),
                "couponMoney", t.get("couponMoney").getAsDouble(), "couponRange", t.get("couponRange").getAsInt(),
                "couponRuleFirst", t.get("couponRuleFirst").getAsBoolean(), "couponRuleFull", t.get("couponRuleFull").getAsDouble(),
                "getTime", ms(now()), "expiryTime", ms(now() + t.get("days").getAsInt() * 24 * 60 * MIN), "status", 1));
    }

    /** Refreshes status (3 = expired) and works out usable for an order of the given amount and type (1 tickets, 2 mall). */
    Map<String, Object> coupon(User u, Map<String, Object> c, double amount, int orderType) {
        if (iv(c, "status") == 1 && now() > Long.parseLong((String) c.get("expiryTime"))) c.put("status", 3);
        int range = iv(c, "couponRange");
        boolean ok = iv(c, "status") == 1 && (range == 0 || orderType <= 0 || range == orderType)
                && amount >= ((Number) c.get("couponRuleFull")).doubleValue()
                && (!(Boolean) c.get("couponRuleFirst") || orders.values().stream().noneMatch(o -> o.user == u && o.payType != null));
        c.put("usable", ok ? 1 : 0);
        return c;
    }
    double couponValue(Map<String, Object> c, double amount) {
        double v = ((Number) c.get("couponMoney")).doubleValue();
        return r2(iv(c, "couponType") == 2 ? amount * v / 100 : Math.min(v, amount));
    }

    Map<String, Object> userInfo(User u) {
        long n = u.l("coupons").stream().filter(c -> iv(coupon(u, c, 0, 0), "status") == 1).count();
        return m("id", u.id, "phone", u.phone, "unionId", u.unionId, "nickName", u.nickName, "realName", u.realName, "cardNo", u.cardNo,
                "headPortrait", u.headPortrait, "email", u.email, "address", u.address, "sex", u.sex, "wallet", r2(u.wallet),
                "integral", u.integral, "couponCount", n, "emergencyContactList", u.l("contacts"));
    }

    void msg(User u, int type, String title, String content) {
        u.l("messages").add(0, m("id", ++seq, "type", type, "title", title, "content", content, "isRead", false, "createAt", ms(now())));
    }

    void bill(User u, int type, int in, double money, Order o, int status) {
        String[] names = {"充值", "", "退款", "邀请奖励", "", "", "", "", "", "提现", "提现", "消费"};
        int id = ++seq;
        u.l("bills").add(0, m("id", id, "code", "B" + id, "businessType", type, "businessTypeString", names[type - 10], "exitEntryType", in,
                "money", money(money), "createAt", ms(now()), "orderCode", o == null ? "" : o.orderCode, "rechargeTime", ms(now()),
                "withdrawApplyTime", ms(now()), "serviceCharge", "0", "status", status,
                "statusString", status == 1 ? "成功" : status == 2 ? "审核中" : "异常", "subTypeString", names[type - 10]));
    }

    Map<String, Object> passenger(User u, int id, String name, String phone, String cardNo, int cardType, int group, int self) {
        return m("id", id, "userId", u.id, "name", name, "phone", phone, "cardNo", cardNo, "cardType", cardType, "personGroup", group, "status", 1, "isSelf", self);
    }

    Set<String> seen(Req r) {
        return r.u != null ? r.u.handles : anonSeen.computeIfAbsent(String.valueOf(r.h.getFirst("device_number")), k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- orders and payments

    Order myOrder(Req r) {
        Order o = orders.get(r.i("orderId"));
        if (o == null || o.user != r.u) throw fail("ORDER_NOT_FOUND", "订单不存在");
        return refresh(o);
    }

    /** Moves an order on with the clock: unpaid for 15 minutes is cancelled, a trip past its arrival is finished. */
    Order refresh(Order o) {
        long now = now(), dep = o.plan.start, arr = dep + o.plan.line.requiredTime * MIN;
        if (o.status == 10 && now > Long.parseLong(o.createAt) + 15 * MIN) close(o, 90, "超时未支付，订单已自动取消");
        if ((o.status == 20 || o.status == 30) && now > arr) { o.status = 60; msg(o.user, 1, "行程已完成", "订单" + o.orderCode + "行程已完成，欢迎评价"); }
        o.schedulingStatus = scheduling(o.plan);
        o.allowOrderCheck = o.status == 20 && o.plan.car != null && now >= dep - 60 * MIN && now <= arr ? 1 : 0;
        o.allowOrderReturn = o.status == 20 && now < dep ? 1 : 0;
        o.allowShowDriveInfo = o.status == 20 || o.status == 30 ? 0 : 1;
        o.noSignNumber = (int) o.passengerList.stream().filter(t -> t.ticketStatus == 1).count();
        return o;
    }

    /** The platform audits an invoice application an hour after it is made: a company needs a tax number of 15, 18 or 20 letters and digits. */
    void audit(Map<String, Object> inv) {
        if (!"NEW".equals(inv.get("status")) || now() < Long.parseLong((String) inv.get("applyTime")) + 60 * MIN) return;
        boolean ok = !"COMPANY".equals(inv.get("type")) || String.valueOf(inv.get("taxnUmber")).matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}");
        inv.put("status", ok ? "SUCCESS" : "REFUSE");
        inv.put("refuseReason", ok ? "" : "纳税人识别号有误，请核对后重新申请");
    }

    /**
     * Refund fee (breakCost): none a day or more before departure, 10% from two hours, 20% after that. A refund keeps back
     * this fee and the order's service fee (serviceCost); together they are the refunded order's serviceCharge.
     */
    double fee(Order o) {
        long left = o.plan.start - now();
        return r2(o.amount * (left >= 24 * 60 * MIN ? 0 : left >= 120 * MIN ? 0.1 : 0.2));
    }

    void close(Order o, int status, String text) {
        o.status = status;
        o.plan.sold -= o.ticketNumber;
        if (status == 90 && o.coupon != null) { o.coupon.put("status", 1); o.coupon.remove("orderId"); }
        msg(o.user, 1, status == 90 ? "订单已取消" : "退票成功", "订单" + o.orderCode + "：" + text);
    }

    List<Map<String, Object>> passengersOf(User u, List<Integer> ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> p = u == null ? null : byId(u.l("passengers"), id);
            if (p == null) throw fail("PASSENGER_NOT_FOUND", "乘客不存在");
            l.add(p);
        }
        return l;
    }

    /** Price of a trip: tickets (a chartered car once, whatever the party), hot-zone service, insurance, less the line's cut, children's half fare and a coupon. */
    Map<String, Object> quote(Req r) {
        Plan p = plan(r.i("planId"));
        Line l = p.line;
        List<Map<String, Object>> ps = passengersOf(r.u, r.ints("passengerIds"));
        int n = !ps.isEmpty() ? ps.size() : Math.max(1, r.i("ticketNumber"));
        long kids = l.type == 2 ? 0 : ps.stream().filter(x -> iv(x, "personGroup") == 2).count();
        int fares = l.type == 2 ? 1 : n;
        double base = l.price * fares, exempt = l.exempt * (fares - kids), child = kids * l.price / 2;
        double service = zonePrice(l, r.i("startSiteId"), 1, r.d("takeLat"), r.d("takeLng")) + zonePrice(l, r.i("endSiteId"), 2, r.d("giveLat"), r.d("giveLng"));
        double ins = 0;
        for (int id : r.ints("insuranceIds")) {
            JsonObject it = null;
            for (JsonElement x : data.insurance) if (x.getAsJsonObject().get("id").getAsInt() == id) it = x.getAsJsonObject();
            if (it == null) throw fail("INSURANCE_NOT_FOUND", "保险产品不存在");
            ins += it.get("premium").getAsDouble() * n;
        }
        double total = base + service + ins, pay = total - exempt - child, cc = 0;
        Map<String, Object> c = null;
        if (r.i("couponId") > 0) {
            c = byId(r.u.l("coupons"), r.i("couponId"));
            if (c == null || iv(coupon(r.u, c, pay, 1), "usable") != 1) throw fail("COUPON_INVALID", "该优惠券不可用于本订单");
            cc = couponValue(c, pay);
        }
        pay = Math.max(0.01, pay - cc);
        return m("totalCost", money(total), "realityMoney", money(pay), "childTicketPrice", money(child), "exempt", money(exempt),
                "baseCost", money(base), "serviceCost", money(service), "insuranceCost", money(ins), "couponCost", money(cc),
                "ticketPrice", money(l.price), "ticketNumber", n, "coupon", c);
    }

    Object createOrder(Req r) {
        User u = r.u;
        Plan p = plan(r.i("planId"));
        Line l = p.line;
        String payType = r.s("payType");
        if (payType != null && !payType.matches("ALIPAY|WXPAY|WALLET")) throw fail("PAY_TYPE_ERROR", "不支持的支付方式");
        if (!onSale(p)) throw fail("PLAN_CLOSED", "该班次已停止售票");
        List<Map<String, Object>> ps = passengersOf(u, r.ints("passengerIds"));
        Map<String, Object> q = quote(r);
        int n = (Integer) q.get("ticketNumber");
        if (p.left() < n) throw fail("NO_SEAT", "余票不足，剩余" + p.left() + "张");
        double amount = Double.parseDouble((String) q.get("realityMoney"));
        if ("WALLET".equals(payType) && u.wallet < amount) throw fail("BALANCE_NOT_ENOUGH", "钱包余额不足");
        Site s = site(l, r.i("startSiteId"), 1), e = site(l, r.i("endSiteId"), 2);
        City a = cities.get(l.cityStartCode), b = cities.get(l.cityEndCode);
        Order o = new Order();
        o.user = u; o.plan = p; o.amount = amount; o.orderId = ++seq;
        o.orderCode = "ZA" + DateTimeFormatter.ofPattern("yyyyMMddHHmm").format(Instant.ofEpochMilli(now()).atZone(ZONE)) + o.orderId;
        o.lineId = l.id; o.planId = o.schedulingId = p.id; o.businessType = l.type;
        o.startPlace = o.cityNameStart = a.name; o.endPlace = o.cityNameEnd = b.name;
        o.cityCodeStart = a.code; o.cityCodeEnd = b.code; o.cityLevelStart = a.level; o.cityLevelEnd = b.level;
        o.siteStartName = r.s("startSiteName") != null ? r.s("startSiteName") : s.name;
        o.siteEndName = r.s("endSiteName") != null ? r.s("endSiteName") : e.name;
        o.takeAddress = r.s("takeAddress") != null ? r.s("takeAddress") : s.address;
        o.giveAddress = r.s("giveAddress") != null ? r.s("giveAddress") : e.address;
        o.takeCoordinate = r.d("takeLng") != 0 ? r.d("takeLng") + "," + r.d("takeLat") : s.longitude + "," + s.latitude;
        o.giveCoordinate = r.d("giveLng") != 0 ? r.d("giveLng") + "," + r.d("giveLat") : e.longitude + "," + e.latitude;
        o.startTime = ms(p.start); o.startArriveTime = ms(p.start + l.window * MIN); o.createAt = ms(now());
        o.totalCost = money(amount); o.baseCost = (String) q.get("baseCost"); o.serviceCost = (String) q.get("serviceCost");
        o.insuranceCost = (String) q.get("insuranceCost"); o.couponCost = (String) q.get("couponCost"); o.ticketPrice = money(l.price);
        o.ticketNumber = o.ticketNum = n; o.giveIntegralPoint = (int) amount;
        o.carInfo = p.car; o.driverInfo = p.car == null ? null : p.car.driver; o.lineSchedulingPhone = l.phone; o.serviceDesc = l.name;
        o.siteInfo = m("siteIdStart", s.id, "siteNameStart", s.name, "addressStart", s.address, "siteTimeStart", ms(p.start + Long.parseLong(s.arriveTime) * MIN),
                "latitudeStart", "" + s.latitude, "longitudeStart", "" + s.longitude, "imagesStart", String.join(",", s.images),
                "siteIdEnd", e.id, "siteNameEnd", e.name, "addressEnd", e.address, "siteTimeEnd", ms(p.start + Long.parseLong(e.arriveTime) * MIN),
                "latitudeEnd", "" + e.latitude, "longitudeEnd", "" + e.longitude, "imagesEnd", String.join(",", e.images));
        o.passengerList = o.tickets = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Map<String, Object> x = i < ps.size() ? ps.get(i) : null;
            Ticket t = new Ticket();
            t.id = t.ticketId = ++seq; t.code = "T" + t.id; t.verificationCode = code6();
            t.name = t.passengerName = x != null ? (String) x.get("name") : !empty(u.realName) ? u.realName : u.nickName;
            t.phone = x != null ? (String) x.get("phone") : u.phone;
            t.cardNo = x != null ? (String) x.get("cardNo") : u.cardNo;
            o.passengerList.add(t);
        }
        @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) q.get("coupon");
        if (c != null) { c.put("status", 2); c.put("orderId", o.orderId); o.coupon = c; }
        p.sold += n;
        orders.put(o.orderId, o);
        msg(u, 1, "订单已提交", "订单" + o.orderCode + "已提交，请在15分钟内完成支付");
        String payData = payType == null ? "" : startPay(u, amount, payType, o, null);
        return m("orderId", o.orderId, "orderCode", o.orderCode, "status", o.status, "totalCost", o.totalCost, "payData", payData);
    }

    /** Wallet pays at once; Alipay and WeChat get their pay parameters and wait for the provider's notify. */
    String startPay(User u, double amount, String channel, Order o, Map<String, Object> charge) {
        Pay p = new Pay();
        p.tradeNo = "P" + now() + (++seq); p.user = u; p.amount = amount; p.channel = channel; p.order = o; p.charge = charge;
        if (o != null) o.channel = channel;
        if ("WALLET".equals(channel)) {
            if (u.wallet < amount) throw fail("BALANCE_NOT_ENOUGH", "钱包余额不足");
            u.wallet = r2(u.wallet - amount);
            bill(u, 21, 0, amount, o, 1);
            paid(p);
            return p.tradeNo;
        }
        JsonObject cfg = data.pay;
        pays.put(p.tradeNo, p);
        String subject = o != null ? o.startPlace + "-" + o.endPlace + "车票" : "钱包充值";
        if ("ALIPAY".equals(channel)) {
            String biz = GSON.toJson(m("out_trade_no", p.tradeNo, "total_amount", String.format("%.2f", amount), "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
            String s = "app_id=" + sv(cfg, "alipayAppId") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + enc(root + "test/notifyPaid") + "&sign_type=RSA2&timestamp=" + enc(ms(now())) + "&version=1.0";
            // The sign is the hex SHA-256 of this string, not the RSA2 signature that sign_type
            // names and Alipay checks, so an Alipay payment is only marked paid through the
            // /test/notifyPaid path.
            return s + "&sign=" + sha(s);
        }
        if ("WXPAY".equals(channel)) {
            // These parameters lack the package field (Sign=WXPay) that WeChat's app payment
            // takes, and the sign below is a cut SHA-256 of the JSON rather than WeChat's keyed
            // sign over the sorted fields.
            Map<String, Object> w = m("appid", sv(cfg, "wxAppId"), "partnerid", sv(cfg, "wxPartnerId"), "prepayid", "wx" + p.tradeNo,
                    "noncestr", hex(8), "timestamp", String.valueOf(now() / 1000));
            w.put("sign", sha(GSON.toJson(w)).substring(0, 32).toUpperCase());
            return GSON.toJson(w);
        }
        throw fail("PAY_TYPE_ERROR", "不支持的支付方式");
    }

    void paid(Pay p) {
        p.paid = true;
        User u = p.user;
        if (p.order != null) {
            Order o = p.order;
            o.status = 20; o.payType = "WALLET".equals(p.channel) ? 1 : "ALIPAY".equals(p.channel) ? 2 : 3;
            u.integral += o.giveIntegralPoint;
            msg(u, 1, "支付成功", "订单" + o.orderCode + "已支付" + o.totalCost + "元，车票验证码已生成");
        }
        if (p.charge != null) {
            u.wallet = r2(u.wallet + p.amount);
            p.charge.put("status", 1);
            bill(u, 10, 1, p.amount, null, 1);
            u.l("bills").get(0).put("bankAccountTypeString", "ALIPAY".equals(p.channel) ? "支付宝" : "微信");
            msg(u, 2, "充值成功", "钱包充值" + money(p.amount) + "元已到账");
        }
    }

    Object inspect(Req r) {
        Order o = myOrder(r);
        if (o.allowOrderCheck != 1) throw fail("NOT_CHECK_TIME", "当前不在验票时间内");
        String qr = r.s("qrCode");
        String code = qr.substring(Math.max(qr.lastIndexOf('='), qr.lastIndexOf('/')) + 1);
        Car c = car(code);
        if (c == null || c != o.plan.car) throw fail("CAR_MISMATCH", "请扫描本班次车辆(" + o.carInfo.licensePlate + ")上的二维码");
        List<Integer> ids = r.ints("ticketIds");
        int checked = 0;
        for (Ticket t : o.passengerList) if ((ids.isEmpty() || ids.contains(t.id)) && t.ticketStatus == 1) { t.ticketStatus = 2; checked++; }
        if (checked == 0) throw fail("TICKET_CHECKED", "车票已验过");
        if (o.passengerList.stream().noneMatch(t -> t.ticketStatus == 1)) o.status = 30;
        refresh(o);
        return true;
    }

    // ---------------------------------------------------------------- routes

    private void on(String k, H h) { routes.put(k, h); }
    private void pub(String k, H h) { routes.put(k, h); open.add(k); }

    private void routes() {
        // -------- login and profile
        pub("UserService/fetchCode", r -> {
            String p = phone(r.s("mobile")), c = code6();
            sms.put(p, new String[]{c, ms(now() + 5 * MIN)});
            System.out.println("SMS to " + p + ": code " + c + " (登录验证码，5分钟内有效)");
            return true;
        });
        pub("UserService/fetchDevice", r -> {
            User u = byPhone(r.s("phone"));
            String dev = r.h.getFirst("device_number");
            return u != null && !empty(dev) && find(u.l("devices"), "deviceNumber", dev) != null;
        });
        pub("UserService/login", r -> {
            String mobile = r.s("mobile"), code = r.s("verificationCode"), union = r.s("weiChatOpenId"), dev = r.h.getFirst("device_number");
            User u;
            if (mobile == null) {
                if (union == null) throw fail("PARAM_ERROR", "请输入手机号");
                u = users.stream().filter(x -> union.equals(x.unionId)).findFirst().orElse(null);
                if (u == null) throw fail("WECHAT_NOT_BIND", "该微信尚未绑定手机号，请验证手机号后登录");
            } else {
                String p = phone(mobile);
                u = byPhone(p);
                if (code == null) {
                    if (u == null || empty(dev) || find(u.l("devices"), "deviceNumber", dev) == null) throw fail("CODE_ERROR", "请输入短信验证码");
                } else {
                    String[] c = sms.get(p);
                    if (c == null || !c[0].equals(code) || now() > Long.parseLong(c[1])) throw fail("CODE_ERROR", "验证码错误或已过期");
                    sms.remove(p);
                }
                if (u == null) u = register(p);
                if (union != null) { for (User x : users) if (union.equals(x.unionId)) x.unionId = null; u.unionId = union; }
            }
            String name = r.s("deviceName") == null ? "未知设备" : r.s("deviceName"), key = empty(dev) ? "name:" + name : dev;
            Map<String, Object> d = find(u.l("devices"), "deviceNumber", key);
            if (d == null) u.l("devices").add(d = m("id", ++seq, "deviceName", name, "deviceNumber", key));
            d.put("lastLoginAt", ms(now()));
            String token = hex(16);
            tokens.put(token, new Object[]{u, key});
            return m("token", token, "id", u.id, "phone", u.phone, "wallet", r2(u.wallet), "cardNo", u.cardNo, "realName", u.realName, "nickName", u.nickName);
        });
        pub("UserService/queryUserInfo", r -> {
            String c = r.s("xcxCode");
            if (c != null) return m("unionId", "wx" + sha("wechat:" + c).substring(0, 26));
            if (r.u == null) throw fail(LOGIN, "登录已过期，请重新登录");
            return userInfo(r.u);
        });
        on("UserService/userInfo", r -> userInfo(r.u));
        on("UserService/getUserInfo", r -> userInfo(r.u));
        on("UserService/postJsonCode", r -> {
            User u = r.u;
            String name = r.need("cardName", "请输入真实姓名"), no = r.need("cardNo", "请输入身份证号").toUpperCase();
            if (!idOk(no)) throw fail("CARD_NO_ERROR", "身份证号码不正确");
            if (!empty(u.cardNo)) throw fail("ALREADY_AUTH", "您已完成实名认证");
            u.realName = name; u.cardNo = no;
            Map<String, Object> self = find(u.l("passengers"), "cardNo", no);
            if (self == null) u.l("passengers").add(0, passenger(u, ++seq, name, u.phone, no, 1, 1, 1));
            else self.put("isSelf", 1);
            return true;
        });
        on("UserService/putJsonCode", r -> {
            User u = r.u;
            if (r.s("nickName") != null) u.nickName = r.s("nickName");
            if (r.has("email")) u.email = r.s("email") == null ? "" : r.s("email");
            if (r.has("address")) u.address = r.s("address") == null ? "" : r.s("address");
            if (r.s("headPortrait") != null) u.headPortrait = r.s("headPortrait");
            if (r.i("sex") > 0) u.sex = r.i("sex");
            JsonElement e = r.e("emergencyContactList");
            if (e != null && e.isJsonArray()) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (JsonElement x : e.getAsJsonArray()) {
                    JsonObject c = x.getAsJsonObject();
                    int id = c.has("id") ? c.get("id").getAsInt() : 0;
                    l.add(m("id", id > 0 ? id : ++seq, "name", sv(c, "name"), "phone", phone(sv(c, "phone")), "address", sv(c, "address"),
                            "remark", sv(c, "remark"), "userType", 1, "userId", u.id));
                }
                u.l("contacts").clear();
                u.l("contacts").addAll(l);
            }
            return true;
        });
        on("UserService/getContactList", r -> r.u.l("contacts"));
        on("UserService/getCode", r -> {
            List<Map<String, Object>> l = r.u.l("contacts");
            String name = r.need("name", "请输入联系人姓名"), p = phone(r.s("phone"));
            Map<String, Object> c = r.i("id") > 0 ? byId(l, r.i("id")) : null;
            if (r.i("id") > 0 && c == null) throw fail("NOT_FOUND", "联系人不存在");
            if (c == null) {
                if (l.size() >= 5) throw fail("LIMIT", "紧急联系人最多添加5位");
                l.add(c = m("id", ++seq, "address", "", "remark", "", "userType", 1, "userId", r.u.id));
            }
            c.put("name", name); c.put("phone", p);
            return true;
        });
        on("UserService/getCodeByType", r -> remove(r.u.l("contacts"), r.i("id"), "联系人不存在") != null);
        H addresses = r -> r.u.l("addresses");
        on("UserService/getReceivingAddress", addresses);
        on("UserService/getReceivingAddresses", addresses);
        on("UserService/requestCode", r -> {
            List<Map<String, Object>> l = r.u.l("addresses");
            String name = r.need("name", "请输入收货人"), p = phone(r.s("phone")), ad = r.need("address", "请输入收货地址");
            Map<String, Object> a = r.i("id") > 0 ? byId(l, r.i("id")) : null;
            if (r.i("id") > 0 && a == null) throw fail("NOT_FOUND", "地址不存在");
            if (a == null) l.add(a = m("id", ++seq, "isDefault", false));
            a.put("name", name); a.put("phone", p); a.put("address", ad);
            if (r.z("isDefault") || l.size() == 1) for (Map<String, Object> x : l) x.put("isDefault", x == a);
            else a.put("isDefault", false);
            return true;
        });
        on("UserService/requestCodeAlt", r -> {
            List<Map<String, Object>> l = r.u.l("addresses");
            Map<String, Object> a = remove(l, r.i("id"), "地址不存在");
            if (Boolean.TRUE.equals(a.get("isDefault")) && !l.isEmpty()) l.get(0).put("isDefault", true);
            return true;
        });
        on("UserService/queryDevice", r -> r.u.l("devices"));
        on("UserService/getDevice", r -> {
            Map<String, Object> d = byId(r.u.l("devices"), r.i("id"));
            if (d == null) throw fail("NOT_FOUND", "设备不存在");
            d.put("deviceName", r.need("deviceName", "请输入设备名称"));
            return true;
        });
        on("UserService/getDeviceInfo", r -> {
            Map<String, Object> d = remove(r.u.l("devices"), r.i("id"), "设备不存在");
            tokens.values().removeIf(t -> t[0] == r.u && d.get("deviceNumber").equals(t[1]));
            return true;
        });
        on("UserService/getBoundDriverId", r -> {
            Car c = car(r.s("carCode"));
            if (c == null) throw fail("CAR_NOT_FOUND", "未找到该车辆");
            r.u.boundCar = c.code;
            return m("driverId", c.driver.get("driverId").getAsInt(), "carCode", c.code);
        });
        pub("UserService/queryCharteredCars", r -> {
            Line l = lineOf(r.i("lineId"));
            LocalDate d = date(r.s("date"));
            boolean have = !plans(p -> p.line == l && day(p.start).equals(d) && onSale(p) && p.left() > 0).isEmpty();
            return m("havePlan", have, "ticketPrice", money(l.price - l.exempt));
        });
        pub("UserService/queryCharteredPrice", r -> {
            Line l = lineOf(r.i("lineId"));
            LocalDate d = date(r.s("date"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate x = d.plusDays(i);
                if (!plans(p -> p.line == l && day(p.start).equals(x) && onSale(p) && p.left() > 0).isEmpty())
                    out.add(m("date", x.toString(), "ticketPrice", money(l.price - l.exempt)));
            }
            return out;
        });

        // -------- activities
        pub("ActivityService/checkActivity", r -> {
            String ev = r.s("type");
            Set<String> seen = seen(r);
            for (JsonElement e : data.popups) {
                JsonObject p = e.getAsJsonObject();
                String id = sv(p, "id");
                if (!sv(p, "event").equals(ev) || seen.contains(id + ":SHOW") || (p.has("coupon") && r.u == null)) continue;
                return m("image1Url", sv(p, "image1"), "image1Forward", sv(p, "forward1"), "image1Handle", id + ":SHOW",
                        "image2Url", sv(p, "image2"), "image2Forward", sv(p, "forward2"), "image2Handle", p.has("coupon") ? id + ":OPEN" : "");
            }
            return m("image1Url", "", "image1Forward", "", "image1Handle", "", "image2Url", "", "image2Forward", "", "image2Handle", "");
        });
        pub("ActivityService/cancelOrder", r -> {
            String h = r.q.containsKey("handle") ? r.q.get("handle") : r.q.isEmpty() ? r.s("handle") : r.q.values().iterator().next();
            JsonObject p = null;
            for (JsonElement e : data.popups) if (h != null && h.startsWith(sv(e.getAsJsonObject(), "id") + ":")) p = e.getAsJsonObject();
            if (p == null) throw fail("NOT_FOUND", "活动不存在");
            if (!seen(r).add(h)) return false;
            if (h.endsWith(":OPEN") && p.has("coupon") && r.u != null) {
                grant(r.u, p.getAsJsonObject("coupon"));
                msg(r.u, 2, "红包已到账", sv(p.getAsJsonObject("coupon"), "name") + "已放入您的优惠券");
            }
            return true;
        });
        on("ActivityService/booleanResult", r -> {
            Order o = myOrder(r);
            return o.status == 20 && now() < o.plan.start;
        });

        // -------- SOS, feedback, uploads, messages, ads
        H alarm = r -> {
            String where = r.h.getFirst("header_lat") + "," + r.h.getFirst("header_lng");
            System.out.println("[server] ALARM from user " + r.u.id + " " + r.u.phone + " at " + where);
            for (Map<String, Object> c : r.u.l("contacts"))
                System.out.println("SMS to " + c.get("phone") + ": 您的紧急联系人" + r.u.phone + "发起了一键报警，位置 " + where);
            msg(r.u, 2, "一键报警", "平台已收到您的报警，并已通知" + r.u.l("contacts").size() + "位紧急联系人");
            return true;
        };
        on("CodeEndpoints/code", alarm);
        on("CodeEndpoints/getVerificationCode", alarm);
        on("CodeEndpoints/uploadImages", r -> {
            StringBuilder text = new StringBuilder(r.q.values().stream().collect(Collectors.joining(" ")));
            List<String> urls = new ArrayList<>();
            for (Object[] p : parts(r)) {
                byte[] b = (byte[]) p[2];
                if (p[1] != null) { if (b.length > 0) urls.add(store(b)); }
                else {
                    String t = new String(b, StandardCharsets.UTF_8).trim();
                    text.append(t.length() > 1 && t.startsWith("\"") && t.endsWith("\"") ? GSON.fromJson(t, String.class) : t);
                }
            }
            if (empty(text.toString())) throw fail("PARAM_ERROR", "请填写反馈内容");
            r.u.l("feedback").add(m("id", ++seq, "content", text.toString().trim(), "images", urls, "createAt", ms(now())));
            System.out.println("[server] feedback from user " + r.u.id + ": " + text.toString().trim() + " " + urls);
            return true;
        });
        on("CodeEndpoints/uploadBody", r -> {
            List<Object[]> ps = parts(r);
            byte[] b = ps.isEmpty() ? r.raw : (byte[]) ps.get(0)[2];
            if (b.length == 0) throw fail("PARAM_ERROR", "请选择图片");
            return store(b);
        });
        on("CodeEndpoints/messages", r -> {
            int type = r.i("type");
            List<Map<String, Object>> l = r.u.l("messages").stream().filter(x -> type <= 0 || iv(x, "type") == type).collect(Collectors.toList());
            Map<String, Object> pg = page(l, r.i("pageIndex", "pageNumber"), r.i("pageSize"));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Object x : (List<?>) pg.get("list")) {
                @SuppressWarnings("unchecked") Map<String, Object> msg = (Map<String, Object>) x;
                shown.add(new LinkedHashMap<>(msg));
                msg.put("isRead", true);
            }
            pg.put("list", shown);
            return pg;
        });
        on("CodeEndpoints/getNoReadMessages", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int t = 1; t <= 2; t++) {
                int type = t;
                out.add(m("type", t, "noReadCount", r.u.l("messages").stream().filter(x -> iv(x, "type") == type && !(Boolean) x.get("isRead")).count()));
            }
            return out;
        });
        H ads = r -> {
            JsonObject a = data.ads.getAsJsonObject(String.valueOf(r.s("type")));
            if (a == null) throw fail("NOT_FOUND", "广告位不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement x : a.getAsJsonArray("items")) items.add(m("image1", x.getAsJsonArray().get(0).getAsString(), "url1", x.getAsJsonArray().get(1).getAsString()));
            return m("title", sv(a, "title"), "desc", sv(a, "desc"), "advertisementDetailList", items);
        };
        pub("CodeEndpoints/activity", ads);
        pub("CodeEndpoints/getActivities", ads);

        // -------- common
        pub("CommonApi/getVersion", r -> data.version);
        on("CommonApi/bindUm", r -> { r.u.umToken = r.need("code", "缺少推送设备号"); return true; });

        // -------- coupons, insurance, goods
        H coupons = r -> r.u.l("coupons").stream().map(c -> coupon(r.u, c, r.has("orderAmount") ? r.d("orderAmount") : Double.MAX_VALUE, r.i("orderType")))
                .collect(Collectors.toList());
        on("CouponApi/getCoupons", coupons);
        on("CouponApi/coupons", coupons);
        on("CouponApi/queryCoupon", coupons);
        pub("InsuranceService/queryInsurance", r -> data.insurance);
        pub("InsuranceService/insurance", r -> data.insurance);
        pub("GoodsApi/getGoods", r -> data.goods);
        on("GoodsApi/getExchangeHistory", r -> page(r.u.l("exchanges"), r.i("pageIndex"), r.i("pageSize")));
        on("GoodsApi/cancelExchange", r -> {
            User u = r.u;
            String name = r.need("consignee", "请填写收货人"), p = phone(r.s("phone")), ad = r.need("address", "请填写收货地址");
            JsonElement gl = r.e("goodsList");
            if (gl == null || !gl.isJsonArray() || gl.getAsJsonArray().size() == 0) throw fail("PARAM_ERROR", "请选择商品");
            List<Map<String, Object>> recs = new ArrayList<>();
            int cost = 0;
            for (JsonElement x : gl.getAsJsonArray()) {
                JsonObject it = x.getAsJsonObject();
                int id = it.get("goodsId").getAsInt(), count = it.has("buyCount") ? Math.max(1, it.get("buyCount").getAsInt()) : 1;
                JsonObject g = null;
                for (JsonElement y : data.goods) if (y.getAsJsonObject().get("id").getAsInt() == id) g = y.getAsJsonObject();
                if (g == null) throw fail("GOODS_NOT_FOUND", "商品不存在");
                int c = g.get("priceIntegral").getAsInt() * count;
                cost += c;
                recs.add(m("id", ++seq, "goodsId", id, "name", sv(g, "name"), "description", sv(g, "description"), "image3", sv(g, "image3"),
                        "buyCount", count, "priceIntegral", c, "consignee", name, "phone", p, "address", ad, "userRemark", r.s("userRemark"), "createAt", ms(now())));
            }
            if (u.integral < cost) throw fail("INTEGRAL_NOT_ENOUGH", "积分不足，还差" + (cost - u.integral) + "积分");
            u.integral -= cost;
            u.l("exchanges").addAll(0, recs);
            msg(u, 2, "兑换成功", "已使用" + cost + "积分兑换商品，将寄往" + ad);
            return true;
        });

        // -------- cities and lines
        H cityList = r -> {
            String a = r.s("cityStartCode"), b = r.s("cityEndCode");
            double lat = r.d("latitude", "lat"), lng = r.d("longitude", "lng", "lon");
            List<City> out = new ArrayList<>();
            for (City c : cities.values())
                if (lines.values().stream().anyMatch(l -> a != null ? l.cityStartCode.equals(a) && l.cityEndCode.equals(c.code)
                        : b != null ? l.cityEndCode.equals(b) && l.cityStartCode.equals(c.code)
                        : l.cityStartCode.equals(c.code) || l.cityEndCode.equals(c.code))) out.add(c);
            if (lat != 0 || lng != 0) out.sort(Comparator.comparingDouble(c -> dist(lat, lng, c.latitude, c.longitude)));
            return out;
        };
        pub("CityApi/getCities", cityList);
        pub("CityApi/fetchCities", cityList);
        pub("CityApi/getCityList", cityList);
        pub("CityApi/getNearbyCities", cityList);
        pub("CityApi/getLocationCity", r -> {
            double lat = r.d("latitude", "lat"), lng = r.d("longitude", "lng", "lon");
            if (lat == 0 && lng == 0) throw fail("PARAM_ERROR", "定位失败，请检查定位权限");
            City c = cities.values().stream().min(Comparator.comparingDouble(x -> dist(lat, lng, x.latitude, x.longitude))).get();
            if (dist(lat, lng, c.latitude, c.longitude) > 150_000) throw fail("CITY_NOT_OPEN", "当前城市暂未开通服务");
            return m("name", c.name, "code", c.code, "level", c.level);
        });
        pub("CityApi/getAllCities", r -> {
            Map<String, Map<String, Object>> prov = new LinkedHashMap<>();
            for (City c : cities.values()) {
                @SuppressWarnings("unchecked") List<Object> l = (List<Object>) prov.computeIfAbsent(c.provinceCode,
                        k -> m("name", c.province, "code", c.provinceCode, "relationCity", new ArrayList<>())).get("relationCity");
                l.add(m("name", c.name, "code", c.code));
            }
            return new ArrayList<>(prov.values());
        });
        pub("CityApi/getCityAndLines", r -> {
            int pr = r.i("property"), ty = r.i("type"), di = r.i("direction");
            // type 0 (the home page's 接送机 and 高铁 pickers) is every kind but chartered cars, as in search
            return m("cityAndLines", groups(l -> (pr <= 0 || l.property == pr) && (ty <= 0 ? l.type != 2 : l.type == ty) && (di <= 0 || l.direction == di)));
        });
        pub("BusApi/getBuses", r -> groups(l -> true));
        pub("BusApi/getBusList", r -> groups(l -> true));
        pub("BusApi/queryRouteBus", r -> lines.values().stream().filter(between(r)).map(l -> m("id", l.id, "name", l.name,
                "siteStartList", sites(l, 1), "siteEndList", sites(l, 2))).collect(Collectors.toList()));
        pub("BusApi/getLinesByCode", r -> {
            Car c = car(r.s("carCode"));
            if (c == null) throw fail("CAR_NOT_FOUND", "未找到该车辆");
            return m("name", c.licensePlate + " " + c.driver.get("name").getAsString(), "carCode", c.code,
                    "lines", lines.values().stream().filter(l -> l.cars.contains(c.code))
                            .map(l -> m("id", l.id, "name", l.name, "planPrice", money(l.price - l.exempt))).collect(Collectors.toList()));
        });
        H cityCodes = r -> {
            List<JsonObject> asks = new ArrayList<>();
            if (r.arr != null) for (JsonElement x : r.arr) asks.add(x.getAsJsonObject());
            else asks.add(r.b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject a : asks) {
                City c = city(a.has("code") ? a.get("code").getAsString() : a.has("name") ? a.get("name").getAsString() : null);
                Map<String, Map<String, Object>> ss = new LinkedHashMap<>();
                if (c != null) for (Line l : lines.values()) for (Site s : l.sites)
                    if ((s.siteType == 1 ? l.cityStartCode : l.cityEndCode).equals(c.code))
                        ss.putIfAbsent(s.name, m("id", s.id, "name", s.name, "latitude", s.latitude, "longitude", s.longitude));
                out.add(m("code", c == null ? null : c.code, "data", new ArrayList<>(ss.values())));
            }
            return out;
        };
        pub("BusApi/fetchCityCodes", cityCodes);
        pub("BusApi/getCityCodes", cityCodes);

        // -------- hot zones, fences, sites
        H zoneList = r -> {
            Line l = lineOf(r.i("planId", "lineId"));
            int site = r.i("siteId");
            String keys = r.s("keys");
            List<Zone> zs = l.zones.stream().filter(z -> (site <= 0 || z.siteId == site) && (keys == null || z.name.contains(keys) || z.address.contains(keys)))
                    .collect(Collectors.toList());
            return page(zs, r.i("pageIndex"), r.i("pageSize"));
        };
        pub("BusApi/fetchHotZones", zoneList);
        pub("BusApi/hotZones", zoneList);
        pub("BusApi/hotZone", r -> {
            Line l = lineOf(r.i("lineId"));
            return m("list", l.sites.stream().map(s -> m("id", s.id, "lineId", l.id, "name", s.name, "address", s.address, "latitude", s.latitude,
                    "longitude", s.longitude, "siteType", s.siteType, "arriveTime", s.arriveTime)).collect(Collectors.toList()));
        });
        pub("BusApi/getHotZones", r -> {
            String code = r.s("cityCode");
            List<Zone> zs = new ArrayList<>();
            for (Line l : lines.values()) for (Zone z : l.zones) if ((z.siteType == 1 ? l.cityStartCode : l.cityEndCode).equals(code)) zs.add(z);
            return m("list", zs);
        });
        pub("BusApi/fetchCoordinates", r -> {
            Line l = lineOf(r.i("lineId"));
            double sa = r.d("startLatitude"), so = r.d("startLongitude"), ea = r.d("endLatitude"), eo = r.d("endLongitude");
            Zone s = sa != 0 || so != 0 ? zoneAt(l, 1, sa, so) : null, e = ea != 0 || eo != 0 ? zoneAt(l, 2, ea, eo) : null;
            if ((s == null && (sa != 0 || so != 0)) || (e == null && (ea != 0 || eo != 0)) || (sa == 0 && so == 0 && ea == 0 && eo == 0))
                throw fail("OUT_OF_ZONE", "坐标不在热区范围内");
            return m("startHotzoneId", s == null ? 0 : s.id, "endHotzoneId", e == null ? 0 : e.id,
                    "startHotzonePrice", s == null ? 0 : s.priceOne, "endHotzonePrice", e == null ? 0 : e.priceOne,
                    "startLatitude", sa, "startLongitude", so, "endLatitude", ea, "endLongitude", eo);
        });
        pub("BusApi/fetchGeoFences", r -> {
            String code = r.s("adcode", "cityCode");
            List<Line> ls = r.i("lineId") > 0 ? Collections.singletonList(lineOf(r.i("lineId"))) : new ArrayList<>(lines.values());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Line l : ls) for (JsonObject f : l.fences) if (code == null || sv(f, "cityCode").equals(code)) {
                List<Map<String, Object>> pts = new ArrayList<>();
                for (JsonElement p : f.getAsJsonArray("points"))
                    pts.add(m("latitude", p.getAsJsonArray().get(0).getAsString(), "longitude", p.getAsJsonArray().get(1).getAsString()));
                out.add(m("name", sv(f, "name"), "centerAddr", sv(f, "centerAddr"), "centerDetailAddr", sv(f, "centerDetailAddr"),
                        "defaultLat", sv(f, "defaultLat"), "defaultLng", sv(f, "defaultLng"), "isCenterPoint", f.get("isCenterPoint").getAsInt(), "points", pts));
            }
            return out;
        });
        pub("BusApi/queryEnclosure", r -> {
            String code = r.s("cityCode", "adcode", "code");
            for (Line l : lines.values()) for (JsonObject f : l.fences) if (sv(f, "cityCode").equals(code)) {
                List<Map<String, Object>> pts = new ArrayList<>();
                for (JsonElement p : f.getAsJsonArray("points"))
                    pts.add(m("latitude", p.getAsJsonArray().get(0).getAsDouble(), "longitude", p.getAsJsonArray().get(1).getAsDouble()));
                return m("name", sv(f, "name"), "defaultLat", f.get("defaultLat").getAsDouble(), "defaultLng", f.get("defaultLng").getAsDouble(), "points", pts);
            }
            throw fail("NO_FENCE", "该城市暂无服务范围");
        });
        pub("BusApi/querySite", r -> {
            String code = r.s("cityCode", "code");
            double lat = r.d("latitude", "lat"), lng = r.d("longitude", "lng", "lon");
            List<Site> out = citySites(code);
            if (lat != 0 || lng != 0) out.sort(Comparator.comparingDouble(s -> dist(lat, lng, s.latitude, s.longitude)));
            return out;
        });
        pub("BusApi/searchSite", r -> {
            String k = r.s("keys", "keyword", "name", "city");
            List<Site> out = citySites(r.s("cityCode", "code")).stream().filter(s -> k == null || s.name.contains(k) || s.address.contains(k) || city(k) != null)
                    .collect(Collectors.toList());
            return page(out, r.i("pageIndex", "pageNum"), r.i("pageSize"));
        });
        pub("BusApi/queryPlanDate", r -> {
            Predicate<Line> f = between(r);
            return plans(p -> f.test(p.line) && onSale(p) && p.left() > 0).stream().map(p -> day(p.start))
                    .distinct().sorted().map(d -> d.format(DateTimeFormatter.ofPattern("yy-MM-dd"))).collect(Collectors.toList());
        });

        // -------- trips, plans, prices
        H tickets = r -> search(r, between(r));
        pub("BusApi/fetchTickets", tickets);
        pub("BusApi/queryTickets", tickets);
        pub("BusApi/queryTicket", tickets);
        pub("BusApi/fetchTicket", r -> {
            int a = r.i("startSiteId"), b = r.i("endSiteId");
            String c = r.s("cityCode");
            // The city's site list (fetchCityCodes) names each station once: a chosen site stands for every line's stop there.
            Map<Integer, String> names = new HashMap<>();
            for (Line l : lines.values()) for (Site s : l.sites) names.put(s.id, s.name);
            return search(r, l -> (c == null || l.cityStartCode.equals(c) || l.cityEndCode.equals(c))
                    && (a <= 0 || l.sites.stream().anyMatch(s -> s.name.equals(names.get(a)) && s.siteType == 1))
                    && (b <= 0 || l.sites.stream().anyMatch(s -> s.name.equals(names.get(b)) && s.siteType == 2)));
        });
        pub("BusApi/fetchPrice", r -> {
            Predicate<Line> f = between(r);
            LocalDate d = date(r.s("queryTime"));
            String[] out = {"", "", ""};
            for (int t = 1; t <= 3; t++) {
                int type = t;
                plans(p -> f.test(p.line) && p.line.type == type && day(p.start).equals(d) && p.left() > 0).stream()
                        .mapToDouble(p -> p.line.price - p.line.exempt).min().ifPresent(v -> out[type - 1] = money(v));
            }
            return m("shuttlePrice", out[0], "charterPrice", out[1], "sitePrice", out[2]);
        });
        pub("BusApi/fetchCharteredPlan", r -> {
            r.b.addProperty("type", 2);
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) search(r, between(r)).get("list");
            return l.isEmpty() ? null : l.get(0);
        });
        pub("BusApi/queryBusPlans", r -> {
            int id = r.i("lineId");
            LocalDate d = date(r.s("queryTime"));
            return plans(p -> p.line.id == id && day(p.start).equals(d)).stream().map(this::ticket).collect(Collectors.toList());
        });
        H carLocation = r -> {
            ensurePlans();
            Plan p = plans.get(r.i("schedulingId"));
            Car c = car(r.s("carCode"));
            if (p == null && c != null) p = plans(x -> x.car == c && day(x.start).equals(today()) && now() <= x.start + x.line.requiredTime * MIN)
                    .stream().min(Comparator.comparingLong(x -> x.start)).orElse(null);
            if (p == null || p.car == null) return m("latitude", 0.0, "longitude", 0.0);
            double[] pos = position(p);
            return m("latitude", pos[0], "longitude", pos[1], "carCode", p.car.code, "schedulingId", p.id);
        };
        pub("BusApi/carLocation", carLocation);
        pub("BusApi/getCarLocation", carLocation);
        H price = r -> {
            Map<String, Object> q = quote(r);
            q.remove("coupon");
            return q;
        };
        // The bus-plan detail gives totalCost before the line's cut, children's half fare and the coupon (the order form
        // strikes it through) and realityMoney to pay; the line quotes give the amount to pay as totalCost.
        for (String k : new String[]{"queryPriceDetail", "priceDetail"}) on("EvaluateApi/" + k, price);
        H linePrice = r -> {
            @SuppressWarnings("unchecked") Map<String, Object> q = (Map<String, Object>) price.h(r);
            q.put("totalCost", q.get("realityMoney"));
            return q;
        };
        for (String k : new String[]{"queryOrderPrice", "orderPrice", "queryPriceEstimate", "fare"}) on("EvaluateApi/" + k, linePrice);

        // -------- orders
        on("EvaluateApi/addPlanOrder", this::createOrder);
        on("EvaluateApi/reserve", this::createOrder);
        on("EvaluateApi/createPlanOrder", this::createOrder);
        on("EvaluateApi/getOrderList", r -> {
            String g = r.s("statusGroup") == null ? "ALL" : r.s("statusGroup");
            LocalDate a = r.s("startTravelAt") == null ? null : date(r.s("startTravelAt")), b = r.s("endTravelAt") == null ? null : date(r.s("endTravelAt"));
            boolean inv = "APPLY".equals(r.s("invoiceStatusGroupName"));
            List<Order> l = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.user != r.u) continue;
                refresh(o);
                LocalDate d = day(o.plan.start);
                if (inGroup(o, g) && (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b)) && (!inv || !o.invoiced)) l.add(o);
            }
            return page(l, r.i("pageNumber", "pageIndex"), r.i("pageSize"));
        });
        on("EvaluateApi/orderDetail", this::myOrder);
        H markers = r -> {
            int[] n = new int[3];
            for (Order o : orders.values()) if (o.user == r.u) {
                refresh(o);
                if (inGroup(o, "UNPAID")) n[0]++;
                if (inGroup(o, "READDEPART")) n[1]++;
                if (inGroup(o, "EVALUATE")) n[2]++;
            }
            return new Object[]{m("statusString", "UNPAID", "noMarkCount", n[0]), m("statusString", "READDEPART", "noMarkCount", n[1]),
                    m("statusString", "EVALUATE", "noMarkCount", n[2])};
        };
        on("EvaluateApi/getOrderMarkers", markers);
        on("EvaluateApi/orderMarkers", markers);
        on("EvaluateApi/getLastOrder", r -> {
            for (Order o : orders.values()) if (o.user == r.u && o.payType != null)
                return m("lineId", o.lineId, "startPlace", o.startPlace, "endPlace", o.endPlace, "ticketPrice", o.ticketPrice,
                        "cityCodeStart", o.cityCodeStart, "cityCodeEnd", o.cityCodeEnd, "cityLevelStart", o.cityLevelStart, "cityLevelEnd", o.cityLevelEnd);
            throw fail("NO_ORDER", "暂无历史行程");
        });
        on("EvaluateApi/pay", r -> {
            Order o = myOrder(r);
            if (o.status != 10) throw fail("ORDER_STATUS", "订单状态已变更，无需支付");
            return startPay(r.u, o.amount, r.s("payType"), o, null);
        });
        on("EvaluateApi/quickPay", r -> {
            User u = r.u;
            Car c = car(r.s("carCode"));
            if (c == null) throw fail("CAR_NOT_FOUND", "未找到该车辆");
            Line l = line(r.i("lineId"));
            double money = r.d("money");
            int n = Math.max(1, r.i("ticketNum"));
            if (money <= 0) throw fail("PARAM_ERROR", "请输入支付金额");
            String ch = r.s("rechargeType");
            if (ch == null || !ch.matches("ALIPAY|WXPAY|WALLET")) throw fail("PAY_TYPE_ERROR", "不支持的支付方式");
            if ("WALLET".equals(ch) && u.wallet < money) throw fail("BALANCE_NOT_ENOUGH", "钱包余额不足");
            Plan p = plans(x -> x.line == l && x.car == c && day(x.start).equals(today()) && now() <= x.start + l.requiredTime * MIN)
                    .stream().min(Comparator.comparingLong(x -> x.start)).orElse(null);
            if (p == null) throw fail("NO_PLAN", "该车辆当前没有运营班次");
            if (p.left() < n) throw fail("NO_SEAT", "余座不足");
            Order o = createQuick(u, p, n, money);
            return startPay(u, money, ch, o, null);
        });
        on("EvaluateApi/payDetail", r -> {
            Order o = myOrder(r);
            return m("orderId", o.orderId, "status", o.status, "payType", o.payType, "totalCost", o.totalCost, "startPlace", o.startPlace,
                    "endPlace", o.endPlace, "startTime", o.startTime, "carInfo", o.carInfo);
        });
        on("EvaluateApi/cancelOrder", r -> {
            if (r.s("qrCode") != null) return inspect(r);
            Order o = myOrder(r);
            String op = r.s("operateType");
            if ("CANCEL".equals(op)) {
                if (o.status != 10) throw fail("ORDER_STATUS", "只有待支付的订单可以取消");
                close(o, 90, "订单已取消");
                return true;
            }
            if (!"REFUND".equals(op)) throw fail("PARAM_ERROR", "未知的操作类型");
            if (o.allowOrderReturn != 1) throw fail("ORDER_STATUS", "该订单当前不能退票");
            double back = r2(o.amount - Double.parseDouble(o.serviceCost) - fee(o));
            o.serviceCharge = money(o.amount - back);
            if ("WALLET".equals(o.channel)) { r.u.wallet = r2(r.u.wallet + back); bill(r.u, 12, 1, back, o, 1); }
            r.u.integral = Math.max(0, r.u.integral - o.giveIntegralPoint);
            close(o, 62, "退款" + money(back) + "元将原路退回");
            refresh(o);
            return true;
        });
        on("EvaluateApi/queryChangeDetail", r -> {
            Order o = myOrder(r);
            if (o.allowOrderReturn != 1) throw fail("ORDER_STATUS", "该订单当前不能退票");
            double f = fee(o), s = Double.parseDouble(o.serviceCost);
            return m("orderId", o.orderId, "startPlace", o.startPlace, "endPlace", o.endPlace, "startTime", o.startTime, "totalCost", o.totalCost,
                    "serviceCost", o.serviceCost, "breakCost", f > 0 ? money(f) : "", "returnCost", money(o.amount - s - f), "giveIntegralPoint", o.giveIntegralPoint);
        });
        on("EvaluateApi/createQrCode", r -> {
            String c = r.need("content", "二维码内容为空");
            r.u.l("scans").add(m("content", c, "from", r.s("from"), "createAt", ms(now())));
            return m("content", root + "activityH5/scan.html?navTitle=" + enc(r.s("from") == null ? "扫码" : r.s("from")) + "&content=" + enc(c));
        });
        pub("EvaluateApi/getEvaluateCategories", r -> data.evaluate);
        on("EvaluateApi/submitEvaluate", r -> {
            Order o = myOrder(r);
            if (o.status != 60 && o.status != 30) throw fail("ORDER_STATUS", "行程结束后才能评价");
            if (o.isEvaluated) throw fail("EVALUATED", "该订单已评价");
            JsonElement c = r.e("catgList");
            if (c != null && c.isJsonArray()) for (JsonElement x : c.getAsJsonArray()) {
                float s = x.getAsJsonObject().has("typeScore") ? x.getAsJsonObject().get("typeScore").getAsFloat() : 0;
                if (s < 0 || s > 5) throw fail("PARAM_ERROR", "评分须在0到5之间");
            }
            o.isEvaluated = true;
            r.u.l("evaluations").add(m("orderId", o.orderId, "description", r.s("description"), "labeLList", r.e("labeLList"), "catgList", c, "createAt", ms(now())));
            return true;
        });

        // -------- privacy numbers
        on("AxbEndpoints/bindAxbNumber", r -> {
            String a = phone(r.s("callerNum")), b = phone(r.s("calleeNum")), rel = "170" + String.format("%08d", rnd.nextInt(100_000_000)), sub = hex(8);
            axb.put(sub, m("relationNum", rel, "subscriptionId", sub, "callerNum", a, "calleeNum", b, "userId", r.u.id));
            System.out.println("[server] AXB " + a + " -> " + rel + " -> " + b);
            return m("relationNum", rel, "subscriptionId", sub);
        });
        on("AxbEndpoints/uploadGps", r -> {
            Map<String, Object> x = axb.get(String.valueOf(r.s("subscriptionId")));
            if (x == null) throw fail("NOT_FOUND", "号码绑定关系不存在");
            x.put("latitude", r.h.getFirst("header_lat")); x.put("longitude", r.h.getFirst("header_lng")); x.put("uploadAt", ms(now()));
            return x;
        });

        // -------- passengers
        on("PassengerEndpoints/passengerList", r -> r.u.l("passengers"));
        on("PassengerEndpoints/queryPassengers", r -> savePassenger(r, null));
        on("PassengerEndpoints/queryPassengerDetail", r -> {
            Map<String, Object> p = byId(r.u.l("passengers"), r.i("id"));
            if (p == null) throw fail("PASSENGER_NOT_FOUND", "乘客不存在");
            return savePassenger(r, p);
        });
        H delPassenger = r -> remove(r.u.l("passengers"), r.i("passengerId", "id"), "乘客不存在").get("name");
        on("PassengerEndpoints/baseInfo", delPassenger);
        on("PassengerEndpoints/submitPassenger", delPassenger);

        // -------- invoices
        on("InvoiceService/fetchBaseInfo", r -> {
            User u = r.u;
            String type = r.s("type"), title = r.need("companyName", "请填写发票抬头"), email = r.need("email", "请填写接收邮箱"), tax = r.s("taxnUmber");
            if (!"PERSONAL".equals(type) && !"COMPANY".equals(type)) throw fail("PARAM_ERROR", "请选择抬头类型");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("EMAIL_ERROR", "邮箱格式不正确");
            if ("COMPANY".equals(type) && tax == null) throw fail("PARAM_ERROR", "请填写纳税人识别号");
            Map<String, Object> inv;
            if (r.i("invoiceApplyId") > 0) {
                inv = byId(u.l("invoices"), r.i("invoiceApplyId"));
                if (inv == null) throw fail("NOT_FOUND", "发票申请不存在");
                if ("SUCCESS".equals(inv.get("status"))) throw fail("INVOICE_DONE", "该发票已开具");
            } else {
                List<Order> os = new ArrayList<>();
                double sum = 0;
                for (int id : r.ints("orderId")) {
                    Order o = orders.get(id);
                    if (o == null || o.user != u || refresh(o).status != 60 || o.invoiced) throw fail("ORDER_NOT_INVOICEABLE", "订单" + id + "不可开票");
                    os.add(o);
                    sum += o.amount;
                }
                if (os.isEmpty()) throw fail("PARAM_ERROR", "请选择开票订单");
                int id = ++seq;
                inv = m("id", id, "invoiceApplyId", id, "invoiceMoney", money(sum), "orders", os.stream().map(o -> m("orderId", o.orderId,
                        "cityNameStart", o.cityNameStart, "cityNameEnd", o.cityNameEnd, "startTime", o.startTime, "totalCost", o.totalCost)).collect(Collectors.toList()));
                for (Order o : os) o.invoiced = true;
                u.l("invoices").add(0, inv);
            }
            int companyId = 0;
            if ("COMPANY".equals(type)) {
                Map<String, Object> c = find(u.l("companies"), "companyName", title);
                if (c == null) u.l("companies").add(c = m("id", ++seq, "companyName", title));
                c.put("taxnUmber", tax);
                companyId = iv(c, "id");
            }
            for (String k : new String[]{"name", "remark", "bankName", "bankAccount", "registeredPhone", "registeredAddr"}) inv.put(k, r.s(k) == null ? "" : r.s(k));
            inv.putAll(m("type", type, "companyName", title, "taxnUmber", tax == null ? "" : tax, "email", email, "invoiceCompanyId", companyId,
                    "status", "NEW", "applyTime", ms(now()), "refuseReason", ""));
            return "发票申请已提交，电子发票将发送至" + email;
        });
        on("InvoiceService/fetchCompany", r -> r.u.l("companies"));
        on("InvoiceService/fetchInvoice", r -> { r.u.l("invoices").forEach(this::audit); return r.u.l("invoices"); });
        on("InvoiceService/fetchInvoiceDetails", r -> {
            Map<String, Object> inv = byId(r.u.l("invoices"), r.i("invoiceApplyId"));
            if (inv == null) throw fail("NOT_FOUND", "发票申请不存在");
            audit(inv);
            return inv;
        });

        // -------- wallet and bank cards
        on("WalletService/queryWallet", r -> m("balance", r2(r.u.wallet), "integral", r.u.integral));
        on("WalletService/queryBills", r -> {
            int t = r.i("businessType");
            return page(r.u.l("bills").stream().filter(b -> t <= 0 || iv(b, "businessType") == t).collect(Collectors.toList()), r.i("pageNum", "pageNumber"), r.i("pageSize"));
        });
        on("WalletService/queryBankCard", r -> r.u.l("cards"));
        on("WalletService/addBankCard", r -> {
            User u = r.u;
            String no = r.need("code", "请输入银行卡号").replace(" ", "");
            Map<String, Object> ci = cardInfo(no);
            if (!(Boolean) ci.get("validated")) throw fail("CARD_INVALID", "银行卡号不正确或暂不支持该银行");
            if (find(u.l("cards"), "code", no) != null) throw fail("CARD_EXISTS", "该银行卡已绑定");
            String abbr = (String) ci.get("bank");
            Map<String, Object> c = m("id", ++seq, "code", no, "abbreviation", abbr, "bankCardType", ci.get("cardType"),
                    "bankName", r.s("bankName") != null ? r.s("bankName") : ci.get("bankName"), "userName", r.s("userName") != null ? r.s("userName") : u.realName,
                    "bankDeposit", r.s("bankDeposit"), "cityCode", r.s("cityCode"), "icon", root + "img/bank_" + abbr + ".png",
                    "bgimage", root + "img/bankbg_" + abbr + ".png", "userId", u.id, "userPhone", u.phone, "type", 1, "createAt", ms(now()));
            u.l("cards").add(c);
            return c;
        });
        on("WalletService/updateBankCard", r -> {
            Map<String, Object> c = byId(r.u.l("cards"), r.i("id", "bankAccountId"));
            if (c == null) throw fail("NOT_FOUND", "银行卡不存在");
            for (String k : new String[]{"userName", "bankDeposit", "bankName", "cityCode"}) if (r.s(k) != null) c.put(k, r.s(k));
            String no = r.s("code", "cardNo");
            if (no != null && !no.equals(c.get("code"))) {
                Map<String, Object> ci = cardInfo(no);
                if (!(Boolean) ci.get("validated")) throw fail("CARD_INVALID", "银行卡号不正确或暂不支持该银行");
                c.put("code", no); c.put("abbreviation", ci.get("bank")); c.put("bankCardType", ci.get("cardType"));
            }
            return c;
        });
        on("WalletService/deleteBankCard", r -> remove(r.u.l("cards"), r.i("bankAccountId", "id"), "银行卡不存在") != null);
        on("WalletService/getVerifyCode", r -> {
            User u = r.u;
            Map<String, Object> c = byId(u.l("cards"), r.i("bankAccountId"));
            double money = r2(r.d("money"));
            if (c == null) throw fail("NOT_FOUND", "请选择提现银行卡");
            if (money <= 0) throw fail("PARAM_ERROR", "请输入提现金额");
            if (money > u.wallet) throw fail("BALANCE_NOT_ENOUGH", "提现金额超过可用余额");
            u.wallet = r2(u.wallet - money);
            String no = (String) c.get("code"), desc = c.get("bankName") + "(" + no.substring(no.length() - 4) + ")";
            u.l("withdrawals").add(0, m("id", ++seq, "applyTime", ms(now()), "money", money(money), "status", 0, "toBankAccountId", iv(c, "id"), "toBankAccountDesc", desc));
            bill(u, 20, 0, money, null, 2);
            Map<String, Object> b = u.l("bills").get(0);
            b.put("withdrawCardNo", no); b.put("bankAccountName", c.get("bankName")); b.put("bankAccountTypeString", "DC".equals(c.get("bankCardType")) ? "储蓄卡" : "信用卡");
            return true;
        });
        on("WalletService/withdraw", r -> r.u.l("withdrawals"));
        on("WalletService/recharge", r -> page(r.u.l("charges"), r.i("pageNumber"), r.i("pageSize")));
        on("WalletService/getCommonInfo", r -> {
            double money = r2(r.d("money"));
            String ch = r.s("rechargeType");
            if (money <= 0) throw fail("PARAM_ERROR", "请输入充值金额");
            if (!"ALIPAY".equals(ch) && !"WXPAY".equals(ch)) throw fail("PAY_TYPE_ERROR", "不支持的支付方式");
            Map<String, Object> c = m("id", ++seq, "money", money(money), "bankAccountType", "ALIPAY".equals(ch) ? 2 : 3, "createAt", ms(now()), "status", 0);
            r.u.l("charges").add(0, c);
            return startPay(r.u, money, ch, null, c);
        });
    }

    List<Map<String, Object>> groups(Predicate<Line> f) {
        Map<String, Map<String, Object>> g = new LinkedHashMap<>();
        for (Line l : lines.values()) if (f.test(l)) {
            String name = cities.get(l.cityStartCode).name;
            @SuppressWarnings("unchecked") List<Object> ls = (List<Object>) g.computeIfAbsent(name, k -> m("name", k, "lines", new ArrayList<>())).get("lines");
            ls.add(lineView(l));
        }
        return new ArrayList<>(g.values());
    }

    boolean inGroup(Order o, String g) {
        switch (g) {
            case "UNPAID": return o.status == 10;
            case "READDEPART": return o.status == 20 && (o.schedulingStatus == null || o.schedulingStatus == 1);
            case "UNDERWAY": return o.status == 10 || o.status == 20 || o.status == 30;
            case "EVALUATE": return o.status == 60 && !o.isEvaluated;
            case "CANCEL": return o.status == 90 || o.status == 62;
            case "SETTLED": return o.status == 60;
            default: return true;
        }
    }

    List<Site> citySites(String code) {
        Map<String, Site> out = new LinkedHashMap<>();
        for (Line l : lines.values()) for (Site s : l.sites)
            if ((s.siteType == 1 ? l.cityStartCode : l.cityEndCode).equals(code)) out.putIfAbsent(s.name, s);
        return new ArrayList<>(out.values());
    }

    Object savePassenger(Req r, Map<String, Object> p) {
        User u = r.u;
        String name = r.need("name", "请输入乘客姓名"), no = r.need("cardNo", "请输入证件号码").toUpperCase();
        int type = r.i("cardType") == 0 ? 1 : r.i("cardType");
        if (type == 1 && !idOk(no)) throw fail("CARD_NO_ERROR", "身份证号码不正确");
        Map<String, Object> same = find(u.l("passengers"), "cardNo", no);
        if (same != null && same != p) throw fail("PASSENGER_EXISTS", "该乘客已存在");
        if (p == null) u.l("passengers").add(p = m("id", ++seq, "userId", u.id, "status", 1));
        String ph = r.s("phone") == null ? "" : phone(r.s("phone"));
        p.putAll(m("name", name, "phone", ph, "cardNo", no, "cardType", type, "personGroup", r.i("personGroup") == 2 ? 2 : 1, "isSelf", no.equals(u.cardNo) ? 1 : 0));
        return p;
    }

    /** Quick buy: an order for n seats on the car's running plan at the amount the passenger pays the driver. */
    Order createQuick(User u, Plan p, int n, double money) {
        Order o = new Order();
        City a = cities.get(p.line.cityStartCode), b = cities.get(p.line.cityEndCode);
        Site s = site(p.line, 0, 1), e = site(p.line, 0, 2);
        o.user = u; o.plan = p; o.amount = money; o.orderId = ++seq; o.orderCode = "ZQ" + o.orderId; o.sourceType = 7;
        o.lineId = p.line.id; o.planId = o.schedulingId = p.id; o.businessType = p.line.type;
        o.startPlace = o.cityNameStart = a.name; o.endPlace = o.cityNameEnd = b.name; o.cityCodeStart = a.code; o.cityCodeEnd = b.code;
        o.cityLevelStart = a.level; o.cityLevelEnd = b.level; o.siteStartName = s.name; o.siteEndName = e.name;
        o.takeAddress = s.address; o.giveAddress = e.address; o.takeCoordinate = s.longitude + "," + s.latitude; o.giveCoordinate = e.longitude + "," + e.latitude;
        o.startTime = ms(p.start); o.startArriveTime = ms(p.start + p.line.window * MIN); o.createAt = ms(now());
        o.totalCost = o.baseCost = money(money); o.serviceCost = o.insuranceCost = o.couponCost = "0"; o.ticketPrice = money(money / n);
        o.ticketNumber = o.ticketNum = n; o.giveIntegralPoint = (int) money;
        o.carInfo = p.car; o.driverInfo = p.car.driver; o.lineSchedulingPhone = p.line.phone; o.serviceDesc = p.line.name;
        o.passengerList = o.tickets = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Ticket t = new Ticket();
            t.id = t.ticketId = ++seq; t.code = "T" + t.id; t.verificationCode = code6(); t.ticketStatus = 2;
            t.name = t.passengerName = !empty(u.realName) ? u.realName : u.nickName; t.phone = u.phone; t.cardNo = u.cardNo;
            o.passengerList.add(t);
        }
        p.sold += n;
        orders.put(o.orderId, o);
        return o;
    }

    String store(byte[] b) {
        String path = "/files/" + (++seq) + ".png";
        files.put(path, b);
        return root + path.substring(1);
    }

    // ---------------------------------------------------------------- card BIN lookup, test paths, pages, images

    Map<String, Object> cardInfo(String no) {
        no = no == null ? "" : no.replace(" ", "");
        JsonElement bin = no.length() >= 6 ? data.bins.get(no.substring(0, 6)) : null;
        if (!no.matches("\\d{12,19}") || !luhn(no) || bin == null)
            return m("validated", false, "key", no, "stat", "ok", "messages", Collections.singletonList(m("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo")));
        JsonArray a = bin.getAsJsonArray();
        // bankName is extra: Alipay's card lookup answers with the bank abbreviation (bank) and
        // cardType but no bank name.
        return m("validated", true, "bank", a.get(0).getAsString(), "bankName", a.get(1).getAsString(), "cardType", a.get(2).getAsString(),
                "key", no, "stat", "ok", "messages", new ArrayList<>());
    }

    private byte[] test(String what, Map<String, String> q) {
        if (what.equals("clock")) {
            shift += (long) (Double.parseDouble(q.getOrDefault("plusMinutes", "0")) * MIN);
            return env("SUCCESS", m("now", ms(now())), null);
        }
        if (what.equals("version")) { // publishes a new app version (appVersion, isForce, content, appUrl)
            q.forEach(data.version::addProperty);
            return env("SUCCESS", data.version, null);
        }
        if (what.equals("notifyPaid")) {
            Pay p = pays.get(String.valueOf(q.get("tradeNo")).replaceFirst("^wx", ""));
            if (p == null && !q.containsKey("tradeNo")) for (Pay x : pays.values())
                if (!x.paid && (!q.containsKey("orderId") || x.order != null && String.valueOf(x.order.orderId).equals(q.get("orderId")))) p = x;
            if (p == null) return env("NOT_FOUND", null, "没有待支付的交易");
            if (p.paid) return env("ALREADY_PAID", null, "交易已支付");
            if (p.order != null && refresh(p.order).status != 10) return env("ORDER_CLOSED", null, "订单已关闭，款项将退回");
            paid(p);
            System.out.println("[server] notify " + p.channel + " " + p.tradeNo + " paid " + money(p.amount));
            return env("SUCCESS", m("tradeNo", p.tradeNo, "orderId", p.order == null ? null : p.order.orderId, "amount", p.amount), null);
        }
        return env("NOT_FOUND", null, "没有这个测试接口: " + what);
    }

    private byte[] page(String path, Map<String, String> q) {
        String title = q.containsKey("navTitle") ? q.get("navTitle") : path;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1><p>").append(esc(path)).append("</p><ul>");
        for (Map.Entry<String, String> e : q.entrySet()) b.append("<li>").append(esc(e.getKey())).append("</li>");
        return b.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private byte[] image(String name) throws IOException {
        String k = "/img/" + name;
        if (!files.containsKey(k)) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            int c = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int y = 0; y < 100; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, c);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            files.put(k, o.toByteArray());
        }
        return files.get(k);
    }
}
