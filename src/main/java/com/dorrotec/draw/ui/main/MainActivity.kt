package com.dorrotec.draw.ui.main

import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.dornelin.core.base.BaseMvpActivity
import com.dornelin.core.retrofit.RxHttp
import com.dornelin.core.retrofit.subscribeResult
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.umeng.analytics.MobclickAgent
import io.reactivex.schedulers.Schedulers

/**
 * The main screen: hosts one MainFragment in android.R.id.content and hands back presses to it.
 */
class MainActivity : BaseMvpActivity<MainPresenter, MainFragment>() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events stored while offline are sent on start and cleared once the server takes them; a
        // failed request leaves them for the next start.
        val events = if (NetworkUtils.isConnected()) DrawSampleRepository.listEvents() else emptyList()
        if (events.isNotEmpty()) {
            RxHttp.create(UserApi::class.java)
                    .uploadUserBehaviorInfo(events)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeResult(ClearDataLambda::invokeClear, LogStringLambda::logValue)
        }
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
