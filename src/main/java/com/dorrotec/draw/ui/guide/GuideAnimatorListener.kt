package com.dorrotec.draw.ui.guide

import android.animation.Animator
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.main.MainActivity

class GuideAnimatorListener(private val guideFragment: GuideAnimationFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Runs only while the stored version is below 7. Afterwards the app's version code is
        // stored, so this block is skipped whenever that value is 7 or more.
        if (Settings.lastAppVersion < 7) {
            DrawSampleRepository.ensureStandardExample()
            Settings.lastAppVersion = AppUtils.getAppVersionCode()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // Fires when the fade ends. A detached fragment gives a null activity, and then nothing is
        // started.
        guideFragment.activity?.startActivity(Intent(guideFragment.context, MainActivity::class.java))
        guideFragment.activity?.finish()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
