// Stand-in for ShanYan's auth-page UI configuration (com.chuanglan.shanyan_sdk.e.d_2) and its
// builder d_2.a_2, under the obfuscated setter names the app calls. The builder keeps every value
// it is given; the stand-in never shows the page.
package com.chuanglan.shanyan_sdk.e;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    /** Click listener of a custom view added to the auth page. */
    public interface b_2 {
        void a(Context context, View view);
    }

    /** Values set through the builder, keyed by setter name and argument kinds. */
    public final Map<String, Object> values;
    /** Custom views added to the page. */
    public final List<View> customViews;

    d_2(a_2 builder) {
        this.values = new HashMap<>(builder.values);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public static class a_2 {
        final Map<String, Object> values = new HashMap<>();
        final List<View> customViews = new ArrayList<>();

        /**
         * This builder only records each value in a map keyed by setter name. One argument is
         * stored bare and several as an Object array, and a repeated setter overwrites the earlier
         * entry. Unlike the SDK, whose configuration lays out the auth page, nothing here applies
         * any value to a page.
         */
        private a_2 put(String key, Object... v) {
            values.put(key, v.length == 1 ? v[0] : v);
            return this;
        }

        public a_2 a(boolean v) { return put("a(Z)", v); }
        public a_2 a(Drawable v) { return put("a(D)", v); }
        public a_2 a(int v) { return put("a(I)", v); }
        public a_2 a(int v1, int v2) { return put("a(II)", v1, v2); }
        public a_2 a(int l, int t, int r, int b) { return put("a(IIII)", l, t, r, b); }
        public a_2 a(String s1, String s2, String s3, String s4, String s5) { return put("a(SSSSS)", s1, s2, s3, s4, s5); }
        public a_2 a(View view, boolean v1, boolean v2, d_2.b_2 listener) {
            customViews.add(view);
            // Each custom view gets its own key from the running count, so adding a second view
            // keeps the first.
            return put("a(V)" + customViews.size(), view, v1, v2, listener);
        }
        public a_2 b(String name, String url) { return put("b(SS)", name, url); }
        public a_2 b(Drawable v) { return put("b(D)", v); }
        public a_2 b(int v1, int v2) { return put("b(II)", v1, v2); }
        public a_2 c(String v) { return put("c(S)", v); }
        public a_2 c(Drawable v) { return put("c(D)", v); }
        public a_2 c(boolean v) { return put("c(Z)", v); }
        public a_2 c(int v1, int v2) { return put("c(II)", v1, v2); }
        public a_2 d(int v) { return put("d(I)", v); }
        public a_2 d(boolean v) { return put("d(Z)", v); }
        public a_2 d(String name, String url) { return put("d(SS)", name, url); }
        public a_2 e(boolean v) { return put("e(Z)", v); }
        public a_2 e(String v) { return put("e(S)", v); }
        public a_2 g(int v) { return put("g(I)", v); }
        public a_2 g(Drawable v) { return put("g(D)", v); }
        public a_2 i(boolean v) { return put("i(Z)", v); }
        public a_2 v(boolean v) { return put("v(Z)", v); }
        public a_2 x(int v) { return put("x(I)", v); }
        public a_2 z(int v) { return put("z(I)", v); }
        public a_2 A(int v) { return put("A(I)", v); }
        public a_2 B(boolean v) { return put("B(Z)", v); }
        public a_2 D(boolean v) { return put("D(Z)", v); }
        public a_2 J(int v) { return put("J(I)", v); }
        public a_2 N(int v) { return put("N(I)", v); }
        public a_2 U(int v) { return put("U(I)", v); }
        public a_2 X(int v) { return put("X(I)", v); }
        public a_2 Y(int v) { return put("Y(I)", v); }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
