// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder), which no registry
// serves in a fitting version: collects the settings and builds the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(context);
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        o.isDialog = isDialog;
        return this;
    }

    /** Colour of the dimmed area around the picker. */
    public OptionsPickerBuilder setBackgroundId(int outSideColor) {
        o.outSideColor = outSideColor;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        o.bgColorWheel = bgColorWheel;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        o.bgColorTitle = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorSubmit) {
        o.textColorSubmit = textColorSubmit;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        o.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        o.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        o.textSizeContent = textSizeContent;
        return this;
    }

    /** Accepted; the plain wheels draw their own dividers. */
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    /** Accepted; every wheel value carries its label. */
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    /** Accepted; the plain wheels keep their own spacing. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /** Accepted; the plain wheels draw their own dividers. */
    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
