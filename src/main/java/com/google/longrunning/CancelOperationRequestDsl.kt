package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.CancelOperationRequest]].
 *
 * The request message for
 * [Operations.CancelOperation][google.longrunning.Operations.CancelOperation].
 *
 */
@ProtoBuilder
@JvmInline
public value class CancelOperationRequestDsl(
	public val builder: com.google.longrunning.CancelOperationRequest.Builder,
) {
	/**
	 * The name of the operation resource to be cancelled.
	 */
	public var name: String
		get() = builder.getName()
		set(`value`) {
			// Passed to the builder as is. An empty or malformed name is not rejected here.
			builder.name = `value`
		}
}
