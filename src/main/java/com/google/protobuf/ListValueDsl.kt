package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * `ListValue` is a wrapper around a repeated field of values.
 *
 * The JSON representation for `ListValue` is JSON array.
 *
 */
@ProtoBuilder
@JvmInline
value class ListValueDsl(val builder: ListValue.Builder) {
  /**
   * Repeated field of dynamically typed values.
   */
  var values: MutableList<Value>
    get() = builder.valuesList
    set(values) {
      // Clearing first makes assignment replace the whole list; without it the new values would be
      // added after the old ones.
      builder.clearValues()
      builder.addAllValues(values)
    }

  /**
   * Repeated field of dynamically typed values.
   */
  fun values(vararg values: Value) {
    // Appends to the values already present and never clears, so repeated calls add up.
    builder.addAllValues(values.toList())
  }
}
