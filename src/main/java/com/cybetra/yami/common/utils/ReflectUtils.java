package com.cybetra.yami.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds a screen's presenter from the type argument its class gives to its generic base.
 */
public class ReflectUtils {

    /**
     * Walks up from the object's class to the first superclass whose type argument at index is a
     * concrete class, and creates it with its no-argument constructor; null when there is none or
     * it can't be created (an abstract class, an interface, no such constructor).
     */
    public static Object newInstance(Object object, int index) {
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        try {
                            return ((Class<?>) arg).getDeclaredConstructor().newInstance();
                        } catch (Exception | LinkageError e) {
                            return null;
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    public static Object newGenericInstance(Object object, int index) {
        return newInstance(object, index);
    }
}
