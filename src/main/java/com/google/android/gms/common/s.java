/*
 * Hands the given byte array to the f.bc constructor and overrides b() to return f.a.a of a fixed
 * argument.
 */
package com.google.android.gms.common;

final class s extends f.bc {


s(byte[] bytesOfMessage) {
        super(bytesOfMessage);
    }

    @Override
    protected byte[] b() {
        return f.a.a("");
    }
}
