package com.miremex.packet.util.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Addresses of the WeChat pay server, and GET URLs with a query string.
 */
public class UrlBuilder {
    private static final String PAY_HOST = "http://pay-server.example:38390/pay/";
    /** Creates a renewal order; answers the prepay fields for the WeChat SDK. */
    public static final String PAY_URL = PAY_HOST + "UserPay";
    /** OrderID → {states: "1" paid / "0" not yet, message}. */
    public static final String ORDER_STATUS_URL = PAY_HOST + "OrderStatus";
    /** Creates a patient card top-up order; answers the same prepay fields. */
    public static final String PAY_ORDER = PAY_HOST + "PayOrder";

    /** url?k1=v1&k2=v2 with the values URL-encoded (appended with & when url already has a query). */
    public static String build(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
