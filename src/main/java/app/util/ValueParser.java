/*
 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
 */
package app.util;

// Turns the ad runtime's numeric codes, kept as strings, into ints.
public final class ValueParser {
    public static int parse(String value) {
        return Integer.parseInt(value);
    }
}
