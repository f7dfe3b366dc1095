package com.dorrotec.draw.ui.project

import android.content.Intent
import android.support.v4.app.Fragment
import com.dornelin.core.base.BaseMvpActivity

/**
 * Hosts one ProjectFragment in android.R.id.content; on leaving, the fragment stores the selected
 * project (and RESULT_OK when it changed) for the screen that started this one.
 */
class ProjectActivity : BaseMvpActivity<ProjectPresenter, ProjectFragment>() {

    override fun finish() {
        (supportFragmentManager.findFragmentById(android.R.id.content) as? ProjectFragment)?.persistSelection()
        super.finish()
    }

    companion object {
        fun start(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.activity, ProjectActivity::class.java), requestCode)
        }
    }
}
