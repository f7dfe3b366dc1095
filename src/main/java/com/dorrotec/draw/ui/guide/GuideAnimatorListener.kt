package com.dorrotec.draw.ui.guide

import android.animation.Animator
import android.content.Intent
import com.blankj.utilcode.util.a_2
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.main.MainActivity

class GuideAnimatorListener(private val guideFragment: GuideAnimationFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Runs only while the stored version is below 7. Afterwards the value from a_2.c() is
        // stored, so this block is skipped whenever that value is 7 or more.
        if (Settings.PrefsSettings.getLastAppVersion2() < 7) {
            DrawSampleRepository.ensureStandardExample()
            Settings.PrefsSettings.setLastAppVersion(a_2.c())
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
