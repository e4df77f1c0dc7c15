// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.plus.XNPlusUploadMode).
package com.data.plus.statistic.plus;

public enum XNPlusUploadMode {
    MODE_DEBUG, MODE_RELEASE
}
