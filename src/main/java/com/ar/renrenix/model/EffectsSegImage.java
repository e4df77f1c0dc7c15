/*
 * Holds raw image bytes with their pixel format, stride, size and a timestamp.
 */
package com.ar.renrenix.model;

public class EffectsSegImage {

	public byte[] imageData;
	public int pixelFormat;
	public int stride;
	public int width;
	public int height;
	public double timeStamp;

}
