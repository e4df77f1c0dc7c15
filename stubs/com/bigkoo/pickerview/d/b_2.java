// Stand-in for Android-PickerView (com.bigkoo.pickerview): the time wheels' change callback under its
// obfuscated name (a() = the selected time changed).
package com.bigkoo.pickerview.d;

public interface b_2 {
    void a();
}
