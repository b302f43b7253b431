/*
 * Hands its byte array to ByteSourceBase and overrides b to return bytes that ByteCodec decodes
 * from a string literal.
 */
package com.google.android.gms.common;

import bytes.ByteCodec;
import bytes.ByteSourceBase;

final class eg extends ByteSourceBase {


    eg(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return ByteCodec.decode("");
    }
}
