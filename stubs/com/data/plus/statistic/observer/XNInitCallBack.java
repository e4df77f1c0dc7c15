// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.observer.XNInitCallBack).
package com.data.plus.statistic.observer;

public interface XNInitCallBack {
    void onSuccess();
}
