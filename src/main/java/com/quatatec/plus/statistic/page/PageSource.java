package com.quatatec.plus.statistic.page;

/** The page the user is on, as a number the statistics read (e.g. 8 = personal home dynamics). */
public final class PageSource {
    private static volatile int current;

    private PageSource() {
    }

    public static void set(int page) {
        current = page;
    }

    public static int get() {
        return current;
    }
}
