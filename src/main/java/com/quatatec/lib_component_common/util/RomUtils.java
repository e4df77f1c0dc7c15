/*
 * Guesses the device's vendor ROM from system properties by reading build.prop from the system
 * root directory and checking whether any vendor-specific key is present. Each check reopens and
 * parses the file through BuildProp, so results are not cached and a read failure makes every
 * check report false. BuildProp loads the file into a Properties object and exposes it through
 * query methods.
 */
package com.quatatec.lib_component_common.util;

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
    private static final String EMUI_VERSION = "ro.build.version.emui";// 华为
    private static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";// 小米
    private static final String MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String MIUI_STORAGE = "ro.miui.internal.storage";
    private static final String VIVO_OS_VERSION = "ro.vivo.os.version"; // VIVO

    public static boolean isEmuiRom() {
        return hasAnyProp(EMUI_VERSION);
    }

    public static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws instead of returning null when Build has no public method named
            // hasSmartBar, so the result is true only when that method exists; it is never
            // invoked.
            hasNavigationBar = (method != null);
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }


    public static boolean isMiuiRom() {
        return hasAnyProp(MIUI_VERSION_CODE, MIUI_VERSION_NAME, MIUI_STORAGE);
    }

    public static boolean isVivoRom() {
        return hasAnyProp(VIVO_OS_VERSION);
    }

    public static boolean hasAnyProp(String... propKeys) {
        if (propKeys == null || propKeys.length == 0) {
            return false;
        }
        try {
            BuildProp prop = BuildProp.load();
            for (String key : propKeys) {
                // Stops at the first key with a non-null value; e.g. on a build.prop holding only
                // ro.miui.ui.version.name, isMiuiRom misses the code key and then matches the name
                // key.
                if (prop.getProperty(key) != null) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    public static final class BuildProp {

        private final Properties props = new Properties();

        private BuildProp() throws IOException {
            // Environment.getRootDirectory() is the system partition root, so this reads
            // /system/build.prop, and the constructor throws if the file cannot be opened.
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                props.load(in);
            } finally {
                // The stream is closed even when load throws, after which the exception still
                // propagates out of the constructor and out of load().
                in.close();
            }
        }

        public static BuildProp load() throws IOException {
            return new BuildProp();
        }

        public boolean hasKey(final Object key) {
            return props.containsKey(key);
        }

        public boolean hasValue(final Object value) {
            return props.containsValue(value);
        }

        /**
         * Returns a {@link Set} of {@link String}s containing the property
         * names.
         *
         */
        @SuppressWarnings("unchecked")
        public Set<Object> keys() {
            // keySet, values and entrySet are live views of the Properties, so changes made
            // through them alter what getProperty returns.
            return props.keySet();
        }

        /**
         * Returns a {@link String} property enumeration.
         *
         */
        @SuppressWarnings("unchecked")
        public Enumeration<Object> keyEnumeration() {
            return props.keys();
        }

        /**
         * The size of the property map.
         *
         */
        public int size() {
            return props.size();
        }

        /**
         * Returns the {@link String} properties collection for work with.
         *
         */
        @SuppressWarnings("unchecked")
        public Collection<Object> values() {
            return props.values();
        }

        /**
         * Return the complete property set {@link Properties}
         *
         */
        @SuppressWarnings("unchecked")
        public Set<Map.Entry<Object, Object>> entries() {
            return props.entrySet();
        }

        public boolean isEmpty() {
            return props.isEmpty();
        }

        public String getProperty(final String key) {
            return props.getProperty(key);
        }

        public String getPropertyOr(final String key, final String defaultValue) {
            // defaultValue is returned when the key is absent; e.g.
            // getPropertyOr("ro.vivo.os.version", "none") gives none on a build.prop lacking that
            // key.
            return props.getProperty(key, defaultValue);
        }
    }
}
