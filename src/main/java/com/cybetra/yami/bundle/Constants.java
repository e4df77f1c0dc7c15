/*
 * Holds one shared constant, DEFAULT_INDEX, fixed at zero.
 */
package com.cybetra.yami.bundle;

public interface Constants {

	public static final int DEFAULT_INDEX = 0;
	
}
