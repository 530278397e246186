package com.google.longrunning

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Wrapper for [[com.google.longrunning.ListOperationsRequest]].
 *
 * The request message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 *
 */
@ProtoBuilder
@JvmInline
public value class ListOperationsRequestDsl(
	public val builder: com.google.longrunning.ListOperationsRequest.Builder,
) {
	/**
	 * The name of the operation's parent resource.
	 */
	public var name: String
		get() = builder.getName()
		set(`value`) {
			builder.name = `value`
		}

	/**
	 * The standard list filter.
	 */
	public var filter: String
		get() = builder.getFilter()
		set(`value`) {
			builder.filter = `value`
		}

	/**
	 * The standard list page size.
	 */
	public var pageSize: Int
		get() = builder.getPageSize()
		set(`value`) {
			// Stored as given. Zero or a negative value is not rejected here.
			builder.pageSize = `value`
		}

	/**
	 * The standard list page token.
	 */
	public var pageToken: String
		get() = builder.getPageToken()
		set(`value`) {
			// Empty until set. Any string is passed through without being checked.
			builder.pageToken = `value`
		}
}
