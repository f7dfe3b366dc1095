package com.dorrotec.draw.f.command.text

/**
 * Baseline name candidates, "A" to "Z".
 */
internal object TextArrayFactory : () -> Array<String> {
    override fun invoke(): Array<String> = Array(26) { ('A' + it).toString() }
}
