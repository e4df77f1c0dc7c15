/*
 * Gson type token for List<ProfessionBean>; the concrete type argument on the subclass is what
 * getType reads back.
 */
package com.cybetra.yami.presenter;

import com.google.gson.reflect.TypeToken;
import com.cybetra.yami.ui.user.bean.ProfessionBean;

import java.util.List;

class ProfessionTypeToken extends TypeToken<List<ProfessionBean>> {
    final ProfessionLoader loader;

    ProfessionTypeToken(ProfessionLoader loader) {
        this.loader = loader;
    }
}
