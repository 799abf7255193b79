package pi.service.util;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Util {

    /**
     * What a check returns when there is nothing to report.
     */
    public static final String OK = "OK";

    /**
     * Names of the e-invoice situations by code, loaded when the app starts.
     */
    public static final Map<String, String> MAP_EFACT_SITUACIONES = new HashMap<>();

    public static Date asDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDate asLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Pads with zeros on the left: ("7", 8) gives "00000007". Longer text is returned as is.
     */
    public static String completeWithZeros(String text, int length) {
        return "0".repeat(Math.max(0, length - text.length())) + text;
    }

    /**
     * A null date gives an empty text.
     */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDateDMY(Date date) {
        return formatDate(date, "dd/MM/yyyy");
    }
}
