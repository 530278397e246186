/*
 * Wraps a ReadResponse builder so its data bytes can be read and assigned as a property that
 * passes straight through to the builder.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.ByteString

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_ReadResponseDsl internal constructor(
  public val builder: ByteStreamProto.ReadResponse.Builder,
) {
  public var `data`: ByteString
      get() = builder.`data`
      set(`value`) {
          builder.`data` = `value`
      }
}
