package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * `Documentation` provides the information for describing a service.
 *
 * Example:
 * <pre><code>documentation:
 *   summary: >
 *     The Google Calendar API gives access
 *     to most calendar features.
 *   pages:
 *   - name: Overview
 *     content: &#40;== include google/foo/overview.md ==&#41;
 *   - name: Tutorial
 *     content: &#40;== include google/foo/tutorial.md ==&#41;
 *     subpages;
 *     - name: Java
 *       content: &#40;== include google/foo/tutorial_java.md ==&#41;
 *   rules:
 *   - selector: google.calendar.Calendar.Get
 *     description: >
 *       ...
 *   - selector: google.calendar.Calendar.Put
 *     description: >
 *       ...
 * </code></pre>
 * Documentation is provided in markdown syntax. In addition to
 * standard markdown features, definition lists, tables and fenced
 * code blocks are supported. Section headers can be provided and are
 * interpreted relative to the section nesting of the context where
 * a documentation fragment is embedded.
 *
 * Documentation from the IDL is merged with documentation defined
 * via the config at normalization time, where documentation provided
 * by config rules overrides IDL provided.
 *
 * A number of constructs specific to the API platform are supported
 * in documentation text.
 *
 * In order to reference a proto element, the following
 * notation can be used:
 * <pre><code>&#91;fully.qualified.proto.name]&#91;]</code></pre>
 * To override the display text used for the link, this can be used:
 * <pre><code>&#91;display text]&#91;fully.qualified.proto.name]</code></pre>
 * Text can be excluded from doc using the following notation:
 * <pre><code>&#40;-- internal comment —)</code></pre>
 *
 * A few directives are available in documentation. Note that
 * directives must appear on a single line to be properly
 * identified. The `include` directive includes a markdown file from
 * an external source:
 * <pre><code>&#40;== include path/to/file ==&#41;</code></pre>
 * The `resource_for` directive marks a message to be the resource of
 * a collection in REST view. If it is not specified, tools attempt
 * to infer the resource from the operations in a collection:
 * <pre><code>&#40;== resource_for =v1.shelves.books)</code></pre>
 * The directive `suppress_warning` does not directly affect documentation
 * and is documented together with [@internal][].
 *
 * Inline 'code blocks' are formatted according to markdown conventions.
 * Ensure that the language hint matches the notation of the language
 * being quoted. If a code block is meant to be quoted literally, for
 * example, if it shows a markdown snippet, use
 * <pre><code>​```text</code></pre>
 * In addition, a few proto buffer specific code block types are assumed.
 * For example, to format the proto definition of a message there,
 * is a code block type 'proto', like this:
 * <pre><code>​```proto
 * message Foo {
 *   string name = 1;
 * }
 * ​</code></pre>
 */
@ProtoBuilder
@JvmInline
 value class DocumentationDsl(val builder: Documentation.Builder) {
    /**
     * Writes straight through to the builder, so the last assignment wins and reading returns the
     * builder's current value.
     */
    inline var summary: String
        get() = builder.summary
        set(value) {
            builder.summary = value
        }

    /**
     * documentationRootUrl and overview are single scalar fields; assigning replaces the previous
     * value with no merging.
     */
    inline var documentationRootUrl: String
        get() = builder.documentationRootUrl
        set(value) { builder.documentationRootUrl = value }

    inline var overview: String
        get() = builder.overview
        set(value) { builder.overview = value }

    inline var pages: List<Page>
        get() = builder.pagesList
        set(values) {
            // Clear before adding so assigning replaces the page list; without it, pages from
            // earlier calls would remain.
            builder.clearPages()
            builder.addAllPages(values)
        }

    inline var rules: List<DocumentationRule>
        get() = builder.rulesList
        set(values) {
            // Same replace behaviour as pages: assigning an empty list leaves the builder with no
            // rules.
            builder.clearRules()
            builder.addAllRules(values)
        }

    /**
     * Appends to pages already on the builder; calling it twice with the same page adds it twice,
     * and calling it with no arguments adds nothing.
     */
    inline fun pages(vararg values: Page) {
        builder.addAllPages(values.toList())
    }

    /**
     * Appends like pages(); a later assignment to the rules property discards everything appended
     * before it.
     */
    inline fun rules(vararg values: DocumentationRule) {
        builder.addAllRules(values.toList())
    }
}
