/*
 * Issues unary gRPC calls to the Push service and returns each result as a future. Each call
 * method opens a new call on the stub's channel with its current call options and a lazily built
 * method descriptor. It then passes that call and the request to ClientCalls.futureUnaryCall. Each
 * descriptor holds the service's full method name and protobuf marshallers made from the message
 * default instances.
 */
package build.bazel.remote.asset.v1

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls

class PushClientStub(
  channel: Channel,
  callOptions: CallOptions = CallOptions.DEFAULT
) : AbstractStub<PushClientStub>(channel, callOptions) {
  /**
   * AbstractStub calls this when methods such as withDeadline make a changed copy, so copies stay
   * PushClientStub and keep both call methods.
   */
  override fun build(channel: Channel, callOptions: CallOptions): PushClientStub =
      PushClientStub(channel, callOptions)

  /**
   * The call starts without blocking, and the future completes with the response or fails with the
   * call's error status.
   */
  fun pushBlob(request: PushBlobRequest): ListenableFuture<PushBlobResponse> =
      ClientCalls.futureUnaryCall(
          channel.newCall(pushBlobDescriptor, callOptions),
          request
      )

  fun pushDirectory(request: PushDirectoryRequest):
      ListenableFuture<PushDirectoryResponse> = ClientCalls.futureUnaryCall(
      channel.newCall(pushDirectoryDescriptor, callOptions),
      request
  )

  /**
   * Built once per stub instance on first use, with Kotlin's default synchronized lazy, so
   * concurrent first calls share one descriptor.
   */
  private val pushBlobDescriptor: MethodDescriptor<PushBlobRequest, PushBlobResponse> by lazy {
    MethodDescriptor.newBuilder<PushBlobRequest,
        PushBlobResponse>().setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.asset.v1.Push",
            "PushBlob"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(PushBlobRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(PushBlobResponse.getDefaultInstance()))
        .build()
  }

  private val pushDirectoryDescriptor: MethodDescriptor<PushDirectoryRequest,
      PushDirectoryResponse> by lazy {
    MethodDescriptor.newBuilder<PushDirectoryRequest,
        PushDirectoryResponse>().setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.asset.v1.Push",
            "PushDirectory"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(PushDirectoryRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(PushDirectoryResponse.getDefaultInstance()))
        .build()
  }
}
