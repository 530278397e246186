/*
 * Client stub for the ContentAddressableStorage gRPC service. The three batch-style calls are
 * unary and return a ListenableFuture, while getTree streams its responses to an observer supplied
 * by the caller. Each call opens a fresh ClientCall on the stub's channel, using the stub's
 * current callOptions and the matching method descriptor. Descriptors are built lazily on first
 * use, then reused by every later call on the same instance.
 */
package build.bazel.remote.execution.v2

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.AbstractStub
import io.grpc.stub.ClientCalls
import io.grpc.stub.StreamObserver

/**
 * callOptions defaults to CallOptions.DEFAULT, so a stub built from just a channel carries no
 * deadline or other per-call settings.
 */
class ContentAddressableStorageClientStub(
  channel: Channel,
  callOptions: CallOptions = CallOptions.DEFAULT
) : AbstractStub<ContentAddressableStorageClientStub>(channel, callOptions) {
  /**
   * AbstractStub's with* methods, such as withDeadline, call build to make a reconfigured copy.
   * Returning this class keeps that copy typed as this stub, and the copy builds its own lazy
   * descriptors.
   */
  override fun build(
    channel: Channel,
    callOptions: CallOptions
  ): ContentAddressableStorageClientStub = ContentAddressableStorageClientStub(channel, callOptions)

  /**
   * Determine if blobs are present in the CAS.
   */
  public fun findMissingBlobs(request: FindMissingBlobsRequest):
      ListenableFuture<FindMissingBlobsResponse> =
      ClientCalls.futureUnaryCall(channel.newCall(findMissingBlobsDescriptor, callOptions), request)

  /**
   * Upload many blobs at once.
   */
  public fun batchUpdateBlobs(request: BatchUpdateBlobsRequest): ListenableFuture<BatchUpdateBlobsResponse> =
      ClientCalls.futureUnaryCall(channel.newCall(batchUpdateBlobsDescriptor, callOptions), request)

  /**
   * Download many blobs at once.
   */
  public fun batchReadBlobs(request: BatchReadBlobsRequest): ListenableFuture<BatchReadBlobsResponse> =
      ClientCalls.futureUnaryCall(channel.newCall(batchReadBlobsDescriptor, callOptions), request)

  /**
   * Fetch the entire directory tree rooted at a node.
   *
   * The responses are streamed to [responseObserver].
   */
  public fun getTree(request: GetTreeRequest, responseObserver: StreamObserver<GetTreeResponse>) {
    // asyncServerStreamingCall returns right away. Each response, plus the final completion or
    // error, is delivered to responseObserver asynchronously.
    ClientCalls.asyncServerStreamingCall(channel.newCall(getTreeDescriptor, callOptions), request,
        responseObserver)
  }

  /**
   * The lazy delegate builds this descriptor only once per stub instance, on the first
   * findMissingBlobs call.
   */
  private val findMissingBlobsDescriptor: MethodDescriptor<FindMissingBlobsRequest,
      FindMissingBlobsResponse> by lazy {
    // generateFullMethodName joins service and method with a slash, giving
    // "build.bazel.remote.execution.v2.ContentAddressableStorage/FindMissingBlobs". The default
    // instances act as parse prototypes for the protobuf marshallers.
    MethodDescriptor.newBuilder<FindMissingBlobsRequest, FindMissingBlobsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName(
            "build.bazel.remote.execution.v2.ContentAddressableStorage", "FindMissingBlobs"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(FindMissingBlobsRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(FindMissingBlobsResponse.getDefaultInstance()))
        .build()
  }

  /**
   * Built on the first batchUpdateBlobs call and reused afterwards.
   */
  private val batchUpdateBlobsDescriptor: MethodDescriptor<BatchUpdateBlobsRequest,
      BatchUpdateBlobsResponse> by lazy {
    MethodDescriptor.newBuilder<BatchUpdateBlobsRequest, BatchUpdateBlobsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName(
            "build.bazel.remote.execution.v2.ContentAddressableStorage", "BatchUpdateBlobs"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(BatchUpdateBlobsRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(BatchUpdateBlobsResponse.getDefaultInstance()))
        .build()
  }

  /**
   * Built on the first batchReadBlobs call and reused afterwards.
   */
  private val batchReadBlobsDescriptor: MethodDescriptor<BatchReadBlobsRequest,
      BatchReadBlobsResponse> by lazy {
    MethodDescriptor.newBuilder<BatchReadBlobsRequest, BatchReadBlobsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(MethodDescriptor.generateFullMethodName(
            "build.bazel.remote.execution.v2.ContentAddressableStorage", "BatchReadBlobs"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(BatchReadBlobsRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(BatchReadBlobsResponse.getDefaultInstance()))
        .build()
  }

  /**
   * This descriptor is typed SERVER_STREAMING rather than UNARY, which matches the
   * asyncServerStreamingCall in getTree.
   */
  private val getTreeDescriptor: MethodDescriptor<GetTreeRequest, GetTreeResponse> by lazy {
    MethodDescriptor.newBuilder<GetTreeRequest, GetTreeResponse>()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName(MethodDescriptor.generateFullMethodName(
            "build.bazel.remote.execution.v2.ContentAddressableStorage", "GetTree"))
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ProtoUtils.marshaller(GetTreeRequest.getDefaultInstance()))
        .setResponseMarshaller(ProtoUtils.marshaller(GetTreeResponse.getDefaultInstance()))
        .build()
  }
}
