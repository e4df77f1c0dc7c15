package com.quatatec.lib_component_common.util;

/**
 * EventBus2 under the name these callers use.
 */
public class EventPoster extends EventBus2 {
}
