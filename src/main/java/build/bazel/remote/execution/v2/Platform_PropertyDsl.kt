package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * The property associated with a platform.
 */
@ProtoBuilder
@JvmInline
public value class Platform_PropertyDsl(
  public val builder: Platform.Property.Builder,
) {
  /** The property name. */
  public var name: String
    get() = builder.name
    set(`value`) {
      // Replaces any earlier name.
      builder.setName(value)
    }

  /** The property value. */
  public var `value`: String
    get() = builder.value
    set(`value`) {
      // Replaces any earlier value; the name is not checked here.
      builder.setValue(value)
    }
}
