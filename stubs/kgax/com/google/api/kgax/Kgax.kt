// Stand-in for the Kotlin gRPC client runtime (com.google.api.kgax), which no registry serves:
// only the members this project calls, written from its callers.
package com.google.api.kgax

/** Marks the protobuf DSL wrappers, so an outer builder's members are not reached by mistake. */
@DslMarker
annotation class ProtoBuilder

/** Retry settings a client advertises for its service. */
interface Retry
