/*
 * Exposes a Status.Builder's code, message and details as Kotlin properties; each accessor
 * forwards to the builder, which holds all state.
 */
package com.google.rpc

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Any

@ProtoBuilder
@JvmInline
public value class StatusDsl
@PublishedApi internal constructor(
  public val `builder`: Status.Builder
) {
  public inline var code: Int
    get() = builder.getCode()
    set(`value`) {
      builder.setCode(value)
    }

  public inline var message: String
    get() = builder.getMessage()
    set(`value`) {
      builder.setMessage(value)
    }

  public inline var details: List<Any>
    get() = builder.getDetailsList()
    set(`values`) {
      // Clearing first makes assignment replace existing details.
      builder.clearDetails()
      builder.addAllDetails(values)
    }

  // Appends, unlike the setter; no clearing.
  public inline fun details(vararg `values`: Any): Unit {
    builder.addAllDetails(values.toList())
  }
}
