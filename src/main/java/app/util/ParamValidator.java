package app.util;

/**
 * Checks numeric speech parameters.
 */
public class ParamValidator {

    /**
     * true for a non-empty string of digits.
     */
    public static boolean isValid(String value) {
        return value != null && value.matches("\\d+");
    }
}
