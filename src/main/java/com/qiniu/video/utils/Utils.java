/*
 * Static helpers for integer extremes, point distance and angle conversion.
 */
package com.qiniu.video.utils;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Utils {

    /**
     * Sorts a list view of the varargs array, so an Integer[] passed in is reordered; no arguments
     * throws IndexOutOfBoundsException and a null element throws NullPointerException.
     */
    public static int getMaxValue(Integer... nums) {
        List<Integer> list = Arrays.asList(nums);
        Collections.sort(list);
        return list.get(list.size() - 1);
    }

    public static int getMinValue(Integer... nums) {
        List<Integer> list = Arrays.asList(nums);
        Collections.sort(list);
        return list.get(0);
    }

    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives sqrt(9+16) = 5.
     */
    public static float getTwoPointsDistance(PointF p1, PointF p2) {
        float x1 = p1.x;
        float y1 = p1.y;

        float x2 = p2.x;
        float y2 = p2.y;

        float disX = x2 - x1;
        float disY = y2 - y1;

        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * For example, 180 degrees gives 180*2*PI/360 = PI.
     */
    public static double degreeToRadian(double degree) {
        double radian = degree * 2 * Math.PI / 360;
        return radian;
    }

    public static double radianToDegree(double radian) {
        double degrees = radian * 180 / Math.PI;
        return degrees;
    }
}
