/*
 * Supported languages, Chinese and US English, each carrying its BCP-47 tag string.
 */
package app.constants;

public enum Language {
    ZH("zh-CN"), EN("en-US");

    private final String value;

    Language(String value) {
        this.value = value;
    }

    /**
     * BCP-47 tag
     */
    public String getValue() {
        return value;
    }
}
