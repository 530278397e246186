/*
 * Lets DSL code fill SourceInfo.Builder's sourceFiles, which are protobuf Any messages: assigning
 * the list replaces its contents, while the vararg function appends.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Any

@ProtoBuilder
@JvmInline
value class SourceInfoDsl(val builder: SourceInfo.Builder) {
    var sourceFiles: List<Any>
        get() = builder.sourceFilesList
        set(values) {
            builder.clearSourceFiles()
            builder.addAllSourceFiles(values)
        }

    fun sourceFiles(vararg values: Any) {
        builder.addAllSourceFiles(values.toList())
    }
}
