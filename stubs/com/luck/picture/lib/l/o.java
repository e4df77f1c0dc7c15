// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: value helper under its obfuscated name (f = a value as a double, 0 when it is not a number).
package com.luck.picture.lib.l;

public final class o {
    private o() {
    }

    public static double f(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
