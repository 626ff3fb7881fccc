package com.miremex.packet.util;

/**
 * 手机号校验: an 11-digit mainland mobile number, 1 then 3-9 then nine digits.
 */
public class PhoneValidator {

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
