// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.g.XNInitCallBackManager): the registered
// XNInitCallBacks.
package com.data.plus.statistic.g;

import com.data.plus.statistic.observer.XNInitCallBack;

import java.util.ArrayList;
import java.util.List;

public class XNInitCallBackManager {
    private static final XNInitCallBackManager INSTANCE = new XNInitCallBackManager();
    public List<XNInitCallBack> callBacks = new ArrayList<>();

    public static XNInitCallBackManager getInstance() {
        return INSTANCE;
    }
}
