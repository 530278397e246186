/*
 * Wraps a WriteResponse builder so its committed size is a property whose getter and setter work
 * directly on that builder.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_WriteResponseDsl internal constructor(
  public val builder: ByteStreamProto.WriteResponse.Builder,
) {
  public var committedSize: Long
      get() = builder.committedSize
      set(`value`) {
          builder.committedSize = `value`
      }
}
