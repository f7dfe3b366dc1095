/*
 * Hosts DrawFragment in the content view and offers two ways to start it for a result: by folder,
 * name and type, or at a given position and scale. The intent extras become the fragment's
 * arguments, back presses go to the fragment, and analytics sessions follow pause and resume.
 */
package com.dorrotec.draw.ui.draw

import android.content.Intent
import android.support.v4.app.Fragment
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseMvpActivity

class DrawActivity : BaseMvpActivity<DrawPresenter, DrawFragment>() {

    /**
     * Starts false, so swipe-back stays off unless something sets it.
     */
    private var handleBackPress = false

    override fun isSwipeBackEnabled(): Boolean {
        return handleBackPress
    }

    companion object {
        fun startDraw(
            fragment: Fragment,
            dirs: String, name: String? = null, type: Int,
            requestCode: Int,
        ) {
            val intent = Intent(fragment.activity, DrawActivity::class.java)
            intent.putExtra("EXTRA_DRAW_DIRS", dirs)
                .putExtra("EXTRA_DRAW_NAME", name)
                .putExtra("EXTRA_DRAW_TYPE", type)

            fragment.startActivityForResult(intent, requestCode)
        }

        fun startDrawAtPosition(
            fragment: Fragment,
            x: Double, y: Double, scale: Int,
            dirs: String?, drawType: Int?,
            requestCode: Int
        ) {

            val intent = Intent(fragment.requireContext(), DrawActivity::class.java)
            intent.putExtra("EXTRA_X", x)
                .putExtra("EXTRA_Y", y)
                .putExtra("EXTRA_SCALE", scale)
                .putExtra("EXTRA_DRAW_DIRS", dirs)
                .putExtra("EXTRA_DRAW_TYPE", drawType)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun attachFragment() {
        // A fragment already in the content view is reused. Only a fragment that is not yet added
        // gets the extras as arguments and is added, so the fragment is never added twice.
        var fragment = supportFragmentManager.findFragmentById(android.R.id.content)

        if (fragment == null) {
            fragment = mFragmentProvider.get()
        }

        if (!fragment!!.isAdded) {
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        // Back is handed to DrawFragment.handleExit without calling super, so leaving the screen
        // is up to the fragment.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        fragment.let {
            (it as? DrawFragment)?.handleExit()
        }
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
