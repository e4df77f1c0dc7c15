package com.quatatec.lib_component_common.util;

/**
 * EventBusPoster under the name these callers use.
 */
public class EventPoster extends EventBusPoster {
}
