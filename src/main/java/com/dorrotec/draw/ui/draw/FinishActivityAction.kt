/*
 * Finishes the host activity; does nothing when the fragment is detached.
 */
package com.dorrotec.draw.ui.draw

class FinishActivityAction(private val fragment: DrawFragment) : () -> Unit {

    override fun invoke() = finishActivity()

    private fun finishActivity() {
        fragment.activity?.finish()
    }
}
