/*
 * Wraps a byte array as a ByteSourceBase, taking its empty-digest bytes from ByteCodec's
 * conversion of an empty string.
 */
package com.google.android.gms.common;

import data.ByteCodec;
import data.ByteSourceBase;

final class er extends ByteSourceBase {

    er(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] computeEmptyDigest() {
        return ByteCodec.toBytes("");
    }
}
