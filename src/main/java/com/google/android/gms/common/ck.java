/*
 * Subclass of f.bc: hands its bytes to the superclass and answers b() through f.a.a.
 */
package com.google.android.gms.common;

final class ck extends f.bc {
    ck(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return f.a.a("");
    }
}
