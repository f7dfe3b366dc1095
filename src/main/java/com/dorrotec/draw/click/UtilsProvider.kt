/*
 * Function object returning SPUtils' default instance, usable wherever a () -> SPUtils is
 * expected.
 */
package com.dorrotec.draw.click

import com.blankj.utilcode.util.SPUtils

/**
 * 提供 SPUtils 实例
 */
internal object UtilsProvider : () -> SPUtils {
    override fun invoke(): SPUtils = SPUtils.getInstance()
}
