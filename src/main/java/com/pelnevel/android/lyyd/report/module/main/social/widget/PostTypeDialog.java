/*
 * Confirm dialog for changing a post's type. loadPostTypes builds the candidate list. The
 * constructor turns each candidate into a radio button tagged with its type string and preselects
 * the first. onSure passes the checked button's tag to the listener and closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostTypes;

import java.util.ArrayList;
import java.util.List;

public class PostTypeDialog extends AbstractCustomContentSureCancelDialog {
    private Post post;
    private OnTypeSelectedListener listener;
    private List<String> postTypes;
    private RadioGroup radioGroup;

    public PostTypeDialog(Context context, Post post, OnTypeSelectedListener l) {
        super(context);
        this.post = post;
        this.listener = l;

        mTitleTV.setVisibility(View.GONE);

        // Must run before the loop below, which reads postTypes.
        loadPostTypes();

        radioGroup = new RadioGroup(context);
        LinearLayout.LayoutParams divider_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
        for (int i = 0; i < postTypes.size(); i++) {
            RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.common_social_rb, null);
            int padding = DensityUtil.dpToPx(context, 40.0F);
            // 40 dp on both sides; the bottom padding reuses the top padding.
            rb.setPadding(padding, rb.getPaddingTop(), padding, rb.getPaddingTop());
            rb.setGravity(Gravity.CENTER);
            rb.setTextColor(context.getResources().getColor(R.color.common_color_2));
            rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_report_rb_selector, 0, 0, 0);
            rb.setText(PostTypes.getPostTypeLabel(context, postTypes.get(i)));
            // The raw type string is kept as the tag because onSure reads it back; the text is
            // only the display label.
            rb.setTag(postTypes.get(i));
            radioGroup.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Checked after addView, since RadioGroup gives a button without an id a generated one
            // when it is added. Preselecting means a checked button exists when sure is pressed.
            if (i == 0) {
                radioGroup.check(rb.getId());
            }
            // Dividers go between buttons only: three types give button, divider, button, divider,
            // button.
            if (i != postTypes.size() - 1) {
                radioGroup.addView(getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null), divider_lp);
            }
        }

        setCustomContentView(radioGroup);

        setSureText(context.getString(R.string.modify));

        setSureButtonTextStyle(R.style.TextSize2_Color2);
    }

    // Offers every post type except the one the post already has
    private void loadPostTypes() {
        postTypes = new ArrayList<>();

        // Fixed order FUNNY, DATE, ASK, NEWS; e.g. an ASK post gets [FUNNY, DATE, NEWS] with FUNNY
        // preselected. A post whose type matches none of them gets all four.
        if (!PostTypes.FUNNY.equals(post.getType())) {
            postTypes.add(PostTypes.FUNNY);
        }

        if (!PostTypes.DATE.equals(post.getType())) {
            postTypes.add(PostTypes.DATE);
        }

        if (!PostTypes.ASK.equals(post.getType())) {
            postTypes.add(PostTypes.ASK);
        }

        if (!PostTypes.NEWS.equals(post.getType())) {
            postTypes.add(PostTypes.NEWS);
        }
    }

    @Override
    public void onSure() {
        if (listener != null) {
            listener.onTypeSelected((String) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag());
        }
        // Closes the dialog whether or not a listener is set.
        dismiss();
    }
}
