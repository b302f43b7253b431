/*
 * Passes a byte array to ByteSourceBase and answers the empty-digest hook with ByteCodec's
 * conversion of an empty string.
 */
package com.google.android.gms.common;

import data.ByteCodec;
import data.ByteSourceBase;

final class eu extends ByteSourceBase {

    eu(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] computeEmptyDigest() {
        return ByteCodec.toBytes("");
    }
}
