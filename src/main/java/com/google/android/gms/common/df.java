/*
 * Hands the given bytes to the f.bc constructor and overrides b() to return the result of f.a.a.
 */
package com.google.android.gms.common;

final class df extends f.bc{

	df(byte[] expected) {
		super(expected);
	}

	@Override
	protected byte[] b() {
		return f.a.a("");
	}

}
