package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A request message for
 * [ActionCache.UpdateActionResult][build.bazel.remote.execution.v2.ActionCache.UpdateActionResult].
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class UpdateActionResultRequestDsl(
  val builder: UpdateActionResultRequest.Builder
) {
  /**
   * The instance of the execution system to operate against.
   */
  var instanceName: String
    get() = builder.instanceName
    set(value) {
      builder.instanceName = value
    }

  /**
   * The digest of the [Action] corresponding to the cache entry.
   */
  var actionDigest: Digest
    get() = builder.actionDigest
    set(value) {
      builder.actionDigest = value
    }

  /**
   * The [ActionResult] to store in the cache.
   */
  var actionResult: ActionResult
    get() = builder.actionResult
    set(value) {
      // Replaces the whole ActionResult held by the builder; since protobuf messages are
      // immutable, no later change can alter what is stored.
      builder.actionResult = value
    }

  /**
   * An optional hint about how long the server should keep the [ActionResult].
   */
  var resultsCachePolicy: ResultsCachePolicy
    get() = builder.resultsCachePolicy
    set(value) {
      // When left unset, the getter returns the default instance rather than null.
      builder.resultsCachePolicy = value
    }
}
