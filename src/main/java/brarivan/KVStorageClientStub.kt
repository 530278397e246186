/*
 * Declares the Get and Put RPCs of brarivan.KVStorage by hand-built method descriptors and issues
 * them through grpc-java's asynchronous ClientCalls helpers. Get is server streaming and Put is
 * client streaming. Both marshal ByteStream protobuf messages and run on the stub's current
 * channel and call options.
 */
package brarivan

import com.google.bytestream.ByteStreamProto.ReadRequest
import com.google.bytestream.ByteStreamProto.ReadResponse
import com.google.bytestream.ByteStreamProto.WriteRequest
import com.google.bytestream.ByteStreamProto.WriteResponse
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.MethodDescriptor.generateFullMethodName
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls.asyncClientStreamingCall
import io.grpc.stub.ClientCalls.asyncServerStreamingCall
import io.grpc.stub.StreamObserver

/**
 * This is a client stub for the brarivan.KVStorage service.
 */
class KVStorageClientStub(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT
) : AbstractStub<KVStorageClientStub>(channel, callOptions) {
    /**
     * Built on first use and cached per stub instance, so each copy made through build creates its
     * own.
     */
    private val getDescriptor: MethodDescriptor<ReadRequest, ReadResponse> by lazy {
        MethodDescriptor.newBuilder<ReadRequest, ReadResponse>()
            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
            .setFullMethodName(generateFullMethodName("brarivan.KVStorage", "Get"))
            .setSampledToLocalTracing(true)
            .setRequestMarshaller(ProtoUtils.marshaller(ReadRequest.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(ReadResponse.getDefaultInstance()))
            .build()
    }

    private val putDescriptor: MethodDescriptor<WriteRequest, WriteResponse> by lazy {
        MethodDescriptor.newBuilder<WriteRequest, WriteResponse>()
            .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
            .setFullMethodName(generateFullMethodName("brarivan.KVStorage", "Put"))
            .setSampledToLocalTracing(true)
            .setRequestMarshaller(ProtoUtils.marshaller(WriteRequest.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(WriteResponse.getDefaultInstance()))
            .build()
    }

    /**
     * AbstractStub calls this when deriving a copy with changed call options, which keeps copies
     * of this type.
     */
    override fun build(channel: Channel, callOptions: CallOptions): KVStorageClientStub {
        return KVStorageClientStub(channel, callOptions)
    }

    /**
     * Returns at once; responses arrive on responseObserver, ending with onCompleted or onError.
     */
    fun get(request: ReadRequest, responseObserver: StreamObserver<ReadResponse>) {
        asyncServerStreamingCall(channel.newCall(getDescriptor, callOptions), request, responseObserver)
    }

    /**
     * Messages written to the returned observer go to the server; the single WriteResponse or an
     * error reaches responseObserver once the caller completes the request stream.
     */
    fun put(responseObserver: StreamObserver<WriteResponse>): StreamObserver<WriteRequest> {
        return asyncClientStreamingCall(channel.newCall(putDescriptor, callOptions), responseObserver)
    }
}
