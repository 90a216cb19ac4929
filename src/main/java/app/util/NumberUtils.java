/*
 * Numeric helpers: rounding at a chosen number of decimals, byte-size and thousands formatting,
 * lenient parsers that fall back to zero, digit checks, hyphenating digit-only phone numbers, and
 * millisecond constants. formatThousandsString builds on parseLongOrZero and formatThousands, and
 * isNumeric and formatPhoneNumber build on isDigitsOnly. Formatting uses the default locale
 * through NumberFormat and String.format.
 */
package app.util;

import java.text.NumberFormat;

import app.common.UiUtils;

public class NumberUtils {

  public static final long MILLIS_PER_SECOND = 1000;
  public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
  public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
  public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
  /**
   * A year is fixed at 365 days with no leap days, and a month is a twelfth of that, about 30.42
   * days.
   */
  public static final long MILLIS_PER_YEAR = MILLIS_PER_DAY * 365;
  public static final long MILLIS_PER_MONTH = MILLIS_PER_YEAR / 12;

  public static double ceilDecimals(double value, int decimal) {
    // Scales by 10^decimal, takes the ceiling, and divides back: (1.231, 2) gives 123.1, then 124,
    // then 1.24. A negative decimal works on tens: (1234, -2) gives 12.34, then 13, then 1300. The
    // results are binary doubles, not exact decimals.
    double px = Math.pow(10, decimal);
    return Math.ceil(value * px) / px;
  }

  public static float ceilDecimalsFloat(float value, int decimal) {
    float px = (float) Math.pow(10, decimal);
    return (float) (Math.ceil(value * px) / px);
  }

  public static double floorDecimals(double value, int decimal) {
    double px = Math.pow(10, decimal);
    return Math.floor(value * px) / px;
  }

  public static float floorDecimalsFloat(float value, int decimal) {
    float px = (float) Math.pow(10, decimal);
    return (float) (Math.floor(value * px) / px);
  }

  public static double roundDecimals(double value, int decimal) {
    double px = Math.pow(10, decimal);
    // Math.round returns a long that is divided back by px: (2.346, 2) gives 234.6, then 235, then
    // 2.35.
    return Math.round(value * px) / px;
  }

  public static float roundDecimalsFloat(float value, int decimal) {
    float px = (float) Math.pow(10, decimal);
    // The product is computed in float before widening, so only float precision survives.
    return Math.round((double) (value * px)) / px;
  }

  public static String formatFileSize(long bytes) {
    // Values below 1024, including negatives, print as plain bytes.
    if (bytes < 1024) return bytes + " B";
    // exp is the whole power of 1024 and indexes the unit letter. Example: 1536 gives exp 1 and
    // "K", and 1536/1024 = 1.5 prints "1.50 KB". The largest long gives exp 6, the last letter.
    int exp = (int) (Math.log(bytes) / Math.log(1024));
    String pre = (("KMGTPE")).charAt(exp - 1) + "";
    return String.format("%.2f %sB", bytes / Math.pow(1024, exp), pre);
  }

  public static boolean isNumeric(String str) {
    if (UiUtils.isNullOrEmpty(str)) return false;

    // What remains after StringUtils.removeAll with "." must pass isDigitsOnly, so a minus sign or
    // an exponent makes the result false.
    str = StringUtils.removeAll(str, ".");
    return isDigitsOnly(str);
  }

  public static boolean isDigitsOnly(String str) {
    if (UiUtils.isNullOrEmpty(str)) return false;

    char c;
    for (int i = 0; i < str.length(); i++) {
      c = str.charAt(i);
      // Only ASCII '0' to '9' pass; digits from other scripts fail.
      if (c < '0' || '9' < c) {
        return false;
      }
    }
    return true;
  }

  public static String formatDecimal(double value) {
    NumberFormat f = NumberFormat.getInstance();
    // Allows zero to two fraction digits, with grouping from the default locale. In an English
    // locale, 1234.5 prints "1,234.5".
    f.setMinimumFractionDigits(0);
    f.setMaximumFractionDigits(2);
    return f.format(value);
  }

  public static String formatFloatDecimal(float value) {
    NumberFormat f = NumberFormat.getInstance();
    f.setMinimumFractionDigits(0);
    f.setMaximumFractionDigits(2);
    return f.format(value);
  }

  public static String formatThousands(long value) {
    NumberFormat nf = NumberFormat.getInstance();
    return nf.format(value);
  }

  public static String formatThousandsString(String str) {
    if (UiUtils.isNullOrEmpty(str)) {
      return "";
    }

    // Input in which StringUtils.indexOf finds a comma is returned unchanged.
    if (StringUtils.indexOf(str, ",") >= 0) return str;

    String[] nums = StringUtils.splitToArray(str, ".");

    // The first piece is parsed as a long, so a non-numeric integer part becomes 0. The second
    // piece is appended after a '.' without formatting, and any further pieces are dropped.
    long value1 = parseLongOrZero(nums[0]);

    String result1 = formatThousands(value1);
    String result2 = nums.length > 1 ? "." + nums[1] : "";

    return result1 + result2;
  }

  public static float parseFloatOrZero(String number) {
    float result = 0f;
    // null or "" gives 0 without an exception, and unparsable text gives 0 after logging, so a
    // real 0 cannot be told apart from a failure.
    try {
      if (number != null && !number.equals("")) {
        result = Float.parseFloat(number);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static int parseIntOrZero(String number) {
    int result = 0;
    try {
      // The same rule as the float parser applies; text outside the int range also ends as 0.
      if (number != null && !number.equals("")) {
        result = Integer.parseInt(number);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static long parseLongOrZero(String number) {
    long result = 0;
    try {
      if (number != null && !number.equals("")) {
        result = Long.parseLong(number);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static String formatPhoneNumber(String phone) {
    // null, empty input, or input containing any non-digit is returned unchanged.
    if (!NumberUtils.isDigitsOnly(phone)) {
      return phone;
    }

    // Length selects the pattern. The "02" case is tested before the general leading-zero case, so
    // "0212345678" becomes "02-1234-5678" while "0311234567" becomes "031-123-4567". Other
    // ten-digit numbers split 4-6, and lengths not listed are returned unchanged.
    if (phone.length() == 7) {
      phone = phone.substring(0, 3) + "-" + phone.substring(3, 7);
    } else if (phone.length() == 8) {
      phone = phone.substring(0, 4) + "-" + phone.substring(4, 8);
    } else if (phone.length() == 9) {
      phone = phone.substring(0, 2) + "-" + phone.substring(2, 5) + "-" + phone.substring(5, 9);
    } else if (phone.length() == 10 && phone.startsWith("02")) {
      phone = phone.substring(0, 2) + "-" + phone.substring(2, 6) + "-" + phone.substring(6, 10);
    } else if (phone.length() == 10 && phone.startsWith("0")) {
      phone = phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6, 10);
    } else if (phone.length() == 10) {
      phone = phone.substring(0, 4) + "-" + phone.substring(4);
    } else if (phone.length() == 11) {
      phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11);
    }

    return phone;
  }

}
