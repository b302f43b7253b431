/*
 * First-level light filter screen. It lists every LightFilterType next to its current value, taken
 * from a LightFilter passed in the intent or created fresh. Tapping a row opens
 * ChooseLightFilterConditionActivity for that type with its current value and counts a per-type
 * statistics event. A successful result writes the returned value into lightFilter under the
 * returned type and redraws the rows. Done is handled by LightFilterConfirmClickListener.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.LightFilter;

import java.util.Arrays;
import java.util.List;

/**
 * <p>选择照明过滤的一级界面</p>
 */
public class LightFilterConditionsActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_lv)
    ListView mListView;
    private LightFilterAdapter adapter;
    /**
     * onActivityResult matches on the literal 64564, so the two must change together.
     */
    private final int requestCode = 64564;

    /**
     * The adapter reads this on every bind, so updates appear after notifyDataSetChanged.
     */
    LightFilter lightFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "lamp";
    }

    private TextView confirmButton;

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.light_filter));
        navigationBarHelper.setRightTitle(getString(R.string.done));
        this.confirmButton = navigationBarHelper.getRightTitle();
    }

    @Override
    public void initViews() {
        // Full-height list with a white background and no dividers.
        this.mListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        this.mListView.setDividerHeight(0);

        // A missing extra is replaced by a new LightFilter, so later getValue and setValue calls
        // always have an object.
        this.lightFilter = (LightFilter) this.getIntent().getSerializableExtra("lightFilter");
        if (lightFilter == null) {
            this.lightFilter = new LightFilter();
        }
        // One row per enum constant, in declaration order.
        this.adapter = new LightFilterAdapter(this.context, Arrays.asList(LightFilter.LightFilterType.values()), R.layout.choose_condition_item);
        this.mListView.setAdapter(this.adapter);
    }

    @OnItemClick(R.id.common_rl_lv)
    void onListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter data is the values() list, so the item at a position is that
        // LightFilterType.
        LightFilter.LightFilterType filterType = (LightFilter.LightFilterType) this.adapter.getItem(position);
        Intent intent = new Intent(this, ChooseLightFilterConditionActivity.class);
        intent.putExtra("lightFilterType", filterType);
        // Lets the chooser pre-select the current value for this type.
        intent.putExtra("lightFilterChosenValue", this.lightFilter.getValue(filterType));
        jumpToActivityForResult(intent, this.requestCode);
        // The event is counted as soon as the chooser is launched, whatever result comes back.
        switch (filterType) {
            case SEX:
                StatisticAnalysisUtil.countKeyEvent2(this.context, StatisticAnalysisUtil.lampSelectSex);
                break;
            case ACADEMY:
                StatisticAnalysisUtil.countKeyEvent2(this.context, StatisticAnalysisUtil.lampSelectCollege);
                break;
            case FELLOW:
                StatisticAnalysisUtil.countKeyEvent2(this.context, StatisticAnalysisUtil.lampSelectLocal);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves lightFilter unchanged, and super is called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 更新筛选条件
                case 64564:
                    // Requires the chooser to return both extras; the type selects which entry to
                    // overwrite.
                    LightFilter.LightFilterType filterType = (LightFilter.LightFilterType) data.getSerializableExtra("lightFilterType");
                    this.lightFilter.setValue(filterType, data.getStringExtra("lightFilterChosenValue"));
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener() {
        this.confirmButton.setOnClickListener(new LightFilterConfirmClickListener(this));
    }

    private class LightFilterAdapter extends CommonAdapter {
        public LightFilterAdapter(Context context, List<LightFilter.LightFilterType> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        /**
         * Shows the type's title as the key and lightFilter's value for that type, read at bind
         * time.
         */
        public void bindFilterRow(ViewHolder viewHolder, LightFilter.LightFilterType filterType) {
            viewHolder.setText(R.id.choose_condition_item_tv_key, filterType.getTitle());
            viewHolder.setText(R.id.choose_condition_item_tv_value, LightFilterConditionsActivity.this.lightFilter.getValue(filterType));
        }

        @Override
        public void convert(ViewHolder viewHolder, Object value) {
            // The data items are LightFilterType constants, so this cast holds for this adapter.
            bindFilterRow(viewHolder, (LightFilter.LightFilterType) value);
        }
    }
}
