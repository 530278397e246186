/*
 * Wraps a DigestFunction.Builder, exposing only the builder itself.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class DigestFunctionDsl(public val builder: DigestFunction.Builder)
