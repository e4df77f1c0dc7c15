package com.cybetra.yami.bundle;

import android.os.Bundle;

/**
 * Bundle持有类 ,
 */
public abstract class BundleHolder implements BundleAccessor {
	
	/** The bundle. */
	private Bundle bundle;
	
	/** The flags. */
	public int flags;
	
	/**
	 * Instantiates a new bundle holder.
	 */
	public BundleHolder() {
		// Starts with a new empty Bundle, so getBundle() is non-null until setBundle(null) is
		// called.
		this(new Bundle());
	}
	
	/**
	 * Instantiates a new bundle holder.
	 *
	 * @param bundle the bundle
	 */
	public BundleHolder(Bundle bundle) {
		// Stores the given reference as is; null is accepted and flags stays 0.
		this.bundle = bundle;
	}
	
	/**
	 * Instantiates a new bundle holder.
	 *
	 * @param bundle the bundle
	 * @param flags the flags
	 */
	public BundleHolder(Bundle bundle, int flags) {
		this.bundle = bundle;
		this.flags = flags;
	}

	/**
	 * Gets the bundle.
	 *
	 * @return the bundle
	 */
	@Override
	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * Sets the bundle.
	 *
	 * @param bundle the new bundle
	 */
	@Override
	public void setBundle(Bundle bundle) {
		// Accepts null; the next getBundle() then returns null.
		this.bundle = bundle;
	}
	
}
