/*
 * Issues the Execute and WaitExecution server-streaming calls of the Execution service as a gRPC
 * stub, with protobuf-marshalled requests and Operation responses. Each method descriptor is built
 * lazily on first use and cached per stub instance. A call opens a new ClientCall on the stub's
 * channel with its current call options and hands every response to the caller's StreamObserver.
 * The method returns without waiting for the stream to finish.
 */
package build.bazel.remote.execution.v2

import com.google.longrunning.Operation

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls
import io.grpc.stub.StreamObserver

class ExecutionClientStub(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT
) : AbstractStub<ExecutionClientStub>(channel, callOptions) {
    /**
     * Built on first access; generateFullMethodName joins service and method with a slash, giving
     * build.bazel.remote.execution.v2.Execution/Execute.
     */
    private val executeDescriptor: MethodDescriptor<ExecuteRequest, Operation> by lazy {
        MethodDescriptor.newBuilder<ExecuteRequest, Operation>()
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                "build.bazel.remote.execution.v2.Execution",
                                "Execute"))
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(ProtoUtils.marshaller(ExecuteRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoUtils.marshaller(Operation.getDefaultInstance()))
                .build()
    }
    private val waitExecutionDescriptor: MethodDescriptor<WaitExecutionRequest, Operation> by lazy {
        MethodDescriptor.newBuilder<WaitExecutionRequest, Operation>()
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                "build.bazel.remote.execution.v2.Execution",
                                "WaitExecution"))
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(ProtoUtils.marshaller(WaitExecutionRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoUtils.marshaller(Operation.getDefaultInstance()))
                .build()
    }

    /**
     * AbstractStub calls this when it derives a copy with changed call options, so the copy keeps
     * this class and its channel.
     */
    override fun build(channel: Channel, callOptions: CallOptions): ExecutionClientStub {
        return ExecutionClientStub(channel, callOptions)
    }

    fun execute(
            request: ExecuteRequest,
            responseObserver: StreamObserver<Operation>
    ): Unit =
        ClientCalls.asyncServerStreamingCall(
                channel.newCall(executeDescriptor, callOptions), request, responseObserver)

    /**
     * Same flow as execute, but over the WaitExecution descriptor.
     */
    fun waitExecution(
            request: WaitExecutionRequest,
            responseObserver: StreamObserver<Operation>
    ): Unit =
        ClientCalls.asyncServerStreamingCall(
                channel.newCall(waitExecutionDescriptor, callOptions), request, responseObserver)
}
