package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * Details for the tool used to call the API.
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class ToolDetailsDsl(
  val builder: ToolDetails.Builder
) {
  /**
   * Name of the tool, e.g. bazel.
   */
  var toolName: String
    get() = builder.toolName
    set(value) {
      builder.toolName = value
    }

  /**
   * Version of the tool used for the request.
   */
  var toolVersion: String
    get() = builder.toolVersion
    set(value) {
      // Writes straight through to the wrapped builder, so the value appears in every message
      // built from it afterwards.
      builder.toolVersion = value
    }
}
