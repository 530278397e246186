/*
 * Binds the two unary calls of the ActionCache gRPC service to a channel. Each call method builds
 * its descriptor lazily on first use, opens a new call on the stub's channel with the stub's
 * current call options, and returns a ListenableFuture that completes with the single response.
 * Copies made through AbstractStub's with-methods come back through build, so they share the
 * channel but carry changed options.
 */
package build.bazel.remote.execution.v2

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls

/**
 * gRPC stub for the `build.bazel.remote.execution.v2.ActionCache` service.
 *
 * @see ActionCacheClient
 */
public class ActionCacheClientStub(
  channel: Channel,
  callOptions: CallOptions = CallOptions.DEFAULT,
) : AbstractStub<ActionCacheClientStub>(channel, callOptions) {
  /**
   * Actual gRPC descriptor for this service call.
   */
  private val getActionResultDescriptor: MethodDescriptor<GetActionResultRequest, ActionResult> by lazy {
    // The full method name joins service and method with a slash, and the marshallers use the
    // default instances as prototypes for parsing. Because of lazy, this is built once per stub
    // instance, on the first call.
    MethodDescriptor.newBuilder<GetActionResultRequest, ActionResult>().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.execution.v2.ActionCache", "GetActionResult")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(GetActionResultRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ActionResult.getDefaultInstance())).build()
  }

  /**
   * Actual gRPC descriptor for this service call.
   */
  private val updateActionResultDescriptor: MethodDescriptor<UpdateActionResultRequest, ActionResult> by lazy {
    // Same shape as the GetActionResult descriptor; the response is also ActionResult, so the
    // response marshaller is the same type.
    MethodDescriptor.newBuilder<UpdateActionResultRequest, ActionResult>().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("build.bazel.remote.execution.v2.ActionCache", "UpdateActionResult")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(UpdateActionResultRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ActionResult.getDefaultInstance())).build()
  }

  /**
   * AbstractStub calls this when an option-changing copy is made, and returning this class keeps
   * the copy typed as ActionCacheClientStub.
   */
  protected override fun build(channel: Channel, callOptions: CallOptions): ActionCacheClientStub {
    // The new instance starts with fresh lazy descriptors, so each copy builds its own on first
    // use.
    return ActionCacheClientStub(channel, callOptions)
  }

  /**
   * Retrieve a cached execution result.
   *
   * @param request The request message.
   */
  public fun getActionResult(request: GetActionResultRequest):
      ListenableFuture<ActionResult> = ClientCalls.futureUnaryCall(channel.newCall(getActionResultDescriptor,
      callOptions), request)

  /**
   * Upload a new execution result.
   *
   * @param request The request message.
   */
  public fun updateActionResult(request: UpdateActionResultRequest):
      ListenableFuture<ActionResult> = ClientCalls.futureUnaryCall(channel.newCall(updateActionResultDescriptor,
      callOptions), request)
}
