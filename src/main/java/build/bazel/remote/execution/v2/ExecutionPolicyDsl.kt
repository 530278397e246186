/*
 * Wraps an ExecutionPolicy builder for Kotlin DSL use, reading and writing its priority field.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class ExecutionPolicyDsl(val builder: ExecutionPolicy.Builder) {
    var priority: Int
    get() = builder.priority
    set(value) { builder.priority = value }
}
