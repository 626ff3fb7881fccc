// Stand-in for the clinic back-end (not the real one): the JSON-RPC functions, one dispatcher on "function".
// Envelope {"success":true|false,"err":"...","resultset":[...]}; write calls answer a row {"success":"T"|"F","ret_string":...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rpc {
    /** A refused call: row=true → envelope success with a row {"success":"F"}; row=false → envelope success false. Either way nothing is written. */
    static final class Fail extends Exception {
        final boolean row;

        Fail(String msg, boolean row) {
            super(msg);
            this.row = row;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** app_get_code_for_cls: cls → id column, name column[, extra column] of its model. */
    private static final Map<Integer, String[]> DICT = new HashMap<>();

    static {
        String[][] d = {{"0", "app_code", "zidian_name"}, {"1", "id", "role_name"}, {"2", "dept_id", "dept_name"}, {"3", "zhicheng_id", "zhicheng_name"},
                {"6", "fee_cls_id", "fee_cls_name"}, {"7", "id", "diag_name", "icd10_code"}, {"8", "id", "xiyi_dinogist"}, {"9", "unit_id", "unit_name"},
                {"11", "country_id", "country_name"}, {"12", "province_id", "province_name"}, {"13", "city_id", "city_name"},
                {"14", "id", "chufang_remark_name"}, {"16", "gongyingshang_id", "gongyingshang_name"}, {"17", "jianfa_id", "jianfa_name"},
                {"18", "yongfa_id", "yongfa_name"}, {"19", "kufang_id", "kufang_name"}, {"20", "voucher_id", "voucher_name"},
                {"22", "pinci_id", "pinci_name", "shuliang"}, {"32", "yongfa_id", "yongfa_name"}, {"33", "yongfa_id", "yongfa_name"},
                {"34", "yongfa_id", "yongfa_name"}};
        for (String[] r : d) DICT.put(Integer.parseInt(r[0]), java.util.Arrays.copyOfRange(r, 1, r.length));
    }

    private static final String STAFF = "SELECT p.id login_id, p.name, p.role_id, r.name role_name, p.pic_head, b.app_printer_id, b.yuyue_url, b.reg_datetime,"
            + " b.dead_datetime, b.admin_tel, b.admin_email, b.id fendian_id, b.name fendian_name, b.address fendian_address, b.yuyue_tel fendian_yuyue_tel,"
            + " b.jianjie fendian_jianjie, b.pic_0, b.pic_1, b.pic_2, b.pic_3, b.pic_weixin, b.pic_zhifubao"
            + " FROM people p JOIN branch b ON b.id = p.fendian_id LEFT JOIN dict r ON r.cls = 1 AND r.id = p.role_id WHERE p.id = ?";
    private static final String ACCOUNT = "SELECT p.id, p.name, p.login_name, p.tel, p.sex, p.dept_id dept, d.name dept_name, p.role_id, r.name role_name,"
            + " p.zhicheng_id, z.name zhicheng_name, p.kanzheng_minute, p.pic_head people_pic, p.jianjie, p.shangchang, p.qianming_pic_url, p.disabled, p.on_line"
            + " FROM people p LEFT JOIN dict d ON d.cls = 2 AND d.id = p.dept_id LEFT JOIN dict r ON r.cls = 1 AND r.id = p.role_id"
            + " LEFT JOIN dict z ON z.cls = 3 AND z.id = p.zhicheng_id ";
    private static final String PATIENT = "SELECT t.pid, t.name pat_name, t.sex pat_sex, t.age pat_age, t.tel pat_tel, t.address home_addr, t.reg_datetime,"
            + " t.card_no, t.card_money, t.yb_card_no, (SELECT COUNT(*) FROM guahao g WHERE g.pid = t.pid) pat_kanbingcishu,"
            + " (SELECT b.zhongyi_zhenduan_1 FROM bingli b JOIN guahao g ON g.id = b.guahao_id WHERE g.pid = t.pid ORDER BY g.id DESC LIMIT 1) pat_pre_zhenduan,"
            + " (SELECT b.zhusu FROM bingli b JOIN guahao g ON g.id = b.guahao_id WHERE g.pid = t.pid ORDER BY g.id DESC LIMIT 1) pat_pre_zhusu FROM patient t ";
    private static final String REG = "SELECT g.id, g.pid, t.name pat_name, t.name, t.sex, t.age, t.tel, t.tel pat_tel, t.address pat_address, p.name dor_name,"
            + " d.name dor_dept, g.zhenjin fee_zhenjin, COALESCE(b.zhongyi_zhenduan_1, (SELECT MAX(c.zhenduan) FROM chufang c WHERE c.guahao_id = g.id)) zhenduan_1,"
            + " b.xiyi_zhenduan_1 zhenduan_2, g.chufuzhen, g.guahao_datetime, g.seq, g.paid FROM guahao g JOIN patient t ON t.pid = g.pid"
            + " LEFT JOIN people p ON p.id = g.dor_id LEFT JOIN dict d ON d.cls = 2 AND d.id = p.dept_id LEFT JOIN bingli b ON b.guahao_id = g.id ";
    private static final String MEDICINE = "SELECT i.id, i.name, i.py, i.guige, i.unit, i.big_unit, i.cls, i.kufang_cls, f.name fee_cls_name, i.price,"
            + " i.price * i.zhuanhuanlv xiaoshou_sum_price, i.zhuanhuanlv kufang_zhuanhuanlv, i.chailing_flag,"
            + " COALESCE((SELECT SUM(b.qty) FROM batch b WHERE b.code_item_id = i.id AND (? = 0 OR b.kufang_id = ?)), 0) yaoping_kucun"
            + " FROM code_item i LEFT JOIN dict f ON f.cls = 6 AND f.id = i.cls ";
    private static final String VOUCHER = "SELECT v.voucher_no, v.kufang_cls, v.gongyingshang_id, v.fapiao_no, v.queren_flag, v.input_datetime, v.remark,"
            + " q.name queren_ren_name, s.name gongyingshang_name FROM voucher v LEFT JOIN people q ON q.id = v.queren_ren_id"
            + " LEFT JOIN dict s ON s.cls = 16 AND s.id = v.gongyingshang_id ";
    private static final String YUYUE = " FROM yuyue y JOIN slot s ON s.id = y.slot_id JOIN paiban d ON d.id = s.paiban_id"
            + " LEFT JOIN people p ON p.id = y.dor_id LEFT JOIN patient t ON t.pid = y.pid LEFT JOIN branch b ON b.id = y.fendian_id ";
    private static final String SCREEN = "SELECT g.id, g.dor_id, t.name pat_name, COALESCE(p.name, '') zhenshi_name, g.seq yuyue_no,"
            + " CASE g.state WHEN 0 THEN '候诊' WHEN 1 THEN '就诊中' ELSE '已诊' END pat_state,"
            + " '请' || t.name || '到' || COALESCE(p.name, '') || '诊室就诊' speak_text, 'T' success"
            + " FROM guahao g JOIN patient t ON t.pid = g.pid LEFT JOIN people p ON p.id = g.dor_id ";

    private final Db db;
    /**
     * p and ip describe the request being served and are shared by every helper, which is why call
     * is synchronized.
     */
    private JsonObject p;
    private String ip;

    Rpc(Db db) {
        this.db = db;
    }

    // ---------------------------------------------------------------- helpers

    private String s(String k) {
        JsonElement e = p.get(k);
        // A key that is absent or null reads as an empty string, and i and d turn that into 0.
        // Primitives are trimmed; objects and arrays come back as their JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private int i(String k) {
        return ClinicServer.toInt(s(k));
    }

    private BigDecimal d(String k) {
        return BigDecimal.valueOf(ClinicServer.toDouble(s(k)));
    }

    private static String like(String k) {
        return "%" + k + "%";
    }

    private static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** A date-time parameter ("yyyy-MM-dd[ HH:mm[:ss]]"); blank or bad → today's start or end. */
    private Timestamp ts(String k, boolean end) {
        String v = s(k);
        try {
            // A ten-character date gets 00:00:00 or 23:59:59 appended, so it covers the whole day.
            // A sixteen-character value gets :00. Anything unparseable falls back to the start or
            // end of today.
            if (v.length() == 10) return Timestamp.valueOf(v + (end ? " 23:59:59" : " 00:00:00"));
            if (v.length() == 16) v += ":00";
            return Timestamp.valueOf(v);
        } catch (Exception e) {
            return Timestamp.valueOf(LocalDate.now() + (end ? " 23:59:59" : " 00:00:00"));
        }
    }

    private static JsonObject sr(boolean ok, String msg) {
        return Db.obj("success", ok ? "T" : "F", "ret_string", msg);
    }

    private static JsonArray arr(JsonObject... rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    private static JsonArray ok(String msg) {
        return arr(sr(true, msg));
    }

    /** Row-level refusal (success "F"). */
    private static Fail no(String msg) {
        return new Fail(msg, true);
    }

    /** Envelope-level refusal (success false, err). */
    private static Fail err(String msg) {
        return new Fail(msg, false);
    }

    /** Adds success "T" and ret_string to a row. */
    private static JsonArray okRow(JsonObject row, String msg) {
        row.addProperty("success", "T");
        row.addProperty("ret_string", msg);
        return arr(row);
    }

    /** The branch of a staff login; the first branch when unknown (patient side, logged out). */
    private int branch(int loginId) throws SQLException {
        int b = db.num("SELECT fendian_id FROM people WHERE id = ?", loginId);
        return b != 0 ? b : db.num("SELECT MIN(id) FROM branch");
    }

    private BigDecimal total(int guahaoId) throws SQLException {
        // The amount due is the registration fee plus every prescription line amount; for example,
        // a fee of 10 with lines of 35.00 and 20.50 gives 65.50. An unknown registration gives
        // zero.
        Object o = db.one("SELECT g.zhenjin + COALESCE((SELECT SUM(l.amt) FROM chufang_line l WHERE l.guahao_id = g.id), 0) FROM guahao g WHERE g.id = ?", guahaoId);
        return o == null ? BigDecimal.ZERO : (BigDecimal) o;
    }

    private static List<String[]> lines(String detail) {
        List<String[]> out = new ArrayList<>();
        // Rows are separated by | and fields by commas. Blank rows are dropped, and the -1 limit
        // keeps empty trailing fields so every field keeps its position.
        for (String row : detail.split("\\|")) if (!row.trim().isEmpty()) out.add(row.split(",", -1));
        return out;
    }

    private static String f(String[] r, int idx) {
        return idx < r.length ? r[idx].trim() : "";
    }

    private void log(String kind, int loginId, int pid, int fendian, String name, String content, String host) throws SQLException {
        db.exec("INSERT INTO log(kind, login_id, pid, fendian_id, login_name, ip, content, host_name, created) VALUES(?,?,?,?,?,?,?,?,?)",
                kind, loginId, pid, fendian, name, ip, content, host, now());
    }

    // ---------------------------------------------------------------- entry

    synchronized String call(String body, String ip) {
        JsonObject env = new JsonObject();
        this.ip = ip;
        try {
            p = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            return GSON.toJson(Db.obj("success", false, "err", "参数错误", "resultset", new JsonArray()));
        }
        try {
            // Each call is one transaction: a Fail or any other exception rolls back every write
            // the function made. Autocommit is switched back on afterwards for the test helpers,
            // which share this connection.
            db.con.setAutoCommit(false);
            JsonArray rs = dispatch(s("function"));
            db.con.commit();
            env = Db.obj("success", true, "err", "", "resultset", rs);
        } catch (Fail f) {
            rollback();
            // A row refusal still reports envelope success true, with one row carrying success F
            // and the message.
            env = f.row ? Db.obj("success", true, "err", "", "resultset", arr(sr(false, f.getMessage())))
                    : Db.obj("success", false, "err", f.getMessage(), "resultset", new JsonArray());
        } catch (Exception e) {
            rollback();
            env = Db.obj("success", false, "err", "服务器错误: " + e.getMessage(), "resultset", new JsonArray());
        } finally {
            try {
                db.con.setAutoCommit(true);
            } catch (SQLException ignored) {
            }
        }
        return GSON.toJson(env);
    }

    private void rollback() {
        try {
            db.con.rollback();
        } catch (SQLException ignored) {
        }
    }

    private JsonArray dispatch(String fn) throws Exception {
        int login = i("login_id");
        switch (fn) {
            // ------------------------------------------------ bootstrap, config, menus, dictionaries
            case "app_get_system_other1": {
                JsonArray a = db.rows("SELECT * FROM systems WHERE ? = '' OR name LIKE ? ORDER BY id", s("key"), like(s("key")));
                return a.size() > 0 ? a : db.rows("SELECT * FROM systems ORDER BY id");
            }
            case "app_update":
                return arr(Db.obj("ver", Integer.parseInt(db.one("SELECT v FROM kv WHERE k = 'update_ver'").toString()),
                        "shengji_path", db.one("SELECT v FROM kv WHERE k = 'update_path'")));
            case "app_about":
                return db.rows("SELECT v about FROM kv WHERE k = 'about'");
            case "app_insert_log4":
                log("action", login, 0, branch(login), (String) db.one("SELECT name FROM people WHERE id = ?", login), s("log_content"), s("host_name"));
                return ok("已记录");
            case "app_get_menu5": {
                int b = branch(login);
                Object dead = db.one("SELECT dead_datetime FROM branch WHERE id = ?", b);
                double self = db.dbl("SELECT SUM(c.shishou) FROM charge c JOIN guahao g ON g.id = c.guahao_id WHERE g.dor_id = ?", login);
                double yue = db.dbl("SELECT SUM(c.shishou) FROM charge c WHERE c.fendian_id = ? AND c.zhifu_id = 1", b);
                // At level 1, an empty parent identifier means the root menu, which is stored
                // under parent a.
                String parent = i("level_id") == 1 && s("menu_name_identi").isEmpty() ? "a" : s("menu_name_identi");
                return db.rows("SELECT name menu_name, identi menu_name_identi, pic_path, remark, ? ld_datetime_jiezhi, ? datetime_now, ? fee_sum_self,"
                                + " ? money_sum_yue FROM menu WHERE level_id = ? AND parent = ? ORDER BY id",
                        dead == null ? "" : Db.json(dead).getAsString(), Db.json(now()).getAsString(), String.valueOf(self), String.valueOf(yue),
                        i("level_id"), parent);
            }
            case "app_get_pat_info_main":
                return db.rows("SELECT identi menu_name_identi, name case_name, pic_path FROM menu WHERE level_id = 3 ORDER BY id");
            case "app_get_config":
                return db.rows("SELECT CAST(id AS VARCHAR) \"CONFIG_id\", code config_code, val config_value, remark FROM config ORDER BY id");
            case "app_alter_parameter":
                if (db.exec("UPDATE config SET val = ? WHERE id = ?", s("config_value"), i("config_id")) == 0) throw no("参数不存在");
                return okRow(db.row("SELECT CAST(id AS VARCHAR) \"CONFIG_id\", code config_code, val config_value, remark FROM config WHERE id = ?",
                        i("config_id")), "修改成功");
            case "app_get_code_for_cls": {
                String[] c = DICT.get(i("cls"));
                // For cls 7 the query selects d.id "id", d.name "diag_name", d.extra "icd10_code"
                // and d.name. For cls 22 the extra column is cast to INT as shuliang. When the
                // mapped id column has another name, the plain id is added too. An unmapped cls
                // gets only id and name.
                String sel = c == null ? "d.id, d.name" : "d.id \"" + c[0] + "\", d.name \"" + c[1] + "\""
                        + (c.length > 2 ? (c[2].equals("shuliang") ? ", CAST(d.extra AS INT) shuliang" : ", d.extra \"" + c[2] + "\"") : "")
                        + (c[0].equals("id") ? "" : ", d.id") + ", d.name";
                return db.rows("SELECT " + sel + " FROM dict d WHERE d.cls = ? AND (? = '' OR d.name LIKE ?) ORDER BY d.id", i("cls"), s("key"), like(s("key")));
            }
            case "app_get_jianfa":
                return db.rows("SELECT id, name FROM dict WHERE cls = 17 ORDER BY id");
            case "app_get_fendian_all":
                return db.rows("SELECT id, name FROM branch ORDER BY id");

            // ------------------------------------------------ login, staff, branch, subscription
            case "app_login4": {
                JsonObject u = db.row("SELECT id, pwd, disabled, fendian_id, name FROM people WHERE login_name = ?", s("login_name"));
                // An unknown login name and a wrong password give the same envelope error.
                if (u == null || !u.get("pwd").getAsString().equals(s("pwd"))) throw err("用户名或密码错误");
                if (u.get("disabled").getAsInt() != 0) throw err("该账号已被停用");
                return okRow(db.row(STAFF, u.get("id").getAsInt()), "登录成功");
            }
            case "app_login_pat": {
                JsonObject t = db.row("SELECT t.pid, t.pid login_id, t.name pat_name, t.tel, t.sex, t.age pat_age, t.card_no pat_card_zf,"
                        + " t.card_money pat_card_zf_money, t.yb_card_no pat_card_yb, (SELECT COUNT(*) FROM guahao g WHERE g.pid = t.pid) pat_kangbing_cishu,"
                        + " t.fendian_id FROM patient t WHERE t.name = ? AND t.tel = ? ORDER BY t.pid LIMIT 1", s("pat_name"), s("pat_tel"));
                // Name and phone must both match; when several patients match, the lowest pid
                // wins.
                if (s("pat_name").isEmpty() || t == null) throw no("姓名或手机号不正确");
                log("pat_login", 0, t.get("pid").getAsInt(), t.get("fendian_id").getAsInt(), s("pat_name"), s("location"), "");
                return okRow(t, "登录成功");
            }
            case "app_alter_pwd": {
                Object old = db.one("SELECT pwd FROM people WHERE id = ?", login);
                if (old == null) throw no("用户不存在");
                if (!old.equals(s("old_pwd"))) throw no("原密码错误");
                if (s("new_pwd").isEmpty() || !s("new_pwd").equals(s("new_pwd2"))) throw no("两次输入的新密码不一致");
                db.exec("UPDATE people SET pwd = ? WHERE id = ?", s("new_pwd"), login);
                return ok("密码修改成功");
            }
            case "app_create_fendian": {
                if (s("cl_name").isEmpty() || s("admin_name").isEmpty()) throw no("请填写门诊部名称和账号");
                if (db.num("SELECT COUNT(*) FROM people WHERE login_name = ?", s("admin_name")) > 0) throw no("该账号已被注册");
                int b = db.insert("INSERT INTO branch(name, admin_tel, tel, jieshaoren_id, pic_0, reg_datetime) VALUES(?,?,?,?,?,?)",
                        s("cl_name"), s("admin_tel"), s("admin_tel"), i("jieshaoren_id"), s("pic_0"), now());
                int id = db.insert("INSERT INTO people(fendian_id, login_name, pwd, name, tel, role_id, reg_datetime) VALUES(?,?,?,?,?,1,?)",
                        b, s("admin_name"), "123456", s("admin_name"), s("admin_tel"), now());
                return okRow(db.row(STAFF, id), "注册成功，初始密码123456");
            }
            case "app_create_fendian_add": {
                int b = db.num("SELECT fendian_id FROM people WHERE id = ?", login);
                if (b == 0) throw no("用户不存在");
                db.exec("UPDATE branch SET name = ?, admin_tel = ?, jieshaoren_id = ?, pic_0 = ?, pic_1 = ?, pic_2 = ?, pic_3 = ?, pic_weixin = ?,"
                                + " pic_zhifubao = ?, address = ?, tel = ?, yuyue_tel = ?, admin_email = ?, jianjie = ? WHERE id = ?",
                        s("cl_name"), s("admin_tel"), i("jieshaoren_id"), s("pic_0"), s("pic_1"), s("pic_2"), s("pic_3"), s("pic_weixin"),
                        s("pic_zhifubao"), s("cl_address"), s("cl_tel"), s("cl_tel"), s("admin_email"), s("cl_jieshao"), b);
                return okRow(db.row(STAFF, login), "门诊部信息已保存");
            }
            case "app_get_people":
                return db.rows(ACCOUNT + "WHERE p.fendian_id = ? ORDER BY p.id", i("fendian_id"));
            case "app_get_dor_list":
                return db.rows(ACCOUNT + "WHERE p.fendian_id = ? AND p.disabled = 0 ORDER BY p.id", branch(login));
            case "app_msg_get_people":
                return db.rows(ACCOUNT + "WHERE (p.fendian_id = ? OR ? = 0) AND p.disabled = 0 ORDER BY p.id", i("fendian_id"), i("fendian_id"));
            case "app_login_disable":
                if (db.exec("UPDATE people SET disabled = ? WHERE id = ?", i("disabled"), i("people_id")) == 0) throw no("员工不存在");
                return ok(i("disabled") == 1 ? "已停用" : "已启用");
            case "app_get_people_alter2": {
                int id = i("people_id");
                if (s("name").isEmpty() || s("login_name").isEmpty()) throw no("请填写姓名和登录名");
                if (db.num("SELECT COUNT(*) FROM people WHERE login_name = ? AND id <> ?", s("login_name"), id) > 0) throw no("登录名已存在");
                // kanzheng_minute falls back to 5 when it is absent, zero or negative.
                Object[] v = {s("name"), s("login_name"), s("tel"), s("sex"), i("dept_id"), i("role_id"), i("zhicheng_id"), s("pic_head"),
                        s("jianjie"), s("shangchang"), i("kanzheng_minute") > 0 ? i("kanzheng_minute") : 5, s("qianming_pic_url")};
                String cols = "name, login_name, tel, sex, dept_id, role_id, zhicheng_id, pic_head, jianjie, shangchang, kanzheng_minute, qianming_pic_url";
                if (id == 0) {
                    List<Object> a = new ArrayList<>(java.util.Arrays.asList(v));
                    a.add(branch(login));
                    a.add(now());
                    db.insert("INSERT INTO people(" + cols + ", fendian_id, reg_datetime, pwd) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,'123456')", a.toArray());
                    return ok("新增员工成功，初始密码123456");
                }
                List<Object> a = new ArrayList<>(java.util.Arrays.asList(v));
                a.add(id);
                // The replace turns the column list into "name = ?, login_name = ?, …
                // qianming_pic_url = ?", so the twelve values and then id line up with the
                // placeholders in order.
                if (db.exec("UPDATE people SET " + cols.replace(",", " = ?,") + " = ? WHERE id = ?", a.toArray()) == 0) throw no("员工不存在");
                return ok("修改员工信息成功");
            }
            case "app_get_log":
                return db.rows("SELECT content login_name, ip login_ip, created login_time, exit_time FROM log WHERE kind = 'action' AND fendian_id = ? ORDER BY id DESC",
                        branch(login));
            case "app_ecom_suggest":
                if (s("content").isEmpty()) throw no("请输入内容");
                db.insert("INSERT INTO suggest(login_id, content, created) VALUES(?,?,?)", login, s("content"), now());
                return ok("感谢您的反馈");
            case "app_ecom_charge": {
                int b = branch(login);
                if (i("zhifu_flag") == 1) {
                    // renewal: only against a renewal order the pay server reports paid and not yet used
                    JsonObject o = db.row("SELECT order_no FROM pay_order WHERE kind = 'renew' AND login_id = ? AND paid = 1 AND used = 0 AND money = ?"
                            + " ORDER BY created LIMIT 1", login, d("money"));
                    // A renewal must match the paid amount exactly. The order is then marked used,
                    // so one payment extends the branch only once.
                    if (o == null || i("month") <= 0) throw err("未找到已支付的续费订单");
                    String no = o.get("order_no").getAsString();
                    db.exec("UPDATE pay_order SET used = 1 WHERE order_no = ?", no);
                    // Months are added to the later of now and the current end date, so a lapsed
                    // subscription restarts from today. For example, an end date two months away
                    // plus 3 months ends five months away.
                    db.exec("UPDATE branch SET dead_datetime = DATEADD('MONTH', ?, GREATEST(COALESCE(dead_datetime, ?), ?)) WHERE id = ?",
                            i("month"), now(), now(), b);
                    db.insert("INSERT INTO ecom(fendian_id, login_id, money, months, order_no, created) VALUES(?,?,?,?,?,?)", b, login, d("money"), i("month"), no, now());
                }
                return db.rows("SELECT month_price zhifu_month_money, COALESCE(CAST(dead_datetime AS VARCHAR(19)), '') app_datetime_dead FROM branch WHERE id = ?", b);
            }

            // ------------------------------------------------ patients
            case "app_pat_reg": {
                if (s("pat_name").isEmpty()) throw no("请输入病人姓名");
                // The duplicate check runs only when a phone is given, so patients without a phone
                // may share a name.
                if (!s("pat_tel").isEmpty() && db.num("SELECT COUNT(*) FROM patient WHERE name = ? AND tel = ?", s("pat_name"), s("pat_tel")) > 0)
                    throw no("该病人已存在");
                int pid = db.insert("INSERT INTO patient(fendian_id, name, tel, sex, age, shenfen_id, address, reg_datetime, creator_id) VALUES(?,?,?,?,?,?,?,?,?)",
                        branch(login), s("pat_name"), s("pat_tel"), s("pat_sex"), s("pat_age"), s("pat_id"), s("pat_address"), now(), login);
                return okRow(db.row(PATIENT + "WHERE t.pid = ?", pid), "新增病人成功");
            }
            case "app_cmis_pat_register": {
                if (s("name").isEmpty() || s("tel").isEmpty()) throw no("请填写姓名和手机号");
                if (db.num("SELECT COUNT(*) FROM patient WHERE name = ? AND tel = ?", s("name"), s("tel")) > 0) throw no("该病人已注册");
                db.insert("INSERT INTO patient(fendian_id, name, tel, sex, age, shenfen_id, reg_datetime, online, pid_path) VALUES(?,?,?,?,?,?,?,1,?)",
                        branch(login), s("name"), s("tel"), s("sex"), s("age"), s("shenfen_id"), now(), s("pid_path"));
                return ok("注册成功");
            }
            case "app_find_pat":
                return db.rows(PATIENT + "WHERE t.fendian_id = ? AND (? = '' OR t.name LIKE ? OR t.tel LIKE ? OR t.card_no LIKE ?) ORDER BY t.pid DESC",
                        branch(login), s("text"), like(s("text")), like(s("text")), like(s("text")));
            case "app_get_my_pat":
                return db.rows(PATIENT + "WHERE t.creator_id = ? OR EXISTS (SELECT 1 FROM guahao g WHERE g.pid = t.pid AND g.dor_id = ?) ORDER BY t.pid DESC", login, login);
            case "app_alter_pat_address": {
                JsonObject t = db.row("SELECT pid, fendian_id, name FROM patient WHERE pid = ?", i("pid"));
                if (t == null) throw no("病人不存在");
                db.exec("UPDATE patient SET tel = COALESCE(NULLIF(?, ''), tel), address = ? WHERE pid = ?", s("tel"), s("address"), i("pid"));
                log("change", 0, i("pid"), t.get("fendian_id").getAsInt(), t.get("name").getAsString(), "修改地址: " + s("address"), "");
                return ok("修改成功");
            }
            case "app_get_pat_history_guahao":
                return db.rows(REG + "WHERE g.pid = ? ORDER BY g.id DESC", i("pid"));
            case "app_get_pat_history_yuyue":
                return db.rows("SELECT y.id, b.name fendian_name, b.lng, b.lat, y.created reg_datetime, y.pat_name reg_name, d.dor_date yuyue_date,"
                                + " s.t yuyue_time, p.name yuyue_dor, CASE WHEN EXISTS (SELECT 1 FROM guahao g WHERE g.pid = y.pid) THEN '复诊' ELSE '初诊' END chufuzheng"
                                + YUYUE + "WHERE y.cancelled = 0 AND (y.pid = ? OR y.pat_tel = (SELECT tel FROM patient WHERE pid = ?)) ORDER BY d.dor_date DESC, s.t DESC",
                        i("pid"), i("pid"));
            case "app_get_pat_history_huifang":
                return db.rows("SELECT dt huifang_datetime, c1 reg_name, c2 remark, c3 reg_content FROM pat_hist WHERE kind = 'huifang' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_card_money":
                return db.rows("SELECT num fee_money, dt reg_dateime, c1 fee_cls, c2 reg_name, c3 card_no FROM pat_hist WHERE kind = 'card_money' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_card_lili":
                return db.rows("SELECT c1 remark, num money, dt reg_datetime FROM pat_hist WHERE kind = 'card_lili' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_card_jifen":
                return db.rows("SELECT c1 card_no, c2 jifen_cls, c3 jifen_value, dt reg_datetime FROM pat_hist WHERE kind = 'jifen' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_fee_yb":
                return db.rows("SELECT dt oper_datetime, c1 oper_name, c2 xming0, c3 id0000, c4 djlsh0, c5 mzlsh0 FROM pat_hist WHERE kind = 'fee_yb' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_message":
                return db.rows("SELECT c1 pat_message, c2 reg_name, dt mes_datetime, c3 dor_name FROM pat_hist WHERE kind = 'message' AND pid = ? ORDER BY dt DESC", i("pid"));
            case "app_get_pat_history_log":
                return db.rows("SELECT created reg_datetime, content remark, ip login_ip, login_name, created login_time FROM log WHERE pid = ? ORDER BY id DESC", i("pid"));
            case "app_get_pat_history_charge":
                return db.rows("SELECT id charge_id, charge_datetime reg_datetime, fee_sum, fee_zhekou FROM charge WHERE pid = ? ORDER BY id DESC", i("pid"));
            case "app_get_pat_history_case_pic": {
                JsonArray a = db.rows("SELECT pic_path FROM pic WHERE guahao_id = ? ORDER BY id", i("guahao_id"));
                return a.size() > 0 ? a : db.rows("SELECT pic_path FROM pic WHERE pid = ? ORDER BY id", i("guahao_id"));
            }
            case "app_doctor_insert_pic":
                if (s("pic").isEmpty()) throw no("没有图片");
                db.insert("INSERT INTO pic(pid, guahao_id, dor_id, pic_path, created) VALUES(?,?,?,?,?)", i("pid"), i("guahao_id"), i("dor_id"), s("pic"), now());
                return ok("图片已保存");

            // ------------------------------------------------ registration, queue, screens
            case "app_cmis_doctor_guahao": {
                int pid = i("pid"), dor = i("doctor_id");
                if (db.num("SELECT COUNT(*) FROM patient WHERE pid = ?", pid) == 0) throw no("病人不存在");
                if (db.num("SELECT COUNT(*) FROM people WHERE id = ?", dor) == 0) throw no("医生不存在");
                Object fee = db.one("SELECT val FROM config WHERE code = 'guahao_zhenjin'");
                String cf = db.num("SELECT COUNT(*) FROM guahao WHERE pid = ?", pid) > 0 ? "复诊" : "初诊";
                // The queue number counts this doctor's registrations since midnight, so the third
                // one of the day gets seq 3.
                int seq = db.num("SELECT COUNT(*) FROM guahao WHERE dor_id = ? AND guahao_datetime >= CURRENT_DATE", dor) + 1;
                int id = db.insert("INSERT INTO guahao(pid, dor_id, fendian_id, guahao_datetime, chufuzhen, zhenjin, seq) VALUES(?,?,?,?,?,?,?)",
                        pid, dor, branch(dor), now(), cf, fee == null ? BigDecimal.ZERO : new BigDecimal(fee.toString()), seq);
                return db.rows(REG + "WHERE g.id = ?", id);
            }
            case "app_get_guahao_screen":
                // The number still waiting counts the same doctor's same-day registrations that
                // have a lower seq and a state below 2.
                return db.rows("SELECT t.name pat_name, COALESCE(p.name, '') zhenshi_name, g.guahao_datetime, b.name fendian_name, g.seq guahao_sequence,"
                        + " CASE WHEN g.state = 2 THEN '已就诊' ELSE '前面还有' || (SELECT COUNT(*) FROM guahao g2 WHERE g2.dor_id = g.dor_id AND g2.state < 2"
                        + " AND g2.seq < g.seq AND CAST(g2.guahao_datetime AS DATE) = CAST(g.guahao_datetime AS DATE)) || '人' END guahao_tishi"
                        + " FROM guahao g JOIN patient t ON t.pid = g.pid LEFT JOIN people p ON p.id = g.dor_id LEFT JOIN branch b ON b.id = g.fendian_id"
                        + " WHERE g.pid = ? AND g.guahao_datetime >= CURRENT_DATE ORDER BY g.id DESC", i("pid") != 0 ? i("pid") : login);
            case "app_get_screen":
                return db.rows(SCREEN + "WHERE (g.fendian_id = ? OR ? = 0) AND g.guahao_datetime BETWEEN ? AND ? ORDER BY g.dor_id, g.seq",
                        i("fendian_id"), i("fendian_id"), ts("begin_datetime", false), ts("end_datetime", true));
            case "app_doctor_my_pat_screen3":
                return db.rows(SCREEN + "WHERE g.dor_id = ? AND g.guahao_datetime BETWEEN ? AND ? ORDER BY g.seq",
                        i("shebei_id"), ts("begin_datetime", false), ts("end_datetime", true));
            case "app_doctor_my_pat_screen_update":
                if (db.exec("UPDATE guahao SET state = ? WHERE id = ?", i("flag"), i("yuyue_id")) == 0) throw no("挂号不存在");
                return ok("状态已更新");

            // ------------------------------------------------ schedules and appointments
            case "app_get_dor_work_weeken": {
                Object w = db.one("SELECT week FROM work WHERE dor_id = ?", i("dor_id"));
                String week = w == null ? "" : w.toString();
                JsonArray a = new JsonArray();
                // The template holds three flags per weekday starting on Monday: morning,
                // afternoon and night for day k sit at 3k, 3k+1 and 3k+2, so Wednesday night is
                // index 8. Positions past the string's end read as 0.
                for (int k = 0; k < 7; k++)
                    a.add(Db.obj("weeken", WEEK[k], "weeken_string", WEEK[k], "morning", flag(week, k * 3),
                            "afternoon", flag(week, k * 3 + 1), "night", flag(week, k * 3 + 2)));
                return a;
            }
            case "app_get_dor_work": {
                // the app reads and sends the session times as yyyy-MM-dd HH:mm:ss (TimeFormatter); the store keeps HH:mm
                JsonObject w0 = db.row("SELECT '1970-01-01 ' || w.morning_time1 || ':00' morning_time1, '1970-01-01 ' || w.morning_time2 || ':00' morning_time2,"
                        + " '1970-01-01 ' || w.afternon_time1 || ':00' afternon_time1, '1970-01-01 ' || w.afternon_time2 || ':00' afternon_time2,"
                        + " '1970-01-01 ' || w.night_time1 || ':00' night_time1, '1970-01-01 ' || w.night_time2 || ':00' night_time2,"
                        + " (SELECT MAX(dor_date) FROM paiban WHERE dor_id = ?) paiban_data_max_end FROM work w WHERE w.dor_id = ?", login, login);
                JsonObject w = w0 != null ? w0 : Db.obj("morning_time1", "1970-01-01 08:00:00", "morning_time2", "1970-01-01 12:00:00", "afternon_time1", "1970-01-01 14:00:00",
                        "afternon_time2", "1970-01-01 17:30:00", "night_time1", "1970-01-01 18:00:00", "night_time2", "1970-01-01 20:00:00", "paiban_data_max_end", "");
                JsonObject u = db.row("SELECT p.name, p.jianjie dor_jianjie, p.pic_head dor_pic_path, p.shangchang dor_shangchang, d.name dor_zhenshi,"
                        + " z.name dor_zhicheng, b.pic_0 fendian_pic_0 FROM people p LEFT JOIN dict d ON d.cls = 2 AND d.id = p.dept_id"
                        + " LEFT JOIN dict z ON z.cls = 3 AND z.id = p.zhicheng_id LEFT JOIN branch b ON b.id = p.fendian_id WHERE p.id = ?", login);
                if (u != null) u.entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
                return arr(w);
            }
            case "app_alter_dor_work": {
                int dor = i("dor_id");
                if (db.num("SELECT COUNT(*) FROM people WHERE id = ?", dor) == 0) throw err("医生不存在");
                StringBuilder week = new StringBuilder();
                for (int day = 1; day <= 7; day++)
                    for (int ses = 1; ses <= 3; ses++) {
                        String v = s("week_" + day + "_" + ses);
                        // week_d_s, with d from 1 to 7 and s from 1 to 3, fills the same 21-flag
                        // layout in order; only "1" or "true" sets a flag.
                        week.append(v.equals("1") || v.equalsIgnoreCase("true") ? '1' : '0');
                    }
                int min = i("kanzhen_min") > 0 ? i("kanzhen_min") : 5;
                String[] t = {s("morning_time1"), s("morning_time2"), s("afternon_time1"), s("afternon_time2"), s("night_time1"), s("night_time2")};
                for (int k = 0; k < 6; k++) {
                    if (!t[k].isEmpty() && parseTime(t[k]) == null) throw err("时间格式错误: " + t[k]);
                    // Times are stored as HH:mm, so 1970-01-01 08:00:00 becomes 08:00;
                    // app_get_dor_work turns it back into that full form.
                    if (!t[k].isEmpty()) t[k] = parseTime(t[k]).toString();
                }
                // MERGE without a column list fills the work columns by position, so these values
                // must follow the table's column order.
                db.exec("MERGE INTO work KEY(dor_id) VALUES(?,?,?,?,?,?,?,?,?)", dor, min, t[0], t[1], t[2], t[3], t[4], t[5], week.toString());
                db.exec("UPDATE people SET kanzheng_minute = ? WHERE id = ?", min, dor);
                return ok("排班模板已保存");
            }
            case "app_paiban_gen_detail":
                return genSchedule(i("dor_id") != 0 ? i("dor_id") : login);
            case "app_get_dor_paiban":
                return db.rows("SELECT id, dor_id, dor_date, qingjia, shangban FROM paiban WHERE dor_id = ? ORDER BY dor_date", i("dor_id"));
            case "app_get_dor_paiban_detail":
                return db.rows("SELECT id, dor_id, t paiban_detail_time, seq paiban_detail_seq, yuyue_flag paiban_detail_yuyue_flag,"
                        + " COALESCE(pat_name, '') paiban_detail_yuyue_pat_name, hidden yuyue_yincang_flag, 'T' success, '' ret_string"
                        + " FROM slot WHERE paiban_id = ? AND (dor_id = ? OR ? = 0) ORDER BY seq", i("paiban_id"), i("dor_id"), i("dor_id"));
            case "app_paiban_qingjia": {
                // Only the doctor who owns the day can change its leave; any other login matches
                // no row and is refused.
                if (db.exec("UPDATE paiban SET qingjia = ? WHERE id = ? AND dor_id = ?", i("flag") == 1 ? 1 : 0, i("paiban_id"), login) == 0)
                    throw no("排班不存在");
                return ok(i("flag") == 1 ? "请假成功" : "已取消请假");
            }
            case "app_paiban_detail_update":
                if (db.exec("UPDATE slot SET hidden = ? WHERE id = ? AND dor_id = ?", i("hide_flag") == 1 ? 1 : 0, i("paiban_detail_id"), login) == 0)
                    throw no("时段不存在");
                return ok(i("hide_flag") == 1 ? "已隐藏该时段" : "已开放该时段");
            case "app_insert_yuyue": {
                JsonObject sl = db.row("SELECT s.id, s.dor_id, s.t, s.yuyue_flag, s.hidden, d.qingjia, d.shangban, d.dor_date FROM slot s"
                        + " JOIN paiban d ON d.id = s.paiban_id WHERE s.id = ?", i("paiban_detail_id"));
                if (s("pat_name").isEmpty() || s("pat_tel").isEmpty()) throw no("请填写姓名和手机号");
                if (sl == null) throw no("预约时段不存在");
                if (sl.get("yuyue_flag").getAsInt() == 1) throw no("该时段已被预约");
                // A slot can be booked only when it is free and not hidden, on a working day
                // without leave that is not before today.
                if (sl.get("hidden").getAsInt() == 1 || sl.get("qingjia").getAsInt() == 1 || sl.get("shangban").getAsInt() == 0
                        || LocalDate.parse(sl.get("dor_date").getAsString()).isBefore(LocalDate.now())) throw no("该时段不可预约");
                int dor = sl.get("dor_id").getAsInt();
                // pid stays null when no patient has this name and phone; the booking still keeps
                // both.
                Object pid = db.one("SELECT MIN(pid) FROM patient WHERE tel = ? AND name = ?", s("pat_tel"), s("pat_name"));
                db.insert("INSERT INTO yuyue(slot_id, dor_id, fendian_id, pid, pat_name, pat_tel, sex, age, remark, src, created) VALUES(?,?,?,?,?,?,?,?,?,?,?)",
                        i("paiban_detail_id"), dor, branch(dor), pid, s("pat_name"), s("pat_tel"), s("sex"), s("age"), s("remark"), i("yuyue_src_id"), now());
                db.exec("UPDATE slot SET yuyue_flag = 1, pat_name = ? WHERE id = ?", s("pat_name"), i("paiban_detail_id"));
                return ok("预约成功：" + sl.get("dor_date").getAsString() + " " + sl.get("t").getAsString());
            }
            case "app_get_yuyue_all":
                return db.rows("SELECT y.id yuyue_id, y.slot_id paiban_detial_id, d.dor_date yuyue_date, s.t yuyue_time, p.name yuyue_dor_name, y.pat_name,"
                                + " y.pat_tel, y.sex pat_sex" + YUYUE + "WHERE y.cancelled = 0 AND y.fendian_id = ? AND d.dor_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)"
                                + " AND (? = '' OR y.pat_name LIKE ? OR y.pat_tel LIKE ?) ORDER BY d.dor_date, s.t",
                        branch(login), ts("begin_datetime", false), ts("end_datetime", true), s("key"), like(s("key")), like(s("key")));
            case "app_insert_yuyue_quxiao": {
                JsonObject y = db.row("SELECT slot_id, cancelled FROM yuyue WHERE id = ?", i("yuyue_id"));
                if (y == null || y.get("cancelled").getAsInt() == 1) throw no("预约不存在或已取消");
                db.exec("UPDATE yuyue SET cancelled = 1, remark = ? WHERE id = ?", s("remark"), i("yuyue_id"));
                // Cancelling frees the slot, so it can be booked again.
                db.exec("UPDATE slot SET yuyue_flag = 0, pat_name = NULL WHERE id = ?", y.get("slot_id").getAsInt());
                return ok("已取消预约");
            }
            case "app_doctor_my_pat_yuyue":
                return db.rows("SELECT COALESCE(y.pid, 0) pid, y.pat_name, y.sex pat_sex, y.age pat_age, y.pat_tel, t.address home_addr, t.card_no, t.card_money,"
                                + " d.dor_date pat_yuyue_riqi, s.t pat_yuyue_shijian, p.name yuyue_dor, y.created yuyue_reg_datetime" + YUYUE
                                + "WHERE y.cancelled = 0 AND y.dor_id = ? AND d.dor_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) ORDER BY d.dor_date, s.t",
                        i("dor_id"), ts("begin_datetime", false), ts("end_datetime", true));

            // ------------------------------------------------ prescriptions, templates, medical record, checks
            case "app_get_code_item":
                // Both parameters feed the stock subquery; 0 sums stock over all stores.
                return db.rows(MEDICINE + "ORDER BY i.id", 0, 0);
            case "app_get_md_kucun":
                // The first two parameters limit stock to that store, and the third filters the
                // items.
                return db.rows(MEDICINE + "WHERE i.kufang_cls = ? ORDER BY i.id", i("md_cls_id"), i("md_cls_id"), i("md_cls_id"));
            case "app_alter_code_item": {
                // falg 1 adds an item. Any other value edits code_item_id, where a blank text or
                // price, or a class of 0, keeps the stored value.
                if (i("falg") == 1) {
                    if (s("code_item_name").isEmpty()) throw no("请输入名称");
                    db.insert("INSERT INTO code_item(name, py, guige, unit, big_unit, cls, kufang_cls, price) VALUES(?,'',?,?,?,?,?,?)", s("code_item_name"),
                            s("code_item_guige"), s("code_item_unit"), s("code_item_unit"), i("code_item_cls"), i("kufang_cls"), d("code_item_price"));
                    return ok("新增收费项目成功");
                }
                if (db.exec("UPDATE code_item SET name = COALESCE(NULLIF(?, ''), name), guige = COALESCE(NULLIF(?, ''), guige), unit = COALESCE(NULLIF(?, ''), unit),"
                                + " cls = CASE WHEN ? > 0 THEN ? ELSE cls END, kufang_cls = CASE WHEN ? > 0 THEN ? ELSE kufang_cls END,"
                                + " price = CASE WHEN ? = '' THEN price ELSE ? END WHERE id = ?", s("code_item_name"), s("code_item_guige"), s("code_item_unit"),
                        i("code_item_cls"), i("code_item_cls"), i("kufang_cls"), i("kufang_cls"), s("code_item_price"), d("code_item_price"), i("code_item_id")) == 0)
                    throw no("收费项目不存在");
                return ok("修改成功");
            }
            case "app_doctor_pat_history_chufang_detail":
                return db.rows("SELECT 'T' \"sucess\", l.code_item_id \"收费项目id\", l.dose \"每次用量\", l.jishu \"剂数\", 'T' success, '' ret_string FROM chufang_line l"
                        + " WHERE l.guahao_id = (SELECT MAX(l2.guahao_id) FROM chufang_line l2 JOIN guahao g ON g.id = l2.guahao_id WHERE g.pid = ?) ORDER BY l.id", i("pid"));
            case "app_insert_chufang_detail2":
                return prescribe();
            case "app_alter_zhenjin": {
                JsonObject g = db.row("SELECT paid FROM guahao WHERE id = ?", i("guahao_id"));
                if (g == null) throw no("挂号不存在");
                if (g.get("paid").getAsInt() == 1) throw no("该挂号已收费");
                if (d("zhenjin").signum() < 0) throw no("诊金不能为负数");
                db.exec("UPDATE guahao SET zhenjin = ? WHERE id = ?", d("zhenjin"), i("guahao_id"));
                return receipt(i("guahao_id"), "诊金已修改");
            }
            case "app_insert_chufang_temp_main": {
                if (s("temp_name").isEmpty()) throw no("请输入模板名称");
                List<String[]> rows = lines(s("chufang_detail"));
                if (rows.isEmpty()) throw no("模板没有药品");
                int id = db.insert("INSERT INTO temp(dor_id, name, zhuzhi, gongxiao, quanxian, remark, gaofang, jishu, daijian, cls, create_datetime)"
                                + " VALUES(?,?,?,?,?,?,?,?,?,?,?)", i("dor_id"), s("temp_name"), s("zhuzhi"), s("gongxiao"), s("temp_quanxian"),
                        s("chufang_remark"), s("gaofang"), s("jishu"), s("daijian"), i("cls"), now());
                for (String[] r : rows)
                    db.insert("INSERT INTO temp_line(temp_id, code_item_id, name, cnt, jianfa_id) VALUES(?,?,?,?,?)", id, ClinicServer.toInt(f(r, 0)), f(r, 1),
                            BigDecimal.valueOf(ClinicServer.toDouble(f(r, 2))), ClinicServer.toInt(f(r, 4)));
                return ok("模板保存成功");
            }
            case "app_get_chufang_temp_main2":
                return db.rows("SELECT id temp_id, name temp_name, create_datetime, zhuzhi temp_zhuzhi, gongxiao temp_gongxiao, 'T' success, '' ret_string FROM temp"
                        + " WHERE dor_id = ? AND (? = '' OR name LIKE ? OR zhuzhi LIKE ?) ORDER BY id DESC", i("dor_id"), s("key"), like(s("key")), like(s("key")));
            case "app_get_chufang_temp_detail":
                return db.rows("SELECT l.code_item_id, COALESCE(i.name, l.name) code_item_name, l.cnt code_item_count, l.jianfa_id temp_jianfa_id,"
                        + " COALESCE(j.name, '') temp_jianfa_name, 'T' success, '' ret_string FROM temp_line l LEFT JOIN code_item i ON i.id = l.code_item_id"
                        + " LEFT JOIN dict j ON j.cls = 17 AND j.id = l.jianfa_id WHERE l.temp_id = ? ORDER BY l.id", i("temp_id"));
            case "app_insert_bingli": {
                if (db.num("SELECT COUNT(*) FROM guahao WHERE id = ?", i("guahao_id")) == 0) throw no("挂号不存在");
                // Keyed on guahao_id, so saving again replaces the registration's record. Values
                // are positional and follow the table's column order.
                db.exec("MERGE INTO bingli KEY(guahao_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", i("guahao_id"), s("zhusu"), s("zhengzhuang"),
                        s("xianbingshi"), s("gerenshi"), s("jiazushi"), s("jiwangshi"), s("zhongyi_zhenduna_1"), s("zhongyi_zhenduan_2"),
                        s("zhongyi_zhenduna_3"), s("xiyi_zhenduan_1"), s("xiyi_zhenduan_2"), s("xiyi_zhenduan_3"), s("chuliyijian"), s("huifang_flag"), now());
                return okRow(db.row("SELECT zhusu, zhengzhuang, xianbingshi, gerenshi, jiazushi, jiwangshi, zhongyi_zhenduan_1 zhongyi_zhenduna_1,"
                        + " zhongyi_zhenduan_2, zhongyi_zhenduan_3 zhongyi_zhenduna_3, xiyi_zhenduan_1, xiyi_zhenduan_2, xiyi_zhenduan_3, chuliyijian, huifang_flag"
                        + " FROM bingli WHERE guahao_id = ?", i("guahao_id")), "病历保存成功");
            }
            case "app_get_pat_history_zhenduan_all":
                return db.rows("SELECT g.guahao_datetime guahao_date, b.zhusu, b.zhengzhuang, b.xianbingshi, b.gerenshi, b.jiwangshi, b.zhongyi_zhenduan_1"
                        + " FROM bingli b JOIN guahao g ON g.id = b.guahao_id WHERE g.pid = ? ORDER BY g.id DESC", i("pid"));
            case "app_get_pat_history_zhenduan":
                return db.rows("SELECT g.guahao_datetime guahao_date, COALESCE(b.zhongyi_zhenduan_1, (SELECT MAX(c.zhenduan) FROM chufang c WHERE c.guahao_id = g.id)) zhenduan,"
                        + " b.xiyi_zhenduan_1 zhenduan_xiyi, b.zhusu FROM guahao g LEFT JOIN bingli b ON b.guahao_id = g.id WHERE g.id = ?", i("guahao_id"));
            case "app_get_pat_history_chufang_no":
                return db.rows("SELECT chufang_no FROM chufang WHERE guahao_id = ? ORDER BY chufang_no", i("guahao_id"));
            case "app_get_pat_history_chufang_detail":
                return db.rows("SELECT l.code_item_id, l.name cmis_code_item_name, p.name dor_name, l.dose dos, l.jianfa_id, l.jishu, i.unit small_unit,"
                        + " (SELECT SUM(a.amt) FROM chufang_line a WHERE a.chufang_no = l.chufang_no) fee_sum,"
                        + " CASE WHEN l.jishu > 0 THEN l.amt / l.jishu ELSE l.amt END fee_sum_price, c.create_datetime fee_datetime, f.name title, 'T' success, '' ret_string FROM chufang_line l"
                        + " JOIN chufang c ON c.chufang_no = l.chufang_no LEFT JOIN code_item i ON i.id = l.code_item_id LEFT JOIN people p ON p.id = c.dor_id"
                        + " LEFT JOIN dict f ON f.cls = 6 AND f.id = c.cls WHERE l.chufang_no = ? ORDER BY l.id", s("chufang_no"));
            case "app_get_pat_chufang_zhuangtai":
                return db.rows("SELECT c.chufang_no, f.name chufang_cls, t.name pat_name, b.name fendian_name,"
                        + " CASE WHEN g.paid = 1 THEN '已收费' ELSE '未收费' END chufang_zhuangtai FROM chufang c JOIN guahao g ON g.id = c.guahao_id"
                        + " JOIN patient t ON t.pid = c.pid LEFT JOIN branch b ON b.id = g.fendian_id LEFT JOIN dict f ON f.cls = 6 AND f.id = c.cls"
                        + " WHERE c.pid = ? AND (? = '' OR c.chufang_no LIKE ?) ORDER BY c.create_datetime DESC", i("pid"), s("key"), like(s("key")));
            case "app_chufang_jianyi":
                return db.rows("SELECT c.guahao_id yuyue_id, c.chufang_no, t.age jianyi_age, t.sex pat_sex, COALESCE(b.zhongyi_zhenduan_1, c.zhenduan) pat_zhenduan_1,"
                                + " COALESCE(b.zhengzhuang, c.zhengzhuang) pat_zhengzhuang, b.zhusu pat_zhusu FROM chufang c JOIN patient t ON t.pid = c.pid"
                                + " LEFT JOIN bingli b ON b.guahao_id = c.guahao_id WHERE (? = 0 OR c.pid = ?) AND (? = '' OR c.zhengzhuang LIKE ? OR c.zhenduan LIKE ?"
                                + " OR b.zhusu LIKE ? OR b.zhengzhuang LIKE ?) ORDER BY c.create_datetime DESC",
                        i("pid"), i("pid"), s("key"), like(s("key")), like(s("key")), like(s("key")), like(s("key")));
            case "app_chufang_jianyi_detail":
                return db.rows("SELECT l.name code_item_name, l.jishu, l.dose shuliang, t.age jianyi_age, t.sex pat_sex, COALESCE(b.zhongyi_zhenduan_1, c.zhenduan) pat_zhenduan_1,"
                        + " COALESCE(b.zhengzhuang, c.zhengzhuang) pat_zhengzhuang, b.zhusu pat_zhusu FROM chufang_line l JOIN chufang c ON c.chufang_no = l.chufang_no"
                        + " JOIN patient t ON t.pid = c.pid LEFT JOIN bingli b ON b.guahao_id = c.guahao_id WHERE l.chufang_no = ? ORDER BY l.id", s("chufang_no"));
            case "app_yiji_find":
                return db.rows("SELECT l.id, t.name pat_name, l.name code_item_name, COALESCE(p.name, '') zhixingren_id, COALESCE(l.yiji_datetime, c.create_datetime)"
                        + " check_datetime, CASE WHEN l.yiji_status = 1 THEN 'T' ELSE 'F' END success, CASE WHEN l.yiji_status = 1 THEN '已执行' ELSE '未执行' END"
                        + " ret_string FROM chufang_line l JOIN chufang c ON c.chufang_no = l.chufang_no JOIN code_item i ON i.id = l.code_item_id"
                        + " JOIN patient t ON t.pid = c.pid JOIN guahao g ON g.id = c.guahao_id LEFT JOIN people p ON p.id = l.yiji_ren_id"
                        + " WHERE i.cls = 4 AND g.fendian_id = ? AND c.create_datetime BETWEEN ? AND ? ORDER BY l.id",
                        branch(login), ts("begin_datetime", false), ts("end_datetime", true));
            case "app_yiji_do": {
                Object st = db.one("SELECT l.yiji_status FROM chufang_line l JOIN code_item i ON i.id = l.code_item_id WHERE l.id = ? AND i.cls = 4", i("yiji_id"));
                if (st == null) throw no("医技项目不存在");
                boolean run = i("status") == 1;
                // Running a check that has already been run, or undoing one that has not, is
                // refused. Only lines whose item class is 4 count as checks.
                if (run == (((Number) st).intValue() == 1)) throw no(run ? "该项目已执行" : "该项目尚未执行");
                db.exec("UPDATE chufang_line SET yiji_status = ?, yiji_ren_id = ?, yiji_datetime = ? WHERE id = ?", run ? 1 : 0, run ? login : null, run ? now() : null, i("yiji_id"));
                return ok(run ? "执行成功" : "已撤销执行");
            }

            // ------------------------------------------------ charging
            case "app_get_dorctor_yeji_detail":
                return db.rows("SELECT g.id guahao_id, g.pid, t.name pat_name, g.zhenjin + COALESCE((SELECT SUM(l.amt) FROM chufang_line l WHERE l.guahao_id = g.id), 0) price_sum,"
                                + " COALESCE(c.shishou, 0) shishou_sum, COALESCE(c.fee_zhekou, 0) zhekou_price_sum, g.paid zhifu, COALESCE(p.name, '') caozuoren,"
                                + " COALESCE(c.charge_datetime, g.guahao_datetime) caozuo_datetime FROM guahao g JOIN patient t ON t.pid = g.pid"
                                + " LEFT JOIN charge c ON c.guahao_id = g.id LEFT JOIN people p ON p.id = COALESCE(c.login_id, g.dor_id)"
                                + " WHERE g.fendian_id = ? AND g.guahao_datetime BETWEEN ? AND ? ORDER BY g.id DESC",
                        branch(i("dor_id")), ts("begin_datetime", false), ts("end_datetime", true));
            case "app_charge_fee_yes_no": {
                JsonObject g = db.row("SELECT paid FROM guahao WHERE id = ?", i("guahao_id"));
                if (g == null) throw no("挂号不存在");
                if (g.get("paid").getAsInt() == 1) throw no("该挂号已收费");
                if (total(i("guahao_id")).signum() <= 0) throw no("没有需要收费的项目");
                return ok("应收" + total(i("guahao_id")).stripTrailingZeros().toPlainString() + "元");
            }
            case "app_charge": {
                int gid = i("guahao_id");
                JsonObject g = db.row("SELECT pid, fendian_id, paid FROM guahao WHERE id = ?", gid);
                if (g == null) throw no("挂号不存在");
                if (g.get("paid").getAsInt() == 1) throw no("该挂号已收费");
                // A blank fee_sum_in charges the full total, and the difference is stored as
                // discount; for example, a total of 120 with 100 paid stores a discount of 20.
                BigDecimal sum = total(gid), in = s("fee_sum_in").isEmpty() ? sum : d("fee_sum_in");
                if (in.signum() < 0 || in.compareTo(sum) > 0) throw no("收费金额不正确，应收" + sum.stripTrailingZeros().toPlainString() + "元");
                // Payment method 1 needs a paid charge order, which only markPaid or payGuahao can
                // produce.
                if (i("zhifu_id") == 1 && db.num("SELECT COUNT(*) FROM pay_order WHERE kind = 'charge' AND guahao_id = ? AND paid = 1", gid) == 0)
                    throw no("微信支付未完成");
                db.insert("INSERT INTO charge(guahao_id, pid, fendian_id, login_id, charge_reg, zhifu_id, fee_sum, fee_zhekou, shishou, charge_datetime)"
                                + " VALUES(?,?,?,?,?,?,?,?,?,?)", gid, g.get("pid").getAsInt(), g.get("fendian_id").getAsInt(), login, s("charge_reg"), i("zhifu_id"),
                        sum, sum.subtract(in), in, now());
                // Once paid is set, prescriptions and the fee can no longer be changed for this
                // registration.
                db.exec("UPDATE guahao SET paid = 1, state = 2 WHERE id = ?", gid);
                return ok("收费成功");
            }
            case "app_charge_find":
                return arr(Db.obj("success", db.num("SELECT COUNT(*) FROM pay_order WHERE kind = 'charge' AND guahao_id = ? AND paid = 1", i("guahao_id")) > 0 ? "T" : "F"));
            case "app_charge_short_message": {
                JsonObject g = db.row("SELECT g.pid, g.fendian_id, t.tel FROM guahao g JOIN patient t ON t.pid = g.pid WHERE g.id = ?", i("yuyue_id"));
                if (g == null) throw no("挂号不存在");
                if (g.get("tel").isJsonNull() || g.get("tel").getAsString().isEmpty()) throw no("病人没有手机号");
                String text = db.one("SELECT val FROM config WHERE code = 'sms_sign'") + "您本次就诊费用共" + total(i("yuyue_id")).stripTrailingZeros().toPlainString()
                        + "元，请点击链接支付：" + s("zhifu_url");
                db.insert("INSERT INTO sms(fendian_id, pid, login_id, tel, cls, content, remark, created) VALUES(?,?,?,?,12,?,?,?)", g.get("fendian_id").getAsInt(),
                        g.get("pid").getAsInt(), login, g.get("tel").getAsString(), text, "收费短信", now());
                return ok("短信已发送");
            }
            case "app_get_pat_charge_for_print":
                return db.rows("SELECT b.name title, b.address menzhen_address, b.tel menzhen_tel, f.name code_item_name, f.mount, f.unit small_unit,"
                        + " CASE WHEN f.jishu > 0 THEN f.amt / f.jishu ELSE f.amt END price_sum,"
                        + " t.name pat_name, t.tel pat_tel, t.card_money card_yu_e, c.fee_zhekou, c.fee_sum, f.jishu, c.charge_datetime fee_datetime FROM fee_line f"
                        + " JOIN charge c ON c.id = f.charge_id JOIN patient t ON t.pid = c.pid LEFT JOIN branch b ON b.id = c.fendian_id WHERE f.charge_id = ?", i("charge_id"));

            // ------------------------------------------------ stock
            case "app_insert_md_ruku":
                return saveVoucher(1);
            case "app_insert_md_chuku":
                return saveVoucher(2);
            case "app_get_md_voucher_main_all":
                switch (i("flag")) {
                    case 1:
                        return confirmVoucher(login, s("voucher_no"));
                    case 2:
                        return db.rows("SELECT l.voucher_no, l.code_item_id, i.name code_item_name, l.qty code_item_count, COALESCE(l.pihao, '') code_item_pihao,"
                                + " l.price ruku_price, l.price * l.qty ruku_price_sum, COALESCE(v.queren_datetime, v.input_datetime) oper_datetime,"
                                + " COALESCE(q.name, '') queren_ren_name, COALESCE(s.name, '') gongyingshang_name FROM voucher_line l JOIN voucher v ON v.voucher_no = l.voucher_no"
                                + " LEFT JOIN code_item i ON i.id = l.code_item_id LEFT JOIN people q ON q.id = v.queren_ren_id"
                                + " LEFT JOIN dict s ON s.cls = 16 AND s.id = v.gongyingshang_id WHERE l.voucher_no = ? ORDER BY l.id", s("voucher_no"));
                    case 4:
                    case 5:
                        // flag 4 lists stock-in vouchers and flag 5 lists stock-out vouchers.
                        return db.rows(VOUCHER + "WHERE v.kind = ? AND (? = '' OR v.voucher_no LIKE ?) ORDER BY v.input_datetime DESC",
                                i("flag") == 4 ? 1 : 2, s("voucher_no"), like(s("voucher_no")));
                    default:
                        throw err("不支持的flag: " + s("flag"));
                }
            case "app_md_get_gaodi_level":
                // An item is listed when its stock is above a positive upper limit or below its
                // lower limit.
                return db.rows("SELECT * FROM (SELECT i.name yaoping_name, i.py, i.guige, CAST(COALESCE((SELECT SUM(b.qty) FROM batch b WHERE b.code_item_id = i.id), 0) AS INT) kucun,"
                        + " i.shangxian yaofang_shangxian, i.xiaxian yaofang_xiaxian FROM code_item i WHERE i.kufang_cls > 0 AND (? = '' OR i.name LIKE ? OR i.py LIKE ?)) x"
                        + " WHERE (yaofang_shangxian > 0 AND kucun > yaofang_shangxian) OR kucun < yaofang_xiaxian ORDER BY yaoping_name", s("key"), like(s("key")), like(s("key")));
            case "app_md_get_youxiaoqi":
                // Lists batches with stock that expire within days days (30 when blank), including
                // those already expired.
                return db.rows("SELECT i.name yaoping_name, b.shengchan_riqi shengchang_riqi, b.youxiaoqi, b.qty shengyushu, b.ruku_datetime FROM batch b"
                                + " JOIN code_item i ON i.id = b.code_item_id WHERE b.qty > 0 AND b.youxiaoqi <= DATEADD('DAY', ?, CURRENT_DATE)"
                                + " AND (? = '' OR i.name LIKE ? OR i.py LIKE ?) ORDER BY b.youxiaoqi",
                        s("days").isEmpty() ? 30 : i("days"), s("key"), like(s("key")), like(s("key")));

            // ------------------------------------------------ reports
            case "app_report_charge_detail":
                return db.rows("SELECT COALESCE(p.name, '') caozuoren, t.name pat_name, c.charge_datetime caozuo_datetime, c.fee_sum price_sum, c.fee_zhekou zhekou_price_sum,"
                                + " c.shishou shishou_sum, SUM(c.fee_sum) OVER () yingshou_price_sum_all, SUM(c.fee_zhekou) OVER () zhekou_price_sum_all,"
                                + " SUM(c.shishou) OVER () shishou_price_sum_all, COUNT(*) OVER () ll_count FROM charge c JOIN patient t ON t.pid = c.pid"
                                + " LEFT JOIN people p ON p.id = c.login_id WHERE c.fendian_id = ? AND c.charge_datetime BETWEEN ? AND ? ORDER BY c.id",
                        branch(login), ts("begin_datetime", false), ts("end_datetime", true));
            case "app_report_fee_cls":
                return db.rows("SELECT fee_cls, SUM(amt) fee_yingshou, ROUND(SUM(amt * ratio), 2) fee_zhekou, SUM(amt) - ROUND(SUM(amt * ratio), 2) fee_shishou,"
                                + " SUM(SUM(amt)) OVER () yingshou_price_sum, SUM(ROUND(SUM(amt * ratio), 2)) OVER () zhekou_price_sum,"
                                + " SUM(SUM(amt) - ROUND(SUM(amt * ratio), 2)) OVER () shishou_price_sum FROM fee_line"
                                + " WHERE fendian_id = ? AND charge_datetime BETWEEN ? AND ? GROUP BY fee_cls ORDER BY fee_cls",
                        branch(login), ts("as_being_datetime", false), ts("as_end_datetime", true));
            case "app_get_dorctor_yeji": {
                // per fee class, then the doctor's totals and number of charges (rows the screens set bold / show as a count)
                String c = " FROM charge c JOIN guahao g ON g.id = c.guahao_id WHERE g.dor_id = ? AND c.charge_datetime BETWEEN ? AND ?";
                Object dor = i("dor_id"), from = ts("begin_datetime", false), to = ts("end_datetime", true);
                // k orders the rows: fee classes first, then the due, discount and paid totals,
                // then the charge count. Each of the five parts takes the doctor and the date
                // range, which makes fifteen parameters.
                return db.rows("SELECT fee_cls, price_sum FROM (SELECT 0 k, fee_cls, SUM(amt) price_sum FROM fee_line WHERE dor_id = ? AND charge_datetime BETWEEN ? AND ?"
                                + " GROUP BY fee_cls UNION ALL SELECT 1, '应收总计', COALESCE(SUM(c.fee_sum), 0)" + c + " UNION ALL SELECT 2, '折扣总计', COALESCE(SUM(c.fee_zhekou), 0)" + c
                                + " UNION ALL SELECT 3, '实收总计', COALESCE(SUM(c.shishou), 0)" + c + " UNION ALL SELECT 4, '收费人次', COUNT(*)" + c + ") x ORDER BY k, fee_cls",
                        dor, from, to, dor, from, to, dor, from, to, dor, from, to, dor, from, to);
            }
            case "app_report_ribao":
                return db.rows("SELECT p.id dor_id, p.name dor_name, COALESCE(SUM(c.fee_sum), 0) fee_sum, COALESCE(SUM(c.fee_zhekou), 0) fee_zhekou,"
                                + " COUNT(DISTINCT c.pid) pat_count FROM people p LEFT JOIN guahao g ON g.dor_id = p.id LEFT JOIN charge c ON c.guahao_id = g.id"
                                + " AND c.charge_datetime BETWEEN ? AND ? WHERE (p.fendian_id = ? OR ? = 0) AND p.disabled = 0 GROUP BY p.id, p.name ORDER BY p.id",
                        ts("as_being_datetime", false), ts("as_end_datetime", true), i("fendian_id"), i("fendian_id"));
            case "app_report_rizhi":
                return db.rows(REG + "WHERE g.fendian_id = ? AND g.guahao_datetime BETWEEN ? AND ? ORDER BY g.id",
                        branch(login), ts("as_being_datetime", false), ts("as_end_datetime", true));
            case "app_report_all_system_fee":
                return db.rows("SELECT b.id fendian_id, b.name fendian_name, COALESCE(SUM(c.fee_sum), 0) yingshou_sum, COALESCE(SUM(c.fee_zhekou), 0) zhekou_sum,"
                                + " COALESCE(SUM(c.shishou), 0) shishou_sum FROM branch b LEFT JOIN charge c ON c.fendian_id = b.id AND c.charge_datetime BETWEEN ? AND ?"
                                + " GROUP BY b.id, b.name ORDER BY b.id", ts("begin_datetime", false), ts("end_datetime", true));
            case "app_report_all_system2": {
                // A fendian_id that names no branch falls back to the caller's branch.
                int b = db.num("SELECT COUNT(*) FROM branch WHERE id = ?", i("fendian_id")) > 0 ? i("fendian_id") : branch(login);
                // Each SMS counts as ceil(length / 70) billing units, so a 71-character text
                // counts as 2.
                return db.rows("SELECT b.name title, b.id \"分店id\","
                        + " (SELECT COUNT(*) FROM patient t WHERE t.fendian_id = b.id AND COALESCE(t.card_no, '') <> '') \"建卡总数\","
                        + " (SELECT COALESCE(SUM(t.card_money), 0) FROM patient t WHERE t.fendian_id = b.id) \"卡上总余额\","
                        + " (SELECT COUNT(*) FROM chufang c JOIN guahao g ON g.id = c.guahao_id WHERE g.fendian_id = b.id) \"处方总数\","
                        + " (SELECT COUNT(*) FROM patient t WHERE t.fendian_id = b.id) \"病人总数\","
                        + " (SELECT COUNT(*) FROM patient t WHERE t.fendian_id = b.id AND t.online = 1) \"在线注册总数\","
                        + " (SELECT COUNT(*) FROM yuyue y WHERE y.fendian_id = b.id AND y.cancelled = 0) \"在线预约总数\","
                        + " (SELECT COUNT(*) FROM yuyue y JOIN slot s ON s.id = y.slot_id JOIN paiban d ON d.id = s.paiban_id WHERE y.fendian_id = b.id"
                        + "  AND y.cancelled = 0 AND NOT EXISTS (SELECT 1 FROM guahao g WHERE g.pid = y.pid AND CAST(g.guahao_datetime AS DATE) = d.dor_date)) \"在线预约未诊总数\","
                        + " (SELECT COUNT(*) FROM charge c WHERE c.fendian_id = b.id AND c.charge_datetime >= CURRENT_DATE) \"今日收费人次\","
                        + " (SELECT COALESCE(SUM(c.fee_sum), 0) FROM charge c WHERE c.fendian_id = b.id AND c.charge_datetime >= CURRENT_DATE) \"今日应收总计\","
                        + " (SELECT COALESCE(SUM(c.fee_zhekou), 0) FROM charge c WHERE c.fendian_id = b.id AND c.charge_datetime >= CURRENT_DATE) \"今日折扣总计\","
                        + " (SELECT COALESCE(SUM(c.shishou), 0) FROM charge c WHERE c.fendian_id = b.id AND c.charge_datetime >= CURRENT_DATE) \"今日实收总计\","
                        + " (SELECT COUNT(*) FROM sms s WHERE s.fendian_id = b.id) count_short_message,"
                        + " (SELECT CAST(COALESCE(SUM(CEILING(CHAR_LENGTH(s.content) / 70.0)), 0) AS INT) FROM sms s WHERE s.fendian_id = b.id) short_message_jifeishu"
                        + " FROM branch b WHERE b.id = ?", b);
            }
            case "app_report_yuyue_by_date":
                return db.rows("SELECT d.dor_date yuyue_date, COUNT(*) yuyue_count" + YUYUE + "WHERE y.cancelled = 0 AND (y.fendian_id = ? OR ? = 0)"
                                + " AND d.dor_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) GROUP BY d.dor_date ORDER BY d.dor_date",
                        i("fendian_id"), i("fendian_id"), ts("as_being_datetime", false), ts("as_end_datetime", true));
            case "app_report_yuyue_by_dor":
                return db.rows("SELECT y.dor_id, p.name dor_name, COUNT(*) yuyue_count" + YUYUE + "WHERE y.cancelled = 0 AND (y.fendian_id = ? OR ? = 0)"
                                + " AND d.dor_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) GROUP BY y.dor_id, p.name ORDER BY y.dor_id",
                        i("fendian_id"), i("fendian_id"), ts("as_being_datetime", false), ts("as_end_datetime", true));

            // ------------------------------------------------ SMS
            case "app_insert_short_message": {
                if (s("tel").isEmpty()) throw no("手机号不能为空");
                Object pid = db.one("SELECT MIN(pid) FROM patient WHERE tel = ?", s("tel"));
                // The patient is found by phone; the given pid is used only when no patient
                // matches.
                db.insert("INSERT INTO sms(fendian_id, pid, login_id, tel, cls, content, remark, created) VALUES(?,?,?,?,?,?,?,?)", i("fendian_id"),
                        pid != null ? pid : i("pid"), login, s("tel"), i("message_cls"), s("message_content"), s("remark"), now());
                return ok("短信已发送");
            }
            case "app_get_pat_history_short_message":
                return i("pid") > 0
                        ? db.rows("SELECT content, tel, created fasong_dateime FROM sms WHERE pid = ? ORDER BY id DESC", i("pid"))
                        : db.rows("SELECT content, tel, created fasong_dateime FROM sms WHERE fendian_id = ? ORDER BY id DESC", branch(login));
            default:
                throw err("未知的函数: " + fn);
        }
    }

    private static int flag(String week, int idx) {
        return idx < week.length() && week.charAt(idx) == '1' ? 1 : 0;
    }

    private static LocalTime parseTime(String t) {
        try {
            // A date part before a space is dropped. Four characters get a leading zero (8:30
            // becomes 08:30), and longer values are cut to HH:mm (08:30:15 becomes 08:30).
            // Anything unparseable gives null.
            if (t.contains(" ")) t = t.substring(t.indexOf(' ') + 1);
            return LocalTime.parse(t.length() == 4 ? "0" + t : t.length() > 5 ? t.substring(0, 5) : t);
        } catch (Exception e) {
            return null;
        }
    }

    /** app_paiban_gen_detail: creates the dated days and their time slots from the doctor's weekly template. */
    private JsonArray genSchedule(int dor) throws Exception {
        JsonObject w = db.row("SELECT * FROM work WHERE dor_id = ?", dor);
        if (w == null) throw no("请先设置排班模板");
        LocalDate from, to;
        try {
            from = LocalDate.parse(s("riqi_begin").substring(0, 10));
            to = LocalDate.parse(s("riqi_end").substring(0, 10));
        } catch (Exception e) {
            throw no("日期格式错误");
        }
        // The end may be at most 366 days after the start.
        if (to.isBefore(from) || from.plusDays(366).isBefore(to)) throw no("日期范围错误");
        String week = w.get("week").getAsString();
        int min = Math.max(1, w.get("kanzhen_min").getAsInt()), days = 0;
        String[][] ses = {{"morning_time1", "morning_time2"}, {"afternon_time1", "afternon_time2"}, {"night_time1", "night_time2"}};
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            // Monday is 0, matching the template's three-flag groups.
            int wd = day.getDayOfWeek().getValue() - 1;
            if (flag(week, wd * 3) + flag(week, wd * 3 + 1) + flag(week, wd * 3 + 2) == 0) continue;
            // Days that already exist are skipped, so rerunning over the same range adds nothing,
            // and the reply counts only new days.
            if (db.num("SELECT COUNT(*) FROM paiban WHERE dor_id = ? AND dor_date = ?", dor, java.sql.Date.valueOf(day)) > 0) continue;
            int pb = db.insert("INSERT INTO paiban(dor_id, dor_date, shangban, qingjia) VALUES(?,?,1,0)", dor, java.sql.Date.valueOf(day));
            int seq = 0;
            for (int k = 0; k < 3; k++) {
                if (flag(week, wd * 3 + k) == 0) continue;
                LocalTime a = parseTime(w.get(ses[k][0]).isJsonNull() ? "" : w.get(ses[k][0]).getAsString());
                LocalTime b = parseTime(w.get(ses[k][1]).isJsonNull() ? "" : w.get(ses[k][1]).getAsString());
                if (a == null || b == null) continue;
                // Slots start every min minutes from the session start while still before its end,
                // so 08:00 to 12:00 at 5 minutes gives 48 slots. The second test stops the loop if
                // the time wraps past midnight. seq runs across all sessions of the day.
                for (LocalTime t = a; t.isBefore(b) && !t.isBefore(a); t = t.plusMinutes(min))
                    db.insert("INSERT INTO slot(paiban_id, dor_id, t, seq) VALUES(?,?,?,?)", pb, dor, t.toString(), ++seq);
            }
            days++;
        }
        return ok("生成排班" + days + "天");
    }

    /** app_insert_chufang_detail2: replaces the registration's prescriptions (one per fee class) and answers the bill. */
    private JsonArray prescribe() throws Exception {
        int gid = i("guahao_id");
        JsonObject g = db.row("SELECT pid, paid FROM guahao WHERE id = ?", gid);
        if (g == null) throw no("挂号不存在");
        if (g.get("paid").getAsInt() == 1) throw no("该挂号已收费，不能修改处方");
        List<String[]> rows = lines(s("chufang_detail"));
        if (rows.isEmpty()) throw no("处方没有药品");
        // Old prescriptions are deleted first; if the call is refused later, the rollback restores
        // them.
        db.exec("DELETE FROM chufang_line WHERE guahao_id = ?", gid);
        db.exec("DELETE FROM chufang WHERE guahao_id = ?", gid);
        Map<Integer, String> byCls = new LinkedHashMap<>();
        for (String[] r : rows) {
            JsonObject it = db.row("SELECT id, name, cls, price, zhuanhuanlv FROM code_item WHERE id = ?", ClinicServer.toInt(f(r, 0)));
            if (it == null) throw no("药品不存在: " + f(r, 1));
            int cls = it.get("cls").getAsInt();
            String no = byCls.get(cls);
            if (no == null) {
                // One number per item class, in order of first appearance: CF, then the day as
                // yyyyMMdd, the registration id, a dash and a counter. Registration 57's second
                // class therefore ends in 57-2.
                no = "CF" + new SimpleDateFormat("yyyyMMdd").format(now()) + gid + "-" + (byCls.size() + 1);
                byCls.put(cls, no);
                db.exec("INSERT INTO chufang(chufang_no, guahao_id, pid, dor_id, cls, zhenduan, zhengzhuang, create_datetime) VALUES(?,?,?,?,?,?,?,?)",
                        no, gid, g.get("pid").getAsInt(), i("dor_id"), cls, s("zhenduan_name"), s("zhenzhuan_name"), now());
            }
            BigDecimal price = it.get("price").getAsBigDecimal(), dose = BigDecimal.valueOf(ClinicServer.toDouble(f(r, 2)));
            // Field 8 is the count in large units and field 9 the number of doses, which is at
            // least 1.
            int big = ClinicServer.toInt(f(r, 8)), jishu = Math.max(1, ClinicServer.toInt(f(r, 9)));
            if (dose.signum() < 0 || big < 0) throw no("数量不正确: " + f(r, 1));
            // A class 2 item sold in large units costs price × zhuanhuanlv × count. Anything else
            // costs price × dose × doses, for example 0.5 × 10 × 7 = 35.00, stored at two decimals
            // rounded half-up.
            BigDecimal amt = cls == 2 && big > 0 ? price.multiply(it.get("zhuanhuanlv").getAsBigDecimal()).multiply(BigDecimal.valueOf(big))
                    : price.multiply(dose).multiply(BigDecimal.valueOf(jishu));
            db.insert("INSERT INTO chufang_line(chufang_no, guahao_id, code_item_id, name, dose, yongfa_id, jianfa_id, pinci_id, days, big_qty, jishu, remark, amt)"
                            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", no, gid, it.get("id").getAsInt(), it.get("name").getAsString(), dose,
                    ClinicServer.toInt(f(r, 3)), ClinicServer.toInt(f(r, 4)), ClinicServer.toInt(f(r, 6)), Math.max(1, ClinicServer.toInt(f(r, 7))), big, jishu,
                    f(r, 10), amt.setScale(2, java.math.RoundingMode.HALF_UP));
        }
        db.exec("UPDATE guahao SET state = 2 WHERE id = ?", gid);
        return receipt(gid, "处方提交成功");
    }

    private JsonArray receipt(int gid, String msg) throws SQLException {
        return okRow(Db.obj("ret_guahao_id", gid, "money_sum", total(gid), "zhenjin_fee", db.one("SELECT zhenjin FROM guahao WHERE id = ?", gid)), msg);
    }

    /** app_insert_md_ruku (kind 1) / app_insert_md_chuku (kind 2): new (flag 1) or edit (flag 2) of an unconfirmed voucher. */
    private JsonArray saveVoucher(int kind) throws Exception {
        List<String[]> rows = lines(s("voucher_detail"));
        if (rows.isEmpty()) throw no("请添加药品");
        int kufang = i("kufang_cls");
        Map<Integer, Integer> need = new HashMap<>();
        for (String[] r : rows) {
            int id = ClinicServer.toInt(f(r, 0)), qty = ClinicServer.toInt(f(r, 1));
            if (db.num("SELECT COUNT(*) FROM code_item WHERE id = ?", id) == 0) throw no("药品不存在: " + id);
            if (qty <= 0) throw no("数量必须大于0");
            // Lines for the same item are summed before the stock check, so lines of 3 and 4 need
            // 7 in stock.
            need.merge(id, qty, Integer::sum);
        }
        if (kind == 2)
            for (Map.Entry<Integer, Integer> e : need.entrySet()) {
                // Stock is checked against this store at save time and checked again on
                // confirmation.
                int have = db.num("SELECT COALESCE(SUM(qty), 0) FROM batch WHERE code_item_id = ? AND kufang_id = ?", e.getKey(), kufang);
                if (e.getValue() > have) throw no("库存不足：" + db.one("SELECT name FROM code_item WHERE id = ?", e.getKey()) + " 现有" + have);
            }
        String no;
        if (i("flag") == 2) {
            no = s("voucher_no_input");
            JsonObject v = db.row("SELECT kind, queren_flag FROM voucher WHERE voucher_no = ?", no);
            if (v == null || v.get("kind").getAsInt() != kind) throw no("单据不存在");
            if (v.get("queren_flag").getAsInt() == 1) throw no("单据已确认，不能修改");
            db.exec("UPDATE voucher SET kufang_cls = ?, gongyingshang_id = ?, fapiao_no = ?, remark = ?, yewu_cls = ? WHERE voucher_no = ?",
                    kufang, i("gongyingshang_id"), s("voucher_fapiao"), s("voucher_remark"), i("yewu_cls"), no);
            db.exec("DELETE FROM voucher_line WHERE voucher_no = ?", no);
        } else {
            // New numbers are RK for stock-in or CK for stock-out, then the time to the second and
            // the voucher count plus one padded to three digits.
            no = (kind == 1 ? "RK" : "CK") + new SimpleDateFormat("yyyyMMddHHmmss").format(now())
                    + String.format("%03d", db.num("SELECT COUNT(*) FROM voucher") + 1);
            db.exec("INSERT INTO voucher(voucher_no, kind, yewu_cls, kufang_cls, gongyingshang_id, fapiao_no, remark, input_datetime, login_id) VALUES(?,?,?,?,?,?,?,?,?)",
                    no, kind, i("yewu_cls"), kufang, i("gongyingshang_id"), s("voucher_fapiao"), s("voucher_remark"), now(), i("login_id"));
        }
        for (String[] r : rows) {
            Timestamp exp = null;
            try {
                // An expiry that is not in yyyy-MM-dd form stays null.
                exp = Timestamp.valueOf(f(r, 4) + " 00:00:00");
            } catch (Exception ignored) {
            }
            db.insert("INSERT INTO voucher_line(voucher_no, code_item_id, qty, price, pihao, youxiaoqi) VALUES(?,?,?,?,?,?)", no, ClinicServer.toInt(f(r, 0)),
                    ClinicServer.toInt(f(r, 1)), BigDecimal.valueOf(ClinicServer.toDouble(f(r, 2))), f(r, 3).isEmpty() ? null : f(r, 3), exp);
        }
        return okRow(db.row(VOUCHER + "WHERE v.voucher_no = ?", no), "单据保存成功");
    }

    /** Confirms a voucher: stock-in adds a batch per line, stock-out takes from the batches (earliest expiry first). */
    private JsonArray confirmVoucher(int login, String no) throws Exception {
        JsonObject v = db.row("SELECT kind, kufang_cls, queren_flag FROM voucher WHERE voucher_no = ?", no);
        if (v == null) throw no("单据不存在");
        if (v.get("queren_flag").getAsInt() == 1) throw no("单据已确认");
        int kufang = v.get("kufang_cls").getAsInt();
        for (JsonElement e : db.rows("SELECT code_item_id, qty, pihao, youxiaoqi FROM voucher_line WHERE voucher_no = ? ORDER BY id", no)) {
            JsonObject l = e.getAsJsonObject();
            int item = l.get("code_item_id").getAsInt(), qty = l.get("qty").getAsInt();
            if (v.get("kind").getAsInt() == 1) {
                // A line without a batch number uses the voucher number as its batch number.
                db.insert("INSERT INTO batch(code_item_id, kufang_id, pihao, youxiaoqi, qty, ruku_datetime) VALUES(?,?,?,?,?,?)", item, kufang,
                        l.get("pihao").isJsonNull() ? no : l.get("pihao").getAsString(),
                        l.get("youxiaoqi").isJsonNull() ? null : java.sql.Date.valueOf(l.get("youxiaoqi").getAsString()), qty, now());
                continue;
            }
            int left = qty;
            // Stock leaves batches with the earliest expiry first and undated batches last. A
            // shortfall refuses the call, and the rollback restores the batches already reduced.
            for (JsonElement be : db.rows("SELECT id, qty FROM batch WHERE code_item_id = ? AND kufang_id = ? AND qty > 0 ORDER BY youxiaoqi NULLS LAST, id", item, kufang)) {
                if (left == 0) break;
                int take = Math.min(left, be.getAsJsonObject().get("qty").getAsInt());
                db.exec("UPDATE batch SET qty = qty - ? WHERE id = ?", take, be.getAsJsonObject().get("id").getAsInt());
                left -= take;
            }
            if (left > 0) throw no("库存不足：" + db.one("SELECT name FROM code_item WHERE id = ?", item) + " 缺" + left);
        }
        db.exec("UPDATE voucher SET queren_flag = 1, queren_ren_id = ?, queren_datetime = ? WHERE voucher_no = ?", login, now(), no);
        return okRow(db.row(VOUCHER + "WHERE v.voucher_no = ?", no), "单据已确认");
    }
}
