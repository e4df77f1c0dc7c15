/*
 * Gson type token for List<CityBean>; the concrete type argument on the subclass is what getType
 * reads back.
 */
package com.cybetra.yami.presenter;

import com.google.gson.reflect.TypeToken;
import com.cybetra.yami.ui.user.bean.CityBean;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityBean>> {
    final CityListLoader loader;

    CityListTypeToken(CityListLoader loader) {
        this.loader = loader;
    }
}
