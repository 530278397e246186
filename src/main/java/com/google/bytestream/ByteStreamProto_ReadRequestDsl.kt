/*
 * Wraps a ReadRequest builder and exposes its resource name, read offset and read limit as
 * properties. Each assignment lands at once in the builder that is later built.
 */
package com.google.bytestream

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class ByteStreamProto_ReadRequestDsl internal constructor(
  public val builder: ByteStreamProto.ReadRequest.Builder,
) {
  public var resourceName: String
      get() = builder.resourceName
      set(`value`) {
          builder.resourceName = `value`
      }

  public var readOffset: Long
      get() = builder.readOffset
      set(`value`) {
          builder.readOffset = `value`
      }

  public var readLimit: Long
      get() = builder.readLimit
      set(`value`) {
          builder.readLimit = `value`
      }
}
