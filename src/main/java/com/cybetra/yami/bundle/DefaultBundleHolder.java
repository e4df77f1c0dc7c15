/*
 * Concrete BundleHolder adding nothing; inherits the fresh-Bundle default constructor.
 */
package com.cybetra.yami.bundle;

public class DefaultBundleHolder  extends  BundleHolder{
	
}
