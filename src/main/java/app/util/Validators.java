/*
 * Checks text formats with regular expressions and masks keywords. Each check matches the whole
 * input. The phone checks first count dashes with hasTwoDashes and then build a pattern that
 * requires either both dashes or none. maskAll builds its pattern with StringUtils.joinWith and
 * masks each hit with maskAllButFirst.
 */
package app.util;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {

    /**
     * Keywords are joined with '|' into one case-insensitive regex, so they are read as regex
     * syntax; each hit keeps its first character: ("call Alice", "alice") gives "call A****".
     */
    public static String maskAll(String str, String... keywords) {
        Matcher matcher = Pattern.compile(StringUtils.joinWith(keywords, "|"), Pattern.CASE_INSENSITIVE).matcher(str);
        StringBuffer sb = new StringBuffer();
        while(matcher.find()) {
            matcher.appendReplacement(sb, maskAllButFirst(matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
    public static boolean isWithoutSpace(String text) {
        return ! text.contains(" ");
    }
    public static boolean isWordOrHangul(String text) {
        return Pattern.matches("[\\wㄱ-힣]+",text);
    }
    public static boolean isSingleLetter(String text) {
        return Pattern.matches("[a-zA-Z]",text);
    }
    /**
     * Exactly two dashes require the dashed form, otherwise no dash is allowed: "010-1234-5678"
     * and "01012345678" pass, "010-12345678" fails.
     */
    public static boolean isMobilePhone (String mobileNumber) {
        boolean hasDash = hasTwoDashes(mobileNumber);
        return matchesMobilePhone(mobileNumber,hasDash);
    }
    public static boolean matchesMobilePhone(String mobileNumber, boolean hasDash) {
        String regex = "^01(0|1|[6-9])"+(hasDash?"-":"")+"(\\d{3}|\\d{4})"+(!hasDash?"":"-")+"\\d{4}$";
        return Pattern.matches(regex, mobileNumber);
    }
    public static boolean isEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
    public static boolean isHangulOnly(String text) {
        return Pattern.matches("[ㄱ-힣]+",text);
    }
    public static boolean isSingleLowercase(String text) {
        return Pattern.matches("[a-z]",text);
    }
    public static boolean isDigits(String text) {
        return isNumber(text, false, false);
    }

    /**
     * Allows a leading '-' only when negative and a fraction only when decimal; "-3.5" needs both
     * flags, and no '+' sign or exponent is accepted.
     */
    public static boolean isNumber(String text, boolean negative, boolean decimal){
        String regex = (negative?"\\-?":"")+"\\d+"+(decimal?"(\\.\\d+)?":"");
        return Pattern.matches(regex,text);
    }
    public static boolean isLandlinePhone(String phoneNumber) {
        boolean hasTwoDashes = hasTwoDashes(phoneNumber);
        return matchesLandlinePhone(phoneNumber,hasTwoDashes);
    }
    public static boolean matchesLandlinePhone(String phoneNumber, boolean hasTwoDashes) {
        // Two or three digits, then three or four, then four, e.g. "02-123-4567".
        String regex = "\\d{2,3}"+(hasTwoDashes?"-":"")+"\\d{3,4}"+(!hasTwoDashes?"":"-")+"\\d{4}";
        return Pattern.matches(regex,phoneNumber);
    }
    public static boolean hasTwoDashes(String text) {
        Matcher matcher = Pattern.compile("\\-").matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count == 2;
    }
    public static boolean isSingleUppercase(String text) {
        return Pattern.matches("[A-Z]",text);
    }
    public static boolean isUrl(String text) {
        // After the scheme, the dot-separated parts may not contain whitespace, '^' or '.', so an
        // empty part or a trailing dot fails.
        return Pattern.matches("(http|https|ftp)://[^\\s^\\.]+(\\.[^\\s^\\.]+)*",text);
    }
    public static boolean isWord(String text) {
        return Pattern.matches("\\w+",text);
    }
    /**
     * Empty text gives ""; "abc" gives "a**".
     */
    public static String maskAllButFirst(String text) {
        StringBuffer masked = new StringBuffer();
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (i < 1) {
                masked.append(array[i]);
                continue;
            }
            masked.append("*");
        }
        return masked.toString();
    }
    public static String stripTags(String str) {
        // The match stops at the first '>', so "<b>x</b>" gives "x".
        return Pattern.compile("<[^>]*>").matcher(str).replaceAll("");
    }

}
