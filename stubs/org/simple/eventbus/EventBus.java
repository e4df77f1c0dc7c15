// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): register(subscriber) finds the subscriber's
// @Subscriber methods (its class and superclasses) by reflection; post(event, tag) calls every registered
// method whose tag equals the tag and whose parameter type accepts the event (primitives take their boxed
// values), on the thread its mode names; unregister(subscriber) removes its methods.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Its dispatch threads differ from AndroidEventBus's for the ASYNC and MAIN modes, as noted where
 * each mode is handled.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static volatile EventBus defaultBus;

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.target == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1
                            || Modifier.isStatic(method.getModifiers()) || overridden(subscriber, method)) {
                        continue;
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).target == subscriber) {
                    subscriptions.remove(i).active = false;
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matches = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && accepts(s.method.getParameterTypes()[0], event)) {
                    matches.add(s);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : matches) {
            switch (s.mode) {
                case POST:
                    s.invoke(event);
                    break;
                case ASYNC:
                    // AndroidEventBus runs ASYNC subscribers one at a time on a single background
                    // thread; this stub's cached pool may run several at once and in any order.
                    async.execute(() -> s.invoke(event));
                    break;
                case MAIN:
                default:
                    // AndroidEventBus always posts a MAIN subscriber to the main handler, so it
                    // runs after post returns; here it runs inside post when the caller is already
                    // on the main thread.
                    if (onMain) {
                        s.invoke(event);
                    } else {
                        mainHandler.post(() -> s.invoke(event));
                    }
                    break;
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    /**
     * True when a subclass of the method's class (up to the subscriber's class) redeclares the method as a
     * subscriber itself (that one is registered instead; an unannotated override is reached through this one).
     */
    private static boolean overridden(Object subscriber, Method method) {
        for (Class<?> c = subscriber.getClass(); c != method.getDeclaringClass(); c = c.getSuperclass()) {
            try {
                if (c.getDeclaredMethod(method.getName(), method.getParameterTypes())
                        .isAnnotationPresent(Subscriber.class)) {
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
                // keep looking upwards
            }
        }
        return false;
    }

    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
    }

    private static boolean accepts(Class<?> parameterType, Object event) {
        Class<?> type = parameterType.isPrimitive() ? BOXES.get(parameterType) : parameterType;
        return type.isInstance(event);
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;
        volatile boolean active = true;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }
}
