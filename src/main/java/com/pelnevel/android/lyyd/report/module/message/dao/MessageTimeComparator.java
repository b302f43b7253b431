/*
 * Orders messages newest first by receive time, for sorting with Collections.sort.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.Comparator;

/**
 * 按接收时间倒序比较消息的比较器
 */
class MessageTimeComparator implements Comparator {
	final MessageQueryDao query;
	
	MessageTimeComparator(MessageQueryDao query) {
		this.query = query;
	}
	
	public int compareMessages(Message m1, Message m2) {
		// The value round-trip through String and parseLong leaves each millisecond count
		// unchanged. For times 100 and 200, m1 is older and the result is 1, so the 200 message
		// sorts first.
		if (Long.parseLong(String.valueOf(m1.receiveTime.getTime())) < Long.parseLong(String.valueOf(m2.receiveTime.getTime()))) {
			return 1;
		} else if (Long.parseLong(String.valueOf(m1.receiveTime.getTime())) == Long.parseLong(String.valueOf(m2.receiveTime.getTime()))) {
			return 0;
		}
		return -1;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		Message m1 = (Message) o1;
		Message m2 = (Message) o2;
		
		// Each element must be a Message with a non-null receiveTime.
		return compareMessages(m1, m2);
	}
}
