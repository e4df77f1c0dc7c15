/*
 * Turns a BaseResponse into what the callback receives: the data on success, and otherwise an
 * ApiException carrying the server's message.
 */
package com.cybetra.yami.common.http;

import android.text.TextUtils;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.base.BaseResponse;

import rx.Observable;
import rx.functions.Func1;

class ResponseToDataFunc implements Func1<BaseResponse, Observable> {
    final LifecycleTransformer transformer;

    ResponseToDataFunc(LifecycleTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable call(BaseResponse response) {
        // The return codes "000000" and "200" both count as success, and getData() is emitted even
        // when it is null.
        if (TextUtils.equals("000000", response.getReturnCode()) || TextUtils.equals("200", response.getReturnCode())) {
            return RxUtils.just(response.getData());
        } else if (TextUtils.isEmpty(response.getReturnCode())) {
            return Observable.error(new ApiException(response.getErrorMsg()));
        } else {
            // Codes 1004 and 1005 also post message 6 through EventBusUtils before the error is
            // returned.
            if (TextUtils.equals("1004", response.getReturnCode()) || TextUtils.equals("1005", response.getReturnCode())) {
                EventBusUtils.sendMessage(6);
            }
            // The code must be numeric: a code such as "E01" makes parseInt throw, and flatMap
            // then passes that NumberFormatException to onError instead of an ApiException.
            return Observable.error(new ApiException(response.getErrorMsg(), Integer.parseInt(response.getReturnCode())));
        }
    }
}
