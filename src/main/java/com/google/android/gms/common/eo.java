/*
 * Final subclass that forwards its constructor's byte array to the superclass and overrides b() to
 * return f.a.a's result.
 */
package com.google.android.gms.common;

final class eo extends f.bc {
	eo(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] b() {
		return f.a.a("");
	}
}
