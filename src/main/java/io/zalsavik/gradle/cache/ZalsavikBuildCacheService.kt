/*
 * Implements a Gradle build cache service that stores and loads entries over gRPC, using Bazel
 * remote-execution capability checks and ByteStream write and read requests. Construction first
 * sets gRPC logging, then builds a balancer of storage clients and a separate capabilities client,
 * and then queries the server; that query also decides whether writes are allowed, and any failure
 * during this setup is printed rather than thrown. store buffers the whole entry in memory, splits
 * it into chunked write requests and hands them to a retry body. load pulls the full blob through
 * a reader and, depending on the validation level, compares its sha256 with the value the server
 * reported. Every call sends one shared header set through common call credentials, and close
 * shuts down the clients, the executor pool and the capabilities channel.
 */
package io.zalsavik.gradle.cache

import build.bazel.remote.execution.v2.CapabilitiesClient
import build.bazel.remote.execution.v2.DigestFunction
import build.bazel.remote.execution.v2.ServerCapabilities
import build.bazel.remote.execution.v2.SymlinkAbsolutePathStrategy
import build.bazel.remote.execution.v2.getCapabilitiesRequest
import build.bazel.remote.execution.v2.requestMetadata
import build.bazel.remote.execution.v2.toolDetails

import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.ResponseMetadata
import com.google.bytestream.ByteStreamProto
import com.google.bytestream.byteStreamProto_ReadRequest
import com.google.bytestream.byteStreamProto_WriteRequest
import com.google.protobuf.ByteString

import io.grpc.CallCredentials
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.jvm.internal.Ref

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import brarivan.KVStorageClient

import org.gradle.caching.BuildCacheEntryReader
import org.gradle.caching.BuildCacheEntryWriter
import org.gradle.caching.BuildCacheException
import org.gradle.caching.BuildCacheKey
import org.gradle.caching.BuildCacheService

/**
 * numChannels defaults to at least 2, otherwise a sixth of the CPU count rounded down: 8 CPUs give
 * floor(1.33)=1, so 2 channels, while 24 CPUs give 4. maxConcurrencyPerChannel defaults to the CPU
 * count and also sizes the default pool. Both timeout values are in seconds and are converted to
 * milliseconds below.
 */
class ZalsavikBuildCacheService(
    private val endpoint: String,
    private val authToken: String,
    internal val chunkSize: Int,
    timeout: Long,
    messageTimeout: Long,
    private val debug: Boolean,
    private val orgSlug: String,
    @Suppress("MemberVisibilityCanBePrivate") internal val retryCount: Int,
    internal val messageRetryCount: Int,
    private val numChannels: Int = maxOf(2, floor(Runtime.getRuntime().availableProcessors() / 6.0).toInt()),
    private val maxConcurrencyPerChannel: Int = Runtime.getRuntime().availableProcessors(),
    internal var capabilitiesClient: CapabilitiesClient? = null,
    private val pool: ExecutorService = Executors.newFixedThreadPool(maxConcurrencyPerChannel),
    internal val blobValidationLevel: ValidationLevel,
    private val tlsCertPath: String? = null,
    private val overrideAuthority: String? = null,
) : BuildCacheService {
    /**
     * gRPC requires binary-marshalled header keys to end in "-bin", which is why this key carries
     * that suffix.
     */
    private val bazelReqMetadataKey: String = "build.bazel.remote.execution.v2.requestmetadata-bin"
    /**
     * This id is generated once per service instance, so every request from this instance reports
     * the same tool invocation id.
     */
    private val invocationId = UUID.randomUUID().toString()
    /**
     * These headers are built once at construction and attached to every call by the credentials
     * below. The org header is added only for a non-blank slug, and the build and step headers
     * only when their environment variables are set.
     */
    private val requestMetadata =
        Metadata().apply {
            put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer $authToken")
            if (orgSlug.isNotBlank()) {
                put(Metadata.Key.of("x-org-id", Metadata.ASCII_STRING_MARSHALLER), orgSlug)
            }
            put(Metadata.Key.of("x-flare-builduser", Metadata.ASCII_STRING_MARSHALLER), System.getProperty("user.name"))
            System.getenv("ZALSAVIK_BUILD_SLUG")?.let {
                put(Metadata.Key.of("x-flare-build-id", Metadata.ASCII_STRING_MARSHALLER), it)
            }
            System.getenv("ZALSAVIK_STEP_EXECUTION_ID")?.let {
                put(Metadata.Key.of("x-flare-step-id", Metadata.ASCII_STRING_MARSHALLER), it)
            }

            // This is the serialized RequestMetadata protobuf, sent as raw bytes under the binary
            // key.
            put(
                Metadata.Key.of(bazelReqMetadataKey, Metadata.BINARY_BYTE_MARSHALLER),
                requestMetadata {
                    toolInvocationId = invocationId
                    toolDetails = toolDetails {
                        toolName = "zalsavik"
                        toolVersion = "0.0.1"
                    }
                }.toByteArray(),
            )

            put(Metadata.Key.of("x-flare-ac-validation-mode", Metadata.ASCII_STRING_MARSHALLER), "fast")
        }
    /**
     * Every client created here shares these options, so each RPC gets the same prebuilt Metadata.
     * A null applier simply skips the call.
     */
    private val clientCallOptions =
        ClientCallOptions(
            object : CallCredentials() {
                override fun applyRequestMetadata(
                    requestInfo: RequestInfo?,
                    appExecutor: Executor?,
                    applier: MetadataApplier?,
                ) {
                    applier?.apply(requestMetadata)
                }

                override fun thisUsesUnstableApi() {}
            },
        )
    /**
     * The same instance name is used in the capabilities request and in every resource name built
     * for reads and writes.
     */
    internal val instanceName: String = ""
    /**
     * This converts seconds to milliseconds, so a timeout of 30 becomes 30000.
     */
    internal val timeoutMillis = timeout * 1000
    /**
     * The capabilities check uses its own fixed 10000 ms limit, independent of the configured
     * timeouts.
     */
    private val getCapsTimeout: Long = 10 * 1000
    internal val messageTimeoutMillis = messageTimeout * 1000

    /**
     * This is assigned only in initClients. If setup failed before that point, any access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var clients: ClientBalancer<KVStorageClient>
    /**
     * This stays null until checkServerCapabilities reads the server flag. store proceeds only
     * when it is exactly true, so both null and false refuse writes.
     */
    internal var writeEnabled: Boolean? = null
    /**
     * Only WARNING and ERROR turn on hashing and integrity checks. Any other level skips them
     * entirely.
     */
    private val blobValidationEnabled: Boolean
        get() =
            blobValidationLevel == ValidationLevel.ERROR ||
                blobValidationLevel == ValidationLevel.WARNING

    /**
     * The order matters: logging is configured before channels are built, and clients must exist
     * before checkCapabilities can use capabilitiesClient. Because every exception is caught here,
     * the constructor never throws, and a failed setup leaves the instance with writes refused.
     */
    init {
        try {
            initGrpcLogging()
            initClients()
            checkCapabilities()
            println("\uD83E\uDD16 Bitrise remote cache enabled")
            debugln("Channels: $numChannels, concurrency per channel: $maxConcurrencyPerChannel")
        } catch (e: Exception) {
            println("fatal: Failed to initialize remote cache: $e")
        }
    }

    /**
     * Returns null when validation is off. Otherwise it first lets blobValidation react to the
     * server's warning header, which can throw under ERROR, and then returns the sha256 header
     * value.
     */
    internal fun handleBlobValidationMetadata(responseMetadata: ResponseMetadata): String? {
        if (!blobValidationEnabled) {
            return null
        }
        // if WARNING or ERROR then handle the result
        blobValidation(responseMetadata.get(BlobValidationWarningMetadataKey))
        // we should now have our sha256
        return responseMetadata.get(BlobValidationSha256MetadataKey)
    }

    /**
     * An absent or empty warning is ignored at both levels. WARNING only prints the warning, while
     * ERROR aborts with a BuildCacheException.
     */
    private fun blobValidation(warning: String?) {
        when (blobValidationLevel) {
            ValidationLevel.WARNING -> {
                if (warning.isNullOrEmpty()) {
                    return
                }
                println("warn: $warning")
            }

            ValidationLevel.ERROR -> {
                if (warning.isNullOrEmpty()) {
                    return
                }
                throw BuildCacheException(warning)
            }

            else -> Unit // no-op
        }
    }

    private fun initGrpcLogging() {
        Logger.getLogger("io.grpc").level = if (debug) Level.ALL else Level.WARNING
    }

    /**
     * An injected capabilities client is kept as it is. Otherwise one is created on its own
     * channel, separate from the balancer's channels.
     */
    private fun initClients() {
        clients =
            ClientBalancer(
                numChannels = numChannels,
                concurrency = maxConcurrencyPerChannel,
                clientCreator = ::clientFactory,
                channelCreator = ::channelFactory,
                debug = debug,
            )
        capabilitiesClient =
            capabilitiesClient ?: CapabilitiesClient.create(
                channel = channelFactory(),
                options = clientCallOptions,
            )
    }

    /**
     * The balancer calls this for each channel it creates.
     */
    internal fun clientFactory(channel: ManagedChannel): KVStorageClient =
        KVStorageClient.create(
            channel = channel,
            options = clientCallOptions,
        )

    @Suppress("TooGenericExceptionCaught") // intentionally generic catch
    internal fun channelFactory(): ManagedChannel =
        try {
            val customTls = !tlsCertPath.isNullOrEmpty()
            var plainText = false
            val target =
                when {
                    endpoint.startsWith("grpc://") -> {
                        plainText = true
                        endpoint.removePrefix("grpc://")
                    }

                    endpoint.startsWith("grpcs://") -> {
                        plainText = false
                        endpoint.removePrefix("grpcs://")
                    }

                    endpoint.endsWith(":443") -> {
                        plainText = false
                        endpoint
                    }

                    else -> endpoint
                }
            // if we set a tls cert path, then plaintext is always false
            plainText = if (customTls) false else plainText
            // A certificate path forces TLS and switches to Netty so that the given file can serve
            // as the trust source.
            val builder: ManagedChannelBuilder<*> =
                if (customTls) {
                    NettyChannelBuilder.forTarget(target)
                        .sslContext(
                            GrpcSslContexts
                                .forClient()
                                .trustManager(File(tlsCertPath!!))
                                .build(),
                        )
                } else {
                    ManagedChannelBuilder.forTarget(target)
                }
            // gRPC retries are capped at retryCount. The executor submits each callback to the
            // pool and blocks the caller until it finishes; once the pool is shut down or
            // terminated, callbacks are not run.
            builder.enableRetry().apply {
                maxRetryAttempts(retryCount)
                executor(
                    object : Executor {
                        override fun execute(command: Runnable) {
                            if (!pool.isShutdown && !pool.isTerminated) {
                                pool.submit(command).get()
                            }
                        }
                    },
                )
            }

            if (plainText) {
                builder.usePlaintext()
            } else {
                // The authority override is applied only on the TLS path.
                if (!overrideAuthority.isNullOrEmpty()) {
                    builder.overrideAuthority(overrideAuthority)
                }
                builder.useTransportSecurity()
            }
            builder.build()
        } catch (t: Throwable) {
            throw BuildCacheException("Failed to initialize cache connection: $t", t)
        }

    /**
     * Blocks for at most getCapsTimeout. An unsupported-capabilities BuildCacheException passes
     * through unchanged, while any other throwable, including a timeout, is wrapped with the
     * endpoint in the message.
     */
    private fun checkCapabilities() {
        val startT = System.currentTimeMillis()
        val baseErr = "Failed to initialize build cache connection to $endpoint"
        if (capabilitiesClient == null) {
            throw BuildCacheException("$baseErr: remote client is null")
        }
        try {
            runBlocking {
                withTimeout(getCapsTimeout) {
                    val capabilities =
                        capabilitiesClient!!.getCapabilities(
                            getCapabilitiesRequest {
                                instanceName = this@ZalsavikBuildCacheService.instanceName
                            },
                        )
                    if (!checkServerCapabilities(capabilities)) {
                        throw BuildCacheException("remote cache capabilities are not supported")
                    }
                    debugln("capabilities checked in ${System.currentTimeMillis() - startT} ms")
                }
            }
        } catch (t: Throwable) {
            if (t is BuildCacheException) {
                throw t
            }
            throw BuildCacheException("$baseErr: $t", t)
        }
    }

    /**
     * Without cache capabilities this returns false and leaves writeEnabled untouched. Otherwise
     * writeEnabled is set from the server flag before the other checks, and the result is true
     * only if SHA256 is offered and absolute symlinks are ALLOWED.
     */
    internal fun checkServerCapabilities(capabilities: ServerCapabilities): Boolean {
        if (!capabilities.hasCacheCapabilities()) {
            return false
        }
        writeEnabled =
            capabilities.cacheCapabilities.actionCacheUpdateCapabilities.updateEnabled
        return (
            capabilities.cacheCapabilities.digestFunctionList.any {
                it == DigestFunction.Value.SHA256
            } &&
                capabilities.cacheCapabilities.symlinkAbsolutePathStrategy ==
                SymlinkAbsolutePathStrategy.Value.ALLOWED
        )
    }

    @Suppress("TooGenericExceptionCaught") // just rethrow immediately as BuildCacheException
    @ExperimentalCoroutinesApi
    override fun store(
        key: BuildCacheKey,
        writer: BuildCacheEntryWriter,
    ) {
        // This throws while writeEnabled is null or false.
        if (writeEnabled != true) {
            throw BuildCacheException("pushes to this cache are not supported.\n\tAre you using a read only token? If so, set push = false in your gradle config")
        }
        try {
            // The writer's whole output is held in memory before any request is built.
            runBlocking {
                val output = ByteArrayOutputStream()
                writer.writeTo(output)
                writeBlob(key, output.toByteArray()).join()
            }
        } catch (t: Throwable) {
            throw BuildCacheException("Failed to `store` cache entry: $t", t)
        }
    }

    @ExperimentalCoroutinesApi
    internal suspend fun writeBlob(
        key: BuildCacheKey,
        contentBytes: ByteArray,
    ): Job {
        // coroutineScope returns only after the launched child has finished, so the Job handed
        // back to store is already complete.
        return coroutineScope {
            launch(Dispatchers.IO) {
                val resource = instanceName.resourceNameForKey(key)
                val requests = ArrayList<ByteStreamProto.WriteRequest>()
                // The put carries the content's sha256, so it is computed before the put starts.
                val sha256 = Ref.ObjectRef<String>()
                if (blobValidationEnabled) {
                    sha256.element = contentBytes.sha256String()
                }
                try {
                    // use releases the client handle whether the upload succeeds or throws.
                    clients.next.use { client ->
                        var offset = 0
                        // The do-while always emits at least one request, so empty content sends a
                        // single zero-length request with finishWrite true. With 10 bytes and
                        // chunkSize 4, the offsets are 0, 4 and 8 with lengths 4, 4 and 2, and
                        // only the last request finishes the write.
                        do {
                            val length = minOf(chunkSize, contentBytes.size - offset)
                            requests.add(
                                byteStreamProto_WriteRequest {
                                    resourceName = resource
                                    writeOffset = offset.toLong()
                                    data = ByteString.copyFrom(contentBytes, offset, length)
                                    finishWrite = offset + length == contentBytes.size
                                },
                            )
                            offset += length
                        } while (offset < contentBytes.size)
                        // All chunk requests are built before sending, and the retry body receives
                        // them together with the original bytes and the hash ref.
                        WriteBlobRetryBody(
                            this@ZalsavikBuildCacheService,
                            requests.toTypedArray(),
                            key,
                            contentBytes,
                            sha256,
                        ).invoke(client)
                    }
                } catch (ret: RetriesExhaustedException) {
                    // This surfaces the last underlying error instead of the retry wrapper, and
                    // store then wraps it.
                    throw ret.cause ?: ret
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught") // just rethrow immediately as BuildCacheException
    @ExperimentalCoroutinesApi
    override fun load(
        key: BuildCacheKey,
        reader: BuildCacheEntryReader,
    ): Boolean {
        // A NOT_FOUND status counts as a cache miss and returns false; this includes a
        // WARNING-level integrity mismatch. Any other status code fails the load, and other
        // exception types propagate as they are.
        return runBlocking {
            try {
                reader.readFrom(ByteArrayInputStream(readBlob(key)))
                true
            } catch (e: StatusException) {
                if (e.status.code != Status.Code.NOT_FOUND) {
                    throw BuildCacheException("Failed to `load` cache entry: $e", e)
                }
                false
            }
        }
    }

    @Suppress("TooGenericExceptionCaught") // just rethrow immediately
    @ExperimentalCoroutinesApi
    internal suspend fun readBlob(key: BuildCacheKey): ByteArray {
        return coroutineScope {
            val resource = instanceName.resourceNameForKey(key)
            var result = ByteArray(0)
            val start = System.currentTimeMillis()
            val req =
                byteStreamProto_ReadRequest { resourceName = resource }
            var wantedIntegrity: String? = null

            try {
                // The reader starts from an empty array, and both the bytes and the
                // server-reported integrity are read from it after read completes.
                clients.next.use { client ->
                    val reader = BlobReader(this@ZalsavikBuildCacheService, req, result, null, key)
                    reader.read(client)
                    wantedIntegrity = reader.expectedIntegrity
                    result = reader.result
                }
            } catch (ret: RetriesExhaustedException) {
                throw ret.cause ?: ret
            }
            // Hashing happens only after the full fetch, so fetch time and hash time are measured
            // separately for the debug output.
            if (blobValidationEnabled) {
                val fetchTime = (System.currentTimeMillis() - start)
                val hashStart = (System.currentTimeMillis())
                val blobIntegrity = result.sha256String()
                val hashTime = (System.currentTimeMillis() - hashStart)
                debugln("fetched ${key.hashCode} from remote in $fetchTime ms\nsha256=$blobIntegrity\nhashed in $hashTime ms")
                // On a mismatch, WARNING throws NOT_FOUND, which load turns into a miss, while
                // ERROR makes load fail with a BuildCacheException.
                if (wantedIntegrity != blobIntegrity) {
                    val msg = "Local blob integrity validation failed: wanted $wantedIntegrity, got $blobIntegrity for blob ${key.hashCode}"
                    when (blobValidationLevel) {
                        ValidationLevel.WARNING -> {
                            println(
                                "warn: $msg;\nHandling this as a NOT_FOUND because blobValidationLevel=warn",
                            )
                            throw Status.NOT_FOUND.asException()
                        }

                        ValidationLevel.ERROR -> {
                            println("err: $msg")
                            throw BuildCacheException("err: $msg")
                        }

                        else -> {}
                    }
                }
            } else {
                debugln("fetched ${key.hashCode} from remote in ${System.currentTimeMillis() - start} ms")
            }
            result
        }
    }

    /**
     * The order is clients first, then the executor pool, then the capabilities channel, waiting
     * up to 2 seconds for that channel to terminate.
     */
    override fun close() {
        debugln("CLOSING REMOTE CONNECTION")
        clients.close()
        pool.shutdownNow()
        capabilitiesClient?.channel?.run {
            shutdownNow()
            awaitTermination(2, TimeUnit.SECONDS)
        }
    }

    /**
     * Output appears only in debug mode, prefixed with the local timestamp.
     */
    internal fun debugln(msg: String) {
        if (debug) {
            println("[${LocalDateTime.now()}] debug: $msg")
        }
    }
}
