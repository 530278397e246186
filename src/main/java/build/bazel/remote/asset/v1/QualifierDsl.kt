package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Qualifiers apply to the `uris` used for a request, and may be used by
 * the server to distinguish otherwise identical requests.
 *
 * Protobuf type `build.bazel.remote.asset.v1.Qualifier`
 */
@ProtoBuilder
@JvmInline
public value class QualifierDsl(
  public val builder: Qualifier.Builder
) {
  /**
   * The "property" of this qualifier.
   */
  public var name: String
    get() = builder.getName()
    set(`value`) {
      builder.setName(value)
    }

  /**
   * The "value" of this qualifier.
   */
  public var `value`: String
    /**
     * Backticks allow a property named value. Inside the setter, value is the parameter, so the
     * new string is written rather than the current one.
     */
    get() = builder.getValue()
    set(`value`) {
      builder.setValue(value)
    }
}
