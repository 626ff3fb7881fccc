/*
 * Whole-string match; the final dot-part must be two or more letters.
 */
package com.miremex.packet.util;

/**
 * 邮箱校验: name@domain.tld.
 */
public class EmailUtils {

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }
}
