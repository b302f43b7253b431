/*
 * Extends ByteSourceBase and overrides computeBytes with a ByteCodec string decode.
 */
package com.google.android.gms.common;

import bytes.ByteCodec;
import bytes.ByteSourceBase;

final class ee extends ByteSourceBase {
   /**
    * Hands the caller's array to the parent constructor; this class keeps no fields of its own.
    */
   ee(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] computeBytes() {
      return ByteCodec.fromString("");
   }
}
