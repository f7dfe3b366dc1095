package com.dorrotec.draw.ui.main

import com.blankj.utilcode.util.LogUtils

/**
 * Logs the received value.
 */
internal object LogStringLambda {
    /**
     * Passes the value unchanged to LogUtils.d and does nothing else.
     */
    fun logValue(value: String) {
        LogUtils.d(value)
    }
}
