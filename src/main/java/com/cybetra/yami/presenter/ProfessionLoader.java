/*
 * Reads the profession list from the bundled asset data/professions.json and parses it with Gson
 * when subscribed. The result is emitted to a subscriber such as ProfessionSubscriber.
 */
package com.cybetra.yami.presenter;

import com.google.gson.Gson;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.bean.ProfessionBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ProfessionLoader implements Observable.OnSubscribe<List<ProfessionBean>> {
    final ChargeLoadPresenter presenter;

    ProfessionLoader(ChargeLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Subscriber<? super List<ProfessionBean>> subscriber) {
        List<ProfessionBean> list = null;
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(App.getInstance().getAssets().open("data/professions.json"));
            // The TypeToken subclass supplies the full List<ProfessionBean> type, because passing
            // List.class would lose the element type.
            Type type = new ProfessionTypeToken(this).getType();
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
        // One onNext is emitted, carrying null when loading failed.
        subscriber.onNext(list);
    }
}
