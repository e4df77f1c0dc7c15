/*
 * Static helpers that post payloads with a string tag on the process-wide default EventBus and
 * register or unregister subscribers on that same bus. Tag-only posts always carry a Bundle, while
 * the sendMessage variants wrap an int code and optional object in an android.os.Message and pass
 * it to d_2.a.
 */
package com.quatatec.lib_component_common.util;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jess.arms.integration.d_2;

import org.simple.eventbus.EventBus;

/**
 * EventBus工具类
 */
public class EventBusUtils {
    public static void postEvent(String tag){
        postEventWithBundle(tag,null);
    }

    public static void register2(@NonNull Object object){
        EventBus.getDefault().register(object);
    }

    public static void unregister2(@NonNull Object object){
        EventBus.getDefault().unregister(object);
    }


    public static void postEventWithBundle(String tag, Bundle bundle){
        // A null bundle is replaced by an empty one, so subscribers on this tag always receive a
        // Bundle rather than null.
        if(bundle == null) {
            bundle = new Bundle();
        }
        EventBus.getDefault().post(bundle,tag);
    }

    public static void postEventWithObject(String tag, @NonNull Object object){
        EventBus.getDefault().post(object,tag);
    }

    public static void post(String tag, @NonNull Object object) {
        postEventWithObject(tag, object);
    }

    public static void postEventWithString(String tag, String value) {
        postEventWithObject(tag, value);
    }

    public static void sendMessage(int what) {
        Message message = new Message();
        message.what = what;
        d_2.a(message);
    }

    public static void sendMessageWithObject(int what, Object object) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        d_2.a(message);
    }


}
