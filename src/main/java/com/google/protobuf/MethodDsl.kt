package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Method represents a method of an api.
 *
 */
@ProtoBuilder
@JvmInline
value class MethodDsl(val builder: Method.Builder) {
  /**
   * The simple name of this method.
   */
  var name: String
    get() = builder.name
    set(value) {
      builder.name = value
    }

  /**
   * A URL of the input message type.
   */
  var requestTypeUrl: String
    get() = builder.requestTypeUrl
    set(value) {
      // Holds a type URL for the request message, not the bare message name.
      builder.requestTypeUrl = value
    }

  /**
   * If true, the request is streamed.
   */
  var requestStreaming: Boolean
    get() = builder.requestStreaming
    set(value) {
      // The two streaming flags are independent; true on both sides describes a bidirectional
      // streaming method.
      builder.requestStreaming = value
    }

  /**
   * The URL of the output message type.
   */
  var responseTypeUrl: String
    get() = builder.responseTypeUrl
    set(value) {
      builder.responseTypeUrl = value
    }

  /**
   * If true, the response is streamed.
   */
  var responseStreaming: Boolean
    get() = builder.responseStreaming
    set(value) {
      builder.responseStreaming = value
    }

  /**
   * Any metadata attached to the method.
   */
  var options: MutableList<Option>
    get() = builder.optionsList
    set(values) {
      // Clearing first makes assignment replace the options instead of adding to them.
      builder.clearOptions()
      builder.addAllOptions(values)
    }

  /**
   * The source syntax of this method.
   */
  var syntax: Syntax
    get() = builder.syntax
    set(value) {
      builder.syntax = value
    }

  /**
   * Any metadata attached to the method.
   */
  fun options(vararg values: Option) {
    // Appends, unlike assigning the options property, which replaces them.
    builder.addAllOptions(values.toList())
  }
}
