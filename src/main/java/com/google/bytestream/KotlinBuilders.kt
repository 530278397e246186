package com.google.bytestream

/**
 * Request object for ByteStream.Read.
 *
 * Not inline: the DSL's constructor is internal to this module.
 */
public fun byteStreamProto_ReadRequest(init: ByteStreamProto_ReadRequestDsl.() -> Unit): ByteStreamProto.ReadRequest {
	val builder = ByteStreamProto.ReadRequest.newBuilder()
	val dsl = ByteStreamProto_ReadRequestDsl(builder)
	init(dsl)
	return builder.build()
}

/**
 * Request object for ByteStream.Write.
 */
public fun byteStreamProto_WriteRequest(init: ByteStreamProto_WriteRequestDsl.() -> Unit): ByteStreamProto.WriteRequest {
	val builder = ByteStreamProto.WriteRequest.newBuilder()
	val dsl = ByteStreamProto_WriteRequestDsl(builder)
	init(dsl)
	return builder.build()
}
