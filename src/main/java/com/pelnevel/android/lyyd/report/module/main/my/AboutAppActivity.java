/*
 * Shows the app version as a tappable label on an about page and counts fast repeated taps on it
 * to show two toast messages. The tap counter and the last tap time are instance fields shared
 * between calls of the click handler.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

public class AboutAppActivity extends BaseFragmentActivity {

    @Bind(R.id.about_app_tv_app_version)
    TextView mAppVersionTV;


    @Override
    protected int getLayoutId() {
        return R.layout.about_app;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    /**
     * Starting at zero makes the first tap always count as slow, since its gap from zero is far
     * over two seconds.
     */
    private long lastClickTime= 0;
    private int clickCount = 0;

    @OnClick(R.id.about_app_tv_app_version)
    void showAuthorHWYInfo(){
        // Each tap within two seconds of the previous one raises clickCount, and a slower tap
        // resets it. Trace: tap 1 leaves 0, taps 2 to 7 reach 6, tap 8 shows the hint and reaches
        // 7, taps 9 to 11 reach 10, and tap 12 shows the second toast.
        if(System.currentTimeMillis() - lastClickTime < 2000){//连续点击
            switch (clickCount){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    clickCount++;
                    break;
                case 6:
                    ToastUtils.showMsgIfTopActivity(context,"再点会有惊喜哦");
                    clickCount++;
                    break;
                case 7:
                case 8:
                case 9:
                    clickCount++;
                    break;
                case 10:
                    ToastUtils.showMsgIfTopActivity(context,"亲爱的儿子女儿们，爹的学号是0123456789");
                // Case 10 has no break, so after its toast control falls into this reset and the
                // count starts again from 0.
                default:
                    clickCount = 0;
            }
        }else{
            clickCount = 0;
        }
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public String getPageName() {
        return "about";
    }

    @Override
    public void initNavigationBar (NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.about_ybg));
    }

    @Override
    public void initViews () {
        mAppVersionTV.setText("V" + DeviceUtils.getAppVersion());
    }

    @Override
    public void setListener () {

    }


}
