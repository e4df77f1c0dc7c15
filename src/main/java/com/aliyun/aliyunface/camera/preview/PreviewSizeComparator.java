/*
 * Orders camera sizes by how close their width-to-height ratio is to the target ratio, closest
 * first, so sorting puts the best match at the front.
 */
package com.aliyun.aliyunface.camera.preview;

import android.hardware.Camera.Size;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator<Size> {

	final PreviewConfig target;
	final float targetRatio;

	PreviewSizeComparator(PreviewConfig target, float targetRatio) {
		super();
		this.target = target;
		this.targetRatio = targetRatio;
	}

	@Override
	public int compare(Size lhs, Size rhs) {

		float rectRatio1 = ((float) lhs.width / (float) lhs.height);
		float rectRatio2 = ((float) rhs.width / (float) rhs.height);

		float x = Math.abs(rectRatio1 - targetRatio)
				- Math.abs(rectRatio2 - targetRatio);

		double threshold = 0.01;
		// Differences under 0.01 count as ties. For example, ratios 1.78 and 1.77 against a target
		// of 1.7778 differ by 0.0022 and 0.0078, giving x = -0.0056 and a result of 0, so a stable
		// sort keeps their input order.
		if (Math.abs(x) < threshold) {
			return 0;
		}

		if (x < 0) {
			return -1;
		}

		if (x > 0) {
			return 1;
		}

		return 0;
	}

}
