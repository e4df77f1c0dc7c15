// Stand-in for the NiuData ("牛数plus") analytics SDK, its core (com.data.plus.statistic.plus.ProjectXNPlusAPI).
// Analytics record nothing outside the process: each event becomes an XNEventBean kept in memory
// (the last 200), with the registered AddParametersCallBacks' parameters added.
package com.data.plus.statistic.plus;

import android.provider.Settings;

import com.data.plus.statistic.bean.XNEventBean;
import com.data.plus.statistic.g.AddParametersCallBackManager;
import com.data.plus.statistic.h.UserInfoManager;
import com.data.plus.statistic.observer.AddParametersCallBack;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProjectXNPlusAPI {
    private static final ProjectXNPlusAPI INSTANCE = new ProjectXNPlusAPI();
    private static final int MAX = 200;
    private final String uuid = UUID.randomUUID().toString();
    private final List<XNEventBean> events = new ArrayList<>();

    public static ProjectXNPlusAPI getInstance() {
        return INSTANCE;
    }

    public synchronized List<XNEventBean> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String type, String code, HashMap<String, Object> params) {
        XNEventBean bean = new XNEventBean(type, code);
        if (params != null) bean.put(params);
        for (AddParametersCallBack cb : new ArrayList<>(AddParametersCallBackManager.getInstance().callBacks)) {
            Map<String, Object> extra = cb.addParameters();
            if (extra != null) bean.put(new HashMap<>(extra));
        }
        if (events.size() >= MAX) events.remove(0);
        events.add(bean);
    }

    public String getSmDeviceId() { return SmAntiFraud.getDeviceId(); }
    public String getCdid() { return uuid; }
    public String getUuid() { return uuid; }
    /** No OAID service here. */
    public String getOaid() { return ""; }

    public String getAndroidId() {
        if (UserInfoManager.getInstance().application == null) return "";
        String id = Settings.Secure.getString(UserInfoManager.getInstance().application.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public void onAdClick(HashMap<String, Object> p) { record("ad", "ad_click", p); }
    public void onAdClose(HashMap<String, Object> p) { record("ad", "ad_close", p); }
    public void onAdFinish(HashMap<String, Object> p) { record("ad", "ad_finish", p); }
    public void onAdRequest(HashMap<String, Object> p) { record("ad", "ad_request", p); }
    public void onAdRequestResult(HashMap<String, Object> p) { record("ad", "ad_request_result", p); }
    public void onAdShow(HashMap<String, Object> p) { record("ad", "ad_show", p); }
    public void onClick(String itemId, HashMap<String, Object> p) { record("click", itemId, p); }
    public void onCustom(String eventName, HashMap<String, Object> p) { record("custom", eventName, p); }
    public void onGrand(HashMap<String, Object> p) { record("grand", "grand", p); }
    public void onLogin(HashMap<String, Object> p) { record("login", "login", p); }
    public void onRegister(HashMap<String, Object> p) { record("register", "register", p); }
    public void onRealTime(String itemId, HashMap<String, Object> p) { record("real_time", itemId, p); }
    public void onShow(String itemId, HashMap<String, Object> p) { record("show", itemId, p); }
    public void onSlide(String itemId, HashMap<String, Object> p) { record("slide", itemId, p); }
    public void onMonitorStart(String itemId) { record("monitor_start", itemId, null); }
    public void onMonitorEnd(String itemId, HashMap<String, Object> p) { record("monitor_end", itemId, p); }
    public void onViewPageStart(String itemId) { record("page_start", itemId, null); }

    public void onPaySuccess(float currency, HashMap<String, Object> p) {
        HashMap<String, Object> all = p == null ? new HashMap<>() : new HashMap<>(p);
        all.put("currency", currency);
        record("pay", "pay_success", all);
    }

    public void onViewPageEnd(String itemId, String itemDes, HashMap<String, Object> p) {
        HashMap<String, Object> all = p == null ? new HashMap<>() : new HashMap<>(p);
        all.put("item_des", itemDes);
        record("page_end", itemId, all);
    }
}
