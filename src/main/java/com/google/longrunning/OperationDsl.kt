package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.Operation]].
 *
 * This resource represents a long-running operation that is the result of a
 * network API call.
 *
 */
@ProtoBuilder
@JvmInline
public value class OperationDsl(
	public val builder: com.google.longrunning.Operation.Builder,
) {
	/**
	 * The server-assigned name, which is only unique within the same service that
	 * originally returns it.
	 */
	public var name: String
		get() = builder.getName()
		set(`value`) {
			builder.name = `value`
		}

	/**
	 * Service-specific metadata associated with the operation.
	 */
	public var metadata: com.google.protobuf.Any
		get() = builder.getMetadata()
		set(`value`) {
			builder.metadata = `value`
		}

	/**
	 * If the value is `false`, it means the operation is still in progress.
	 */
	public var done: Boolean
		get() = builder.getDone()
		set(`value`) {
			builder.done = `value`
		}

	/**
	 * The error result of the operation in case of failure or cancellation.
	 */
	public var error: com.google.rpc.Status
		get() = builder.getError()
		set(`value`) {
			// error and response share a oneof, so setting one clears the other.
			builder.error = `value`
		}

	/**
	 * The normal response of the operation in case of success.
	 */
	public var response: com.google.protobuf.Any
		get() = builder.getResponse()
		set(`value`) {
			builder.response = `value`
		}
}
