package com.cybetra.yami.bundle;

/**
 * The Class Placeholder2.
 */
public class Placeholder2 {}
