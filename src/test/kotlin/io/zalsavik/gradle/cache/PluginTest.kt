/*
 * Tests the cache the way Gradle drives it, through ZalsavikBuildCacheServiceFactory, storing and
 * loading entries by key. Each test starts its own CacheServer, which can be read-only, use TLS or
 * carry interceptors that rewrite what the server receives or sends. Every server and service goes
 * into a list, so stop closes all services before stopping all servers after each test. The cases
 * cover chunked round trips, sha256 header checks under the validation levels, a retried broken
 * read, a read-only server, a wrong token, and TLS with an authority override.
 */
package io.zalsavik.gradle.cache

import io.grpc.ForwardingServerCall.SimpleForwardingServerCall
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlin.random.Random
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertContentEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import org.gradle.caching.BuildCacheEntryWriter
import org.gradle.caching.BuildCacheException
import org.gradle.caching.BuildCacheKey
import org.gradle.caching.BuildCacheService
import org.gradle.caching.BuildCacheServiceFactory
import stubs.server.CacheServer

/**
 * The key for the header that carries a blob's sha256. The interceptors below overwrite it in
 * either direction.
 */
private val SHA256 = Metadata.Key.of(BlobValidationSha256MetadataKey, Metadata.ASCII_STRING_MARSHALLER)

/** Lets a test change what the stand-in server receives or answers. */
private fun interceptor(wrap: (ServerCall<Any, Any>, Metadata) -> ServerCall<Any, Any>) = object : ServerInterceptor {
    // The casts let one wrap function handle calls of any message type. Whatever wrap returns is
    // started in place of the original call.
    @Suppress("UNCHECKED_CAST")
    override fun <ReqT, RespT> interceptCall(
        call: ServerCall<ReqT, RespT>,
        headers: Metadata,
        next: ServerCallHandler<ReqT, RespT>,
    ): ServerCall.Listener<ReqT> = next.startCall(wrap(call as ServerCall<Any, Any>, headers) as ServerCall<ReqT, RespT>, headers)
}

class PluginTest {
    private val servers = mutableListOf<CacheServer>()
    private val services = mutableListOf<BuildCacheService>()

    @AfterTest
    fun stop() {
        services.forEach { it.close() }
        servers.forEach { it.stop() }
    }

    private fun server(readOnly: Boolean = false, tls: Boolean = false, vararg interceptors: ServerInterceptor): CacheServer {
        val dir = File("src/test/resources/tls")
        val cert = if (tls) File(dir, "cert.pem") else null
        // The certificate and key are only given when tls is true; otherwise both are null.
        return CacheServer(0, "secret", readOnly, cert, if (tls) File(dir, "key.pem") else null, *interceptors).start().also { servers += it }
    }

    /** Created as Gradle creates it, through the factory. */
    private fun service(server: CacheServer, configure: ZalsavikBuildCache.() -> Unit = {}): BuildCacheService {
        val config = ZalsavikBuildCache().apply {
            endpoint = "grpc://localhost:${server.port}"
            authToken = "secret"
            // The small chunk size makes a 5000-byte entry need several chunks. retryCount 0 makes
            // every failure final unless a test raises it.
            chunkSize = 1024
            retryCount = 0
        }
        // The describer ignores what it is told. It only returns itself so the factory's chained
        // calls keep working.
        val describer = object : BuildCacheServiceFactory.Describer {
            override fun type(type: String) = this

            override fun config(name: String, value: String) = this
        }
        // configure runs after the defaults above, so a test's own settings win.
        return ZalsavikBuildCacheServiceFactory().createBuildCacheService(config.apply(configure), describer).also { services += it }
    }

    private fun key(hash: String) = object : BuildCacheKey {
        override fun getHashCode() = hash

        override fun getDisplayName() = hash
    }

    /**
     * The entry is written in one call, and its size is the array length.
     */
    private fun BuildCacheService.store(hash: String, content: ByteArray) = store(key(hash), object : BuildCacheEntryWriter {
        override fun writeTo(output: java.io.OutputStream) = output.write(content)

        override fun getSize() = content.size.toLong()
    })

    /** The entry's bytes, or null on a miss. */
    private fun BuildCacheService.load(hash: String): ByteArray? {
        var content: ByteArray? = null
        // The reader only runs on a hit. load's boolean result then chooses between the bytes read
        // and null.
        return if (load(key(hash)) { content = it.readBytes() }) content else null
    }

    @Test
    fun `a stored entry of several chunks loads back, and an unknown key is a miss`() {
        val cache = service(server())
        val content = Random(1).nextBytes(5000)
        cache.store("k1", content)
        assertContentEquals(content, cache.load("k1"))
        assertNull(cache.load("unknown"))
    }

    @Test
    fun `a blob whose sha256 header does not match is a miss under warning and fails under error`() {
        // Response headers that carry a sha256 get it replaced by 64 zeros, so no stored blob can
        // match.
        val server = server(interceptors = arrayOf(interceptor { call, _ ->
            object : SimpleForwardingServerCall<Any, Any>(call) {
                override fun sendHeaders(headers: Metadata) {
                    if (headers.containsKey(SHA256)) {
                        headers.discardAll(SHA256)
                        headers.put(SHA256, "0".repeat(64))
                    }
                    super.sendHeaders(headers)
                }
            }
        }))
        val warning = service(server)
        warning.store("k1", byteArrayOf(1, 2, 3))
        // With no level set, the mismatch turns the load into a miss, while the error level below
        // makes it throw.
        assertNull(warning.load("k1"))
        val e = assertFailsWith<BuildCacheException> { service(server) { blobValidationLevel = "error" }.load("k1") }
        assertContains(e.message!!, "integrity validation failed")
    }

    @Test
    fun `a store whose bytes the server finds changed fails under error`() {
        // This time the request headers are rewritten, so the server receives a wrong sha256 with
        // the upload.
        val server = server(interceptors = arrayOf(interceptor { call, headers ->
            headers.discardAll(SHA256)
            headers.put(SHA256, "0".repeat(64))
            call
        }))
        val e = assertFailsWith<BuildCacheException> {
            service(server) { blobValidationLevel = "error" }.store("k1", byteArrayOf(1, 2, 3))
        }
        // The text may sit on a wrapped cause, so the messages of the whole cause chain are joined
        // before searching.
        assertContains(generateSequence<Throwable>(e) { it.cause }.joinToString { "${it.message}" }, "sha256 mismatch")
    }

    @Test
    fun `a read retried after a broken stream does not keep the first attempt's bytes`() {
        var broken = false
        val server = server(interceptors = arrayOf(interceptor { call, _ ->
            object : SimpleForwardingServerCall<Any, Any>(call) {
                override fun sendMessage(message: Any) {
                    super.sendMessage(message)
                    // broken limits the break to the first Get. That call throws right after its
                    // first message is sent, so the client already holds part of the blob when it
                    // retries.
                    if (call.methodDescriptor.bareMethodName == "Get" && !broken) {
                        broken = true
                        throw Status.UNAVAILABLE.asRuntimeException()
                    }
                }
            }
        }))
        val cache = service(server) {
            // With validation off, bytes left over from the first attempt would show up in the
            // compared content instead of being caught as a sha256 mismatch.
            blobValidationLevel = "none"
            // One retry is exactly what the single broken stream needs.
            retryCount = 1
        }
        // Three server chunks make sure the broken attempt delivered some bytes that the retry
        // must not append to.
        val content = Random(2).nextBytes(3 * CacheServer.CHUNK_SIZE)
        cache.store("k1", content)
        assertContentEquals(content, cache.load("k1"))
    }

    @Test
    fun `a read-only cache refuses stores`() {
        val e = assertFailsWith<BuildCacheException> { service(server(readOnly = true)).store("k1", byteArrayOf(1)) }
        assertContains(e.message!!, "pushes to this cache are not supported")
    }

    @Test
    fun `a wrong token fails the start and then refuses stores`() {
        // The start-up failure is printed to standard output instead of thrown, so output is
        // captured here. The finally block restores System.out even if creation throws.
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        val cache = try {
            service(server()) { authToken = "wrong" }
        } finally {
            System.setOut(stdout)
        }
        assertContains(out.toString(), "fatal: Failed to initialize remote cache")
        // The service still exists after the failed start, but a later store is refused.
        assertFailsWith<BuildCacheException> { cache.store("k1", byteArrayOf(1)) }
    }

    @Test
    fun `TLS with a certificate path and an authority override`() {
        val server = server(tls = true)
        val cache = service(server) {
            // grpcs selects TLS with the server's own certificate, and the authority override
            // gives a name other than localhost. The round trip shows the connection is accepted
            // under that name.
            endpoint = "grpcs://localhost:${server.port}"
            tlsCertPath = "src/test/resources/tls/cert.pem"
            overrideAuthority = "cache.test"
        }
        cache.store("k1", byteArrayOf(4, 5, 6))
        assertContentEquals(byteArrayOf(4, 5, 6), cache.load("k1"))
    }
}
