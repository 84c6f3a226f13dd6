// Stand-in for com.warkiz.widget.SeekParams (IndicatorSeekBar 2.x, not served): what one seek
// step reports.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
