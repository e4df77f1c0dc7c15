/*
 * An OkHttp interceptor that logs each call's URL, the form fields of POST form bodies and the
 * response text, then returns a copy of the response carrying that text.
 */
package com.cybetra.yami.common.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.quatatec.lib_component_common.util.ToastUtils;

public class LogInterceptor implements Interceptor {
    private boolean DEBUG_SWITCH = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(chain.request());

        MediaType mediaType = response.body().contentType();
        // string() reads and consumes the body, so the response must be rebuilt with a new body at
        // the end. mediaType is captured first so the copy keeps the original content type.
        String content = response.body().string();

        String method = request.method();

        LogUtils.log("| RequestUrl:" + request.url() + ",body=" + request.toString());

        if ("POST".equals(method)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    // Names and values are logged in URL-encoded form, for example a=1,b=x%20y,
                    // before the trailing comma is trimmed.
                    stringBuilder.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                }
                // 去掉末尾多余的逗号
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }
                LogUtils.log("| RequestParams:{" + stringBuilder.toString() + "}");
            }
        }
        try {
            // A valid JSON object is re-indented by two spaces, and that indented text becomes the
            // body passed on. Arrays or plain text fail here and pass through unchanged.
            content = new JSONObject(content).toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("| Response:" + content);

        String apiUrl = "";
        if (!TextUtils.isEmpty(apiUrl)) {
            List<String> paths = request.url().pathSegments();
            String path1 = "";
            if (paths != null && paths.size() != 0) {
                for (int i = 0; i < paths.size(); i++) {
                    path1 += paths.get(i) + "/";
                }
            }
            try {
                if (DEBUG_SWITCH) {
                    ToastUtils.show(path1);
                    LogUtils.saveLog(path1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

}
