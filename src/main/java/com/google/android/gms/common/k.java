/*
 * Subclass of ByteSourceBase that forwards the given bytes to the base class and overrides
 * getDefaultBytes.
 */
package com.google.android.gms.common;

import bytesource.ByteCodec;
import bytesource.ByteSourceBase;

final class k extends ByteSourceBase {
    k(byte[] bytes) {
        super(bytes);
    }

    @Override // bytesource.ByteSourceBase
    protected byte[] getDefaultBytes() {
        // ByteCodec.toBytes is invoked anew on each call.
        return ByteCodec.toBytes("");
    }
}
