/*
 * A gRPC client stub for the Fetch service's two unary methods, FetchBlob and FetchDirectory. Each
 * method opens a new call on the channel using the stub's current call options. It sends the
 * single request and returns a ListenableFuture that completes with the response. Each method
 * descriptor is built with protobuf marshallers and cached per stub instance.
 */
package build.bazel.remote.asset.v1

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls

class FetchClientStub(channel: Channel, callOptions: CallOptions = CallOptions.DEFAULT)
    : AbstractStub<FetchClientStub>(channel, callOptions) {

    /**
     * AbstractStub calls this when methods such as withDeadline derive a new stub. The copy shares
     * the channel, but it builds its own lazy descriptors on first use.
     */
    override fun build(channel: Channel, callOptions: CallOptions): FetchClientStub {
        return FetchClientStub(channel, callOptions)
    }

    /**
     * Built on the first fetchBlob call and reused after that. The full method name is the service
     * name and method name joined by a slash.
     */
    private val fetchBlobDescriptor: MethodDescriptor<FetchBlobRequest, FetchBlobResponse> by lazy {
        MethodDescriptor.newBuilder<FetchBlobRequest, FetchBlobResponse>()
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.asset.v1.Fetch", "FetchBlob"))
            .setSampledToLocalTracing(true)
            .setRequestMarshaller(ProtoUtils.marshaller(FetchBlobRequest.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(FetchBlobResponse.getDefaultInstance()))
            .build()
    }

    fun fetchBlob(request: FetchBlobRequest): ListenableFuture<FetchBlobResponse> {
        // The call starts at once. Cancelling the returned future cancels the call, and a non-OK
        // status completes the future exceptionally.
        val future = ClientCalls.futureUnaryCall<FetchBlobRequest, FetchBlobResponse>(
            channel.newCall(fetchBlobDescriptor, callOptions), request
        )
        return future
    }


    /**
     * Same pattern as fetchBlobDescriptor, cached separately for FetchDirectory.
     */
    private val fetchDirectoryDescriptor: MethodDescriptor<FetchDirectoryRequest, FetchDirectoryResponse> by lazy {
        MethodDescriptor.newBuilder<FetchDirectoryRequest, FetchDirectoryResponse>()
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.asset.v1.Fetch", "FetchDirectory"))
            .setSampledToLocalTracing(true)
            .setRequestMarshaller(ProtoUtils.marshaller(FetchDirectoryRequest.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(FetchDirectoryResponse.getDefaultInstance()))
            .build()
    }

    fun fetchDirectory(request: FetchDirectoryRequest): ListenableFuture<FetchDirectoryResponse> {
        val future = ClientCalls.futureUnaryCall<FetchDirectoryRequest, FetchDirectoryResponse>(
            channel.newCall(fetchDirectoryDescriptor, callOptions), request
        )
        return future
    }
}
