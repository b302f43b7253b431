/*
 * Reaches the web view through the listener that posted it, and reads the login URL when it runs
 * rather than when the click happened.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;

/**
 * Second step of the reload: loads the login URL.
 */
class ReloadWebViewRunnable implements Runnable {
    final ReloadWebViewClickListener listener;

    ReloadWebViewRunnable(ReloadWebViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mWebView.loadUrl(SchoolUrls.getLoginUrl());
    }
}
