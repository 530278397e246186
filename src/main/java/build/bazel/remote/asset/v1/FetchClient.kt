package build.bazel.remote.asset.v1

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * A higher level client for interacting with the `Fetch` gRPC service.
 *
 * This is an alternative to the lower level [FetchClientStub], and is backed by it.
 */
class FetchClient private constructor(
  val channel: ManagedChannel,
  val options: ClientCallOptions,
  factory: Stubs.Factory? = null
) {
  /**
   * A supplied factory decides the stubs entirely. Only when none is given are default stubs
   * built, both prepared with the same options.
   */
  private val stubs = factory?.create(channel, options)
      ?: Stubs(
          api = FetchClientStub(channel).prepare(options),
          operation = OperationsClientStub(channel).prepare(options))

  /** Rebuild this client by applying the required configuration to `options` and returns it. */
  fun prepare(init: ClientCallOptions.Builder.() -> Unit): FetchClient {
    // The builder starts from the current options, so init only overrides what it touches. The
    // channel is shared, so shutting down either client closes it for both.
    return FetchClient(channel, ClientCallOptions.Builder(options).apply(init).build())
  }

  /** Shuts down the underlying channel, waiting up to [waitForSeconds] for it to terminate. */
  fun shutdownChannel(waitForSeconds: Long = 5L) {
    // Blocks the calling thread for at most waitForSeconds and returns even if the channel has not
    // finished terminating.
    channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
  }

  /** Fetch a blob. */
  suspend fun fetchBlob(request: FetchBlobRequest): FetchBlobResponse {
    // The operationName labels this call for the stub's execute wrapper. The lambda receives the
    // prepared FetchClientStub.
    return stubs.api.execute(operationName = "fetchBlob") {
      it.fetchBlob(request)
    }
  }

  /** Fetch a directory. */
  suspend fun fetchDirectory(request: FetchDirectoryRequest): FetchDirectoryResponse {
      return stubs.api.execute(operationName = "fetchDirectory") {
          it.fetchDirectory(request)
      }
  }

  /**
   * ALL_SCOPES is empty, so no OAuth scopes are requested for this service.
   */
  companion object {
    /**
     * OAuth scopes used by this service.
     */
    @JvmStatic val ALL_SCOPES: List<String> = listOf()

    /**
     * A default [Retry] suitable for this service.
     */
    @JvmStatic val RETRY: Retry = GrpcBasicRetry(emptyMap())

    /**
     * Create a client from a channel.
     *
     * This will build one, if the caller does not provide it, with the default configuration for
     * the service.
     */
    @JvmStatic
    @JvmOverloads
    fun create(
      channel: ManagedChannel? = null,
      options: ClientCallOptions? = null,
      factory: Stubs.Factory? = null
    ): FetchClient = FetchClient(
      channel = channel ?: createChannel(),
      options = options ?: ClientCallOptions(),
      factory = factory)

    /** Creates a channel for this service. */
    @JvmStatic
    @JvmOverloads
    fun createChannel(host: String = "", port: Int = 443, enableRetry: Boolean = false): ManagedChannel {
      // The builder stays unbuilt here so retry can still be switched on before build().
      val channel = ManagedChannelBuilder.forAddress(host, port)
      // Channel-level gRPC retry is off unless requested. It is separate from the RETRY policy
      // above.
      if (enableRetry) channel.enableRetry()
      return channel.build()
    }
  }

  /** A collection of [GrpcClientStub]s used by this client. */
  class Stubs(
    val api: GrpcClientStub<FetchClientStub>,
    val operation: GrpcClientStub<OperationsClientStub>
  ) {
    /**
     * A factory for the stubs used by a [FetchClient].
     */
    interface Factory {
      /**
       * Creates a collection of stubs used by the [FetchClient].
       *
       * The [channel] will be used as a communication channel to the gRPC service being called.
       * The [options] should dictate how each call in these stubs should operate.
       */
      fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
    }
  }
}
