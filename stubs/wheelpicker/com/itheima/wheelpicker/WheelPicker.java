// Stand-in for com.itheima.wheelpicker.WheelPicker (not served): Android's NumberPicker wheel over
// a list, showing each item's toString().
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List mData = new ArrayList();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        String[] names = new String[Math.max(1, mData.size())];
        names[0] = "";
        for (int i = 0; i < mData.size(); i++) names[i] = String.valueOf(mData.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }

    public List getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }
}
