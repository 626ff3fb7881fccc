/*
 * Generic base for text synthesis settings. Volume, speed and pitch are strings defaulting to "5",
 * language defaults to Language.ZH's value, encoding defaults to UTF8, and the limit is stored as
 * text defaulting to "0".
 */
package app.settings;

import app.base.ConfigBase;
import app.constants.Language;
import app.constants.TextEncoding;

public class TextConfig<T> extends ConfigBase<T> {
    private String volume;
    private String speed;
    private String pitch;
    private String language;
    private TextEncoding encoding = TextEncoding.UTF8;
    private String limit;

    public TextConfig() {
        volume = "5";
        speed = "5";
        pitch = "5";
        language = Language.ZH.getValue();
        encoding = TextEncoding.UTF8;
        limit = "0";
    }

    /**
     * 编码配置器
     * Encoding编解码类型
     */
    public void setEncoding(TextEncoding encode) {
        this.encoding = encode;
    }

    /**
     * 设置语言
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Parses the stored text, and any failure, null included, yields 0. For example, "250" gives
     * 250 and "abc" gives 0.
     */
    public long getLimit() {
        long result = 0L;
        try {
            result = Long.parseLong(limit);
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public String getSpeed() {
        return speed;
    }

    public String getPitch() {
        return pitch;
    }

    /**
     * Both encoding getters dereference the enum, so they need a non-null encoding.
     */
    public String getEncodingName() {
        return encoding.getName();
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getEncodingValue() {
        return encoding.getValue();
    }

    public String getLanguage() {
        return language;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    /**
     * Returns the raw text as set, without getLimit's numeric fallback.
     */
    public String getLimitText() {
        return limit;
    }




}
