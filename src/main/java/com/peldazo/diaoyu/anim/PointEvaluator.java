/*
 * Linearly interpolates between two Points for property animators; for example, fraction 0.5 from
 * (0,0) to (10,21) gives (5,10), since the int casts truncate. Both values must be Points.
 */
package com.peldazo.diaoyu.anim;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointEvaluator implements TypeEvaluator{
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point start = (Point) startValue;
        Point end = (Point) endValue;

        int x = (int) (start.x + fraction * (end.x - start.x));//计算当前x的值
        int y = (int) (start.y + fraction * (end.y - start.y));//计算当前y的值

        return new Point(x, y);
    }
}
