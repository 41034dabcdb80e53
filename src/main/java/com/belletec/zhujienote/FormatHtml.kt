/*
 * Reformats a text field's HTML in place and moves the cursor to the end. A regex splits the text
 * into tags and text runs, and a depth counter decides each line's indent as tags open and close.
 */
package com.belletec.zhujienote

import com.google.android.material.textfield.TextInputEditText

/**
 * Elements that take no closing tag; opening one of these does not deepen the indent.
 */
private val VOID_TAGS = setOf("area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "source", "track", "wbr")

/**
 * 格式化HTML：每个标签与文本各占一行，按嵌套层级缩进两格；空内容不变
 */
fun TextInputEditText.formatHtml() {
    val html = text?.toString() ?: ""
    if (html.isBlank()) return
    val out = StringBuilder()
    var depth = 0
    // Example: "<p>Hi<br></p>" becomes "<p>", "  Hi", "  <br>", "</p>". The br stays at depth 1
    // because it is void, and the closing p drops back to 0 before it is printed.
    Regex("<[^>]+>|[^<]+").findAll(html).map { it.value.trim() }.filter { it.isNotEmpty() }.forEach { token ->
        val name = Regex("^</?([A-Za-z][A-Za-z0-9]*)").find(token)?.groupValues?.get(1)?.lowercase()
        val closing = token.startsWith("</")
        // Depth is clamped at zero, so a stray closing tag cannot give repeat a negative count,
        // which would throw.
        if (closing) depth = maxOf(0, depth - 1)
        out.append("  ".repeat(depth)).append(token).append('\n')
        // Tokens such as "<!DOCTYPE html>" or "<!-- -->" yield no name, because the name must
        // start with a letter, so they never deepen the indent either.
        if (!closing && name != null && !token.endsWith("/>") && name !in VOID_TAGS) depth++
    }
    val formatted = out.toString().trimEnd()
    setText(formatted)
    setSelection(formatted.length)
}
