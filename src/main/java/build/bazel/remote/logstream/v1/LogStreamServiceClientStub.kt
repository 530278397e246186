/*
 * Defines the raw gRPC stub for the single unary CreateLogStream method, which returns a
 * ListenableFuture. The method descriptor uses protobuf marshallers, and build lets gRPC make
 * copies with other call options on the same channel.
 */
package build.bazel.remote.logstream.v1

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls

public class LogStreamServiceClientStub(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
) : AbstractStub<LogStreamServiceClientStub>(channel, callOptions) {
    /**
     * Built on first use and then reused by every later call on this stub instance.
     */
    private val createLogStreamDescriptor by lazy {
        MethodDescriptor.newBuilder<CreateLogStreamRequest,
                LogStream>().apply {
            setType(MethodDescriptor.MethodType.UNARY)
            setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.logstream.v1.LogStreamService", "CreateLogStream"))
            setRequestMarshaller(ProtoUtils.marshaller(CreateLogStreamRequest.getDefaultInstance()))
            setResponseMarshaller(ProtoUtils.marshaller(LogStream.getDefaultInstance()))
            setSampledToLocalTracing(true)
        }.build()
    }

    override fun build(channel: Channel,
            callOptions: CallOptions): LogStreamServiceClientStub =
        LogStreamServiceClientStub(channel, callOptions)

    /**
     * Opens a new call on the channel with this stub's call options and returns a future holding
     * the single response.
     */
    public fun createLogStream(request: CreateLogStreamRequest):
            ListenableFuture<LogStream> = ClientCalls.futureUnaryCall(
        channel.newCall(createLogStreamDescriptor, callOptions), request)
}
