/*
 * Empty class with no fields or methods of its own.
 */
package com.cybetra.yami.bundle;

public class EmptyHelper {

}
