/*
 * Exposes a QueryWriteStatusResponse builder's committed size and completion flag as properties.
 * Every get and set works directly on the wrapped builder.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_QueryWriteStatusResponseDsl internal constructor(
  public val builder: ByteStreamProto.QueryWriteStatusResponse.Builder,
) {
  public var committedSize: Long
      get() = builder.committedSize
      set(`value`) {
          builder.committedSize = `value`
      }

  public var complete: Boolean
      get() = builder.complete
      set(`value`) {
          builder.complete = `value`
      }
}
