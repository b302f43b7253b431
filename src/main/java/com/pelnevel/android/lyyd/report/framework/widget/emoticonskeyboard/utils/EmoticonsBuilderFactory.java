/*
 * Builds a new list on every call, with one string per code point in the inclusive range, 80
 * entries in all.
 */
package com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题 : 表情集合的创建</p>
 * The emoticons offered by the emoticon keyboard: the Unicode face emoji (U+1F600 to U+1F64F).
 */
public class EmoticonsBuilderFactory {
	private static final int FIRST_FACE = 0x1F600;
	private static final int LAST_FACE = 0x1F64F;

	public static List<String> createBuilder(Context context) {
		List<String> emoticons = new ArrayList<String>();
		for (int codePoint = FIRST_FACE; codePoint <= LAST_FACE; codePoint++) {
			// These code points lie above U+FFFF, so each string holds a surrogate pair and has
			// length 2.
			emoticons.add(new String(Character.toChars(codePoint)));
		}
		return emoticons;
	}
}
