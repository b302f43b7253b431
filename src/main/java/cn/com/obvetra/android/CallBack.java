/*
 * Contract for reporting either a successful result object or the exception from a failure.
 */
package cn.com.obvetra.android;

public interface CallBack {

	void success(Object result);

	void error(Exception e);

}
