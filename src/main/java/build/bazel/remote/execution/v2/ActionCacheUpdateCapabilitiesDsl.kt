package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * Setters write straight into the wrapped builder; no copy is made.
 */
@ProtoBuilder
@JvmInline
public value class ActionCacheUpdateCapabilitiesDsl(
  public val builder: ActionCacheUpdateCapabilities.Builder
) {
  /**
   * Reads and writes `update_enabled` on the wrapped builder.
   */
  public var updateEnabled: Boolean
    get() = builder.getUpdateEnabled()
    set(value) {
      builder.setUpdateEnabled(value)
    }
}
