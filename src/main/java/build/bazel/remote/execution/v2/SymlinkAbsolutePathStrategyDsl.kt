package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * The strategy for interpreting symlinks.
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class SymlinkAbsolutePathStrategyDsl(
  val builder: SymlinkAbsolutePathStrategy.Builder
)
