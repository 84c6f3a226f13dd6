/*
 * GLSurfaceView that makes itself square, sized by its width, unless the parent fixes its height
 * exactly.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 拍摄/编辑预览用的 GLSurfaceView：宽高都不指定时按宽度取正方形。
 */
public class SquareGLSurfaceView extends GLSurfaceView {

    public SquareGLSurfaceView(Context context) {
        super(context);
    }

    public SquareGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Covers both AT_MOST and UNSPECIFIED heights, such as wrap_content. An exact height keeps
        // the normal measurement.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
