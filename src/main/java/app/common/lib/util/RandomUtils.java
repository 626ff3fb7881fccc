package app.common.lib.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random digit strings, e.g. the SMS verification code.
 */
public class RandomUtils {
    private static final Random RANDOM = new SecureRandom();

    /** A code of length random decimal digits; leading zeros are kept. */
    public static String randomCode(int length) {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
