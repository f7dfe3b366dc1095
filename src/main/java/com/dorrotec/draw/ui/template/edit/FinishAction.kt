/*
 * Finishes the fragment's host activity, and does nothing when the fragment has no activity.
 */
package com.dorrotec.draw.ui.template.edit

class FinishAction(
    val fragment: TemplateEditFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
