/*
 * Wraps the CAS gRPC service in a Kotlin client. The three batch and lookup calls suspend, and
 * getTree returns a server stream. Each of these calls goes through stubs.api and passes the
 * method name as the call context. Stubs are made once per client, from the given factory or else
 * from the channel and options. Companion helpers supply a default channel and options, and
 * prepare makes a sibling client with changed options on the same channel.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.ServerStreamingCall
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Client for the CAS (content-addressable storage) service.
 */
public class ContentAddressableStorageClient private constructor(
  public val channel: ManagedChannel,
  public val options: ClientCallOptions,
  factory: Stubs.Factory? = null,
) {
  // Stubs come from the factory when one is given, otherwise they are built on the channel.
  private val stubs: Stubs = factory?.create(channel, options) ?: Stubs(
      ContentAddressableStorageClientStub(channel).prepare(options),
      OperationsClientStub(channel).prepare(options))

  /**
   * Copies this client's options into a builder, applies init, then builds a new client. The new
   * client shares this channel, so shutting down either client closes it for both; this client's
   * options stay unchanged.
   */
  public fun prepare(init: ClientCallOptions.Builder.() -> Unit): ContentAddressableStorageClient
      {
    val optionsBuilder = ClientCallOptions.Builder(options)
    optionsBuilder.init()
    return ContentAddressableStorageClient(channel, optionsBuilder.build())
  }

  /**
   * Blocks for up to waitForSeconds while the channel terminates. The result of awaitTermination
   * is discarded, so the method returns Unit even if the timeout elapses first.
   */
  public fun shutdownChannel(waitForSeconds: Long = 5): Unit =
      (channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)).let {  }

  /**
   * Determine if blobs are present in the CAS.
   */
  public suspend fun findMissingBlobs(request: FindMissingBlobsRequest): FindMissingBlobsResponse =
      stubs.api.execute("findMissingBlobs") { stub ->
        stub.findMissingBlobs(request)
      }

  /**
   * Upload many blobs at once.
   */
  public suspend fun batchUpdateBlobs(request: BatchUpdateBlobsRequest): BatchUpdateBlobsResponse =
      stubs.api.execute("batchUpdateBlobs") { stub ->
        stub.batchUpdateBlobs(request)
      }

  /**
   * Download many blobs at once.
   */
  public suspend fun batchReadBlobs(request: BatchReadBlobsRequest): BatchReadBlobsResponse =
      stubs.api.execute("batchReadBlobs") { stub ->
        stub.batchReadBlobs(request)
      }

  /**
   * Fetch the entire directory tree rooted at a node.
   */
  public fun getTree(request: GetTreeRequest): ServerStreamingCall<GetTreeResponse> =
      stubs.api.executeServerStreaming(context = "getTree") { stub, observer ->
        stub.getTree(request, observer)
      }

  public companion object {
    @JvmStatic
    public val ALL_SCOPES: List<String> = emptyList()

    @JvmStatic
    public val RETRY: Retry = GrpcBasicRetry(emptyMap())

    /**
     * A null channel is replaced by createChannel() with its default arguments, and null options
     * by a fresh ClientCallOptions().
     */
    @JvmStatic
    @JvmOverloads
    public fun create(
      channel: ManagedChannel? = null,
      options: ClientCallOptions? = null,
      factory: Stubs.Factory? = null,
    ): ContentAddressableStorageClient = ContentAddressableStorageClient(channel = channel ?:
        createChannel(), options = options ?: ClientCallOptions(), factory = factory)

    @JvmStatic
    @JvmOverloads
    public fun createChannel(
      host: String = "",
      port: Int = 443,
      enableRetry: Boolean = false,
    ): ManagedChannel {
      // Retry is enabled on the channel builder only when enableRetry is true.
      val builder = ManagedChannelBuilder.forAddress(host, port)
      if (enableRetry) {
        builder.enableRetry()
      }
      val channel = builder.build()
      return channel
    }
  }

  /**
   * Pairs the CAS stub with an operations stub; every call shown in this client uses api.
   */
  public class Stubs(
    public val api: GrpcClientStub<ContentAddressableStorageClientStub>,
    public val operation: GrpcClientStub<OperationsClientStub>,
  ) {
    /**
     * Lets callers supply their own stubs, built from the client's channel and options.
     */
    public interface Factory {
      public fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
    }
  }
}
