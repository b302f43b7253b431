/*
 * Entry point whose main method does nothing.
 */
package cn.com.obvetra.client.sdk;

public class Testbbb {

	public static void main(String[] args) {
	}
}
