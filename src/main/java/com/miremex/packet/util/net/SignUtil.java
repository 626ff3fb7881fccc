package com.miremex.packet.util.net;

import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

/**
 * WeChat pay parameter signature: the non-empty parameters in key order as k=v joined with &
 * (sign and key left out), then &key=API key, MD5 in upper-case hex.
 */
public class SignUtil {
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : parameters.entrySet()) {
            Object k = e.getKey();
            Object v = e.getValue();
            if (v != null && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k).append('=').append(v).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(characterEncoding));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
