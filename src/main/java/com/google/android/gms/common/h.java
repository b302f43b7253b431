/*
 * Extends ByteSourceBase, handing the constructor's bytes to the base class and supplying its own
 * default bytes.
 */
package com.google.android.gms.common;

import bytesource.ByteCodec;
import bytesource.ByteSourceBase;

final class h extends ByteSourceBase {
    h(byte[] bytes) {
        super(bytes);
    }

    @Override // bytesource.ByteSourceBase
    protected byte[] getDefaultBytes() {
        // The default comes from ByteCodec.toBytes, evaluated again on every call.
        return ByteCodec.toBytes("");
    }
}
