/* Stand-in for TimeSelector's Utils (org.feezu.liuli:timeselector is not served). */
package org.feezu.liuli.timeselector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Dates to and from text in a SimpleDateFormat pattern.
     */
    public static class DateUtil {

        public static String format(Date date, String pattern) {
            return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }

        /**
         * The date the text gives in the pattern, or null when it does not fit.
         */
        public static Date parse(String text, String pattern) {
            if (text == null) {
                return null;
            }
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
