/*
 * Full-screen pager over a list of photo URLs or local paths received in the intent, opened at a
 * start position and offering an optional extra action, share or delete, on the current photo. One
 * page view is inflated per photo up front and kept in pageViews, index for index with photoUrls;
 * PhotoPagerAdapter reuses those views and loads each image, with PhotoLoadingListener driving the
 * page's progress bar. Deleting removes the entry from both lists and rebuilds the pager. In
 * delete mode, leaving by the back button or back key returns the remaining URL list as the
 * result.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.CirclePageIndicator;
import com.pelnevel.android.lyyd.report.framework.widget.photoview.PhotoView;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览图片列表的页面activity
 */
public class BrowsePhotosActivity extends BaseFragmentActivity {
    @Bind(R.id.browse_photos_iv_back_btn)
    ImageView mGoBackBtnIV;

    @Bind(R.id.browse_photos_iv_extra_operation_btn)
    ImageView mExtraOperationBtnIV;

    @Bind(R.id.browse_photos_vp_photos_container)
    ViewPager mViewPager;

    @Bind(R.id.browse_photos_vp_indicator)
    CirclePageIndicator mVPIndicator;

    /**
     * Index i here and in pageViews refers to the same photo; every removal must hit both lists at
     * the same index.
     */
    List<String> photoUrls;

    /**
     * One inflated item view per photo, created in initViews and never re-inflated; the adapter
     * adds and removes these same views.
     */
    private List<View> pageViews;

    /**
     * Used only when there is more than one photo, where it is passed to the indicator.
     */
    private int startPosition;
    private ExtraOperation operation;

    private DisplayImageOptions remoteOptions;
    private DisplayImageOptions localOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.browse_photos;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return null;
    }

    @OnClick(R.id.browse_photos_iv_extra_operation_btn)
    void extraOperation() {
        // With NONE the switch below matches nothing and the click does nothing.
        int position = mViewPager.getCurrentItem();
        switch (operation) {
            case SHARE:
                String url = photoUrls.get(position);
                ShareUtil.showShareWindow2(context, getString(R.string.app_name), getString(R.string.share_photo), url, null, "Picture");
                break;
            case DELETE:
                // Example: with three photos, deleting at position 1 leaves two and keeps the
                // indicator; deleting again leaves one and hides it, and deleting the last one
                // finishes with an empty result list.
                photoUrls.remove(position);
                pageViews.remove(position);
                if (photoUrls.size() == 0) {
                    finishActivity();
                } else if (photoUrls.size() == 1) {
                    mVPIndicator.setVisibility(View.GONE);
                }
                // Runs even after finishActivity so the pager matches the shortened lists;
                // POSITION_NONE makes it rebuild every page.
                mViewPager.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {

    }

    @Override
    public void initViews() {
        // A missing extra becomes an empty list, giving a pager with no pages.
        photoUrls = getIntent().getStringArrayListExtra("photoUrlList");
        if (photoUrls == null) {
            photoUrls = new ArrayList<>();
        }
        startPosition = getIntent().getIntExtra("startPosition", 0);
        // A missing extra defaults to NONE, for which no icon is set below.
        operation = (ExtraOperation) getIntent().getSerializableExtra("extraOperation");
        if (operation == null) {
            operation = ExtraOperation.NONE;
        }

        switch (operation) {
            case SHARE:
                mExtraOperationBtnIV.setImageResource(R.drawable.post_detail_share_btn_selector);
                break;
            case DELETE:
                mExtraOperationBtnIV.setImageResource(R.drawable.rubbish_icon);
                break;
        }

        // The two option sets differ only in the last flag; the remote set serves network URLs and
        // empty strings, the local set serves file paths.
        remoteOptions = ImageHelper.buildOptions(0, null, null, null, true);
        localOptions = ImageHelper.buildOptions(0, null, null, null, false);

        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < photoUrls.size(); i++) {
            // Inflated without a parent, so the size comes from the MATCH_PARENT params given when
            // the page is added to the container.
            pageViews.add(inflater.inflate(R.layout.browse_photos_item, null));
        }
        mViewPager.setAdapter(new PhotoPagerAdapter());

        // A single photo gets no indicator set up and no start position.
        if (photoUrls.size() > 1) {
            mVPIndicator.setMarginBetweenCircles(DensityUtil.dpToPx(context, 14.0F));
            mVPIndicator.setViewPager(mViewPager);
            mVPIndicator.setCurrentItem(startPosition);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the key on ACTION_DOWN so the back key also delivers the delete result and the
        // dismiss animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.browse_photos_iv_back_btn)
    void finishActivity() {
        // Only delete mode returns data; the cast holds because photoUrls is either the ArrayList
        // read from the intent or a new ArrayList.
        if (operation == ExtraOperation.DELETE) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("photoUrlList", (ArrayList<String>) photoUrls);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        // Called right after finish so the closing uses the dismiss animation instead of the
        // default one.
        overridePendingTransition(0, R.anim.browse_photos_page_dismiss_anim);
    }

    @Override
    public void setListener() {

    }

    class PhotoPagerAdapter extends PagerAdapter {
        final BrowsePhotosActivity activity = BrowsePhotosActivity.this;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageViews and is added back when that position
            // is instantiated again.
            container.removeView((View) object);
        }

         public View instantiatePage(ViewGroup container, int position) {
            View view = pageViews.get(position);
            PhotoView pv = (PhotoView) view.findViewById(R.id.browse_photos_item_pv);
            String url = photoUrls.get(position);
            if (TextUtils.isEmpty(url) || UrlUtil.isNetworkUrl(url)) {
                ImageHelper.displayImage(url, pv, remoteOptions, new PhotoLoadingListener(position));
            } else {
                url = "file://" + url;
                ImageHelper.displayImage(url, pv, localOptions, new PhotoLoadingListener());
            }
            // Long-press is offered only outside delete mode; the tap listener is always attached.
            if (operation != ExtraOperation.DELETE) {
                pv.setOnLongClickListener(new PhotoLongClickListener(this, position));
            }
            pv.setOnViewTapListener(new PhotoTapListener(this));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone so that after a deletion the pager re-creates all pages
            // at their new positions instead of keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePage(container, position);
        }
    }

    private class PhotoLoadingListener implements ImageLoadingListener {
        private ProgressBar progressBar;

        /**
         * Leaves progressBar null, so the callbacks only apply the failure placeholder.
         */
        public PhotoLoadingListener() {

        }

        public PhotoLoadingListener(int position) {
            // Looks up the progress bar inside the pre-inflated page view for this position.
            progressBar = (ProgressBar) pageViews.get(position).findViewById(R.id.browse_photos_item_pb);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // On failure the image view shows the no_pic drawable in place of the photo.
            ImageView iv = (ImageView) view;
            iv.setImageResource(R.drawable.no_pic);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The bar appears only while the view has no image yet, so re-instantiating a page
            // whose photo is already shown does not flash it.
            if (((PhotoView) view).getDrawable() == null) {
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Carried as the serializable "extraOperation" extra; NONE is used when the extra is absent.
     */
    public enum ExtraOperation implements Serializable {
        NONE, DELETE, SHARE;
    }
}
