package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.ListOperationsResponse]].
 *
 * The response message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 *
 */
@ProtoBuilder
@JvmInline
public value class ListOperationsResponseDsl(
	public val builder: com.google.longrunning.ListOperationsResponse.Builder,
) {
	/**
	 * A list of operations that matches the specified filter in the request.
	 */
	public var operations: List<Operation>
		get() = builder.getOperationsList()
		set(values) {
			// Assigning replaces the list rather than appending to it.
			builder.clearOperations()
			builder.addAllOperations(values)
		}

	/**
	 * The standard List next-page token.
	 */
	public var nextPageToken: String
		get() = builder.getNextPageToken()
		set(`value`) {
			builder.nextPageToken = `value`
		}

	/**
	 * Appends to the operations already present.
	 */
	public fun operations(vararg values: Operation) {
		builder.addAllOperations(values.toList())
	}
}
