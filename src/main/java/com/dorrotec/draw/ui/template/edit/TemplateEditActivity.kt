/*
 * Hosts the template editor fragment, forwards Back presses to it and turns off swipe-back. Its
 * start helper launches the editor for a result with an optional template guid.
 */
package com.dorrotec.draw.ui.template.edit

import android.content.Intent
import android.support.v4.app.Fragment
import com.dornelin.core.base.BaseMvpActivity

class TemplateEditActivity : BaseMvpActivity<TemplateEditPresenter, TemplateEditFragment>() {

    /**
     * super is not called, so leaving the screen depends on handleBack; if the content container
     * holds no TemplateEditFragment, Back does nothing.
     */
    override fun onBackPressed() {
        (supportFragmentManager
            .findFragmentById(android.R.id.content) as? TemplateEditFragment)?.handleBack()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    companion object {
        fun start(fragment: Fragment, guid: String?, requestCode: Int) {
            val intent = Intent(fragment.activity, TemplateEditActivity::class.java)
            // guid may be null.
            intent.putExtra("EXTRA_TEMPLATE_GUID", guid)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
