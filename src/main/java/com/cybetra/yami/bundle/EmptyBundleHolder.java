package com.cybetra.yami.bundle;

import android.os.Bundle;

/**
 * The Class EmptyBundleHolder.
 */
public class EmptyBundleHolder extends BundleHolder {
	
	/**
	 * @see BundleAccessor#getBundle()
	 */
	@Override
	public Bundle getBundle() {
		// Always null, whatever was stored; the inherited no-arg constructor still allocates a
		// Bundle that is never returned.
		return null;
	}
	
	/**
	 * @see BundleAccessor#setBundle(android.os.Bundle)
	 */
	@Override
	public void setBundle(Bundle bundle) {
		
		//do nothing .
	}
}
