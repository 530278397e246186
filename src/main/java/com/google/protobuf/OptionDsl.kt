package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * A protocol buffer option, which can be attached to a message, field,
 * enumeration, etc.
 *
 */
@ProtoBuilder
@JvmInline
value class OptionDsl(val builder: Option.Builder) {
  /**
   * The option's name. For protobuf built-in options (options defined in
   * descriptor.proto), this is the short name. For example, `"map_entry"`.
   * For custom options, it should be the fully-qualified name. For example,
   * `"google.api.http"`.
   */
  var name: String
    get() = builder.name
    set(value) {
      // Built-in options use the short name, such as "map_entry"; custom options use the fully
      // qualified name, such as "google.api.http".
      builder.name = value
    }

  /**
   * The option's value packed in an Any message. If the value is a primitive,
   * the corresponding wrapper type defined in google/protobuf/wrappers.proto
   * should be used. If the value is an enum, it should be stored as an int32
   * value using the google.protobuf.Int32Value type.
   */
  var value: Any
    get() = builder.value
    set(value) {
      // Any here is com.google.protobuf.Any from this package, not kotlin.Any. Primitives go in
      // through a wrapper type, and enums are stored as Int32Value.
      builder.value = value
    }
}
