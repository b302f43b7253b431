/*
 * Drop-down list popup for choosing who can see a post. The constructor fills a two-entry list,
 * with EVERYBODY always first and then a teacher-only or student-only entry chosen by the current
 * user's type, and hands that list to an adapter that highlights the entry equal to selectedType.
 * Tapping a row updates selectedType, passes its display string to the listener, dismisses the
 * popup and refreshes the adapter so the highlight moves. Callers read the chosen value, including
 * its server code, through getSelectedType.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractListViewPopup;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 *  用来选择“可见人群”设定的PopupWindow对象。<br>
 *
 */
public class ChooseCanSeeUserTypePopup extends AbstractListViewPopup<String>{
    // 供用户选择一个可见人群类型的回调接口。
    public interface OnUserTypeSelectedListener{
        /**
         * Receives the display string of the chosen type, not the enum constant; callers use
         * getSelectedType to get the code.
         */
        void onUserTypeSelected(String showString);
    }

    // 可见人群的类型枚举。
    public enum CanSeeUserType{
        EVERYBODY("全部可见","1;2"),
        TEACHER_ONLY("老师可见","2;"),
        STUDENT_ONLY("学生可见","1;");

        private String postToServerCode;// 表示可见人群的类型的代码，需要发送给服务器端。
        private String showingString;// 可见人群的类型在用户界面上显示的字符串。

        /**
         * The arguments are the display text first and the server code second, the reverse of the
         * field declaration order.
         */
        CanSeeUserType(String showingString, String postToServerCode) {
            this.showingString = showingString;
            this.postToServerCode = postToServerCode;
        }

        /* Getter. */
        public String getPostToServerCode() {
            return postToServerCode;
        }

        public String getShowingString() {
            return showingString;
        }

    }
    /****************  属性和字段  *********/
    private List<CanSeeUserType> canSeeUserTypes = new ArrayList<>();
    /**
     * Starts as EVERYBODY, so getSelectedType returns that value even if the user never taps a
     * row.
     */
    private CanSeeUserType selectedType = CanSeeUserType.EVERYBODY;// 当前选择的可见人群类型。
    private OnUserTypeSelectedListener onUserTypeSelectedListener;



    /****************  初始化和准备  *********/
    public ChooseCanSeeUserTypePopup(Context context) {
        super(context);
        // 初始化可见人群类型集合。
        canSeeUserTypes.add(CanSeeUserType.EVERYBODY);
        // Requires AppConfig2.currentUser to be set. Only the user type "2" gets TEACHER_ONLY; any
        // other value, including null, gets STUDENT_ONLY.
        if(("2").equals(AppConfig2.currentUser.getUserType())){
            //当前是老师。
            canSeeUserTypes.add(CanSeeUserType.TEACHER_ONLY);
        }
        else{
            //当前是学生。
            canSeeUserTypes.add(CanSeeUserType.STUDENT_ONLY);
        }

        adapter = new CanSeeUserTypeAdapter(context, canSeeUserTypes, R.layout.post_publish_can_see_user_type_item);
        // The 110 dp value is converted to pixels for the current screen density before it is
        // passed on.
        setListViewAdapter(adapter, DensityUtil.dpToPx(context, 110));
    }

    @Override
    protected void initPopup() {

    }
    /****************  回调接口的设置  *********/
    public void setOnUserTypeSelectedListener(OnUserTypeSelectedListener listener) {
        this.onUserTypeSelectedListener = listener;
    }

    // 外部类获取当前选择的人群类型的方法。
    public CanSeeUserType getSelectedType() {
        return selectedType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes canSeeUserTypes directly, which is also the adapter's data list, so row
        // order and list order always match.
        selectedType = canSeeUserTypes.get(position);
        if(onUserTypeSelectedListener != null) {
            onUserTypeSelectedListener.onUserTypeSelected(selectedType.getShowingString());
        }
        dismiss();
        // Refreshing after the change re-runs convert, so the highlight follows the new
        // selectedType.
        adapter.notifyDataSetChanged();
    }

    /****************  内部类  *********/
    // 用来显示CanSeeUserType条目的Adapter对象。
    class CanSeeUserTypeAdapter extends CommonAdapter<CanSeeUserType> {


        public CanSeeUserTypeAdapter(Context context, List<CanSeeUserType> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }


        @Override
        public void convert(ViewHolder holder, CanSeeUserType item) {
            TextView itemTV = (TextView)holder.getView();
            // Enum constants are single instances, so an identity comparison finds the selected
            // row. Every other row gets the plain colours, which also clears an old highlight from
            // a reused view.
            if(item == selectedType) {

                itemTV.setBackgroundResource(R.color.ybg_blue);
                itemTV.setTextColor(ChooseCanSeeUserTypePopup.this.context.getResources().getColor(R.color.ybg_white));
            }else {
                itemTV.setBackgroundResource(R.color.bottom_bar_bg);
                itemTV.setTextColor(ChooseCanSeeUserTypePopup.this.context.getResources().getColor(R.color.ybg_grey));
            }
            itemTV.setText(item.getShowingString());
        }
    }



}
