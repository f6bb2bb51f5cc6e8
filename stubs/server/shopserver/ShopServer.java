/*
 * Stand-in for the shop's backend (the app's https://*.example/api/app/... hosts), which can't be
 * had. A small HTTP server on this machine that keeps its own state in memory, seeded from
 * stubs/server/shop-data.json, and answers the app's calls with the envelope {code, message, data}.
 * Run: java -cp <fastjson jar>:<classes> shopserver.ShopServer [port]
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
    /** Keys of the app's request protocol (ttjSign): RequestFactory's and ApiClient.postForm's. */
    static final String[] SIGN_KEYS = {"SIGN_KEY_16BYTES", "PLACEHOLDER_KEY_"};
    /** Key PayHelper decrypts the Alipay order string with. */
    static final String PAY_KEY = "YOUR_AES_KEY_16B";
    static final long CODE_GAP = 60_000, CODE_LIFE = 5 * 60_000;

    interface Handler { Object run(Req r); }

    /** A refusal: the envelope gets this code and message instead of data. */
    static class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String message) { super(message); this.code = code; }
    }

    /** One call: its parameters, the logged-in user (or null), and extra top-level envelope fields. */
    static class Req {
        JSONObject p = new JSONObject(), user, top = new JSONObject();
        String base, fileName;
        byte[] file;

        String s(String k) { Object v = p.get(k); return v == null ? "" : v.toString().trim(); }
        String need(String k, String msg) { String v = s(k); if (v.isEmpty()) throw new Refuse(500, msg); return v; }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
        JSONObject me() { if (user == null) throw new Refuse(401, "请先登录"); return user; }
        String uid() { return me().getString("id"); }
    }

    final HttpServer http;
    final JSONObject db;
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> needLogin = new HashSet<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Random random = new SecureRandom();
    long seq = 20000;

    ShopServer(int port, JSONObject seed) throws IOException {
        db = seed;
        for (Object o : arr("users")) {
            JSONObject u = (JSONObject) o;
            u.put("pwd", digest(u.getString("password")));
            u.put("payPwd", u.getString("payPassword").isEmpty() ? "" : digest(u.getString("payPassword")));
            u.remove("password");
            u.remove("payPassword");
        }
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one), seeded from the data file (or the class path's copy). */
    public static ShopServer start(int port) {
        try {
            Path file = Paths.get(System.getProperty("shopserver.data", "stubs/server/shop-data.json"));
            InputStream in = Files.exists(file) ? Files.newInputStream(file) : ShopServer.class.getResourceAsStream("/shop-data.json");
            if (in == null) throw new FileNotFoundException("shop-data.json");
            try (InputStream data = in) {
                return new ShopServer(port, JSON.parseObject(new String(data.readAllBytes(), UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("shop server: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The code last "sent" by SMS to this mobile for this type (what the stdout log shows), or null. */
    public synchronized String smsCode(String mobile, String type) {
        String[] c = codes.get(mobile + "|" + type);
        return c == null ? null : c[0];
    }

    /** Marks an order paid as if the payment channel had confirmed it: only a test's own call does this. */
    public synchronized void markPaid(String orderId) {
        JSONObject o = find("orders", "id", orderId);
        if (o != null && o.getIntValue("status") == 0) Routes.settle(this, o, "alipay");
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in server at http://127.0.0.1:" + s.port() + "/ (Ctrl-C stops it)");
    }

    void on(String path, boolean login, Handler h) {
        routes.put(path, h);
        if (login) needLogin.add(path);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json;charset=UTF-8";
        int status = 200;
        byte[] body;
        if (path.startsWith("/img/")) {
            body = png(path);
            type = "image/png";
        } else if (path.startsWith("/download/") && settings().getJSONObject("version").getString("downUrl").endsWith(path)) {
            body = "Stand-in update package of the shop server.\n".getBytes(UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
            body = uploads.get(path.substring(9));
            type = "application/octet-stream";
        } else {
            String norm = path.replaceAll("/+$", "");
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            JSONObject env = new JSONObject(true);
            Handler h = routes.get(norm);
            if (h == null) status = 404;
            try {
                if (h == null) throw new Refuse(404, "接口不存在: " + path);
                params(ex, r);
                synchronized (this) {
                    r.user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
                    if (needLogin.contains(norm)) r.me();
                    Object data = h.run(r);
                    env.put("code", 200);
                    env.put("message", "操作成功");
                    env.putAll(r.top);
                    env.put("data", data);
                }
            } catch (Refuse e) {
                env.put("code", e.code);
                env.put("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.put("code", 500);
                env.put("message", "服务器错误: " + e);
            }
            System.out.println("[shop] " + ex.getRequestMethod() + " " + path + " -> " + env.get("code"));
            body = JSON.toJSONString(env).replace("{base}", r.base).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Gathers query, form, JSON and multipart fields; a ttjSign field is opened (plain or AES) and merged. */
    void params(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ct.toLowerCase().startsWith("multipart/")) multipart(ct, body, r);
        else {
            String text = new String(body, UTF_8).trim();
            if (text.startsWith("{")) r.p.putAll(JSON.parseObject(text));
            else form(text, r.p);
        }
        Object sign = r.p.remove("ttjSign");
        if (sign != null) r.p.putAll(unsign(sign.toString().trim()));
    }

    static void form(String q, JSONObject into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(kv.substring(0, eq), UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
    }

    static JSONObject unsign(String sign) {
        if (sign.startsWith("{")) return JSON.parseObject(sign);
        for (String key : SIGN_KEYS) {
            try {
                byte[] raw = Base64.getMimeDecoder().decode(sign.replace(' ', '+'));
                String text = new String(aes(Cipher.DECRYPT_MODE, raw, key), UTF_8);
                if (text.startsWith("{")) return JSON.parseObject(text);
            } catch (Exception ignored) {
                // try the next key
            }
        }
        throw new Refuse(500, "请求参数无法解析");
    }

    static byte[] aes(int mode, byte[] data, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                new IvParameterSpec("A-16-Byte-String".getBytes(UTF_8)));
        return c.doFinal(data);
    }

    static String encryptPayInfo(String text) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(UTF_8), PAY_KEY));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Multipart form: the file part goes to r.file, other parts to the parameters. */
    static void multipart(String ct, byte[] body, Req r) {
        String sep = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head), name = attr(headers, "name"), fileName = attr(headers, "filename");
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (fileName != null) {
                r.file = content;
                r.fileName = new String(fileName.getBytes(ISO_8859_1), UTF_8);
            } else if (name != null) r.p.put(name, new String(content, UTF_8));
        }
    }

    static String attr(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** A small solid placeholder picture; its colour follows its name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xFFFF) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- state helpers ----

    JSONObject userOf(String auth) {
        if (auth == null) return null;
        String token = auth.trim();
        if (token.startsWith("Bearer")) token = token.substring(6).trim();
        String id = sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    JSONArray arr(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    JSONObject settings() { return db.getJSONObject("settings"); }

    List<JSONObject> all(String name, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : arr(name)) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    JSONObject find(String name, String key, Object value) {
        List<JSONObject> l = all(name, o -> String.valueOf(o.get(key)).equals(String.valueOf(value)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The caller's own records of that list that pass the test. */
    List<JSONObject> own(String name, Req r, Predicate<JSONObject> keep) {
        String uid = r.uid();
        return all(name, o -> uid.equals(o.getString("userId")) && keep.test(o));
    }

    /** The caller's own record of that list, or a refusal. */
    JSONObject mine(String name, String id, Req r) {
        List<JSONObject> l = own(name, r, o -> o.getString("id").equals(id));
        if (l.isEmpty()) throw new Refuse(500, "记录不存在");
        return l.get(0);
    }

    String nextId() { return String.valueOf(++seq); }

    JSONObject add(String name, JSONObject rec) {
        if (!rec.containsKey("id")) rec.put("id", nextId());
        arr(name).add(rec);
        return rec;
    }

    /** Sends (logs) a code for mobile/type; returns false when one was sent under a minute ago. */
    boolean sendCode(String mobile, String type) {
        String[] old = codes.get(mobile + "|" + type);
        long now = System.currentTimeMillis();
        if (old != null && now - Long.parseLong(old[1]) < CODE_GAP) return false;
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "|" + type, new String[]{code, String.valueOf(now)});
        System.out.println("[shop] SMS to " + mobile + " (type " + type + "): verification code " + code);
        return true;
    }

    /** Checks and uses up a code; a wrong, missing or stale one is refused. */
    void useCode(String mobile, String type, String code) {
        String[] c = codes.get(mobile + "|" + type);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_LIFE)
            throw new Refuse(500, "验证码错误或已过期");
        codes.remove(mobile + "|" + type);
    }

    String login(JSONObject u) {
        String token = new BigInteger(128, random).toString(16);
        sessions.put(token, u.getString("id"));
        return token;
    }

    void logout(String userId) { sessions.values().removeIf(userId::equals); }

    /** Password digests are kept and compared as lower-case hex; the seeds' plain passwords become their MD5. */
    static String digest(String plain) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String norm(String hex) { return hex.trim().toLowerCase(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String money(double v) { return String.format("%.2f", v); }

    static double num(Object v) {
        try { return v == null ? 0 : Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return Double.NaN; }
    }

    /** An ordered object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A copy of rec with just these keys; missing ones become "". */
    static JSONObject pick(JSONObject rec, String... keys) {
        JSONObject o = obj();
        for (String k : keys) o.put(k, rec.get(k) == null ? "" : rec.get(k));
        return o;
    }

    static List<Object> page(List<?> list, Req r) {
        long size = Math.max(1, r.i("pageSize", 20)), from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        List<Object> out = new ArrayList<>();
        for (long i = from; i < list.size() && i < from + size; i++) out.add(list.get((int) i));
        return out;
    }

    static JSONObject listOf(List<?> list, Req r) { return obj("list", page(list, r), "total", list.size()); }
}
