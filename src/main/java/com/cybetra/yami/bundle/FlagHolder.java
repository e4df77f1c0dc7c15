package com.cybetra.yami.bundle;

/**
 * The Class FlagHolder.
 */
public class FlagHolder {
	
	
	public boolean enabled;
	
	/**
	 * Instantiates a new flag holder.
	 */
	public FlagHolder(boolean contained) {
		// The constructor sets only the starting value; enabled stays public and writable.
		this.enabled = contained;
	}
	
}
