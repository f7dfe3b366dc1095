/*
 * Base activity that, in onCreate, optionally attaches a swipe-back gesture helper, forces
 * portrait, sets the content view from layoutId and then calls init. swipeBackHelper is created
 * only when isSwipeBackEnabled returns true. onPostCreate, the swipe-back methods and findViewById
 * all go through that helper, so they fall back or do nothing when it is null.
 */
package com.dornelin.core.base

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.dornelin.core.base.engine.LayoutInitializer
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper
import me.imid.swipebacklayout.lib.SwipeBackLayout

abstract class BaseActivity : AppCompatActivity(), LayoutInitializer, SwipeBackActivityBase {
    private var swipeBackHelper: SwipeBackActivityHelper? = null

    fun navigateTo(clazz: Class<*>) {
        startActivity(Intent(this@BaseActivity, clazz))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T? {
        val view = super.findViewById<View>(id)
        if (view == null && isSwipeBackEnabled()) {
            // Views that are not in the content are looked up in the swipe-back layout
            swipeBackHelper?.let { return it.findViewById(id) as T? }
        }
        return view as T?
    }

    open fun isSwipeBackEnabled(): Boolean {
        return LayoutInitializer.SwipeBackDefaults.isSwipeBackEnabled(this@BaseActivity)
    }

    open fun lockPortrait() {
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When swipe-back is disabled, swipeBackHelper stays null and getSwipeBackLayout returns
        // null.
        if (isSwipeBackEnabled()) {
            swipeBackHelper = SwipeBackActivityHelper(this@BaseActivity)
            swipeBackHelper?.onActivityCreate()
        }
        lockPortrait()
        // A layoutId of 0 skips setContentView, but init still runs.
        if (layoutId != 0) setContentView(layoutId)
        init(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        swipeBackHelper?.onPostCreate()
    }

    override fun getSwipeBackLayout(): SwipeBackLayout? = swipeBackHelper?.swipeBackLayout

    override fun setSwipeBackEnable(enable: Boolean) {
        swipeBackLayout?.setEnableGesture(enable)
    }

    override fun scrollToFinishActivity() {
        // Without a swipe-back layout, the activity finishes at once instead of animating out.
        swipeBackLayout?.scrollToFinishActivity() ?: finish()
    }
}
