// Stand-in for Android-PickerView / WheelView (com.contrarywind, obfuscated as e.a.*):
// the item-selected listener under its obfuscated name (a(index) = onItemSelected).
package e.a.c;

public interface b_2 {
    void a(int index);
}
