/*
 * Wraps a QueryWriteStatusRequest builder so that reading or assigning resourceName goes straight
 * to that builder.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_QueryWriteStatusRequestDsl internal constructor(
  public val builder: ByteStreamProto.QueryWriteStatusRequest.Builder,
) {
  public var resourceName: String
      get() = builder.resourceName
      set(`value`) {
          builder.resourceName = `value`
      }
}
