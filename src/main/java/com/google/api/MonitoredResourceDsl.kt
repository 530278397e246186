package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Inline wrapper; every property writes straight through to builder.
 */
@ProtoBuilder
@JvmInline
public value class MonitoredResourceDsl(public val builder: MonitoredResource.Builder) {
  /**
   * Required. The monitored resource type. This field must match
   * the `type` field of a [MonitoredResourceDescriptor][google.api.MonitoredResourceDescriptor]
   * object. For
   * example, the type of a Compute Engine VM instance is `gce_instance`.
   * Some descriptors include the service name in the type; for example,
   * the type of a Datastream stream is
   * `datastream.googleapis.com/Stream`.
   * </pre>
   *
   * `string type = 1;`
   */
  public var type: kotlin.String
    @JvmSynthetic
    get() = builder.getType()
    @JvmSynthetic
    set(`value`) {
      builder.setType(value)
    }

  /**
   * Required. Values for all of the labels listed in the associated monitored
   * resource descriptor. For example, Compute Engine VM instances use the
   * labels `"project_id"`, `"instance_id"`, and `"zone"`.
   * </pre>
   *
   * `map<string, string> labels = 2;`
   */
  public var labels: MutableMap<kotlin.String, kotlin.String>
    @JvmSynthetic
    get() = builder.getLabelsMap()
    @JvmSynthetic
    set(`value`) {
      // Clearing current keys first makes assignment a full replacement, not a merge.
      builder.getLabelsMap().keys.toList().map { key -> builder.removeLabels(key) }
      builder.putAllLabels(value)
    }

  /**
   * Merges into existing labels; toMap keeps the last pair per key, so ("zone" to "a", "zone" to
   * "b") stores zone=b.
   */
  @JvmSynthetic
  public fun labels(vararg values: kotlin.Pair<kotlin.String, kotlin.String>) {
    builder.putAllLabels(values.toMap())
  }
}
