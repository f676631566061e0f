/*
 * Turns a money token into a double: commas are stripped, a trailing K, M or B (any case) scales
 * the number, and empty or unparseable text gives null.
 */
package com.pelrotra.nachosell;

/** Parses a formatted amount ("1,234.50", "4.2K", "1.5M") to a double. */
final class Earnings {
    private Earnings() {}

    static Double parseAmount(String token) {
        String t = token.replace(",", "").trim();
        if (t.isEmpty()) return null;
        double mult = 1;
        switch (Character.toUpperCase(t.charAt(t.length() - 1))) {
            case 'K': mult = 1_000; break;
            case 'M': mult = 1_000_000; break;
            case 'B': mult = 1_000_000_000; break;
            default: break;
        }
        // For example "4.2K" becomes "4.2" times 1000, giving 4200; a lone "K" trims to empty and
        // returns null.
        if (mult != 1) t = t.substring(0, t.length() - 1).trim();
        if (t.isEmpty()) return null;
        try {
            return Double.parseDouble(t) * mult;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
