/*
 * Contract for objects exposing a replaceable Android Bundle.
 */
package com.cybetra.yami.bundle;

import android.os.Bundle;

public interface BundleAccessor {
	Bundle getBundle();
	void setBundle(Bundle bundle);
}
