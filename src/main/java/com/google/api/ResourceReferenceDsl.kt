/*
 * Exposes a ResourceReference.Builder's type and childType as Kotlin properties whose getters and
 * setters read and write that builder directly.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class ResourceReferenceDsl(val builder: ResourceReference.Builder) {
    var type: String
        get() = builder.type
        set(value) {
            builder.type = value
        }
    var childType: String
        get() = builder.childType
        set(value) {
            builder.childType = value
        }
}
