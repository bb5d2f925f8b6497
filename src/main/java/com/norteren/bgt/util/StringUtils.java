/*
 * Text helpers for display: width-aware truncation and measuring where CJK ideographs count
 * double, full-width to half-width conversion with per-line trimming, and wrapping a keyword in a
 * font tag.
 */
package com.norteren.bgt.util;

import android.text.TextUtils;

public final class StringUtils {

    /**
     * A CJK ideograph or an uppercase A-Z counts as width 2, and anything else as 1. Characters
     * are copied until the length budget is reached, then "..." is added; a string that fits gets
     * no "...". With length 3, "ABCd" gives "A..." because B would overrun the last unit; with
     * length 2, "abcd" gives "ab...".
     */
    public static String ellipsize(final String longStr, final Integer length) {
        final StringBuffer shortStr = new StringBuffer();
        int shortLength = 0;
        for (int i = 0; i < longStr.length(); i++) {
            final String textAtI = longStr.substring(i, i + 1);
            final boolean isChinese = textAtI.matches("[\u4e00-\u9fa5]");
            final boolean isEnglish = textAtI.matches("[A-Z]"); // 设置一下大写文字的宽度
            if (shortLength == length) {
                shortStr.append("..."); // 表示下面还要话还要加
                break;
            } else if (shortLength == length - 1) {
                if (isChinese || isEnglish) {
                    shortStr.append("..."); // 表示下面还要话还要加
                    break;
                }
                shortLength += 1;
            } else if (isChinese || isEnglish) {
                shortLength += 2;
            } else {
                shortLength += 1;
            }
            shortStr.append(textAtI);
            if (shortLength > length) {
                shortStr.append("...");
                break;
            }
        }

        return shortStr.toString();
    }

    /**
     * Unlike ellipsize, only CJK ideographs count 2 here, and uppercase letters count 1. Null or
     * empty text measures 0.
     */
    public static int getDisplayLength(final String text) {
        int length = 0;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                final String textAtI = text.substring(i, i + 1);
                final boolean isChinese = textAtI.matches("[\u4e00-\u9fa5]");
                if (isChinese) {
                    length += 2;
                } else {
                    length += 1;
                }
            }
        }
        return length;
    }

    /**
     * 去掉每段首尾空格<br/>
     * 全角字符变半角，全角空格变半角空格
     */
    public static String normalize(final String text) {
        return formatText(text, false, false);
    }

    /**
     * 文字格式化:全角字符变半角，全角空格变半角空格
     * 
     * @param indent 是否在段前添加缩进空格
     * @param html 是否是Html格式,true将在段与段之间加标签"<br>"
     */
    public static String formatText(final String text, final boolean html, final boolean indent) {
        // Returns null, not an empty string, for null or empty input.
        if (text == null || text.length() == 0) {
            return null;
        }

        char[] charArr = text.toCharArray();
        for (int i = 0; i < charArr.length; i++) {
            if (charArr[i] == '　') { // 全角空格变半角空格
                charArr[i] = ' ';
            } else if (charArr[i] > 0xFF00 && charArr[i] < 0xFF5F) { // 其它全角字符变半角
                charArr[i] -= 0xFEE0;
            }
        }
        String strText = new String(charArr);

        // split drops trailing empty strings, so trailing newlines disappear, while blank lines in
        // between stay as empty paragraphs.
        final String[] strPars = strText.split("\n");
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < strPars.length; i++) {
            String par = strPars[i].trim();
            if (indent) {
                buff.append("　　"); // 添加段前全角空格（共两个）
            }
            buff.append(par);
            if (i < strPars.length - 1) {
                if (html) {
                    buff.append("<br>");
                } else {
                    buff.append("\n");
                }
            }
        }
        return buff.toString();
    }

    /**
     * 给html中第一次出现的关键词添加颜色标签
     */
    public static String highlightKeyword(final String text, final String keyword, final String color) {
        // keyword and color are inserted without HTML escaping. An empty keyword matches at index
        // 0, so an empty font tag is prepended.
        String result = text;
        int index = text.indexOf(keyword);
        if (index != -1) {
            String pre = text.substring(0, index); // 关键词前面
            String keywordWithFont = "<font color=\"" + color + "\">" + keyword + "</font>";
            String back = text.substring(index + keyword.length()); // 关键词后面
            result = pre + keywordWithFont + back;
        }
        return result;
    }
}
