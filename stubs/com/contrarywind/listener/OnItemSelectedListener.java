// Stand-in for Android-PickerView / WheelView (com.contrarywind, obfuscated as e.a.*): the readable item-selected listener.
package com.contrarywind.listener;

import e.a.c.b_2;

public interface OnItemSelectedListener extends b_2 {
    void onItemSelected(int index);

    @Override
    default void a(int index) {
        onItemSelected(index);
    }
}
