package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * A documentation rule provides information about individual API elements.
 */
@ProtoBuilder
@JvmInline
value class DocumentationRuleDsl(val builder: DocumentationRule.Builder) {
    /**
     * The selector is a comma-separated list of patterns. Each pattern is a
     * qualified name of the element which may end in "*", indicating a wildcard.
     * Wildcards are only allowed at the end and for a whole component of the
     * qualified name, i.e. "foo.*" is ok, but not "foo.b*" or "foo.*.bar". To
     * specify a default for all applicable elements, the whole pattern "*" is used.
     */
    inline var selector: String
        get() = builder.selector
        set(value) {
            // Stored as given; the pattern rules above are not checked here, so a selector such as
            // "foo.b*" is accepted.
            builder.selector = value
        }

    /**
     * Description of the selected API element(s).
     */
    inline var description: String
        get() = builder.description
        set(value) {
            builder.description = value
        }

    /**
     * Deprecation description of the selected element(s). It can be provided if an
     * element is marked as `deprecated`.
     */
    inline var deprecationDescription: String
        get() = builder.deprecationDescription
        set(value) {
            // Independent of description; this setter writes only this one field.
            builder.deprecationDescription = value
        }
}
