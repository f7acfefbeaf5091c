/*
 * Reads a sheet cell as a BigDecimal, giving null instead of an exception.
 */
package com.drasalix.leadtracking.utils;

import java.math.BigDecimal;

/**
 * Number helpers.
 */
public class NumberUtils {

    /**
     * @param text a sheet's cell
     * @return the number in the text, or null where it is not a number
     */
    public static BigDecimal tryParse(String text) {
        try {
            // Digits with a sign, a decimal point or an exponent parse; "1,500" or an empty cell
            // throws here and so gives null.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
