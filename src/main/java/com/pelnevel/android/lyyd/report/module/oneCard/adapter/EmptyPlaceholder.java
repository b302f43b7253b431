/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.adapter;

class EmptyPlaceholder {
}
