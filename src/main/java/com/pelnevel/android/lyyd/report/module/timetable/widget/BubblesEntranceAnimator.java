/*
 * Runs the entrance of the timetable bubbles: it scrolls the view to a starting offset, then
 * reveals the bubble list in three bands with different animations.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.pelnevel.android.lyyd.report.R;

/**
 * 气泡入场动画执行器
 *
 */
class BubblesEntranceAnimator implements Runnable {

    final VaryingBubbles bubbles;

    BubblesEntranceAnimator(VaryingBubbles varyingBubbles) {
        bubbles = varyingBubbles;
    }

    public void run() {
        // Half the total width minus one part for an even count, or half a part for an odd one;
        // e.g. 7 parts of 100 px give 350 − 50 = 300, and 8 parts give 400 − 100 = 300.
        int rightBtnWidth =
                bubbles.partCount
                        * bubbles.partWidth
                        / 2
                        - (bubbles.partCount % 2 == 0 ? bubbles.partWidth : bubbles.partWidth / 2);
        bubbles.scrollTo(rightBtnWidth, 0);
        Animation sectionAnim;
        // Views 0–8 each load their own copy of the animation but start after i full durations, so
        // they pop in one after another; the list must hold at least 14 views.
        for (int i = 0; i < 9; i++) {
            bubbles.bubbleViewList.get(i).setVisibility(View.VISIBLE);
            sectionAnim = AnimationUtils.loadAnimation(bubbles.getContext(), R.anim.course_box_show_anim);
            sectionAnim.setInterpolator(new DecelerateInterpolator());
            sectionAnim.setStartOffset(i * sectionAnim.getDuration());
            bubbles.bubbleViewList.get(i).startAnimation(sectionAnim);
        }
        for (int i = 9; i < 14; i++) {
            bubbles.bubbleViewList.get(i).setVisibility(View.VISIBLE);
        }

        Animation dateAnim = AnimationUtils.loadAnimation(bubbles.getContext(), android.R.anim.fade_in);
        dateAnim.setDuration(2000);
        for (int i = 14; i < bubbles.bubbleViewList.size(); i++) {
            bubbles.bubbleViewList.get(i).setVisibility(View.VISIBLE);
            bubbles.bubbleViewList.get(i).startAnimation(dateAnim);
        }
    }
}
