/*
 * Turns a sheet's time cell into a Date. determineDateFormat picks the text format whose pattern
 * matches, tryParse reads the text with that format's template, and excelDateToJavaDate handles
 * numeric serial days. SERIAL and NULL carry no pattern, so detection never yields SERIAL and
 * falls back to NULL.
 */
package com.drasalix.leadtracking.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the sheet's time column.
 */
public class DateUtils {

    /**
     * The formats of a time cell: each text format's pattern matches its lower-case text.
     */
    public enum DateFormats {
        SERIAL(null, null),
        ISO("\\d{4}-\\d{1,2}-\\d{1,2}", "yyyy-MM-dd"),
        DOTTED("\\d{1,2}\\.\\d{1,2}\\.\\d{4}", "dd.MM.yyyy"),
        US("\\d{1,2}/\\d{1,2}/\\d{4}", "MM/dd/yyyy"),
        TEXT("\\d{1,2} (jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)[a-z]* \\d{4}", "d MMM yyyy"),
        NULL(null, null);

        private final String pattern;
        private final String dateTemplate;

        DateFormats(String pattern, String dateTemplate) {
            this.pattern = pattern;
            this.dateTemplate = dateTemplate;
        }

        public String getDateTemplate() {
            return dateTemplate;
        }
    }

    /**
     * @param serial days since 30 December 1899, the fraction the time of day
     */
    public static Date excelDateToJavaDate(BigDecimal serial) {
        Calendar calendar = Calendar.getInstance();
        // Clearing the fields drops the current time of day, so counting starts from local
        // midnight.
        calendar.clear();
        calendar.set(1899, Calendar.DECEMBER, 30);
        // intValue drops the fraction, which the next line adds back in milliseconds: 45000.5
        // gives 45000 days, then 0.5 × 86400000 = 43200000 ms, which is noon.
        calendar.add(Calendar.DATE, serial.intValue());
        calendar.add(Calendar.MILLISECOND, serial.remainder(BigDecimal.ONE).multiply(new BigDecimal(86400000)).intValue());
        return calendar.getTime();
    }

    /**
     * @return the format that the lower-case text is written in, or NULL
     */
    public static DateFormats determineDateFormat(String text) {
        for (DateFormats format : DateFormats.values()) {
            // The text must already be lower-case, like TEXT's month names, and the pattern must
            // match the whole trimmed text, so "15 march 2023" is TEXT and "15 foo 2023" is NULL.
            if (format.pattern != null && text.trim().matches(format.pattern)) return format;
        }
        return DateFormats.NULL;
    }

    /**
     * @return the text parsed by the template, or null where it does not parse
     */
    public static Date tryParse(String text, String template) {
        try {
            // Locale.ENGLISH lets English month names parse whatever the device's language is; the
            // date is read in the default time zone.
            return new SimpleDateFormat(template, Locale.ENGLISH).parse(text.trim());
        } catch (ParseException ex) {
            return null;
        }
    }
}
