/*
 * Picks the first setting whose API-level range, inclusive at both ends, contains the running SDK
 * level, so array order decides between overlapping ranges. A null array or no match yields a
 * default DeviceSetting, so the result is never null.
 */
package com.aliyun.aliyunface.camera.preview;

import android.os.Build;

import com.aliyun.aliyunface.config.DeviceSetting;

public class DeviceSettingSelector {

	/**
	 * 选择设备配置
	 */
	public static DeviceSetting selectSetting(DeviceSetting[] availableSettings) {
		
		DeviceSetting setting = null;
		
		if (availableSettings != null) {
			int currentSdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);

			for (DeviceSetting deviceSetting : availableSettings) {
				if (currentSdkVersion >= deviceSetting.getMinApiLevel() && currentSdkVersion <= deviceSetting.getMaxApiLevel()) {
					setting = deviceSetting;
					break;
				}
			}
		}
		
		if (setting == null) {
			setting = new DeviceSetting();
		}

		return setting;
	}
}
