package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * `SourceContext` represents information about the source of a
 * protobuf element, like the file in which it is defined.
 *
 */
@ProtoBuilder
@JvmInline
value class SourceContextDsl(val builder: SourceContext.Builder) {
  /**
   * The path-qualified name of the .proto file that contained the associated
   * protobuf element.  For example: `"google/protobuf/source_context.proto"`.
   */
  var fileName: String
    get() = builder.fileName
    set(value) {
      // A path-qualified file name, such as "google/protobuf/source_context.proto", not just the
      // base file name.
      builder.fileName = value
    }
}
