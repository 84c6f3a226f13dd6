// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), not served: an
// option item that names its own wheel text (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
