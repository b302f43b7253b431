/*
 * Hands the given bytes to the f.bc constructor and overrides b() to return the result of f.a.a.
 */
package com.google.android.gms.common;

final class de_2 extends f.bc{

	de_2(byte[] expected) {
		super(expected);
	}

	@Override
	protected byte[] b() {
		return f.a.a("");
	}

}
