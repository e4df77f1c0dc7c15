// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.g.AddParametersCallBackManager): the registered
// AddParametersCallBacks.
package com.data.plus.statistic.g;

import com.data.plus.statistic.observer.AddParametersCallBack;

import java.util.ArrayList;
import java.util.List;

public class AddParametersCallBackManager {
    private static final AddParametersCallBackManager INSTANCE = new AddParametersCallBackManager();
    public List<AddParametersCallBack> callBacks = new ArrayList<>();

    public static AddParametersCallBackManager getInstance() {
        return INSTANCE;
    }
}
