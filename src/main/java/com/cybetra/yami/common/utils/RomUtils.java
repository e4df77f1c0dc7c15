/*
 * Identifies the device's ROM. EMUI, MIUI and VIVO are found by looking for vendor keys in the
 * system build.prop, Flyme by the build display string, and a smart bar by a method on Build. Each
 * hasProperty call reads the file anew through BuildProp, a read-only wrapper around the loaded
 * Properties.
 */
package com.cybetra.yami.common.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class RomUtils {

    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";
    private static final String VIVO_OS_VERSION_KEY = "ro.vivo.os.version";

    /**
     * Return true if the ROM version is EMUI.
     */
    public static boolean isEmui() {
        return hasProperty(EMUI_VERSION_KEY);
    }

    /**
     * 有虚拟按键
     */
    public static boolean hasSmartBar() {
        // The result reflects only whether Build has a public hasSmartBar method; that method is
        // never invoked. getMethod throws instead of returning null, so a missing method lands in
        // the catch and leaves false.
        boolean flag = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            flag = method != null;
        } catch (final Exception e) {
            // 反射失败就说明没有底部虚拟导航栏
        }
        return flag;
    }

    /**
     * Return true if the ROM version is MIUI.
     */
    public static boolean isMiui() {
        // Any one of the three keys is enough.
        return hasProperty(MIUI_VERSION_CODE_KEY, MIUI_VERSION_NAME_KEY, MIUI_STORAGE_KEY);
    }

    /**
     * Return true if the ROM is Meizu's Flyme, whose build display id names it.
     */
    public static boolean isFlyme() {
        // Matching is on the lowercased display id, so Flyme matches in any letter case.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Return true if the ROM version is VIVO.
     */
    public static boolean isVivo() {
        return hasProperty(VIVO_OS_VERSION_KEY);
    }

    /**
     * 判断手机系统中是否存在给定的属性集合
     */
    public static boolean hasProperty(String... keys) {
        // Returns true on the first key found. No keys, a null array or an unreadable file give
        // false, and a key present with an empty value still counts.
        if (keys == null || keys.length == 0) return false;
        try {
            BuildProp prop = BuildProp.open();
            for (String key : keys) {
                if (prop.getProperty(key) != null) return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    /**
     * Load the {@code /system/build.prop} file.
     */
    public static final class BuildProp {

        private final Properties props;

        private BuildProp() throws IOException {
            props = new Properties();
            // Loads build.prop from Environment.getRootDirectory(), normally /system.
            // try-with-resources closes the stream even when load fails, and the IOException goes
            // to the caller.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                props.load(in);
            }
        }

        public static BuildProp open() throws IOException {
            return new BuildProp();
        }

        public boolean hasKey(final Object key) {
            return props.containsKey(key);
        }

        public boolean hasValue(final Object value) {
            return props.containsValue(value);
        }

        public Set<Object> getKeys() {
            return props.keySet();
        }

        public Enumeration<Object> getKeyEnumeration() {
            return props.keys();
        }

        public int size() {
            return props.size();
        }

        public Collection<Object> getValues() {
            return props.values();
        }

        /**
         * return entries.
         */
        public Set<Map.Entry<Object, Object>> getEntries() {
            return props.entrySet();
        }


        public boolean isEmpty() {
            return props.isEmpty();
        }

        /**
         * Returns null when the name is absent, which hasProperty relies on; values read from a
         * file are always strings.
         */
        public String getProperty(final String name) {
            return props.getProperty(name);
        }

        /**
         * Returns defaultIfNull only when the name is absent, not when its value is empty.
         */
        public String getPropertyOrDefault(final String name, final String defaultIfNull) {
            return props.getProperty(name, defaultIfNull);
        }
    }
}
