package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Inline wrapper; subpages assignment replaces, while the vararg function appends.
 */
@ProtoBuilder
@JvmInline
public value class PageDsl(
  public val builder: Page.Builder
) {
  /**
   * The name of the page. It will be used as an identity of the page to
   * generate URI of the page, text of the link to this page in navigation,
   * etc. The full page name (start from the root page name to this page
   * concatenated with `.`) can be used as reference to the page in your
   * documentation. For example:
   *    <pre><code>pages:
   *    - name: Tutorial
   *      content: (== include tutorial.md ==)
   *      subpages:
   *      - name: Java
   *        content: (== include tutorial_java.md ==)
   *    </code></pre>
   *    You can reference `Java` page using Markdown reference link syntax:
   *    `[Java][Tutorial.Java]`.
   * </pre>
   *
   * `string name = 1;`
   */
  public var name: kotlin.String
    @JvmSynthetic
    get() = builder.getName()
    @JvmSynthetic
    set(`value`) {
      builder.setName(value)
    }

  /**
   * The Markdown content of the page. You can use <code>(== include {path}
   * ==)</code> to include content from a Markdown file.
   * </pre>
   *
   * `string content = 2;`
   */
  public var content: kotlin.String
    @JvmSynthetic
    get() = builder.getContent()
    @JvmSynthetic
    set(`value`) {
      builder.setContent(value)
    }

  /**
   * Subpages of this page. The order of subpages specified here will be
   * honored in the generated docset.
   * </pre>
   *
   * `repeated .google.api.Page subpages = 3;`
   */
  public var subpages: List<Page>
    @JvmSynthetic
    get() = builder.getSubpagesList()
    @JvmSynthetic
    set(`value`) {
      // Clear before add so assignment replaces; addAll keeps the given order, which the generated
      // docset honors.
      builder.clearSubpages()
      builder.addAllSubpages(value)
    }

  /**
   * Appends after existing subpages in argument order; subpages(a) then subpages(b, c) yields [a,
   * b, c].
   */
  @JvmSynthetic
  public fun subpages(vararg values: Page) {
    builder.addAllSubpages(values.toList())
  }
}
