package com.google.longrunning

/**
 * Instances of Operation are typically returned by RPC methods that
 * initiate long-running operations. It encapsulates information on the
 * operation and contains the results or provides access to them.
 * Operations are created by the API service that initiates it.
 *
 * There is a standard set of methods that can be performed on
 * Operations, and also a set of methods to manage operations initiated
 * through a given API. The Operations service is defined in
 * `google/longrunning/operations.proto`.
 *
 */
public inline fun operation(init: OperationDsl.() -> Unit): Operation {
	// Each call makes a new builder, so nothing set in one call carries into another.
	val builder = Operation.newBuilder()
	val dsl = OperationDsl(builder)
	// Because this function is inline, a non-local return inside init exits the caller and build()
	// never runs. An exception thrown by init also propagates with nothing built.
	init(dsl)
	// This runs only after init, so every assignment made in the block is included.
	return builder.build()
}

/**
 * The request message for
 * [Operations.GetOperation][google.longrunning.Operations.GetOperation].
 */
public inline fun getOperationRequest(init: GetOperationRequestDsl.() -> Unit): GetOperationRequest {
	val builder = GetOperationRequest.newBuilder()
	val dsl = GetOperationRequestDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * The request message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 */
public inline fun listOperationsRequest(init: ListOperationsRequestDsl.() -> Unit):
		ListOperationsRequest {
	val builder = ListOperationsRequest.newBuilder()
	val dsl = ListOperationsRequestDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * The response message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 */
public inline fun listOperationsResponse(init: ListOperationsResponseDsl.() -> Unit):
		ListOperationsResponse {
	val builder = ListOperationsResponse.newBuilder()
	val dsl = ListOperationsResponseDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * The request message for
 * [Operations.CancelOperation][google.longrunning.Operations.CancelOperation].
 */
public inline fun cancelOperationRequest(init: CancelOperationRequestDsl.() -> Unit):
		CancelOperationRequest {
	val builder = CancelOperationRequest.newBuilder()
	val dsl = CancelOperationRequestDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * The request message for
 * [Operations.DeleteOperation][google.longrunning.Operations.DeleteOperation].
 */
public inline fun deleteOperationRequest(init: DeleteOperationRequestDsl.() -> Unit):
		DeleteOperationRequest {
	val builder = DeleteOperationRequest.newBuilder()
	val dsl = DeleteOperationRequestDsl(builder)
	init(dsl)
	return builder.build()
}
