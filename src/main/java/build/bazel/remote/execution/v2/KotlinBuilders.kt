package build.bazel.remote.execution.v2

/**
 * A request message for
 * [Capabilities.GetCapabilities][build.bazel.remote.execution.v2.Capabilities.GetCapabilities].
 */
public inline fun getCapabilitiesRequest(init: GetCapabilitiesRequestDsl.() -> Unit): GetCapabilitiesRequest {
	val builder = GetCapabilitiesRequest.newBuilder()
	val dsl = GetCapabilitiesRequestDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * An optional Metadata to attach to any RPC request to tell the server about an
 * external context of the request.
 */
public inline fun requestMetadata(init: RequestMetadataDsl.() -> Unit): RequestMetadata {
	val builder = RequestMetadata.newBuilder()
	val dsl = RequestMetadataDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * Details for the tool used to call the API.
 */
public inline fun toolDetails(init: ToolDetailsDsl.() -> Unit): ToolDetails {
	val builder = ToolDetails.newBuilder()
	val dsl = ToolDetailsDsl(builder)
	init(dsl)
	return builder.build()
}
