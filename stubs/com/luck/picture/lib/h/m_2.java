// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: the result listener under its obfuscated name (a = onResult).
package com.luck.picture.lib.h;

import java.util.List;

public interface m_2<T> {
    void a(List<T> result);

    void onCancel();
}
