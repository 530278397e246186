package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * ## ResultsCachePolicy
 *
 * A `ResultsCachePolicy` is used for fine-grained control over how action
 * outputs are stored in the CAS and Action Cache.
 */
@ProtoBuilder
@JvmInline
public value class ResultsCachePolicyDsl(
  public val builder: ResultsCachePolicy.Builder,
) {
  /** The priority (relative importance) of this content in the overall cache.
   * Generally, a lower value means a longer retention time or other advantage,
   * but the interpretation of a given value is server-dependent. A priority of
   * 0 means a *default* value, decided by the server.
   *
   * The particular semantics of this field is up to the server. In particular,
   * every server will have their own supported range of priorities, and will
   * decide how these map into retention/eviction policy.
   */
  public var priority: Int
    get() = builder.priority
    set(`value`) {
      // A value of 0 asks for the server's default. Any other value should fall inside one of the
      // ranges the server reports in PriorityCapabilities, and the server decides what it means.
      builder.setPriority(value)
    }
}
