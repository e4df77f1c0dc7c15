/*
 * Concrete BundleHolder with no additions; new instances own fresh Bundles.
 */
package com.cybetra.yami.bundle;

public class ExtraBundleHolder extends BundleHolder {}
