package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * ## PriorityRange
 *
 * Supported range contains chosen minimum and maximum numbers.
 */
@ProtoBuilder
@JvmInline
public value class PriorityCapabilities_PriorityRangeDsl(
  public val builder: PriorityCapabilities.PriorityRange.Builder,
) {
  /** The minimum numeric value for this priority range, can be negative. */
  public var minPriority: Int
    get() = builder.minPriority
    set(`value`) {
      // Set independently of maxPriority, and this setter does not compare the two. Both ends are
      // included, so min -5 and max 5 allow 11 values.
      builder.setMinPriority(value)
    }

  /** The maximum numeric value for this priority range, can be negative. */
  public var maxPriority: Int
    get() = builder.maxPriority
    set(`value`) {
      // Nothing here checks this value against minPriority.
      builder.setMaxPriority(value)
    }
}
