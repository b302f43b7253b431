/*
 * Empty package-private class with no members or behavior.
 */
package com.pelnevel.android.lyyd.report.framework.service;

class BaseServiceStub {
}
