// Stand-in for the Android-PickerView wheel's divider types (com.contrarywind.view.WheelView),
// which no registry serves in a fitting version. The stand-in pickers use Android's NumberPicker,
// so only the type names the callers pass are kept.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP
    }
}
