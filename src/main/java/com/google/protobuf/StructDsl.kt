package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * `Struct` represents a structured data value, consisting of fields
 * which map to dynamically typed values. In some languages, `Struct`
 * might be supported by a native representation. For example, in
 * scripting languages like JS a struct is represented as an
 * object. The details of that representation are described together
 * with the proto support for the language.
 *
 * The JSON representation for `Struct` is JSON object.
 *
 */
@ProtoBuilder
@JvmInline
value class StructDsl(val builder: Struct.Builder) {
  /**
   * Unordered map of dynamically typed values.
   */
  var fields: MutableMap<String, Value>
    get() = builder.fieldsMap
    set(values) {
      // Every existing key is removed first, so assignment replaces the map rather than merging
      // into it; map is used only for its side effect.
      builder.fieldsMap.keys.toList().map{ builder.removeFields(it) }
      // Keys already present are overwritten by the new values.
      builder.putAllFields(values)
    }

  /**
   * Unordered map of dynamically typed values.
   */
  fun fields(vararg values: Pair<String, Value>) {
    // Merges into the existing fields instead of replacing them. Duplicate keys keep the last
    // pair, so fields("a" to x, "a" to y) stores y.
    builder.putAllFields(values.toMap())
  }
}
