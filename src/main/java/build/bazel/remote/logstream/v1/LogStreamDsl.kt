/*
 * Wraps a LogStream builder so DSL code can read and set name and writeResourceName as properties,
 * each accessor passing straight through to the builder.
 */
package build.bazel.remote.logstream.v1

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class LogStreamDsl(val builder: LogStream.Builder) {
    var name: kotlin.String
        get() = builder.getName()
        set(value) {
            builder.setName(value)
        }

    var writeResourceName: kotlin.String
        get() = builder.getWriteResourceName()
        set(value) {
            builder.setWriteResourceName(value)
        }
}
