/*
 * Same shape as s: stores the bytes via f.bc and overrides b() to return f.a.a of a fixed
 * argument.
 */
package com.google.android.gms.common;

final class t extends f.bc {

t(byte[] bytesOfMessage) {
        super(bytesOfMessage);
    }

    @Override
    protected byte[] b() {
        return f.a.a("");
    }
}
