/*
 * Runs each client against one CacheServer over a single plaintext channel. Every call sends a
 * bearer token through ClientCallOptions. The server, channel and options live in the companion
 * object, so all tests share them and the keys they write, and stop tears them down after the last
 * test. Each test drives one service: key-value byte streams, response headers, capabilities, the
 * action cache, content-addressable storage, execution, asset push and fetch, and log streams.
 */
package brarivan

import build.bazel.remote.asset.v1.FetchBlobRequest
import build.bazel.remote.asset.v1.FetchClient
import build.bazel.remote.asset.v1.PushBlobRequest
import build.bazel.remote.asset.v1.PushClient
import build.bazel.remote.execution.v2.ActionCacheClient
import build.bazel.remote.execution.v2.ActionResult
import build.bazel.remote.execution.v2.BatchReadBlobsRequest
import build.bazel.remote.execution.v2.BatchUpdateBlobsRequest
import build.bazel.remote.execution.v2.CapabilitiesClient
import build.bazel.remote.execution.v2.ContentAddressableStorageClient
import build.bazel.remote.execution.v2.Digest
import build.bazel.remote.execution.v2.DigestFunction
import build.bazel.remote.execution.v2.Directory
import build.bazel.remote.execution.v2.DirectoryNode
import build.bazel.remote.execution.v2.ExecuteRequest
import build.bazel.remote.execution.v2.ExecutionClient
import build.bazel.remote.execution.v2.FindMissingBlobsRequest
import build.bazel.remote.execution.v2.GetActionResultRequest
import build.bazel.remote.execution.v2.GetTreeRequest
import build.bazel.remote.execution.v2.UpdateActionResultRequest
import build.bazel.remote.execution.v2.getCapabilitiesRequest
import build.bazel.remote.logstream.v1.CreateLogStreamRequest
import build.bazel.remote.logstream.v1.LogStreamServiceClient
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.bytestream.byteStreamProto_ReadRequest
import com.google.bytestream.byteStreamProto_WriteRequest
import com.google.protobuf.ByteString
import io.grpc.CallCredentials
import io.grpc.ManagedChannelBuilder
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusException
import io.zalsavik.gradle.cache.sha256String
import java.util.concurrent.Executor
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import stubs.server.CacheServer

/**
 * Sends an authorization header holding "Bearer " and the token with each call. The header is
 * applied at once on the calling thread, and appExecutor is not used.
 */
private class BearerToken(private val token: String) : CallCredentials() {
    override fun applyRequestMetadata(requestInfo: RequestInfo, appExecutor: Executor, applier: MetadataApplier) {
        applier.apply(Metadata().apply { put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer $token") })
    }
}

class ClientsTest {
    companion object {
        /**
         * The server is started with the token it accepts, the same one BearerToken sends below.
         * The channel connects to whatever port the started server reports, so 0 here is not the
         * port the channel uses.
         */
        private val server = CacheServer(0, "secret").start()
        private val channel = ManagedChannelBuilder.forAddress("localhost", server.port).usePlaintext().build()
        /**
         * Every client created with these options attaches the same token as call credentials.
         */
        private val options = ClientCallOptions(BearerToken("secret"))

        @JvmStatic
        @AfterAll
        fun stop() {
            // The channel is closed before the server, so client calls end first.
            channel.shutdownNow()
            server.stop()
        }
    }

    /**
     * Builds a digest from the sha256 string of the bytes and their byte count. Equal contents
     * always give equal digests, which the CAS and action cache tests rely on to find their
     * entries again.
     */
    private fun digest(data: ByteString) =
        Digest.newBuilder().setHash(data.toByteArray().sha256String()).setSizeBytes(data.size().toLong()).build()

    @Test
    fun `kv put then get streams the blob back in chunks, and a missing key is NOT_FOUND`() = runBlocking {
        val kv = KVStorageClient.create(channel, options)
        val blob = ByteString.copyFrom(Random(1).nextBytes(150_000))
        val put = kv.put()
        // The 150,000-byte blob goes up as two writes. The first names the resource and carries
        // bytes 0 to 99,999. The second carries the remaining 50,000 at writeOffset 100,000 and
        // sets finishWrite.
        put.requests.send(byteStreamProto_WriteRequest { resourceName = "kv/1"; data = blob.substring(0, 100_000) })
        put.requests.send(byteStreamProto_WriteRequest { data = blob.substring(100_000); writeOffset = 100_000; finishWrite = true })
        // Closing the request channel ends the upload stream, which lets the awaited response
        // arrive.
        put.requests.close()
        assertEquals(150_000L, put.response.await().committedSize)

        val get = kv.get(byteStreamProto_ReadRequest { resourceName = "kv/1" })
        val chunks = get.responses.toList()
        // More than one chunk shows the server split the blob rather than sending it in one
        // message.
        assertTrue(chunks.size > 1)
        assertEquals(blob, ByteString.copyFrom(chunks.map { it.data }))
        // Without the validation-level request header used in the next test, no sha256 header
        // comes back.
        assertNull(get.metadata.await().get("x-flare-blob-validation-sha256"))

        // The NOT_FOUND error only surfaces when the stream is read, because toList rethrows the
        // status the response channel was closed with.
        val missing = assertFailsWith<StatusException> { kv.get(byteStreamProto_ReadRequest { resourceName = "kv/none" }).responses.toList() }
        assertEquals(Status.Code.NOT_FOUND, missing.status.code)
    }

    @Test
    fun `headers added by prepare reach the server, and its answer reaches the handler`() = runBlocking {
        val blob = ByteString.copyFromUtf8("validated")
        val kv = KVStorageClient.create(channel, options)
        kv.put().apply {
            requests.send(byteStreamProto_WriteRequest { resourceName = "kv/2"; data = blob; finishWrite = true })
            requests.close()
            response.await()
        }
        var handled: String? = null
        // prepare gives a client whose calls also send the validation-level header and pass the
        // response headers to the handler.
        val get = kv.prepare {
            withMetadata("x-flare-blob-validation-level", listOf("warning"))
            onResponseMetadata { handled = it.get("x-flare-blob-validation-sha256") }
        }.get(byteStreamProto_ReadRequest { resourceName = "kv/2" })
        // Draining the stream lets the call run to its end before its headers and the handler's
        // value are checked.
        get.responses.toList()
        // The expected value is worked out on the client with the same sha256String that the
        // digests use.
        assertEquals(blob.toByteArray().sha256String(), get.metadata.await().get("x-flare-blob-validation-sha256"))
        assertEquals(blob.toByteArray().sha256String(), handled)
    }

    @Test
    fun `capabilities advertise a writable SHA256 cache`() = runBlocking {
        // An empty block builds a default request.
        val caps = CapabilitiesClient.create(channel, options).getCapabilities(getCapabilitiesRequest {}).cacheCapabilities
        // Exactly one digest function is expected, so a server that offered more would fail this
        // list comparison.
        assertEquals(listOf(DigestFunction.Value.SHA256), caps.digestFunctionList)
        assertTrue(caps.actionCacheUpdateCapabilities.updateEnabled)
    }

    @Test
    fun `an updated action result is got back`() = runBlocking {
        val actionCache = ActionCacheClient.create(channel, options)
        val action = digest(ByteString.copyFromUtf8("action"))
        // Exit code 3 makes the result differ from the default instance, so the equality check
        // shows the stored result came back and not an empty one.
        val result = ActionResult.newBuilder().setExitCode(3).build()
        actionCache.updateActionResult(UpdateActionResultRequest.newBuilder().setActionDigest(action).setActionResult(result).build())
        assertEquals(result, actionCache.getActionResult(GetActionResultRequest.newBuilder().setActionDigest(action).build()))
    }

    @Test
    fun `cas stores blobs, tells the missing ones, reads them back and walks a tree`() = runBlocking {
        val cas = ContentAddressableStorageClient.create(channel, options)
        val child = Directory.getDefaultInstance().toByteString()
        // child is the serialised empty Directory. root holds one subdirectory named sub that
        // points at child's digest, which gives a two-level tree.
        val root = Directory.newBuilder().addDirectories(DirectoryNode.newBuilder().setName("sub").setDigest(digest(child))).build().toByteString()
        val update = BatchUpdateBlobsRequest.newBuilder()
        listOf(child, root).forEach { update.addRequestsBuilder().setDigest(digest(it)).setData(it) }
        val updated = cas.batchUpdateBlobs(update.build())
        // Status code 0 is gRPC's OK, one for each of the two uploads.
        assertEquals(listOf(0, 0), updated.responsesList.map { it.status.code })

        val absent = digest(ByteString.copyFromUtf8("absent"))
        // root was just stored and absent never was, so only absent is reported missing.
        val missing = cas.findMissingBlobs(FindMissingBlobsRequest.newBuilder().addBlobDigests(digest(root)).addBlobDigests(absent).build())
        assertEquals(listOf(absent), missing.missingBlobDigestsList)

        // Replies follow the request order: the first carries root's bytes, and the second carries
        // a NOT_FOUND code instead of data.
        val read = cas.batchReadBlobs(BatchReadBlobsRequest.newBuilder().addDigests(digest(root)).addDigests(absent).build())
        assertEquals(root, read.responsesList[0].data)
        assertEquals(Status.Code.NOT_FOUND.value(), read.responsesList[1].status.code)

        val tree = cas.getTree(GetTreeRequest.newBuilder().setRootDigest(digest(root)).build()).responses.toList()
        // Flattened across the streamed pages, the tree lists the root directory first and then
        // its child.
        assertEquals(listOf(Directory.parseFrom(root), Directory.parseFrom(child)), tree.flatMap { it.directoriesList })
    }

    @Test
    fun `execute answers with a done operation`() = runBlocking {
        val action = digest(ByteString.copyFromUtf8("run"))
        val operations = ExecutionClient.create(channel, options)
            .execute(ExecuteRequest.newBuilder().setActionDigest(action).build()).responses.toList()
        // single() also checks that exactly one operation was streamed before its name and done
        // flag are read.
        assertEquals("operations/${action.hash}", operations.single().name)
        assertTrue(operations.single().done)
    }

    @Test
    fun `a pushed uri fetches back its digest`() = runBlocking {
        val blob = digest(ByteString.copyFromUtf8("asset"))
        PushClient.create(channel, options).pushBlob(PushBlobRequest.newBuilder().addUris("https://example.test/a").setBlobDigest(blob).build())
        val fetched = FetchClient.create(channel, options)
            .fetchBlob(FetchBlobRequest.newBuilder().addUris("https://example.test/none").addUris("https://example.test/a").build())
        assertEquals("https://example.test/a", fetched.uri)
        assertEquals(blob, fetched.blobDigest)
    }

    @Test
    fun `a log stream is created under its parent`() = runBlocking {
        val stream = LogStreamServiceClient.create(channel, options).createLogStream(CreateLogStreamRequest.newBuilder().setParent("builds/7").build())
        // The created name nests under the parent, and the write resource name is that name
        // followed by /write.
        assertTrue(stream.name.startsWith("builds/7/logstreams/"))
        assertEquals("${stream.name}/write", stream.writeResourceName)
    }
}
