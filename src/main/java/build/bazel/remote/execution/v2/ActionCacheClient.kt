package build.bazel.remote.execution.v2

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit

/**
 * Client for the `build.bazel.remote.execution.v2.ActionCache` gRPC service.
 *
 * @see ActionCacheClientStub
 */
public class ActionCacheClient private constructor(
  public val channel: ManagedChannel,
  public val options: ClientCallOptions,
  factory: Stubs.Factory? = null,
) {
  /**
   * A custom factory replaces both default stubs, so it alone decides whether `options` are
   * applied.
   */
  private val stubs: Stubs = factory?.create(channel, options) ?: Stubs(
    prepare(ActionCacheClientStub(channel), options),
    prepare(OperationsClientStub(channel), options),
  )

  /**
   * Create a copy of this client whose call options are adjusted by [init].
   *
   * This may be used to set CallOptions such as deadlines, etc.
   */
  public fun prepare(init: ClientCallOptions.Builder.() -> Unit): ActionCacheClient {
    // Seeding the builder with the current options means `init` only changes what it sets;
    // everything else carries over.
    val optionsBuilder = ClientCallOptions.Builder(options)
    init(optionsBuilder)
    // The copy shares this channel and is built without the factory, so it always gets the default
    // stubs.
    return ActionCacheClient(channel, optionsBuilder.build())
  }

  /**
   * Shutdown the underlying gRPC channel, waiting up to [waitForSeconds] for termination.
   */
  public fun shutdownChannel(waitForSeconds: Long = 5L): Unit {
    // Clients made by `prepare` share this channel, so this stops all of them. If termination
    // takes longer than the wait, this returns without forcing it.
    channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
  }

  /**
   * Retrieve a cached execution result.
   *
   * @param request The request message.
   */
  public suspend fun getActionResult(request: GetActionResultRequest): ActionResult =
    stubs.api.execute("getActionResult") {
      it.getActionResult(request)
    }

  /**
   * Upload a new execution result.
   *
   * @param request The request message.
   */
  public suspend fun updateActionResult(request: UpdateActionResultRequest): ActionResult =
    stubs.api.execute("updateActionResult") {
      it.updateActionResult(request)
    }

  /**
   * Container for all client gRPC stubs that correspond to each service this client implements.
   *
   * @param api The gRPC stub for this service.
   * @param operation The gRPC stub for long-running operations.
   * @constructor Create new container for service stubs.
   * @see ActionCacheClientStub
   * @see Factory for constructing container instances.
   */
  public class Stubs(
    public val api: GrpcClientStub<ActionCacheClientStub>,
    public val operation: GrpcClientStub<OperationsClientStub>,
  ) {
    /**
     * Factory to initialize a container for client services.
     *
     * @see Stubs
     */
    public fun interface Factory {
      /**
       * Create a new set of client stubs with the [channel] and [options].
       */
      public fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
    }
  }

  public companion object {
    /**
     * All OAuth scopes required by this gRPC service.
     */
    @JvmStatic
    public val ALL_SCOPES: List<String> = emptyList()

    /**
     * Default retry settings for this gRPC service.
     */
    @JvmStatic
    public val RETRY: Retry = GrpcBasicRetry(emptyMap())

    /**
     * Create a new gRPC client for this service using the specified [channel].
     *
     * @param channel The channel to use for this client.
     * @param options Initial default options applied to all calls to the service.
     * @param factory Use a custom factory to initialize service stubs.
     * @see [createChannel] to create a channel with default configuration.
     */
    @JvmStatic
    @JvmOverloads
    public fun create(
      channel: ManagedChannel? = null,
      options: ClientCallOptions? = null,
      factory: Stubs.Factory? = null,
    ): ActionCacheClient {
      // A new channel is made only when none is given, using the defaults of `createChannel`; a
      // passed channel is used as is.
      val useChannel = channel ?: createChannel()
      val opts = options ?: ClientCallOptions()
      return ActionCacheClient(useChannel, opts, factory)
    }

    /**
     * Create a new channel using the provided configuration.
     *
     * @param host The host to connect. Defaults to an empty string.
     * @param port The port to connect. Defaults to 443.
     * @param enableRetry `true` to enable retries on the channel; `false` otherwise.
     */
    @JvmStatic
    @JvmOverloads
    public fun createChannel(
      host: String = "",
      port: Int = 443,
      enableRetry: Boolean = false,
    ): ManagedChannel = ManagedChannelBuilder.forAddress(host, port).apply {
      // Retries stay off unless asked for, so by default a failed call is not resent at the
      // channel level.
      if (enableRetry) enableRetry()
    }.build()
  }
}
