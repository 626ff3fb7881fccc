// Stand-in for the clinic back-end (not the real one): small JDBC helpers over the embedded H2 store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.temporal.TemporalAccessor;

final class Db {
    final Connection con;

    Db(Connection con) {
        this.con = con;
    }

    private PreparedStatement prepare(String sql, Object[] params, boolean keys) throws SQLException {
        PreparedStatement ps = keys ? con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : con.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    /** Query → JSON array of objects keyed by column label. */
    JsonArray rows(String sql, Object... params) throws SQLException {
        JsonArray out = new JsonArray();
        try (PreparedStatement ps = prepare(sql, params, false); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                JsonObject o = new JsonObject();
                for (int c = 1; c <= md.getColumnCount(); c++) o.add(md.getColumnLabel(c), json(rs.getObject(c)));
                out.add(o);
            }
        }
        return out;
    }

    /** First row or null. */
    JsonObject row(String sql, Object... params) throws SQLException {
        JsonArray a = rows(sql, params);
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    /** First column of the first row, or null. */
    Object one(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params, false); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    int num(String sql, Object... params) throws SQLException {
        Object o = one(sql, params);
        return o == null ? 0 : ((Number) o).intValue();
    }

    double dbl(String sql, Object... params) throws SQLException {
        Object o = one(sql, params);
        return o == null ? 0 : ((Number) o).doubleValue();
    }

    int exec(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params, false)) {
            return ps.executeUpdate();
        }
    }

    /** Insert and return the generated key. */
    int insert(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params, true)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                // The result is 0 when the statement generates no key.
                return rs.next() ? rs.getInt(1) : 0;
            }
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments are read as key, value pairs; an odd count throws when the last key has no
        // value.
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static com.google.gson.JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        // Decimal columns become doubles, so an amount such as 12.50 is sent as 12.5.
        if (v instanceof BigDecimal) return new JsonPrimitive(((BigDecimal) v).doubleValue());
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof java.sql.Date) return new JsonPrimitive(v.toString());
        if (v instanceof java.util.Date) return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date) v));
        if (v instanceof java.time.LocalDateTime) return new JsonPrimitive(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format((java.time.LocalDateTime) v));
        if (v instanceof TemporalAccessor) return new JsonPrimitive(v.toString());
        if (v instanceof com.google.gson.JsonElement) return (com.google.gson.JsonElement) v;
        return new JsonPrimitive(v.toString());
    }
}
