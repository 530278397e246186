/*
 * Wraps a TestAny builder in an inline value class, so Kotlin property syntax reads and writes
 * fields straight on that builder.
 */
package protobuf_unittest

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class TestAnyProto_TestAnyDsl(
  val builder: TestAnyProto.TestAny.Builder
) {
  var int32Value: Int
    get() = builder.int32Value
    set(value) { builder.int32Value = value }

  var anyValue: com.google.protobuf.Any
    get() = builder.anyValue
    set(value) { builder.anyValue = value }

  var text: String
    get() = builder.text
    set(value) { builder.text = value }

  var repeatedAnyValue: List<com.google.protobuf.Any>
    get() = builder.repeatedAnyValueList
    set(values) {
      // Clearing first makes assignment replace: setting [a, b] over [c] leaves [a, b], not [c, a,
      // b].
      builder.clearRepeatedAnyValue()
      builder.addAllRepeatedAnyValue(values)
    }

  /**
   * Unlike the property setter, this appends and keeps existing entries.
   */
  fun repeatedAnyValue(vararg values: com.google.protobuf.Any) {
    builder.addAllRepeatedAnyValue(values.toList())
  }
}
