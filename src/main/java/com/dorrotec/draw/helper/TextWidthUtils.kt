@file:JvmName("TextWidthUtils")

package com.dorrotec.draw.helper

/**
 * 文本宽度处理工具
 */

/**
 * 获取文本显示宽度（中文按2个字符计算）
 * @param text 要计算宽度的文本
 * @return 文本显示宽度
 */
fun getDisplayWidth(text: CharSequence?): Int {
    if (text == null) return 0
    // Each character outside 0x00–0xFF counts as two, so "ab中" has width 4.
    return text.replace(Regex("[^\\x00-\\xff]"), "**").length
}


/**
 * 将文本填充到固定宽度(80)，不足部分用空格补齐
 * @return 填充后的文本
 */
fun String.padTo80(): String {
    val displayWidth = getDisplayWidth(this)
    // A width of 76 adds 4 spaces. Text wider than 80 gives a negative count, so it is returned
    // unpadded.
    val spacesNeeded = 80 - displayWidth
    val sb = StringBuilder(this)
    for (i in 0 until spacesNeeded) {
        sb.append(" ")
    }
    return sb.toString()
}

/**
 * 将 oldString 及其后的42个字符替换为填充到固定宽度(80)的新内容
 * @param oldString 要替换的前缀（按正则解析）
 * @param newString 新的内容
 * @return 处理后的文本
 */
fun String.replacePadded(oldString: String, newString: String): String {
    // 匹配前缀及其后的42个字符
    val pattern = Regex("$oldString.{42}")
    // oldString is a regex, so its metacharacters act as patterns. A '$' in newString is read as a
    // group reference.
    return pattern.replace(this, newString.padTo80())
}

/**
 * 截取文本到显示宽度80
 * @return 截取后的文本
 */
fun String.limit80(): String {
    var truncatedText = this

    // 使用getDisplayWidth方法计算文本实际显示宽度
    val displayWidth = getDisplayWidth(truncatedText)
    // The width is never negative, so this simply tests for a width of 80 or less.
    if (displayWidth in 0..80) {
        // 如果初始文本宽度已经小于等于80，直接返回
        return truncatedText
    }
    
    // 如果需要截取，逐字符添加并计算宽度
    val sb = StringBuilder()
    var w = 0
    for (i in 0 until this.length) {
        val ch = this[i]
        w += getDisplayWidth(ch.toString())
        // Stops before the character that would pass 80. A wide character reached at width 79 is
        // dropped, leaving a width of 79.
        if (w > 80) {
            truncatedText = sb.toString()
            break
        }
        sb.append(ch)
    }

    return truncatedText
}

/**
 * 如果文本为空，则返回默认值
 * @param text 要检查的文本
 * @param defaultValue 默认值
 * @return 原始文本或默认值
 */
fun defaultIfEmpty(text: String?, defaultValue: String?): String? {
    // Both null and "" fall back to defaultValue.
    return if (text.isNullOrEmpty()) defaultValue else text
}

/** defaultIfEmpty in extension form. */
fun String?.ifNullOrEmpty(defaultValue: String?): String? = defaultIfEmpty(this, defaultValue)
