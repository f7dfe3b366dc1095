/*
 * String array built by TextArrayFactory once, on first read.
 */
package com.dorrotec.draw.f.command.text

object TextResources {
    val textA2Z: Array<String> by lazy(TextArrayFactory)
}
