package com.dorrotec.draw.ui.template

import com.dornelin.core.base.BaseMvpActivity
import com.umeng.analytics.MobclickAgent

/**
 * Hosts TemplateFragment in android.R.id.content; the fragment brings its own toolbar and menu.
 * The main screen's drawer opens it.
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
}
