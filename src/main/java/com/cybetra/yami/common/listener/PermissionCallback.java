package com.cybetra.yami.common.listener;

import java.util.List;

public interface PermissionCallback {
    void onResult(List<String> list, boolean flag);

    void onDone();
}
