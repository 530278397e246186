package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

import kotlin.jvm.JvmInline

/**
 * Inline wrapper that keeps no state: every property reads or writes the wrapped builder directly.
 */
@ProtoBuilder
@JvmInline
public value class Command_EnvironmentVariableDsl(
  public val builder: Command.EnvironmentVariable.Builder
) {
  /**
   * The name of the environment variable.
   */
  public var name: kotlin.String
    get() = builder.getName()
    set(value) {
      builder.setName(value)
    }

  /**
   * The value of the environment variable.
   */
  public var `value`: kotlin.String
    get() = builder.getValue()
    set(value) {
      builder.setValue(value)
    }
}
