/*
 * Shows a school news page in a WebView. The url and title come from the launching intent into a
 * Message, and the page loads with JavaScript on and caching off. A share button is set up in the
 * navigation bar, and back steps through the WebView's history before leaving.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportJsInterface;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

public class SchoolTalkActivity extends BaseFragmentActivity
{
	// ——————————————————widget—————————————————————————
	@Bind(R.id.common_rl_wv)
	WebView mWebView;
	/**
	 * Set in initNavigationBar and used in setListener, so the navigation bar must be initialised
	 * before listeners are set.
	 */
	private ImageView shareButton;
	
	// ——————————————————variable—————————————————————————
	Message message;
	
	// ——————————————————override—————————————————————————
	@Override
	protected int getLayoutId()
	{
		return R.layout.common_wv_rl;
	}

	@Override
	public void setListener()
	{
		shareButton.setOnClickListener(new SchoolTalkShareListener(this));
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initViews()
	{
		message=new Message();
		// The url may be absent; loadContent then shows the empty view instead of loading
		// anything.
		message.url=getIntent().getStringExtra("url");
		message.title=getIntent().getStringExtra("title");
		
		//设置支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置缓存
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 添加js接口
		mWebView.addJavascriptInterface(new BriefReportJsInterface(context), "schoolTalk");
		// 设置chromeclient
		mWebView.setWebChromeClient(new WebChromeClient());
		// 设置webviewclient
		mWebView.setWebViewClient(new SchoolWebViewClient(this));
        
        // The load starts only after the settings, the schoolTalk JS interface and both clients
        // are in place, so the first page already sees them.
        loadContent();
        
        // Starts a timed statistics event under the same key the detail list counts when it opens
        // this screen.
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.schoolMessageDetail);
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle()
	{
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBarHelper)
	{
		navigationBarHelper.setCenterTitle2(getString(R.string.detail));
		navigationBarHelper.setRightButtonImage(R.drawable.share);
		shareButton=navigationBarHelper.getRightButton();
	}

	@Override
	public String getPageName()
	{
		return "school_message_detail";
	}
	
	// ——————————————————logic method—————————————————————————
	/**
	 * Description:加载内容
	 */
	private void loadContent()
	{
		if(message==null || TextUtils.isEmpty(message.url))
			showDefaultEmptyView();
		else
		{
			// Relative urls are made absolute with UrlUtil before loading; network urls load as
			// given.
			if(!UrlUtil.isNetworkUrl(message.url))
				message.url=UrlUtil.toAbsoluteUrl(message.url);
			mWebView.loadUrl(message.url);
		}
	}

	@Override
	protected void onDestroy()
	{
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back walks the page history first, and closes the activity only when no history is
			// left.
			if (mWebView.canGoBack())
			{
				mWebView.goBack();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
