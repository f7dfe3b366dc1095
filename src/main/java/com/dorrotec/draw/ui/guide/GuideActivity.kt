package com.dorrotec.draw.ui.guide

import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.dorrotec.draw.data.prefs.Settings
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseActivity

/**
 * Hosts either the first-run guide or the fade-in animation, chosen by isFirstGuide. Both
 * fragments open MainActivity and finish this activity.
 */
class GuideActivity : BaseActivity() {
    public override val layoutId: Int
        get() = 0

    public override fun isSwipeBackEnabled(): Boolean = enabled

    private val enabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and only on KitKat or later. Its flag is the inverse of
        // isFirstGuide, so it differs between the guide and the animation paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.setStatusBarVisibility(this, !Settings.isFirstGuide)
        }
        super.onCreate(savedInstanceState)
    }

    override fun init(savedInstanceState: Bundle?) {
        if (Settings.isFirstGuide) {
            // Reuses the fragment restored after recreation so a second copy is not added. The
            // safe cast creates a new one if the restored fragment is the other type.
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? GuideFragment
                    ?: GuideFragment()
            this.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        } else {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? GuideAnimationFragment
                    ?: GuideAnimationFragment()
            this.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume below; the two calls must stay matched.
        MobclickAgent.onPause(this)
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
