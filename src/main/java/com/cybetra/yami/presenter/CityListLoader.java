/*
 * Reads the city list from the bundled asset data/cities.json and parses it with Gson when
 * subscribed. CityPresenter runs it on the io scheduler, and CityListSubscriber receives the
 * result.
 */
package com.cybetra.yami.presenter;

import com.google.gson.Gson;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.bean.CityBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class CityListLoader implements Observable.OnSubscribe<List<CityBean>> {
    final CityPresenter presenter;

    CityListLoader(CityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Subscriber<? super List<CityBean>> subscriber) {
        List<CityBean> list = null;
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(App.getInstance().getAssets().open("data/cities.json"));
            // The TypeToken subclass keeps the List<CityBean> element type that Gson needs, which
            // List.class alone loses to erasure.
            Type type = new CityListTypeToken(this).getType();
            list = new Gson().fromJson(isr, type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // One value is emitted, and it is null when reading or parsing failed.
        subscriber.onNext(list);
    }
}
