/*
 * Shows a sliding window of ten integers. Once the queue holds ten, each new offer is preceded by
 * polling and printing the oldest, so it prints 0 to 89 and leaves 90 to 99 queued.
 */
package cn.com.obvetra.client.sdk;

import java.util.LinkedList;
import java.util.Queue;

public class Tabdfdsf {

	public static void main(String[] args) {
		Queue<Integer> q = new LinkedList<>();
		for(int i=0;i<100;i++){
			if(q.size() >= 10){
				System.out.println(q.poll());
			}
			q.offer(i);
		}
	}

}
