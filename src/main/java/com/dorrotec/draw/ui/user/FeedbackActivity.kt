package com.dorrotec.draw.ui.user

import android.os.Bundle
import android.view.MenuItem
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserSuggestInfo
import com.dorrotec.draw.click.getTextString
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.data.prefs.Settings
import com.dornelin.core.base.BaseActivity
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeIoMainThread
import com.dornelin.core.retrofit.subscribeResult
import kotlinx.android.synthetic.main.feedback_act.*

/**
 * 意见反馈: the suggestion goes to the server with the stored user's guid and phone (none for a
 * guest); the server's answer is shown, and the screen closes once it is accepted.
 */
class FeedbackActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.feedback_act

    override fun init(savedInstanceState: Bundle?) {
        initToolbar()

        btnSend.setOnClickListener {
            val user = Settings.user
            RetrofitManager.createService(UserApi::class.java)
                .uploadUserSuggestInfo(user?.guid, user?.phone.orEmpty(), etFeedback.getTextString())
                .subscribeIoMainThread()
                .subscribeResult({ answer: String ->
                    ToastUtils.showShort(answer)
                    finish()
                }, ErrorToastCallback)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
