/*
 * Drives a grid of week numbers from 1 to maxWeek in which the user toggles weeks on and off. The
 * selection lives in weekChosenStateArray, where index i holds week i + 1. Running odd and even
 * counts are kept beside it, so getOddEvenState can classify the choice without rescanning.
 * getView records each cell's TextView in weekNumViewArray by position, which lets
 * reverseWeekChosenState repaint the toggled cell and its two neighbours in place; the bulk select
 * methods call notifyDataSetChanged instead. Backgrounds join adjacent chosen weeks in one grid
 * row into a single strip with rounded ends.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OddEvenWeek;

import java.util.Set;
import java.util.TreeSet;

public class ChooseCourseWeekAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private int maxWeek;
	/**
	 * Index i holds whether week i + 1 is chosen.
	 */
	private boolean[] weekChosenStateArray;
	/**
	 * Cells per grid row; getBgResId uses it to find row starts and row ends, so a strip never
	 * joins across a row break.
	 */
	private int columnNum;
	/**
	 * Views currently showing each position, filled by getView; null slots are skipped when
	 * repainting.
	 */
	private View[] weekNumViewArray;
	
	/**
	 * Counts of chosen odd and even week numbers; every method that changes the selection must
	 * keep these in step with the array.
	 */
	int chosenOddWeekCount;
	int chosenEvenWeekCount;
	
	public ChooseCourseWeekAdapter(Context context, int columnNum, int maxWeek, Set<Integer> chosenWeeks) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.columnNum = columnNum;
		this.maxWeek = maxWeek < 0 ? 0 : maxWeek;
		weekChosenStateArray = new boolean[maxWeek];
		for (int i = 0; i < weekChosenStateArray.length; i ++) {
			weekChosenStateArray[i] = false;
		}
		weekNumViewArray = new View[maxWeek];
		
		chosenOddWeekCount = 0;
		chosenEvenWeekCount = 0;
		// Marks each given week and counts its parity. Iteration stops at the first week above the
		// array length, so with an ascending set every later week would also be out of range.
		if (chosenWeeks != null) {
			for (int week : chosenWeeks) {
				if (week > weekChosenStateArray.length) {
					break;
				}
				weekChosenStateArray[week - 1] = true;
				if (week % 2 == 0) {
					chosenEvenWeekCount ++;
				} else {
					chosenOddWeekCount ++;
				}
			}
		}
	}
	
	/**
	 * Picks a cell's background from its own state and its neighbours in the same grid row. The
	 * starting value, the left-rounded shape, is kept when the next cell continues the strip.
	 * Example with columnNum 7: pos 7 starts the second row, so only pos 8 is checked; if pos 8 is
	 * chosen, pos 7 keeps the left-rounded shape, otherwise it gets the fully rounded one.
	 */
	private int getBgResId(int pos) {
		int bgResId = R.drawable.choose_course_week_item_left_round_bg;
		
		//当前选中，考虑上一位或下一位是否选中
		//若上一位/下一位选中，则目标位bg-across
		if (!weekChosenStateArray[pos]) {
			bgResId = android.R.color.transparent;//透明
		} else {
			//贴着左边缘
			if (isStickToLeftEdge(pos)) {
				// pos + 2 <= length means a next cell exists, so the last week never reads past
				// the array.
				if (pos + 2 <= weekChosenStateArray.length && weekChosenStateArray[pos + 1]) {//判断下一位
					//圆角无效
				} else {
					//圆角有效
					bgResId = R.drawable.choose_course_week_item_left_right_round_bg;
				}
			} else if (isStickToRightEdge(pos)) {
				//前后判断法则只有上一位左边界限制（行首）
				if (weekChosenStateArray[pos - 1]) {
					//圆角无效
					bgResId = R.drawable.choose_course_week_item_right_round_bg;
				} else {
					//圆角有效
					bgResId = R.drawable.choose_course_week_item_left_right_round_bg;
				}
			} else if (pos == weekChosenStateArray.length - 1) {
				// Reached only for the last week when it does not end a row; there is no next cell
				// to test.
				if (weekChosenStateArray[pos - 1]) {
					bgResId = R.drawable.choose_course_week_item_right_round_bg;
				} else {
					//圆角有效
					bgResId = R.drawable.choose_course_week_item_left_right_round_bg;
				}
			}
			//正常情况
			else {
				// Here pos is neither a row start nor the last week, so both pos - 1 and pos + 1
				// are in range.
				if (weekChosenStateArray[pos - 1] && weekChosenStateArray[pos + 1]) {//两边选中，矩形--across
					bgResId = R.color.common_color_12;
				} else if (weekChosenStateArray[pos - 1]) {//上一位选中
					bgResId = R.drawable.choose_course_week_item_right_round_bg;
				} else if (weekChosenStateArray[pos + 1]) {
					//下一位选中，保留左圆角
				} else {//两边都没有选中
					//圆角
					bgResId = R.drawable.choose_course_week_item_left_right_round_bg;
				}
			}
		}
		return bgResId;
	}
	
	/**
	 * pos位置是否紧贴每一"行"的左边界
	 * @param pos
	 * @return
	 */
	private boolean isStickToLeftEdge(int pos) {
		return pos % columnNum == 0;
	}
	
	/**
	 * pos位置是否紧贴每一"行"的右边界
	 * @param pos
	 * @return
	 */
	private boolean isStickToRightEdge(int pos) {
		return (pos + 1) % columnNum == 0;
	}
	
	/**
	 * 同步和修改对应位置的item，考虑相邻影响
	 * @param pos
	 * @param ifNeedNotifyNeighbor true:考虑相邻影响
	 */
	private void notifiyItemDataChanged(int pos, boolean ifNeedNotifyNeighbor) {
		// Out-of-range positions are ignored, which lets the neighbour calls at pos - 1 and pos +
		// 1 run at the ends of the grid.
		if (pos < 0 || pos > getCount() - 1) {
			return;
		}
		View weekNumView = weekNumViewArray[pos];//这里的position指的是总的position
		if (weekNumView != null) {
			weekNumView.setSelected(weekChosenStateArray[pos]);
			weekNumView.setBackgroundResource(getBgResId(pos));
			// Neighbours are repainted because their rounded ends depend on this cell; they pass
			// false, so the update spreads only one cell each way.
			if (ifNeedNotifyNeighbor) {
				notifiyItemDataChanged(pos + 1, false);
				notifiyItemDataChanged(pos - 1, false);
			}
		}
	}
	
	/**
	 * 获取选中的所有周
	 * @return
	 */
	public Set<Integer> getChosenWeeks() {
		// TreeSet returns the weeks in ascending order; each week number is its index + 1.
		Set<Integer> weekSet = new TreeSet<Integer>();
		for (int i = 0; i < weekChosenStateArray.length; i ++) {
			if (weekChosenStateArray[i]) {
				weekSet.add(i + 1);
			}
		}
		return weekSet;
	}
	
	@Override
	public int getCount() {
		return maxWeek;
	}
	
	@Override
	public Object getItem(int position) {
		// No item objects are exposed; cells are identified by position alone.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获取当前的选择周状态
	 * @return
	 */
	public OddEvenWeek getOddEvenState() {
		// When both parities are chosen, the result is every week if the total reaches maxWeek,
		// otherwise mixed. Otherwise the counts are matched against the number of even weeks
		// (maxWeek / 2) and odd weeks (maxWeek / 2 + maxWeek % 2). Example with maxWeek 17: there
		// are 8 even and 9 odd weeks. Choosing weeks 2 to 16 gives ALL_EVEN_WEEK, while choosing
		// nothing gives MESS_WEEK, since 0 matches neither 8 nor 9.
		if (chosenOddWeekCount > 0 && chosenEvenWeekCount > 0) {
			if (chosenOddWeekCount + chosenEvenWeekCount == maxWeek) {
				return OddEvenWeek.ALL_WEEK;
			} else {
				return OddEvenWeek.MESS_WEEK;
			}
		} else {
			if (chosenEvenWeekCount == maxWeek / 2) {
				return OddEvenWeek.ALL_EVEN_WEEK;
			} else if (chosenOddWeekCount == maxWeek / 2 + maxWeek % 2) {
				return OddEvenWeek.ALL_ODD_WEEK;
			} else {
				return OddEvenWeek.MESS_WEEK;
			}
		}
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		TextView weekNumView;
		if (convertView != null) {
			// A recycled view may still sit in the array under its old position; moving it keeps
			// notifiyItemDataChanged from updating a cell that now shows another week. It is
			// recorded under its new position even when its old slot went to another view.
			weekNumView = (TextView) convertView.getTag();
			for (int i = 0; i < weekNumViewArray.length; i ++) {
				if (weekNumView.equals(weekNumViewArray[i])) {
					weekNumViewArray[i] = null;//清空旧位置的item(解决item复用带来的bug)
					break;
				}
			}
			weekNumViewArray[position] = weekNumView;//同步新位置的item至数组
		} else {
			// The view's tag holds its TextView, so a reused view can be matched back to its slot
			// in weekNumViewArray.
			convertView = inflater.inflate(R.layout.choose_course_week_item, null);
			weekNumView = (TextView) (convertView.findViewById(R.id.choose_course_week_item_tv_week_num));
			convertView.setTag(weekNumView);
			weekNumViewArray[position] = weekNumView;//同步新位置的item至数组
		}

		weekNumView.setText((position + 1) + "");
		// Background and selected state are applied on every bind, since a reused cell carries the
		// state of whichever week it showed before.
		weekNumView.setBackgroundResource(getBgResId(position));//设置选中背景
		weekNumView.setSelected(weekChosenStateArray[position]);
		return convertView;
	}
	
	/**
	 * 改变对应周的选择状态
	 * @param pos
	 */
	public void reverseWeekChosenState(int pos) {
		// Flips one week, repaints it with its neighbours, then adjusts the parity count of week
		// number pos + 1; pos 0 is week 1 and counts as odd.
		if (pos < 0 || pos > getCount() - 1) {
			return;
		}
		weekChosenStateArray[pos] = !weekChosenStateArray[pos];
		notifiyItemDataChanged(pos, true);
		
		//记录单双周的选中数
		if ((pos + 1) % 2 == 0) {
			if (weekChosenStateArray[pos]) {
				chosenEvenWeekCount ++;
			} else {
				chosenEvenWeekCount --;
			}
		} else {
			if (weekChosenStateArray[pos]) {
				chosenOddWeekCount ++;
			} else {
				chosenOddWeekCount --;
			}
		}
	}
	
	/**
	 * 选择所有偶数周
	 */
	public void selectAllEvenWeeks() {
		if (weekChosenStateArray == null) {
			return;
		}
		// Index i holds week i + 1, so even indices are odd weeks and odd indices are even weeks.
		for (int i = 0; i < weekChosenStateArray.length; i += 2) {
			weekChosenStateArray[i] = false;
		}
		for (int i = 1; i < weekChosenStateArray.length; i += 2) {
			weekChosenStateArray[i] = true;
		}
		// Counts are set outright rather than adjusted, because the whole array has just been
		// overwritten; maxWeek 17 gives 8 even weeks.
		notifyDataSetChanged();
		
		//特殊处理
		chosenOddWeekCount = 0;
		chosenEvenWeekCount = (maxWeek / 2);
	}
	
	/**
	 * 选择所有单数周
	 */
	public void selectAllOddWeeks() {
		if (weekChosenStateArray == null) {
			return;
		}
		for (int i = 0; i < weekChosenStateArray.length; i += 2) {
			weekChosenStateArray[i] = true;
		}
		for (int i = 1; i < weekChosenStateArray.length; i += 2) {
			weekChosenStateArray[i] = false;
		}
		notifyDataSetChanged();
		
		//特殊处理
		chosenOddWeekCount = (maxWeek / 2 + maxWeek % 2);
		chosenEvenWeekCount = 0;
	}
	
	/**
	 * 全选
	 */
	public void selectAllWeeks() {
		if (weekChosenStateArray == null) {
			return;
		}
		for (int i = 0; i < weekChosenStateArray.length; i ++) {
			weekChosenStateArray[i] = true;
		}
		// notifyDataSetChanged rebinds every visible cell through getView, which recomputes all
		// backgrounds.
		notifyDataSetChanged();
		
		//特殊处理
		chosenOddWeekCount = maxWeek / 2 + maxWeek % 2;
		chosenEvenWeekCount = maxWeek / 2;
	}
	
	/**
	 * 全清空
	 */
	public void selectNoneWeek() {
		if (weekChosenStateArray == null) {
			return;
		}
		for (int i = 0; i < weekChosenStateArray.length; i ++) {
			weekChosenStateArray[i] = false;
		}
		notifyDataSetChanged();
		
		//特殊处理
		chosenOddWeekCount = 0;
		chosenEvenWeekCount = 0;
	}
	
}
