/*
 * Wraps an ExecutionStage builder as a value class for DSL use and adds no properties.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class ExecutionStageDsl(val builder: ExecutionStage.Builder)
