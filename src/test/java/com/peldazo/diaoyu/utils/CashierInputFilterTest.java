/*
 * Types text into an EditText whose only filter is CashierInputFilter and checks what the field
 * keeps. It covers keys one at a time, a multi-character insert and a replace.
 */
package com.peldazo.diaoyu.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money field of the withdraw and recharge screens: digits, one dot, two decimals. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    /**
     * Each key is a separate insert at the end, so the filter sees typing one character at a time,
     * not a paste.
     */
    private String type(String keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter()});
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getText().length(), String.valueOf(c));
        }
        return field.getText().toString();
    }

    @Test
    public void keepsTwoDecimalsAndOneDot() {
        assertEquals("12.34", type("12.345"));
        // The second dot is dropped and the 5 after it is kept.
        assertEquals("1.5", type("1..5"));
    }

    @Test
    public void refusesLeadingDotLettersAndLeadingZeros() {
        // A dot as the first character is refused.
        assertEquals("3", type(".3"));
        // The 5 after a leading 0 is refused, then the dot and 5 are accepted.
        assertEquals("0.5", type("05.5"));
        assertEquals("12", type("1a2"));
    }

    @Test
    public void refusesAPastedSecondDotAndReplacesASelection() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter()});
        // The whole five-character insert is refused at once, not trimmed.
        field.getText().insert(0, "1.2.3");
        assertEquals("", field.getText().toString());
        field.getText().insert(0, "12");
        // Replacing the selected 12 with 5 passes through the filter.
        field.getText().replace(0, 2, "5");
        assertEquals("5", field.getText().toString());
    }
}
