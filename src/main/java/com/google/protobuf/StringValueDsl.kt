package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Wrapper message for `string`.
 *
 * The JSON representation for `StringValue` is JSON string.
 *
 */
@ProtoBuilder
@JvmInline
value class StringValueDsl(val builder: StringValue.Builder) {
  /**
   * The string value.
   */
  var value: String
    get() = builder.value
    set(value) {
      // Being wrapped in a message lets an empty string be told apart from an absent field.
      builder.value = value
    }
}
