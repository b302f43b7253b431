/*
 * Edits one personal-info value, chosen by the editPersonalInfoType intent extra. initViews reads
 * that type and the original value from the intent, fills the input, and sets its keyboard type
 * and tip text. initNavigationBar picks the title from the same type and takes the navigation
 * bar's right title as the save button, which setListener then hooks to the save click handler.
 * savePersonalInfo forwards an update to ProfileUpdater and shows a loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.main.my.profile.ProfileUpdater;

/**
 * 用来编辑 个人信息详情的页面， 根据传入的intent打开对应的界面 并显示对应的值
 */
public class EditPersonalInfoActivity extends BaseFragmentActivity {
	@Bind(R.id.edit_personal_info_et_input_text)
	EditText            mInputStringET;
	@Bind(R.id.edit_personal_info_tv_tips)
	TextView            mTipsTV;

	private TextView         saveButton;

	private ProfileUpdater   presenter;
	/**
	 * Compared against the keys column_nc, column_zzjc, column_sjhm, column_qqhm and column_dzyj;
	 * any other value, including null, leaves the title and tips empty.
	 */
	String infoType;
	String originalString;
	Handler handler = new EditPersonalInfoHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.edit_personal_info;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBar) {
		// The title stays empty for an unknown type. column_zzjc has a title here but no branch in
		// initViews, so it keeps the default input type and empty tips.
		String title = "";
		if ("column_nc".equals(infoType)) {
			title = getString(R.string.edit_nickname_title);
		} else if ("column_zzjc".equals(infoType)) {
			title = getString(R.string.edit_organization_short_name);
		} else if ("column_sjhm".equals(infoType)) {
			title = getString(R.string.edit_cellphone_title);
		} else if ("column_qqhm".equals(infoType)) {
			title = getString(R.string.edit_qq_title);
		} else if ("column_dzyj".equals(infoType)) {
			title = getString(R.string.edit_email_title);
		}
		navigationBar.setCenterTitle2(title);
		navigationBar.setRightTitle(getString(R.string.save));
		// setListener calls a method on saveButton, so this method must have run before it.
		saveButton = navigationBar.getRightTitle();
	}

	@Override
	public void initViews() {
		presenter = new ProfileUpdater(context, handler);
		infoType = getIntent().getStringExtra("editPersonalInfoType");
		originalString = getIntent().getStringExtra("editPersonalInfoOriginalString");
		// A null original string leaves the field empty. setSelection then places the cursor after
		// the last character, at 0 for empty text.
		mInputStringET.setText(originalString);
		mInputStringET.setSelection(mInputStringET.getText().length());
		String tipsString = "";
		if ("column_nc".equals(infoType)) {
			tipsString = getString(R.string.edit_nickname_tips);
		} else if ("column_sjhm".equals(infoType)) {
			mInputStringET.setInputType(InputType.TYPE_CLASS_PHONE);
			tipsString = getString(R.string.edit_cellphone_tips);
		} else if ("column_qqhm".equals(infoType)) {
			mInputStringET.setInputType(InputType.TYPE_CLASS_NUMBER);
			tipsString = getString(R.string.edit_qq_tips);
		} else if ("column_dzyj".equals(infoType)) {
			// This combines the email variation with TYPE_CLASS_TEXT so the text keyboard is used.
			mInputStringET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			tipsString = getString(R.string.edit_mail_tips);
		}
		mTipsTV.setText(tipsString);
	}

	@Override
	public void setListener() {
		saveButton.setOnClickListener(new EditInfoConfirmClickListener(this));
	}

	final void savePersonalInfo(String original,
								String parameter,
								ServiceType serviceType) {
		// Forwards the original value, the new value and the service type to the presenter
		// unchanged, then shows the loading dialog.
		presenter.updateProfile(original,
				parameter,
				serviceType);
		LoadingDialogUtil.showLoadingDialog(context, false);
	}

	@Override
	public String getPageName() {
		// Only the nickname type has a page name; every other type, including null, returns null.
		if("column_nc".equals(infoType)){
			return "edit_nickname";
		}
		return null;
	}
}
