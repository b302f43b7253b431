/*
 * Guide screen that pages through the drawable images and then a final page with the jump button,
 * with a circle indicator tracking the pager. The pages are built once in onCreate. The user
 * leaves either through the last page's button or by pressing any key here.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.CirclePageIndicator;

public class GuidePageActivity extends FragmentActivity {
    //引导页图片id
    private int[] guideImages = new int[]{R.drawable.guide_page_01,
            R.drawable.guide_page_02,
            R.drawable.guide_page_03,
    };

    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    private void initPages() {
        viewPager = (ViewPager) findViewById(R.id.guide_page_vp_show_content);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        // Pages follow the array order, and the last fragment is added after the loop so it is
        // always the final page; with three images, the pager has four pages at positions 0 to 3.
        for (int i = 0; i < guideImages.length; i++) {
            pagerAdapter.addFragment(GuideImageFragment.newInstance(guideImages[i]));
        }
        pagerAdapter.addFragment(new GuidanceLastFragment());
        viewPager.setAdapter(pagerAdapter);

        indicator = (CirclePageIndicator) findViewById(R.id.guide_page_vp_indicator);
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page);
        initPages();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, finishes the activity, and returning true consumes the event.
        // The custom transition is applied only when the first-run flag is already cleared.
        finish();
        SharedPreferences preference = getSharedPreferences("app_info", Context.MODE_PRIVATE);
        if (preference.getBoolean("isFirstRunApp2.6.0", true)) {

        } else {
            overridePendingTransition(R.anim.activity_fade_in_and_scale_from_little_to_normal, R.anim.activity_pop_out_to_right);
        }
        return true;
    }
}
