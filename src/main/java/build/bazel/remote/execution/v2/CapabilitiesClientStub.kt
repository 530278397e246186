/*
 * Provides a gRPC stub for the unary GetCapabilities call of the Capabilities service, marshalling
 * requests and responses as protobuf messages. AbstractStub calls build whenever it makes a copy
 * with other call options, and each copy builds its own method descriptor lazily on first use.
 */
package build.bazel.remote.execution.v2

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.MethodDescriptor.MethodType
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls

public class CapabilitiesClientStub(channel: Channel, callOptions: CallOptions =
    CallOptions.DEFAULT) : AbstractStub<CapabilitiesClientStub>(channel, callOptions) {
  private val capabilitiesDescriptor by lazy {
    MethodDescriptor.newBuilder<GetCapabilitiesRequest,
        ServerCapabilities>().setType(MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(
        "build.bazel.remote.execution.v2.Capabilities", "GetCapabilities")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(GetCapabilitiesRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ServerCapabilities.getDefaultInstance())).build()
  }

  protected override fun build(channel: Channel, callOptions: CallOptions): CapabilitiesClientStub =
      CapabilitiesClientStub(channel, callOptions)

  /**
   * Starts the call on the stub's channel with its current call options and returns at once; the
   * future completes with the response or fails with the call's error.
   */
  public fun getCapabilities(request: GetCapabilitiesRequest):
      ListenableFuture<ServerCapabilities> = ClientCalls.futureUnaryCall(channel.newCall(capabilitiesDescriptor,
      callOptions), request)
}
