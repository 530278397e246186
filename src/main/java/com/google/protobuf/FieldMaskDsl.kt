/*
 * Edits a FieldMask.Builder's paths: assigning paths replaces the list, while calling paths(...)
 * appends each given string after the existing ones.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class FieldMaskDsl(public val builder: FieldMask.Builder) {

  public var paths: List<String>
    get() = builder.getPathsList()
    set(values) {
      builder.clearPaths()
      builder.addAllPaths(values)
    }

  public fun paths(vararg values: String) {
    builder.addAllPaths(values.asList())
  }
}
