package com.cybetra.yami.common.base;

import java.io.Serializable;

/**
 * Base of the data beans; beans travel in Intents and Bundles as Serializable.
 */
public class BaseBean implements Serializable {
}
