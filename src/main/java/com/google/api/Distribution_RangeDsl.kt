/*
 * Exposes a range builder's min and max as properties that write straight through to the wrapped
 * builder; neither setter compares min with max.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * The range of the population values.
 */
@ProtoBuilder
@JvmInline
value class Distribution_RangeDsl(val builder: Distribution.Range.Builder) {
    inline var min: Double
        get() = builder.min
        set(value) {
            builder.min = value
        }

    inline var max: Double
        get() = builder.max
        set(value) {
            builder.max = value
        }
}
