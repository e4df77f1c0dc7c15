// Stand-in for MVPArms (com.jess.arms.utils.Preconditions, obfuscated c.k_2): a = checkNotNull with a
// formatted message, b = checkState with a formatted message.
package com.jess.arms.c;

public final class k_2 {
    private k_2() {
    }

    public static <T> T a(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(template, args));
        }
        return reference;
    }

    public static void b(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }
}
