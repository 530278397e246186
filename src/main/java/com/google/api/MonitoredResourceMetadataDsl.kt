package com.google.api

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Struct
import kotlin.jvm.JvmInline

/**
 * Inline wrapper over the builder; setters write through, including for the output-only fields.
 */
@ProtoBuilder
@JvmInline
public value class MonitoredResourceMetadataDsl(
  public val builder: MonitoredResourceMetadata.Builder
) {
  /**
   * Output only. Values for predefined system metadata labels.
   * System labels are a kind of metadata extracted by Google, including
   * "machine_image", "vpc", "subnet_id",
   * "security_group", "name", etc.
   * System label values can be only strings, Boolean values, or a list of
   * strings. For example:
   *     {
   *       "name": "my-test-instance",
   *       "security_group": ["a", "b", "c"],
   *       "spot_instance": false
   *     }
   * </pre>
   *
   * `.google.protobuf.Struct system_labels = 1 [(.google.api.field_behavior) = OUTPUT_ONLY];`
   */
  public var systemLabels: Struct
    @JvmSynthetic
    get() = builder.getSystemLabels()
    @JvmSynthetic
    set(`value`) {
      builder.setSystemLabels(value)
    }

  /**
   * Output only. A map of user-defined metadata labels.
   * </pre>
   *
   * `map<string, string> user_labels = 2 [(.google.api.field_behavior) = OUTPUT_ONLY];`
   */
  public var userLabels: MutableMap<kotlin.String, kotlin.String>
    @JvmSynthetic
    get() = builder.getUserLabelsMap()
    @JvmSynthetic
    set(`value`) {
      // Removing every existing key first makes assignment replace the whole map rather than merge
      // into it.
      builder.getUserLabelsMap().keys.toList().map { key -> builder.removeUserLabels(key) }
      builder.putAllUserLabels(value)
    }

  /**
   * Adds on top of existing user labels; a repeated key keeps its last value, both within the call
   * and over earlier entries.
   */
  @JvmSynthetic
  public fun userLabels(vararg values: kotlin.Pair<kotlin.String, kotlin.String>) {
    builder.putAllUserLabels(values.toMap())
  }
}
