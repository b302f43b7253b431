/*
 * Mutable pair of int bounds, min and max, each 0 until set and each set independently of the
 * other.
 */
package com.pelnevel.android.lyyd.report.module.friendship.entity;

public class Range {

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
