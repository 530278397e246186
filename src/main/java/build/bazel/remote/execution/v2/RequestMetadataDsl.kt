package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * ## RequestMetadata
 *
 * An optional Metadata to attach to any RPC request to tell the server about an
 * external context of the request. The server may use this for logging or other
 * purposes. To use it, the client attaches the header to the call using the
 * canonical proto serialization:
 * *   name: `build.bazel.remote.execution.v2.requestmetadata-bin`
 * *   contents: the base64 encoded binary `RequestMetadata` message.
 * Note: the gRPC library serializes binary headers encoded in base 64 by
 * default.
 * Therefore, if the gRPC library is used to pass/retrieve this
 * metadata, the user may ignore the base64 encoding and assume it is simply
 * serialized as a binary message.
 */
@ProtoBuilder
@JvmInline
public value class RequestMetadataDsl(
  public val builder: RequestMetadata.Builder,
) {
  /** The details for the tool invoking the requests. */
  public var toolDetails: ToolDetails
    get() = builder.toolDetails
    set(`value`) {
      // Replaces the whole ToolDetails message rather than merging fields into it.
      builder.setToolDetails(value)
    }

  /** An identifier that ties multiple requests to the same action.
   * For example, multiple requests to the CAS, Action Cache, and Execution
   * API are used in order to compile foo.cc.
   */
  public var actionId: String
    get() = builder.actionId
    set(`value`) {
      // The three ids nest from narrow to wide. One actionId groups several requests, one
      // toolInvocationId groups several actions, and one correlatedInvocationsId groups several
      // tool invocations.
      builder.setActionId(value)
    }

  /** An identifier that ties multiple actions together to a final result.
   * For example, multiple actions are required to build and run foo_test.
   */
  public var toolInvocationId: String
    get() = builder.toolInvocationId
    set(`value`) {
      // Should stay the same for every action in one run of the tool.
      builder.setToolInvocationId(value)
    }

  /** An identifier to tie multiple tool invocations together. For example,
   * runs of foo_test, bar_test and baz_test on a post-submit of a given patch.
   */
  public var correlatedInvocationsId: String
    get() = builder.correlatedInvocationsId
    set(`value`) {
      // Ties separate tool invocations together, for example several test runs on the same patch.
      builder.setCorrelatedInvocationsId(value)
    }
}
