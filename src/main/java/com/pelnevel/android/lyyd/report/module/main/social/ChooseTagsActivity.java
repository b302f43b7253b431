/*
 * Screen for editing a user's tags. It shows the tags from the "chosenTags" intent extra in a
 * deletable list and loads groups of recommended tags through LabelPresenter. LabelPresenter
 * replies go to ChooseTagsHandler via handler. A typed tag must pass checks for emptiness, length,
 * duplicates and the five-tag cap. It is then either added to the chosen list or, if it matches,
 * lights up an existing recommended tag. The Done, delete and recommended-tag listeners are
 * separate classes that receive this activity. Interested tags can be cached as a ';'-joined
 * string in the cur_user_info preferences.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagView;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.social.api.LabelPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseTagsActivity extends BaseFragmentActivity {

    //标签输入框
    @Bind(R.id.choose_tags_et_input_tag)
    EditText mInputTagET;
    //显示其他标签
    @Bind(R.id.choose_tags_tag_lv_interested_tags)
    TagListView mInterestedTagLV;
    //显示选择标签
    @Bind(R.id.choose_tags_tag_tag_lv_chosen_tags)
    TagListView mChosenTagLV;
    //标签
    private ArrayList<String> chosenTagList = new ArrayList<>();
    //title右边按钮
    private TextView confirmButton;

    List<String> interestedTags = new ArrayList<>();
    List<Tag> chosenTags = new ArrayList<Tag>();

    /**
     * Number of recommended tags requested per load.
     */
    public final int tagGroupSize = 10;
    /**
     * Compared with the trimmed input's length() in chars, so a 7-character tag passes and an
     * 8-character one is refused.
     */
    public final int maxTagLength = 7;
    /**
     * Checked with == just before adding, so the chosen list stops growing at 5.
     */
    public final int maxChosenTags = 5;

    /**
     * 缓存用户可能感兴趣的标签
     */
    void saveInterestedTags(List<String> interestedTags) {
        // A null or empty list leaves the cached string untouched. Each tag is followed by ';', so
        // [a, b] is stored as "a;b;".
        if (interestedTags != null && interestedTags.size() > 0) {
            StringBuilder tagChainString = new StringBuilder("");
            for (String tag : interestedTags) {
                tagChainString.append(tag + ";");
            }
            SharedPreferences.Editor editor = getSharedPreferences("cur_user_info", MODE_PRIVATE).edit();
            editor.putString("mightInterstedTagList", tagChainString.toString());
            // commit writes synchronously before returning.
            editor.commit();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is cached. split drops the trailing empty
     * piece, so "a;b;" reads back as [a, b].
     */
    final List<String> loadInterestedTags() {
        String tagChainString = getSharedPreferences("cur_user_info", MODE_PRIVATE).getString("mightInterstedTagList", "");
        if (!TextUtils.isEmpty(tagChainString)) {
            List<String> interestedTags = new ArrayList<>();
            String[] each = tagChainString.split(";");
            for (int i = 0; i < each.length; i++) {
                interestedTags.add(each[i]);
            }
            return interestedTags;
        }
        return null;
    }

    /**
     * Created in initViews; getOneInterestedTagsGroup cannot run before that.
     */
    private LabelPresenter tagsLoader;

    @OnClick(R.id.choose_tags_tv_add_input_tag_btn)
    void addInputTag() {
        // 1.检查输入，做出友善提示:非空，字数不能超过7个，不能已经选择了，上限为5个
        // 2.如果通过所有检查，则把输入的标签绘入已选选框，清空输入框
        String inputTag = this.mInputTagET.getText().toString().trim();
        // Blank input is cleared and the keyboard hidden; every later rejection keeps the text so
        // the user can edit it.
        if (TextUtils.isEmpty(inputTag)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.input_can_not_be_empty));
            this.mInputTagET.setText("");
            LoadingDialogUtil.hideSoftInput(context);
            return;
        }
        if (inputTag.length() > this.maxTagLength) {
            ToastUtils.showMsgIfTopActivity(context, "标签不能多于" + this.maxTagLength + "个字");
            return;
        }
        // A null entry never matches, because inputTag.equals(null) is false.
        for (Tag chosenTag : this.mChosenTagLV.getTags()) {
            if (inputTag.equals(chosenTag == null ? null : chosenTag.getTitle())) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.chosen_tags));
                return;
            }
        }
        // Runs after the duplicate check, so retyping a chosen tag when 5 are chosen reports the
        // duplicate, not the limit.
        if (this.mChosenTagLV.getTags().size() == this.maxChosenTags) {
            ToastUtils.showMsgIfTopActivity(context, "最多选择" + this.maxChosenTags + "个标签");
            return;
        }
        //如果已经有相同标签，点亮已有标签
        for (Tag tag : this.mInterestedTagLV.getTags()) {
            if (inputTag.equals(tag == null ? null : tag.getTitle())) {
                // 获得这个标签对应的视图，模拟外界点击它
                TagView tagView = (TagView) this.mInterestedTagLV.findViewWithTag(tag);
                tagView.setChecked(true);
                return;
            }
        }
        // Reached only by non-empty, short, new input while under the cap.
        this.mChosenTagLV.addTag(LoadingDialogUtil.createTag(context, inputTag), true);
        //显示框里面清空
        this.mInputTagET.setText("");
        LoadingDialogUtil.hideSoftInput(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_tags;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @OnClick(R.id.choose_tags_tv_change_one_group_btn)
    void getOneInterestedTagsGroup() {
        // Each call asks for a new group of tagGroupSize tags, and the reply arrives through
        // handler.
        this.tagsLoader.loadRecommendedTags(this.tagGroupSize);
    }

    @Override
    public String getPageName() {
        return "add_label";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.add_tags));
        navigationBarHelper.setRightTitle(getString(R.string.done));
        this.confirmButton = navigationBarHelper.getRightTitle();
    }

    @Override
    public void initViews() {
        //将标签的值赋给list显示
        for (String chosenTag : getIntent().getStringArrayListExtra("chosenTags")) {
            this.chosenTagList.add(chosenTag);
        }
        // Chosen tags show delete buttons and animate when added or removed.
        this.mChosenTagLV.setDeleteMode(true);
        this.mChosenTagLV.setIsAddItemAnimOn(true);
        this.mChosenTagLV.setIsRemovItemAnimOn(true);
        //显示标签工具
        LoadingDialogUtil.showTags(context, this.mChosenTagLV, this.chosenTagList, true);


        // Black text for recommended tags.
        this.mInterestedTagLV.setTagViewTextColorRes(R.color.ybg_black);

        // 加载可能感兴趣的标签集
        this.tagsLoader = new LabelPresenter(this.context, this.handler);
        // tagsLoader must be assigned first because this call uses it immediately.
        this.getOneInterestedTagsGroup();

    }


    @Override
    public void setListener() {
        // Relies on confirmButton having been captured in initNavigationBar.
        this.confirmButton.setOnClickListener(new ConfirmTagsClickListener(this));
        this.mChosenTagLV.setOnTagDeleteBtnClickListener(new ChosenTagRemoveListener(this));
        this.mInterestedTagLV.setOnTagCheckedChangedListener(new InterestedTagClickListener(this));
    }

    /**
     * A field initializer, so handler exists before initViews passes it to LabelPresenter.
     */
    Handler handler = new ChooseTagsHandler(this);
}
