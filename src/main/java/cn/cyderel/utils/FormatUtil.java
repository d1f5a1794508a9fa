/*
 * Static checks for mobile numbers, e-mail addresses and 18-digit ID card numbers, plus a distance
 * formatter; null input fails every check.
 */
package cn.cyderel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入格式校验及显示格式化
 */
public class FormatUtil {

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        // The local part allows word characters, dots, plus and minus, and the domain needs at
        // least one dot, so a domain without a dot is refused.
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 18位身份证号：前17位数字，出生日期有效且不晚于今天，最后一位为校验码（0-9或X）
     */
    public static boolean isIdCardNo(String idCard) {
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing refuses an impossible day or month instead of rolling it over into the
        // next one.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // Besides a birthday in the future, this also refuses a birth year that starts with 0.
            if (birthday.after(new Date()) || idCard.charAt(6) < '1') {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        // Multiplies each of the first 17 digits by its weight and adds the results. sum % 11 then
        // picks the expected last character; for example, remainder 2 requires X. toUpperCase lets
        // a lowercase x pass.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }

    /**
     * 距离（米）：不足1000米显示“xxxm”，否则显示“x.xkm”
     */
    public static String distanceFormat(double distance) {
        if (distance < 1000) {
            // The cast truncates rather than rounds: 999.9 gives "999m", while 1000 gives "1.0km"
            // and 1234 gives "1.2km".
            return (int) distance + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }
}
