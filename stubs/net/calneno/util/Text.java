// Workshop Tools stand-in.
package net.calneno.util;

public final class Text {
    public static String number(double value) { return new java.text.DecimalFormat("0.##").format(value); }
}
