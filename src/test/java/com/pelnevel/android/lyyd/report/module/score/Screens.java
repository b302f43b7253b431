/*
 * Reads and drives screens as a user would, looking only at views that are laid out and visible.
 * texts and find walk the view tree depth first in child order; await repeats find through
 * TestSupport.waitUntil; tap climbs from a found text to the view that handles the click and then
 * lets the app work. drag and pullUp build touch gestures from raw events, and dialog waits for
 * the latest shown dialog through Robolectric's ShadowDialog.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Finding what the user sees and taps on a screen (first written for the score, exam and one-card
 * screens): texts in a view tree (lists included, as far as they are laid out) and the row or
 * button around a text.
 */
public final class Screens {

    private Screens() {
    }

    /** All shown texts under a view, in tree order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk of its whole subtree, so text inside a hidden
        // container is never collected even if the text view itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels do not add entries to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown TextView under the root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by containment, so a search for "数据结构" also finds a longer text holding it, and
        // the first match in tree order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree under the root (the root itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Unlike the text search, this one does not check visibility, so hidden views of the type
        // are found too.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a text shows under the root and returns its view. */
    public static TextView await(View root, String text) {
        // The view is looked up again after the wait, since waitUntil only reports that the
        // condition became true.
        TestSupport.waitUntil("\"" + text + "\" on the screen", () -> find(root, text) != null);
        return find(root, text);
    }

    public static TextView await(Activity activity, String text) {
        return await(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the text as the user does: the nearest clickable view around it, or the list row it
     * is in. Then lets the app work.
     */
    public static void tap(View root, String text) {
        View view = await(root, text);
        // Climbs from the text toward the root. A view with its own listener is clicked first, so
        // a button inside a row clicks itself; a row without a listener whose parent is an
        // AdapterView gets an item click at its position. A view whose parent is not a View, such
        // as the decor view, is clicked as a last resort.
        while (true) {
            ViewParent parent = view.getParent();
            if (view.hasOnClickListeners() || !(parent instanceof View)) {
                view.performClick();
                break;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // The position comes from the row view itself, so it is correct however far the
                // list is scrolled.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = (View) parent;
        }
        // Idling after the click lets the handlers, requests and screen changes it started run
        // before the caller checks anything.
        TestSupport.idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Drags a finger over a view from one point to another and lifts it. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // The gesture takes 60 ms: down at t, five moves 10 ms apart on evenly spaced points, and
        // up at t + 60; from y 100 to y -200 the moves pass through 40, -20, -80, -140 and -200.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        TestSupport.idle();
    }

    /**
     * Scrolls the list of a PullToRefreshLayout to its end and pulls it up from its bottom (the
     * load-more gesture).
     */
    public static void pullUp(View refreshLayout) {
        // Only AbsListView children are scrolled to their last item; any other child is left as it
        // is.
        for (int i = 0; i < ((ViewGroup) refreshLayout).getChildCount(); i++) {
            View target = ((ViewGroup) refreshLayout).getChildAt(i);
            if (target instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) target;
                list.setSelection(list.getCount() - 1);
                // lets a frame pass, so the list lays itself out at its end
                TestSupport.idleFor(100);
            }
        }
        // The drag starts in the middle, 10 pixels above the bottom edge, and goes 300 pixels up;
        // on a 2000-pixel layout it runs from 1990 to 1690.
        float x = refreshLayout.getWidth() / 2f;
        float bottom = refreshLayout.getHeight() - 10;
        drag(refreshLayout, x, bottom, x, bottom - 300);
    }

    /** The dialog shown last (waiting for one). */
    public static Dialog dialog() {
        // The dialog must also be showing, so a dialog shown and dismissed earlier is not
        // returned, and the wait goes on until a new one appears.
        TestSupport.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }
}
