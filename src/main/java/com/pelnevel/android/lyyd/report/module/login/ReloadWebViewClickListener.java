/*
 * Reloads the school login page in two steps: the web view is blanked now, and a posted runnable
 * loads the login URL 500 ms later.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

class ReloadWebViewClickListener implements View.OnClickListener {
    final SchoolLoginActivity activity;

    ReloadWebViewClickListener(SchoolLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 重新显示webLoginView
        activity.mWebView.loadUrl("about:blank");
        activity.handler.postDelayed(new ReloadWebViewRunnable(this), 500);
    }
}
