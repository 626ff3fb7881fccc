package app.constants;

/**
 * Text encodings: name is the Java charset, value the parameter string.
 */
public enum TextEncoding {
    UTF8("UTF-8", "utf8"), GBK("GBK", "gbk"), UTF16("UTF-16", "utf16");

    private final String name;
    private final String value;

    TextEncoding(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the charset name or the value, ignoring case; anything else gives UTF8.
     */
    public static TextEncoding fromString(String text) {
        for (TextEncoding encoding : values()) {
            if (encoding.name.equalsIgnoreCase(text) || encoding.value.equalsIgnoreCase(text)) {
                return encoding;
            }
        }
        return UTF8;
    }
}
