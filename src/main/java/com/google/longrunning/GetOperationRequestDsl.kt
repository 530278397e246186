package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.GetOperationRequest]].
 *
 * The request message for
 * [Operations.GetOperation][google.longrunning.Operations.GetOperation].
 *
 */
@ProtoBuilder
@JvmInline
public value class GetOperationRequestDsl(
	public val builder: com.google.longrunning.GetOperationRequest.Builder,
) {
	/**
	 * The name of the operation resource.
	 */
	public var name: String
		get() = builder.getName()
		set(`value`) {
			// This is the request's only field. Any string, including an empty one, is stored
			// unchanged.
			builder.name = `value`
		}
}
