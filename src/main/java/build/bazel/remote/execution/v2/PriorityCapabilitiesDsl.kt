package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * ## PriorityCapabilities
 *
 * Allowed values for priority in
 * [ResultsCachePolicy][build.bazel.remote.execution.v2.ResultsCachePolicy]
 * and
 * [ExecutionPolicy][build.bazel.remote.execution.v2.ExecutionPolicy]
 * Used for querying both cache and execution valid priority ranges.
 */
@ProtoBuilder
@JvmInline
public value class PriorityCapabilitiesDsl(
  public val builder: PriorityCapabilities.Builder,
) {
  /** Supported range of priorities, including boundaries. */
  public var priorities: List<PriorityCapabilities.PriorityRange>
    get() = builder.prioritiesList
    set(`value`) {
      // Clearing first makes assignment replace the list of ranges instead of extending it.
      builder.clearPriorities()
      builder.addAllPriorities(`value`)
    }

  /**
   * Adds [values] to [priorities].
   */
  public fun priorities(vararg `values`: PriorityCapabilities.PriorityRange): Unit {
    // Appends after the existing ranges without merging or sorting, so overlapping ranges stay as
    // separate entries.
    builder.addAllPriorities(values.toList())
  }
}
