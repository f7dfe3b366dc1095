package com.dorrotec.draw.ui.main

import com.dornelin.core.base.BaseMvpActivity
import com.umeng.analytics.MobclickAgent

/**
 * The main screen: hosts one MainFragment in android.R.id.content and hands back presses to it.
 */
class MainActivity : BaseMvpActivity<MainPresenter, MainFragment>() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? MainFragment
        if (fragment?.handleBackPressed() != true) super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
