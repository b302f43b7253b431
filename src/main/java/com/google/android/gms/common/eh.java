/*
 * Hands its byte array to ByteSourceBase and overrides b to return bytes that ByteCodec decodes
 * afresh on each call.
 */
package com.google.android.gms.common;

import bytes.ByteCodec;
import bytes.ByteSourceBase;

final class eh extends ByteSourceBase {


    eh(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return ByteCodec.decode("");
    }
}
