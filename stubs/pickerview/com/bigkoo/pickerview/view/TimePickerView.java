// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), which no registry
// serves in a fitting version: wheels for the year, month, day, hour, minute and second chosen by
// the builder's type, within its date range; 确定 reports the chosen date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar chosen = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : year(1900, false);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : year(2100, true);
        if (options.date != null) {
            chosen.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int day = chosen.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 6; i++) {
                    if (pickers[i] == null) {
                        continue;
                    }
                    int value = pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                    if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                        day = value;
                    } else {
                        chosen.set(FIELDS[i], value);
                    }
                }
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clamp();
                refresh();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                pickers[i] = newWheel();
                pickers[i].setOnValueChangedListener(onChange);
            }
        }
        refresh();
    }

    private static Calendar year(int year, boolean last) {
        Calendar c = Calendar.getInstance();
        c.set(year, last ? Calendar.DECEMBER : Calendar.JANUARY, last ? 31 : 1,
                last ? 23 : 0, last ? 59 : 0, last ? 59 : 0);
        return c;
    }

    private void clamp() {
        if (chosen.before(start)) {
            chosen.setTimeInMillis(start.getTimeInMillis());
        } else if (chosen.after(end)) {
            chosen.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets each wheel's range and value from the chosen date. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int min, max;
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            if (FIELDS[i] == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                // Every wheel but the year spans the field's whole range for the chosen date, not
                // only the part inside start..end as the library narrows it. A value outside the
                // range is snapped back to start or end by clamp() on the next change.
                min = chosen.getActualMinimum(FIELDS[i]) + offset;
                max = chosen.getActualMaximum(FIELDS[i]) + offset;
            }
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                values[v - min] = v + LABELS[i];
            }
            setRange(picker, min, max, values);
            picker.setValue(chosen.get(FIELDS[i]) + offset);
        }
    }

    @Override
    protected void returnData(View submit) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), submit);
        }
    }
}
