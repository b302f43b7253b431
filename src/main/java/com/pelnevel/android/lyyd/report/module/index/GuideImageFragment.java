/*
 * Full-screen guide page that shows one drawable as the background of an image view.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuideImageFragment extends Fragment {

    private int backgroundRes = 0;

    /**
     * The resource id is stored both in the field and in the arguments bundle, so it survives the
     * system recreating the fragment. Ids of 0 or below store nothing, and the page then shows no
     * background.
     */
    public static GuideImageFragment newInstance(int resId) {
        GuideImageFragment fragment = new GuideImageFragment();
        if (resId > 0) {
            fragment.backgroundRes = resId;
            Bundle args = new Bundle();
            args.putInt("backgroundRes", resId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Arguments, when present, override the field, which is back at 0 on a recreated instance.
        if (getArguments() != null) {
            backgroundRes = getArguments().getInt("backgroundRes", 0);
        }
        imageView.setBackgroundResource(backgroundRes);

        return imageView;
    }

}
