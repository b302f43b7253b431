/*
 * Last guide page, which shows the guide_page_last_page layout. Its button click, wired by the
 * generated view binder, leaves the guide.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.content.Context;
import android.content.SharedPreferences;

import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;

public class GuidanceLastFragment extends BaseSupportFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.guide_page_last_page;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick(R.id.guide_page_iv_jump_btn)
    void jump() {
        SharedPreferences preference = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // On a first run, the flag is cleared with commit, which writes synchronously, before
        // moving to LaunchActivity, so FirstActivity goes straight to the launch screen next time.
        // When the flag is already cleared, the guide only closes with a custom transition.
        if (preference.getBoolean("isFirstRunApp2.6.0", true)) {
            SharedPreferences.Editor editor = preference.edit();//获取编辑器
            editor.putBoolean("isFirstRunApp2.6.0", false);
            editor.commit();
            jumpToActivity(LaunchActivity.class);
            activity.finish();
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_fade_in_and_scale_from_little_to_normal, R.anim.activity_pop_out_to_right);
        }
    }
}
