/*
 * Limits an amount field to a non-negative decimal with at most two fractional digits and a value
 * no greater than Integer.MAX_VALUE. Under the InputFilter contract, returning "" drops the typed
 * text. Returning dest.subSequence(dstart, dend) keeps the replaced range as it was, and returning
 * sourceText accepts the edit.
 */
package com.peldazo.diaoyu.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 银行输入限制
 */
public class CashierInputFilter implements InputFilter {
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = 2147483647;
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText  = dest.toString();

        // A deletion arrives as an empty source, and returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)){
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)){
            if (!matcher.matches()){
                return "";
            }else {
                if (POINTER.equals(source.toString())){  //只能输入一个小数点
                    return "";
                }
            }
            //验证输入金额的小数位数
            if ((dend-destText.indexOf(POINTER))>POINTER_LENGTH){
                return dest.subSequence(dstart, dend);
            }
        }else {
            if (!matcher.matches()){
                return "";
            }else {
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)){ //首位不能输入小数点
                    return "";
                }else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)){
                    return "";
                }
            }
        }
        double sumText;
        try {
            // Source is joined at the end whatever the cursor position. Pasting "1.2" into "3.4"
            // gives "3.41.2", which fails parsing and is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return  sourceText;
    }
}
