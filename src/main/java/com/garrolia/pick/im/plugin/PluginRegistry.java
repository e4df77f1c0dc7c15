/*
 * Global ordered list of plugin classes that each InputComponent reads when it is built; the first
 * class becomes the voice button and the last the gift plugin.
 */
package com.garrolia.pick.im.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {

    private static List<Class<? extends Plugin>> registeredPlugins = new ArrayList<>();

    static List<Class<? extends Plugin>> getRegisteredPlugins() {
        return registeredPlugins;
    }

    public static void registerPlugins(Class<? extends Plugin>[] pluginClasses) {
        // Replaces the list rather than adding to it; null leaves it empty. This must run before
        // any InputComponent is built.
        registeredPlugins.clear();
        if (pluginClasses != null) {
            for (Class<? extends Plugin> aPluginClass : pluginClasses) {
                registeredPlugins.add(aPluginClass);
            }
        }
    }

}
