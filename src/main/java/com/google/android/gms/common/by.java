/*
 * Hands its byte array to the f.bc constructor and overrides b to return the result of f.a.a.
 */
package com.google.android.gms.common;

final class by extends f.bc {
    by(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return f.a.a("");
    }
}
