/*
 * A horizontally scrolling strip that shows an adapter's item titles as circles of three sizes,
 * packed into fixed-width parts of nine, with five small untitled circles in each part. onMeasure
 * derives every diameter and the part width from the height of the inner FrameLayout. setAdapter
 * then creates every circle as an invisible child, positioned only by its left and top margins,
 * and posts showBubblesRunnable after 200 ms. onSizeChanged calls setAdapter again so that the
 * circles pick up the new sizes. A tap on a titled circle reaches onClick, which passes the item
 * index stored in the circle's tag to the registered OnBubbleClickListener.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大小不一的气泡展示控件
 */
public class VaryingBubbles extends HorizontalScrollView implements View.OnClickListener {
    
    /**
     * bubblePosition is the adapter item index that setAdapter stored in the tapped circle's tag.
     */
    public interface OnBubbleClickListener {
        void onBubbleClick(View bubbleView, int bubblePosition);
    }
    
    /**
     * The single scrollable child; every circle is added straight into it, and setAdapter sets its
     * width to partWidth times partCount.
     */
    private ViewGroup mBubblesContainer;
    private BaseListAdapter adapter;
    
    /**
     * Until setAdapter replaces them, the container's layout params are wrap_content wide and as
     * tall as the scroll view.
     */
    public VaryingBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubblesContainer = new FrameLayout(getContext());
        addView(mBubblesContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    
    /******    View.OnClickListener    ******/
    
    private OnBubbleClickListener mOnBubbleClickListener;
    
    @Override
    public void onClick(View v) {
        if (mOnBubbleClickListener != null) {
            // Only titled circles get this listener, and each of them carries an Integer tag, so
            // the unboxing cast always has a value.
            mOnBubbleClickListener.onBubbleClick(v, (int) (v.getTag()));
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children are measured here so that the container's measured height is known; for
        // example, a height of 400 gives a unit of 40, a large diameter of 140, a small one of
        // 100, a mini one of (int)(100 / 1.3) = 76 and a super-mini one of (int)(76 / 1.8) = 42.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int visibleHeight = mBubblesContainer.getMeasuredHeight();
        int sectionUnit = visibleHeight / 10;
        largeSizeBubbleDiameter = (int) (sectionUnit * 3.5);
        mediumSizeBubbleDiameter = (int) (sectionUnit * 2.8);
        smallSizeBubbleDiameter = (int) (sectionUnit * 2.5);
        miniSizeBubbleDiameter = (int) (smallSizeBubbleDiameter / 1.3);
        superMiniSizeBubbleDiameter = (int) (miniSizeBubbleDiameter / 1.8);
        // This is 2.8 times the large diameter, about 392 in the example above; it is the
        // horizontal step from one part to the next.
        partWidth = (int) (largeSizeBubbleDiameter * 2.8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bubbles set before this size was measured were built from the old sizes, so they are
        // built again from the new ones.
        if (adapter != null) {
            setAdapter(adapter);
        }
    }
    
    private int largeSizeBubbleDiameter;
    private int mediumSizeBubbleDiameter;
    private int smallSizeBubbleDiameter;
    private int miniSizeBubbleDiameter;
    private int superMiniSizeBubbleDiameter;
    int partWidth;
    /**
     * Equal to the item count divided by nine, rounded up; it is set by setAdapter.
     */
    int partCount;
    /**
     * Holds every circle in the order it was added: for part i, entries 14i to 14i+8 are the nine
     * item slots and 14i+9 to 14i+13 are the five small circles.
     */
    List<View> bubbleViewList = new ArrayList<>();
    private final int VALID_BUBBLE_COUNT_A_PART = 9;
    private final int INVALID_BUBBLE_COUNT_A_PART = 5;
    private int centerPartPos = 0;
    
    public void setAdapter(BaseListAdapter adapter) {
        // A reveal still pending from an earlier call is cancelled, and the old circles'
        // animations are stopped before they are removed, so nothing still acts on views that are
        // no longer shown.
        handler.removeCallbacks(showBubblesRunnable);
        this.adapter = adapter;
        for (View bubble : bubbleViewList) {
            bubble.clearAnimation();
        }
        mBubblesContainer.removeAllViews();
        bubbleViewList.clear();
        // A null or empty adapter leaves the container empty and posts no reveal.
        if (adapter != null && adapter.getItemCount() > 0) {
            int gapBetweenBubble = DensityUtil.dpToPx(getContext(), 4);
            // Rounded-up division: 20 items give 20 / 9 = 2, plus 1 for the remainder of 2, so 3
            // parts.
            partCount = adapter.getItemCount() / VALID_BUBBLE_COUNT_A_PART +
                    (adapter.getItemCount() % VALID_BUBBLE_COUNT_A_PART == 0 ? 0 : 1);
            // The container width is a whole number of parts. The part width comes from the last
            // measure pass, so it is 0 before the first onMeasure; onSizeChanged builds again then.
            mBubblesContainer.setLayoutParams(new LayoutParams(partWidth * partCount,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            int bubblePadding = DensityUtil.dpToPx(getContext(), 6);
            // The middle part, or the left one of the two middle parts when the count is even: 3
            // parts give 1, and 4 parts give 1.
            centerPartPos = partCount % 2 == 0 ? partCount / 2 - 1 : partCount / 2;
            for (int i = 0; i < partCount; i++) {
                int partPos;
                // Parts are filled outward from the middle, alternating between sides: with 3
                // parts, i = 0, 1, 2 go to parts 1, 2 and 0; with 4 parts, to 1, 2, 0 and 3. The
                // first nine items therefore sit in the middle part.
                if (i % 2 == 0) {
                    partPos = centerPartPos - i / 2;
                } else {
                    partPos = centerPartPos + i / 2 + 1;
                }
                
                MarginLayoutParams layoutParams;
                for (int j = 0; j < VALID_BUBBLE_COUNT_A_PART; j++) {
                    TextView bubble = new TextView(getContext());
                    bubble.setVisibility(View.INVISIBLE);
                    int childPosAInPart = j;//用于指定主次顺序
                    int childPos;//用于指定在屏幕内的位置
                    // In the first part, item order j = 0..8 maps to slots 4, 5, 3, 6, 2, 7, 1, 8,
                    // 0, spreading out from the middle slot. Later parts use the slots in reverse
                    // (odd i) or in order (even i), so childPos is always a slot from 0 to 8.
                    if (i == 0) {
                        if (childPosAInPart % 2 == 0) {
                            childPos = 4 - childPosAInPart / 2;
                        } else {
                            childPos = 5 + childPosAInPart / 2;
                        }
                    } else if (i % 2 == 1) {
                        childPos = 9 - childPosAInPart - 1;
                    } else {
                        childPos = childPosAInPart;
                    }
                    
                    // partWidth * (partPos + 1) is the right edge of the part, so each left margin
                    // is measured back from that edge. The container is a FrameLayout, which
                    // places children at its top-start by default, so the margins work as absolute
                    // offsets. Slots 0, 2 and 5 are large, 1, 3 and 4 small, and 6, 7 and 8
                    // medium.
                    switch (childPos) {
                        case 0:
                            layoutParams = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            // The right edge of this large circle meets the part's right edge: in
                            // part 1, its left margin is 2 * partWidth - 140 in the example sizes,
                            // and it sits gapBetweenBubble from the top.
                            layoutParams.setMargins(partWidth * (partPos + 1) - largeSizeBubbleDiameter, gapBetweenBubble, 0, 0);
                            break;
                        case 1:
                            layoutParams = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            layoutParams.setMargins((int) (
                                    partWidth * (partPos + 1) - smallSizeBubbleDiameter - 2.5 * gapBetweenBubble),
                                    largeSizeBubbleDiameter, 0, 0);
                            break;
                        case 2:
                            layoutParams = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - largeSizeBubbleDiameter - 3 * gapBetweenBubble,
                                    largeSizeBubbleDiameter + smallSizeBubbleDiameter, 0, 0);
                            break;
                        case 3:
                            layoutParams = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * gapBetweenBubble,
                                    gapBetweenBubble / 3, 0, 0);
                            break;
                        case 4:
                            layoutParams = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            layoutParams.setMargins((int) (partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 - 1.5 * gapBetweenBubble),
                                    (int) (largeSizeBubbleDiameter + 0.3 * smallSizeBubbleDiameter), 0, 0);
                            break;
                        case 5:
                            layoutParams = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 + 2 * gapBetweenBubble - largeSizeBubbleDiameter,
                                    smallSizeBubbleDiameter + gapBetweenBubble, 0, 0);
                            break;
                        case 6:
                            layoutParams = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            layoutParams.setMargins((int) (partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 - 0.75 * mediumSizeBubbleDiameter),
                                    smallSizeBubbleDiameter + gapBetweenBubble + largeSizeBubbleDiameter, 0, 0);
                            break;
                        case 7:
                            layoutParams = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            layoutParams.setMargins((int) (partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 - 1.75 * mediumSizeBubbleDiameter),
                                    (int) (1.5 * largeSizeBubbleDiameter), 0, 0);
                            break;
                        case 8:
                            layoutParams = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * gapBetweenBubble - superMiniSizeBubbleDiameter - mediumSizeBubbleDiameter,
                                    2 * gapBetweenBubble, 0, 0);
                            break;
                        default:
                            layoutParams = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            break;
                    }
                    bubble.setLayoutParams(layoutParams);
                    mBubblesContainer.addView(bubble);
                    bubbleViewList.add(bubble);
                    // The flat adapter index follows the part order i and the item order j, not
                    // the slot: with 20 items, part i = 2 holds items 18 and 19 at j = 0 and 1.
                    int childPosInList = i * VALID_BUBBLE_COUNT_A_PART + childPosAInPart;
                    // Slots past the last item still get a circle, so every part shows nine; these
                    // circles have no text, tag or click listener.
                    if (childPosInList >= adapter.getItemCount()) {
                        bubble.setBackgroundResource(R.drawable.blue_circle_with_shadow);
                        continue;
                    }
                    String majorTitle = adapter.getItemTitle(childPosInList);
                    bubble.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
                    bubble.setText(majorTitle);
                    bubble.setGravity(Gravity.CENTER);
                    bubble.setLines(2);
                    bubble.setBackgroundResource(R.drawable.blue_circle_with_shadow);
                    bubble.setEllipsize(TextUtils.TruncateAt.END);
                    bubble.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    // The item index stored here is what onClick passes to the listener.
                    bubble.setTag(childPosInList);
                    bubble.setOnClickListener(this);
                }
                
                //小气泡
                for (int k = 0; k < INVALID_BUBBLE_COUNT_A_PART; k++) {
                    // Each part also gets five plain untitled circles, mini ones for k = 0..2 and
                    // super-mini ones for k = 3 and 4, positioned from the same right edge; they
                    // have no tag and no click listener.
                    View bubble = new View(getContext());
                    bubble.setVisibility(View.INVISIBLE);
                    switch (k) {
                        case 0:
                            layoutParams = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - largeSizeBubbleDiameter - miniSizeBubbleDiameter + 4 * bubblePadding,
                                    smallSizeBubbleDiameter, 0, 0);
                            break;
                        case 1:
                            layoutParams = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            layoutParams.setMargins(partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 + 2 * gapBetweenBubble - largeSizeBubbleDiameter - miniSizeBubbleDiameter,
                                    2 * gapBetweenBubble + mediumSizeBubbleDiameter, 0, 0);
                            break;
                        
                        case 2:
                            layoutParams = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            layoutParams.setMargins((int) (partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 - 0.75 * mediumSizeBubbleDiameter - miniSizeBubbleDiameter + 2 * gapBetweenBubble),
                                    (int) (1.5 * largeSizeBubbleDiameter) + mediumSizeBubbleDiameter, 0, 0);
                            break;
                        
                        case 3:
                            layoutParams = new LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            layoutParams.setMargins((int) (partWidth * (partPos + 1) - smallSizeBubbleDiameter * 2 - 0.75 * mediumSizeBubbleDiameter - miniSizeBubbleDiameter - superMiniSizeBubbleDiameter),
                                    (int) (1.5 * largeSizeBubbleDiameter) + mediumSizeBubbleDiameter, 0, 0);
                            break;
                        
                        case 4:
                            layoutParams = new LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            layoutParams.setMargins(
                                    partWidth * (partPos + 1) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * gapBetweenBubble - superMiniSizeBubbleDiameter, (int) (3 * gapBetweenBubble + 0.5 * miniSizeBubbleDiameter), 0, 0);
                            break;
                        
                        default:
                            layoutParams = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            break;
                    }
                    bubble.setLayoutParams(layoutParams);
                    bubble.setBackgroundResource(R.drawable.blue_circle_with_shadow);
                    mBubblesContainer.addView(bubble);
                    bubbleViewList.add(bubble);
                }
            }
            // All circles were added as INVISIBLE; this runnable runs 200 ms later on the
            // handler's thread, and it is the runnable that the next setAdapter call cancels.
            handler.postDelayed(showBubblesRunnable, 200);
        }
    }
    
    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        mOnBubbleClickListener = listener;
    }
    
    /**
     * The handler is created with the constructing thread's looper, so the posted runnable runs on
     * the UI thread that built the view.
     */
    private Handler handler = new Handler();
    private Runnable showBubblesRunnable = new BubblesEntranceAnimator(this);
}
