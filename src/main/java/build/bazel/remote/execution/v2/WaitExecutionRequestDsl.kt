package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A request message for
 * [Execution.WaitExecution][build.bazel.remote.execution.v2.Execution.WaitExecution].
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class WaitExecutionRequestDsl(
  val builder: WaitExecutionRequest.Builder
) {
  /**
   * The name of the [Operation] returned by [Execute][Execution.Execute].
   */
  var name: String
    get() = builder.name
    set(value) {
      // Stored as given with no format check, so any string reaches the request unchanged.
      builder.name = value
    }
}
