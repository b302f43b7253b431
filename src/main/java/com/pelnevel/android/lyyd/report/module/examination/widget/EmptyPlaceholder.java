/*
 * Empty package-private class that declares no fields, methods or constructors.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

class EmptyPlaceholder {
}
