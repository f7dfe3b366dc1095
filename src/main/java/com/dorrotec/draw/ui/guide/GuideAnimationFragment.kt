/*
 * Fades the guide_frag root layout in from 0.2 to full opacity over 1.5 seconds, then lets
 * GuideAnimatorListener open MainActivity and finish the host activity.
 */
package com.dorrotec.draw.ui.guide

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import com.dorrotec.draw.R
import com.dornelin.core.base.BaseFragment

class GuideAnimationFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.guide_frag

    override fun init(savedInstanceState: Bundle?) {
        val animator = ObjectAnimator
                .ofFloat(rootView!!.findViewById<ConstraintLayout>(R.id.rlGuide), "alpha", 0.2f, 0.5f, 0.8f, 1.0f)
                .setDuration(1500)
        // The listener keeps this fragment so it can reach the activity once the fade ends.
        animator.addListener(GuideAnimatorListener(this))
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
