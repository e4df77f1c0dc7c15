// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.observer.AddParametersCallBack): extra
// parameters added to every event.
package com.data.plus.statistic.observer;

import java.util.Map;

public interface AddParametersCallBack {
    Map<String, Object> addParameters();
}
