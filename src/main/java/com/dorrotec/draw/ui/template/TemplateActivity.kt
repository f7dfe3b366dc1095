package com.dorrotec.draw.ui.template

import android.content.Context
import android.content.Intent
import com.dornelin.core.base.BaseMvpActivity
import com.umeng.analytics.MobclickAgent

/**
 * Hosts TemplateFragment in android.R.id.content; the fragment brings its own toolbar and menu.
 */
class TemplateActivity : BaseMvpActivity<TemplatePresenter, TemplateFragment>() {

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TemplateActivity::class.java))
        }
    }
}
