/*
 * Search setup screen where the user types a name, picks sex, range and area conditions, and
 * starts a search. initViews builds the sex and area option lists from their enums and shows three
 * condition rows whose values come from filterManager. It also asks SchoolPresenter for academy
 * and department lists, passing it handler. Tapping a row opens a picker that is created on first
 * use and then reused, and each picker reports through a listener class given this activity.
 * startFind copies the typed name into filterManager and sends it to SearchResultListActivity
 * under "searchFilterConditions".
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.common.request.SchoolPresenter;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.DoubleListPickerDialog;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.SingleListPickerDialog;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.SearchFilterConditionsAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipSearchFilterManager;
import com.pelnevel.android.lyyd.report.module.friendship.entity.AreaCondition;
import com.pelnevel.android.lyyd.report.module.friendship.entity.SexCondition;

import java.util.ArrayList;
import java.util.List;

public class EditSearchFilterConditionActivity extends BaseFragmentActivity {
    /**
     * Null at construction. The range row will not open its picker until both this and deptCodes
     * are non-null.
     */
    List<String> deptNames;
    List<String> deptCodes;
    SearchFilterConditionsAdapter conditionAdapter;
    /**
     * Holds the conditions shown in the rows and is the same object handed to the result screen.
     */
    FriendshipSearchFilterManager filterManager = new FriendshipSearchFilterManager();
    /**
     * Each picker is built on the first tap of its row, with the condition current at that moment,
     * then reused for later taps.
     */
    private DoubleListPickerDialog deptDialog  = null;
    private SingleListPickerDialog sexDialog   = null;
    private SingleListPickerDialog areaDialog = null;
    private List<String> sexItems            = new ArrayList<>();
    private List<String> areaItems           = new ArrayList<>();//区域
    private SchoolPresenter schoolPresenter = null;
    @Bind(R.id.friendship_eidt_search_filter_condition_et_input_name)
    EditText          mInputNameET;
    @Bind(R.id.friendship_eidt_search_filter_condition_lv_conditions)
    ListView          mFilterConditionsLV;
    /**
     * 0, 1 and 2 equal the positions at which initViews adds the sex, range and area rows; the
     * click switch uses the same numbers as literals.
     */
    private final int codeSex                = 0;
    private final int codeDept               = 1;
    private final int codeArea               = 2;
    List<KeyValueItem> conditionItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.friendship_edit_search_filter_condition;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.search));
    }

    @Override
    public void initViews() {
        mFilterConditionsLV.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mFilterConditionsLV.setDividerHeight(0);
        //地区
        for (int i = 0; i < AreaCondition.values().length; i++) {
            // One entry per enum constant, in declaration order, forming the area picker's
            // choices.
            areaItems.add(AreaCondition.values()[i].getShowingString());
        }
        //性别
        for (int i = 0; i < SexCondition.values().length; i++) {
            sexItems.add(SexCondition.values()[i].getShowingString());
        }
        //基本信息
        KeyValueItem sexItem = new KeyValueItem();
        // Rows are added in the order sex, range, area, which fixes the positions handled in
        // onListViewItemClick.
        sexItem.key = getString(R.string.sex);
        sexItem.value = (filterManager.getSexCondition().getShowingString());
        conditionItems.add(sexItem);

        KeyValueItem deptItem = new KeyValueItem();
        deptItem.key = getString(R.string.range);
        deptItem.value = (filterManager.getDeptConditionShowingString());
        conditionItems.add(deptItem);

        KeyValueItem areaItem = new KeyValueItem();
        areaItem.key = getString(R.string.area);
        areaItem.value = (filterManager.getAreaCondition().getShowingString());
        conditionItems.add(areaItem);

        conditionAdapter = new SearchFilterConditionsAdapter(context,
                conditionItems,R.layout.friendship_search_filter_conditions_item);

        mFilterConditionsLV.setAdapter(conditionAdapter);

        // Both requests are sent on each initViews call, and the presenter gets the handler
        // declared below.
        schoolPresenter = new SchoolPresenter(context, handler);
        //院校
        schoolPresenter.requestAcademyList();

        //专业
        schoolPresenter.requestDepartmentList();
    }

    /**
     * A field initializer, so it is assigned when the activity object is constructed, even though
     * it is declared after initViews.
     */
    Handler handler = new EditSearchMessageHandler(this);

    @Override
    public void setListener() {

    }

    @OnItemClick(R.id.friendship_eidt_search_filter_condition_lv_conditions)
    void onListViewItemClick(AdapterView<?> viewGroup, View view, int position, long l) {
        // Positions other than 0, 1 and 2 open nothing but still clear the name field's focus.
        switch (position){
            case 0:{
                if (sexDialog == null) {
                    sexDialog = new SingleListPickerDialog(context, filterManager.getSexCondition
                            ().getShowingString(), sexItems, new SexConditionSelectListener(EditSearchFilterConditionActivity.this));
                }
                sexDialog.show();
                // Each row tap is counted under its own statistic name after the picker is shown.
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil
                        .lookForSomeoneSelectSex);
                break;
            }
            case 1:{
                // The picker needs both department lists, so a toast is shown until deptNames and
                // deptCodes are set. The event is counted either way.
                if ((deptNames == null) || (deptCodes == null)) {
                    ToastUtils.showMsgIfTopActivity(context, getString(R.string
                            .getting_department_please_wait));
                } else {
                    // Reached only when both lists are present, so the dialog is built with the
                    // lists as they stand at this tap.
                    if (deptDialog == null) {
                        deptDialog = new DoubleListPickerDialog(context, filterManager.getDeptCondition(),
                                deptNames, deptCodes, new DeptConditionSelectListener(EditSearchFilterConditionActivity.this));
                    }
                    deptDialog.show();
                }
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil
                        .lookForSomeoneSelectCollege);
                break;
            }
            case 2:{
                if (areaDialog == null) {
                    areaDialog = new SingleListPickerDialog(context, filterManager
                            .getAreaCondition().getShowingString(), areaItems,
                            new AreaConditionSelectListener(EditSearchFilterConditionActivity.this));
                }
                areaDialog.show();
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil
                        .lookForSomeoneSelectDistrict);
                break;
            }
        }
        mInputNameET.clearFocus();
    }

    @OnClick(R.id.friendship_eidt_search_filter_condition_tv_find_btn)
    void startFind() {
        // Stored via setSearchKey on every press, so an empty field passes an empty key.
        filterManager.setSearchKey(mInputNameET.getText().toString());
        Intent i = new Intent(context, SearchResultListActivity.class);
        i.putExtra("searchFilterConditions", filterManager);
        this.jumpToActivityFromRight(i);
        mInputNameET.clearFocus();
        // Counts the search as a key event and also records it as a timed event under the same
        // name.
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil
                .lookForSomeoneSearch);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil
                .lookForSomeoneSearch);
    }


}
