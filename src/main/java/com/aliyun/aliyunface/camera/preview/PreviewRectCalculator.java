package com.aliyun.aliyunface.camera.preview;

import android.graphics.Rect;

public class PreviewRectCalculator {
	
	// Fits the camera aspect ratio into the surface, centered along the longer side
	public static Rect computePreviewRect(int surfaceWidth, int surfaceHeight,
			int cameraWidth, int cameraHeight) {
		// Computes where a camera frame of a given aspect ratio sits inside a surface, so that it
		// fills one dimension fully and is centered in the other.
		float surfaceRatio = surfaceWidth * 1.0F / surfaceHeight;
		float cameraRatio = cameraWidth * 1.0F / cameraHeight;
		
		Rect rect = new Rect();
		
		// For example, a 1080x1920 surface (ratio 0.5625) with a 640x480 camera (ratio 1.333)
		// takes the else branch. There previewHeight = 1080*480/640 = 810, top = (1920-810)/2 =
		// 555 and bottom = 1365.
		if (surfaceRatio >= cameraRatio) {
            // Multiplying before the integer division keeps the width exact to the pixel rather
            // than losing the fraction early.
            int previewWidth = surfaceHeight * cameraWidth / cameraHeight;
            rect.left = (surfaceWidth - previewWidth) / 2;
            rect.right = rect.left + previewWidth;

            rect.top = 0;
            rect.bottom = surfaceHeight;
        }
        else {
            rect.left = 0;
            rect.right = surfaceWidth;

            int previewHeight = surfaceWidth * cameraHeight / cameraWidth;
            rect.top = (surfaceHeight - previewHeight) / 2;
            rect.bottom = rect.top + previewHeight;
        }
		
		return rect;
	}

}
