/*
 * Text to be synthesized, plus a code, character encoding, optional prefix and options. The
 * constructor fills content and code. applyPrefix and getBytes then work on the content using the
 * prefix and encoding set afterwards.
 */
package app.settings;

import android.text.TextUtils;

import app.base.ConfigBase;
import app.constants.TextOption;

import java.io.UnsupportedEncodingException;

public class TextPayload extends ConfigBase<TextPayload> {

    private String code = "0";
    private String encoding;
    private String content;
    private String prefix;
    private TextOption options;


    public TextPayload(String input, String Label) {
        setContent(input);
        setCode(Label);
    }

    public void setOptions(TextOption options) {
        this.options = options;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }


    /**
     * Prepends on every call. For example, prefix "A" on "b" gives "Ab", and a second call gives
     * "AAb". A null or empty prefix leaves the content unchanged.
     */
    public void applyPrefix() {
        if (!TextUtils.isEmpty(prefix)) {
            this.content = prefix + content;
        }
    }

    public void setContent(String text) {
        this.content = text;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getContent() {
        return content;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * A null code becomes "0", so getCode never returns null.
     */
    public void setCode(String code) {
        if (code == null)
            code = "0";
        this.code = code;
    }

    /**
     * 转bytes
     */
    public byte[] getBytes() {
        // An unsupported encoding name is printed and yields null. The encoding and content must
        // both be set, because a null in either throws NullPointerException.
        byte[] bytes = null;
        try {
            bytes = content.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public String getCode() {
        return code;
    }

    public TextOption getOptions() {
        return options;
    }


}
