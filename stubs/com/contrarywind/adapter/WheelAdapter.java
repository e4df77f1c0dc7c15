// Stand-in for Android-PickerView / WheelView (com.contrarywind, obfuscated as e.a.*): the readable wheel adapter.
package com.contrarywind.adapter;

import e.a.a.a_2;

public interface WheelAdapter<T> extends a_2<T> {
    int getItemsCount();

    @Override
    default int a() {
        return getItemsCount();
    }
}
