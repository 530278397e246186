package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.DeleteOperationRequest]].
 *
 * The request message for
 * [Operations.DeleteOperation][google.longrunning.Operations.DeleteOperation].
 *
 */
@ProtoBuilder
@JvmInline
public value class DeleteOperationRequestDsl(
	public val builder: com.google.longrunning.DeleteOperationRequest.Builder,
) {
	/**
	 * The name of the operation resource to be deleted.
	 */
	public var name: String
		get() = builder.getName()
		set(`value`) {
			// There is no format check, so any string, including an empty one, goes into the
			// request.
			builder.name = `value`
		}
}
