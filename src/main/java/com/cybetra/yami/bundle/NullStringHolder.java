package com.cybetra.yami.bundle;

/**
 * The Class NullStringHolder.
 */
public class NullStringHolder {

	/** The default value. */
	private String defaultValue = "null";

	/**
	 * Field initializers run first, so defaultValue already holds the text "null", not a null
	 * reference.
	 */
	public NullStringHolder(){

	}

}
