/*
 * A ByteSourceBase subclass whose only added behaviour is its computeBytes override.
 */
package com.google.android.gms.common;

import bytes.ByteCodec;
import bytes.ByteSourceBase;

final class ec extends ByteSourceBase {
   ec(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] computeBytes() {
      // The result is decoded by ByteCodec from a constant literal rather than taken from the
      // constructor argument.
      return ByteCodec.fromString("");
   }
}
