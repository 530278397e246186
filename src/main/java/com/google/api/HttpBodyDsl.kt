package com.google.api

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Any
import com.google.protobuf.ByteString

/**
 * Message that represents an arbitrary HTTP body. It should only be used for
 * payload formats that can't be represented as JSON, such as raw binary or
 * an HTML page.
 *
 *
 * This message can be used both in streaming and non-streaming API methods in
 * the request as well as the response.
 *
 * It can be used as a top-level request field, which is convenient if one
 * wants to extract parameters from either the URL or HTTP template into the
 * request fields and also want access to the raw HTTP body.
 *
 * Example:
 *
 *     message GetResourceRequest {
 *       // A unique request id.
 *       string request_id = 1;
 *
 *       // The raw HTTP body is bound to this field.
 *       google.api.HttpBody http_body = 2;
 *
 *     }
 *
 *     service ResourceService {
 *       rpc GetResource&#40;GetResourceRequest&#41;
 *         returns &#40;google.api.HttpBody&#41;;
 *
 *       rpc UpdateResource&#40;google.api.HttpBody&#41;
 *         returns &#40;google.protobuf.Empty&#41;;
 *
 *     }
 *
 * Example with streaming methods:
 *
 *     service CaldavService {
 *       rpc GetCalendar&#40;stream google.api.HttpBody&#41;
 *         returns &#40;stream google.api.HttpBody&#41;;
 *
 *       rpc UpdateCalendar&#40;stream google.api.HttpBody&#41;
 *         returns &#40;stream google.api.HttpBody&#41;;
 *
 *     }
 *
 * Use of this type only changes how the request and response bodies are
 * handled, all other features will continue to work unchanged.
 */
@ProtoBuilder
@JvmInline
value class HttpBodyDsl(val builder: HttpBody.Builder) {
    /**
     * The HTTP Content-Type header value specifying the content type of the body.
     */
    inline var contentType: String
        get() = builder.contentType
        set(value) {
            // Stored verbatim; nothing here checks that it matches the bytes assigned to data.
            builder.contentType = value
        }

    /**
     * The HTTP request/response body as raw binary.
     */
    inline var data: ByteString
        get() = builder.data
        set(value) {
            // Replaces the whole body rather than appending to it.
            builder.data = value
        }

    /**
     * Application specific response metadata. Must be set in the first response
     * for streaming APIs.
     */
    inline var extensions: List<Any>
        get() = builder.extensionsList
        set(values) {
            // Clear then add so assignment replaces the metadata; the first-response rule for
            // streaming described above is not enforced by this setter.
            builder.clearExtensions()
            builder.addAllExtensions(values)
        }

    /**
     * Appends to any extensions already set; assign the property to replace them instead.
     */
    inline fun extensions(vararg values: Any) {
        builder.addAllExtensions(values.toList())
    }
}
