/*
 * Builds a string of the requested length from letters and digits picked with java.util.Random. A
 * length of zero or less returns an empty string.
 */
package cn.com.obvetra.util;

import java.util.Random;

public class RandomString{
	private static final String BASE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	public static String getRandomString(int length){
		Random random = new Random();
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < length; i++){
			buffer.append(BASE.charAt(random.nextInt(BASE.length())));
		}
		return buffer.toString();
	}

}
