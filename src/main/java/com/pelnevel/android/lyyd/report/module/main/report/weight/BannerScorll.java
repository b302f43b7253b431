/*
 * ScrollView that reports its vertical scroll offset to a ScrollPercentListener as a value clamped
 * to 0–255. ScrollView calls onOverScrolled while it scrolls, so the listener follows the position
 * continuously. Setting the listener also turns off the over-scroll effect.
 */
package com.pelnevel.android.lyyd.report.module.main.report.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BannerScorll extends ScrollView{
//得到滑动过程中透明度改变
private int persent =0;
    public BannerScorll(Context context) {
        super(context);
    }

    public BannerScorll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerScorll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Without a listener nothing is clamped or stored, so persent keeps its last value.
        if (mOnChangeListener != null)
        {
            // For example, scrollY 400 reports 255, 120 reports 120 unchanged, and a negative
            // value reports 0.
            persent = scrollY;
            if(persent >255){
                persent = 255;
            }
            else if(persent<0){
                persent = 0;
            }
            mOnChangeListener.onPercentChanged(persent);
        }
    }
    private ScrollPercentListener mOnChangeListener;
    /**
     * 滑动监听的接口
     *
     * @param mOnChangeListener
     */
    public void setOnChangeListener(ScrollPercentListener mOnChangeListener){
        this.mOnChangeListener = mOnChangeListener;
        //去掉弹力
        setOverScrollMode(OVER_SCROLL_NEVER);

    }
}
