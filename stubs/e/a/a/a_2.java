// Stand-in for Android-PickerView / WheelView (com.contrarywind, obfuscated as e.a.*):
// the wheel adapter under its obfuscated name (a() = item count).
package e.a.a;

public interface a_2<T> {
    int a();

    T getItem(int index);

    int indexOf(T o);
}
