/*
 * Wraps a CreateLogStreamRequest builder so DSL code can read and set its parent field as a
 * property.
 */
package build.bazel.remote.logstream.v1

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class CreateLogStreamRequestDsl(val builder: CreateLogStreamRequest.Builder) {
    var parent: kotlin.String
        get() = builder.getParent()
        set(value) {
            builder.setParent(value)
        }
}
