/*
 * Wraps a WriteRequest builder and exposes its resource name, write offset, finish flag and data
 * bytes as properties. Each assignment updates the builder at once, so the order of assignments
 * does not matter.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.ByteString

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_WriteRequestDsl internal constructor(
  public val builder: ByteStreamProto.WriteRequest.Builder,
) {
  public var resourceName: String
      get() = builder.resourceName
      set(`value`) {
          builder.resourceName = `value`
      }

  public var writeOffset: Long
      get() = builder.writeOffset
      set(`value`) {
          builder.writeOffset = `value`
      }

  public var finishWrite: Boolean
      get() = builder.finishWrite
      set(`value`) {
          builder.finishWrite = `value`
      }

  /**
   * Assigning replaces the builder's whole data value rather than appending to it.
   */
  public var `data`: ByteString
      get() = builder.`data`
      set(`value`) {
          builder.`data` = `value`
      }
}
