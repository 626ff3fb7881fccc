// Stand-in for the clinic back-end (not the real one): a small JSON-RPC server on the ports the app names
// (38390 rpc-server.example, 38299 rpc.example, path /restful/rpc) over an embedded H2 store, plus the
// pay-server stand-in (answers unpaid), image upload and static files. Loopback only.
package backend;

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
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClinicServer {
    /** RPC ports named by the app; port 80 (images/pay/static hosts without a port) is bound when allowed. */
    public static final int[] PORTS = {38390, 38299};
    public static final int WEB_PORT = 80;
    private static final AtomicInteger DB_SEQ = new AtomicInteger();
    private static ClinicServer current;

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Connection con;
    private final Db db;
    private final Rpc rpc;

    private ClinicServer() throws Exception {
        // Each start opens a new in-memory H2 database, named from a counter and the clock, and
        // runs the schema and seed scripts into it, so nothing written before a stop or restart is
        // kept.
        con = DriverManager.getConnection("jdbc:h2:mem:clinic" + DB_SEQ.incrementAndGet() + "_" + System.nanoTime()
                + ";DATABASE_TO_LOWER=TRUE", "sa", "");
        db = new Db(con);
        for (String script : new String[]{"/backend/schema.sql", "/backend/seed.sql"})
            try (java.io.Reader r = new java.io.InputStreamReader(ClinicServer.class.getResourceAsStream(script), StandardCharsets.UTF_8)) {
                org.h2.tools.RunScript.execute(con, r);
            }
        rpc = new Rpc(db);
        InetAddress lo = InetAddress.getLoopbackAddress();
        for (int port : PORTS) bind(new InetSocketAddress(lo, port));
        // Port 80 is optional: if it cannot be bound the server still runs. handle routes by path
        // alone, so uploads, pay pages and files still answer on the RPC ports.
        try {
            bind(new InetSocketAddress(lo, WEB_PORT));
        } catch (IOException e) {
            System.err.println("ClinicServer: port " + WEB_PORT + " not available (" + e.getMessage() + "); images/static only on RPC ports");
        }
    }

    private void bind(InetSocketAddress addr) throws IOException {
        HttpServer s = HttpServer.create(addr, 0);
        s.createContext("/", this::handle);
        s.setExecutor(pool);
        s.start();
        servers.add(s);
    }

    private void close() {
        for (HttpServer s : servers) s.stop(0);
        pool.shutdownNow();
        try {
            con.close();
        } catch (Exception ignored) {
        }
    }

    /** Starts a fresh server (fresh in-memory database); a running one is stopped first. */
    public static synchronized ClinicServer start() throws Exception {
        stop();
        current = new ClinicServer();
        return current;
    }

    public static synchronized void stop() {
        if (current != null) current.close();
        current = null;
    }

    /**
     * Test-only: marks a pay-server order paid (no HTTP path can do this). Returns false if there is no such order.
     * A card top-up, once paid, is credited to the card of the patient the order names (loginID = pid).
     */
    public static boolean markPaid(String orderNo) throws Exception {
        ClinicServer s = running();
        synchronized (s.rpc) {
            // No HTTP request sets paid, so orders stay unpaid until a test calls this. The card
            // credit and its history row follow only when this call flips the flag and the order
            // is a recharge. The result is true for any existing order, paid earlier or not.
            if (s.db.exec("UPDATE pay_order SET paid = 1 WHERE order_no = ? AND paid = 0", orderNo) > 0
                    && s.db.exec("UPDATE patient SET card_money = card_money + (SELECT money FROM pay_order WHERE order_no = ?)"
                    + " WHERE pid = (SELECT login_id FROM pay_order WHERE order_no = ? AND kind = 'recharge')", orderNo, orderNo) > 0) {
                s.db.exec("INSERT INTO pat_hist(kind, pid, c1, c2, c3, num, dt) SELECT 'card_money', t.pid, '微信充值', t.name, t.card_no, o.money,"
                        + " CURRENT_TIMESTAMP FROM pay_order o JOIN patient t ON t.pid = o.login_id WHERE o.order_no = ?", orderNo);
            }
            return s.db.num("SELECT COUNT(*) FROM pay_order WHERE order_no = ?", orderNo) > 0;
        }
    }

    /** Test-only: pays a registration's bill by WeChat (creates the pay order when the pay page was never opened). */
    public static String payGuahao(int guahaoId) throws Exception {
        ClinicServer s = running();
        synchronized (s.rpc) {
            // The newest charge order is reused even when it is already paid; markPaid then
            // changes nothing.
            Object no = s.db.one("SELECT order_no FROM pay_order WHERE kind = 'charge' AND guahao_id = ? ORDER BY created DESC LIMIT 1", guahaoId);
            String orderNo = no != null ? no.toString() : s.newOrder("charge", 0, 0, guahaoId, 0, "处方收费");
            markPaid(orderNo);
            return orderNo;
        }
    }

    /** Test helper: the newest pay-server order number, or null. */
    public static String lastOrderNo() throws Exception {
        ClinicServer s = running();
        synchronized (s.rpc) {
            Object no = s.db.one("SELECT order_no FROM pay_order ORDER BY created DESC, order_no DESC LIMIT 1");
            return no == null ? null : no.toString();
        }
    }

    /** Test helper: the rows a query on the stand-in's database answers (values as parameters). */
    public static com.google.gson.JsonArray rows(String sql, Object... args) throws Exception {
        ClinicServer s = running();
        synchronized (s.rpc) {
            return s.db.rows(sql, args);
        }
    }

    /** Test helper: the first column of each row a query on the store returns, as text (values as parameters). */
    public static List<String> column(String sql, Object... params) throws Exception {
        ClinicServer s = running();
        List<String> out = new ArrayList<>();
        synchronized (s.rpc) {
            for (com.google.gson.JsonElement row : s.db.rows(sql, params)) {
                com.google.gson.JsonElement v = row.getAsJsonObject().entrySet().iterator().next().getValue();
                out.add(v.isJsonNull() ? null : v.getAsString());
            }
        }
        return out;
    }

    /** Test helper: changes the store as the server's operator would (values as parameters); returns the rows changed. */
    public static int update(String sql, Object... params) throws Exception {
        ClinicServer s = running();
        synchronized (s.rpc) {
            return s.db.exec(sql, params);
        }
    }

    private static synchronized ClinicServer running() {
        if (current == null) throw new IllegalStateException("ClinicServer not started");
        return current;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("ClinicServer (stand-in) listening on 127.0.0.1 ports 38390, 38299" + (current.servers.size() > 2 ? ", 80" : ""));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/restful/rpc")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "application/json; charset=utf-8", rpc.call(new String(body, StandardCharsets.UTF_8), ip).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pay")) {
                pay(ex, params(ex, body));
            } else if (path.contains("upload") && "POST".equals(ex.getRequestMethod())) {
                upload(ex, body);
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            JsonObject env = Db.obj("success", false, "err", "服务器错误: " + e, "resultset", new com.google.gson.JsonArray());
            send(ex, 500, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query string plus a form or JSON body. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String b = new String(body, StandardCharsets.UTF_8).trim();
        if (b.startsWith("{")) {
            JsonObject o = JsonParser.parseString(b).getAsJsonObject();
            o.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
        } else {
            form(b, p);
        }
        return p;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- pay server (answers unpaid)

    private String newOrder(String kind, int loginId, int pid, int guahaoId, double money, String body) throws Exception {
        String no = "WX" + System.currentTimeMillis() + DB_SEQ.incrementAndGet();
        db.exec("INSERT INTO pay_order(order_no, kind, login_id, pid, guahao_id, money, body, created) VALUES(?,?,?,?,?,?,?,?)",
                no, kind, loginId, pid, guahaoId, money, body, new Timestamp(System.currentTimeMillis()));
        return no;
    }

    private void pay(HttpExchange ex, Map<String, String> p) throws Exception {
        synchronized (rpc) {
            if (p.containsKey("OrderID")) {
                Object paid = db.one("SELECT paid FROM pay_order WHERE order_no = ?", p.get("OrderID"));
                boolean ok = paid != null && ((Number) paid).intValue() == 1;
                JsonObject o = Db.obj("states", ok ? "1" : "0", "message", paid == null ? "订单不存在" : ok ? "支付成功" : "未支付");
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else if (p.containsKey("yuyue_id")) {
                // prescription pay page opened in the WebView: one open order per registration
                int gid = toInt(p.get("yuyue_id"));
                Object no = db.one("SELECT order_no FROM pay_order WHERE kind = 'charge' AND guahao_id = ? AND paid = 0", gid);
                String orderNo = no != null ? no.toString() : newOrder("charge", toInt(p.get("login_id")), toInt(p.get("pid")), gid, toDouble(p.get("money")), "处方收费");
                String html = "<html><head><meta charset=\"utf-8\"><title>微信支付</title></head><body><p>订单号：" + orderNo
                        + "</p><p>金额：" + esc(p.getOrDefault("money", "")) + " 元</p><p>等待支付（演示服务器）</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String body = p.getOrDefault("body", "");
                // A body that mentions 续费 makes a renewal order and any other body a card top-up;
                // the amount is read from the free parameter.
                String kind = body.contains("续费") ? "renew" : "recharge";
                String no = newOrder(kind, toInt(p.get("loginID")), toInt(p.get("pid")), toInt(p.get("yuyueID")), toDouble(p.get("free")), body);
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String ts = String.valueOf(System.currentTimeMillis() / 1000);
                String prepay = "wx" + no;
                // The sign is the upper-case hex MD5 of prepay id, nonce and timestamp, joined
                // with no key, and partnerid is a fixed value.
                byte[] md5 = MessageDigest.getInstance("MD5").digest((prepay + nonce + ts).getBytes(StandardCharsets.UTF_8));
                StringBuilder sign = new StringBuilder();
                for (byte b : md5) sign.append(String.format("%02X", b));
                JsonObject o = Db.obj("orderID", no, "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "sign", sign.toString());
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- image upload and static files

    /** POST multipart/form-data (every file part) or raw bytes; answers the stored names and their URLs. */
    private void upload(HttpExchange ex, byte[] body) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        synchronized (rpc) {
            if (type != null && type.startsWith("multipart/")) {
                // The body is read as ISO-8859-1, which maps each byte to one char and back
                // unchanged. Only parts with a filename are stored, and a trailing CRLF is
                // removed.
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
                    String h = part.substring(0, head);
                    String fn = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String data = part.substring(head + 4);
                    if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                    out.add(store(fn, data.getBytes(StandardCharsets.ISO_8859_1)));
                }
            } else if (body.length > 0) {
                out.add(store(ex.getRequestURI().getPath(), body));
            }
        }
        JsonObject env = Db.obj("success", out.size() > 0, "err", out.size() > 0 ? "" : "没有文件", "resultset", out);
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject store(String original, byte[] data) throws Exception {
        int dot = original.lastIndexOf('.');
        // The extension is kept only if the last dot is at most six characters from the end, so
        // photo.jpeg keeps .jpeg and a raw upload whose path has no dot gets .jpg. Only .png is
        // stored as image/png; every other extension is stored as image/jpeg.
        String ext = dot >= 0 && original.length() - dot <= 6 ? original.substring(dot).toLowerCase() : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        db.exec("INSERT INTO files(name, ctype, data, created) VALUES(?,?,?,?)", name,
                ext.equals(".png") ? "image/png" : "image/jpeg", data, new Timestamp(System.currentTimeMillis()));
        return Db.obj("name", name, "url", "http://images.example/" + name, "pic_path", name);
    }

    private void file(HttpExchange ex, String path) throws Exception {
        // Lookup uses the last path segment only, so any directory part is ignored. An unknown
        // name ending in .html gets a generated page instead of a 404.
        String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        Object[] f = null;
        synchronized (rpc) {
            try (java.sql.PreparedStatement ps = con.prepareStatement("SELECT ctype, data FROM files WHERE name = ?")) {
                ps.setString(1, name);
                try (java.sql.ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) f = new Object[]{rs.getString(1), rs.getBytes(2)};
                }
            }
        }
        if (f != null) {
            send(ex, 200, (String) f[0], (byte[]) f[1]);
        } else if (name.endsWith(".html")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + esc(name.replace(".html", "")) + "</h3><p>演示服务器页面</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }
}
