package com.miremex.packet.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音码: the upper-case pinyin initial of each Chinese character (e.g. 板蓝根 → BLG); letters
 * and digits are kept (letters upper-cased), other characters are dropped.
 */
public class PinyinUtils {

    public static String toPinyinCode(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder code = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // cannot happen with this format
            }
            if (pinyin != null && pinyin.length > 0) {
                code.append(pinyin[0].charAt(0));
            } else if (Character.isLetterOrDigit(c) && c < 128) {
                code.append(Character.toUpperCase(c));
            }
        }
        return code.toString();
    }
}
