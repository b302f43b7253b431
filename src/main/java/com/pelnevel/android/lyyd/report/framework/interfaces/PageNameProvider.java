/*
 * Supplies a page name string to any code that asks for one.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface PageNameProvider {
    String getPageName();
}
