/*
 * Stamps a new page ID with the current time in ms, then logs an event and starts page tracking
 * under the fragment's title.
 */
package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.TimeUtils
import com.umeng.analytics.MobclickAgent

/**
 * 初始化任务 - 初始化页面分析
 */
class DelayedInitTask(private val fragment: DrawFragment) : Runnable {

    override fun run() {
        // pageId is set first, so logEvent and onPageStart run after it holds its new value.
        fragment.pageId = TimeUtils.getNowMills()
        fragment.logEvent("")
        MobclickAgent.onPageStart(fragment.pageTitle)
    }
}
