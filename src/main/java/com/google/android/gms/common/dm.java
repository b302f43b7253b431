/*
 * Passes its byte array to the superclass constructor and overrides b with a fixed call.
 */
package com.google.android.gms.common;

final class dm extends  f.bc
{
    dm(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return f.a.a("");
    }
}
