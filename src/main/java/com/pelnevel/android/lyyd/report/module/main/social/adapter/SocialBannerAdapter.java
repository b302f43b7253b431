/*
 * Feeds a ViewPager with banner pages built from StringTriple entries: the first value is the
 * image URL, the second is the title shown over the image, and the third is the link opened on
 * tap. setBanners copies the list and doubles it when it holds exactly two entries, then
 * updateBanners rebuilds every page view and notifies the pager. With two or more pages the count
 * is Integer.MAX_VALUE and positions wrap by modulo, so swiping past the last banner comes back to
 * the first.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.module.main.social.entity.StringTriple;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Desction: 社交页面顶部的滚动横幅
 */
public class SocialBannerAdapter extends PagerAdapter {
    /**
     * Package-visible so BannerClickListener can start pages from it; it must be a MainActivity
     * for that listener's cast to succeed.
     */
    Activity activity;
    private ArrayList<RelativeLayout> bannerLayouts;
    private DisplayImageOptions bannerOptions;
    private LayoutInflater inflater;

    public SocialBannerAdapter(final Activity activity) {
        this.bannerLayouts = new ArrayList<>();
        this.bannerOptions = ImageHelper.buildOptions(Integer.valueOf(0), Integer.valueOf(R.drawable.social_banner_default), Integer.valueOf(R.drawable.social_banner_default), Integer.valueOf(R.drawable.social_banner_default), true);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }


    /**
     * url feeds the image and value becomes the tap link; an empty url shows the default banner
     * drawable without loading anything.
     */
    private RelativeLayout createBannerView(String url, String title, String value) {
        RelativeLayout layout = new RelativeLayout(this.activity);
        layout.setOnClickListener(new BannerClickListener(this, value, title));
        ImageView banner = new ImageView(this.activity);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(url)) {
            banner.setImageResource(R.drawable.social_banner_default);
        } else {
            ImageHelper.displayImage(url, banner, this.bannerOptions);
        }
        View textLayout = this.inflater.inflate(R.layout.social_page_head_singletext, null);
        ((TextView) textLayout.findViewById(R.id.tv_social_page_head_singletext)).setText(title);
        // The title strip spans the full width (-1 is MATCH_PARENT) and wraps its height (-2 is
        // WRAP_CONTENT), and the image is added first so the title draws on top of it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        textLayout.setLayoutParams(params);
        layout.addView(banner, -1, -1);
        layout.addView(textLayout, params);
        return layout;
    }

    private void updateBanners(ArrayList<StringTriple> bannerInfos) {
        ArrayList<RelativeLayout> layouts = new ArrayList<>();
        for (int index = 0; index < bannerInfos.size(); index++) {
            layouts.add(createBannerView(bannerInfos.get(index).getFirst(), bannerInfos.get(index).getSecond(), bannerInfos.get(index).getThird()));
        }
        this.bannerLayouts.clear();
        this.bannerLayouts.addAll(layouts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero or one banner reports the real count, so a single banner does not scroll; two or
        // more report Integer.MAX_VALUE to produce the wrap-around.
        return this.bannerLayouts.size() < 2 ? this.bannerLayouts.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Views stay attached here; addBannerView detaches a reused view from its current parent
     * before adding it again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    public View addBannerView(View container, int position) {
        RelativeLayout view;
        // With four layouts, for example, position 1000002 maps to index 2, and the negative
        // branch handles negative positions. With zero layouts getCount returns 0, so the pager
        // has no item to instantiate.
        int bannerPosition = position % this.bannerLayouts.size();
        if (bannerPosition < 0) {
            bannerPosition += this.bannerLayouts.size();
        }
        try {
            view = this.bannerLayouts.get(bannerPosition);
        } catch (Exception e) {
            view = createBannerView("", "", "");
        }
        // A view can have only one parent, so a reused banner is removed from wherever it is
        // attached before it is added at index 0.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(view);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return addBannerView(container, position);
    }

    public void setBanners(List<StringTriple> banners) {
        // A null list leaves the current banners untouched, while an empty list clears them.
        if (banners != null) {
            ArrayList<StringTriple> banners2 = new ArrayList<>();
            banners2.addAll(banners);
            // 只有两条时再追加一份副本
            if (banners.size() == 2) {
                // With two views, neighboring positions 0, 1 and 2 map to views 0, 1 and 0, so the
                // pager would need one view in two places at once; four entries give neighbors
                // distinct views. The copies are new StringTriple objects holding the same three
                // strings.
                for (StringTriple triple : banners) {
                    StringTriple newTriple = new StringTriple();
                    newTriple.setFirst(triple.getFirst());
                    newTriple.setThird(triple.getThird());
                    newTriple.setSecond(triple.getSecond());
                    banners2.add(newTriple);
                }
            }
            updateBanners(banners2);
        }
    }

}
