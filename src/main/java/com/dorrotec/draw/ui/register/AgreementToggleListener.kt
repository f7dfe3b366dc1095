/*
 * Inverts the agreement box's checked state on each click; the fragment attaches this listener to
 * both the box and its label.
 */
package com.dorrotec.draw.ui.register

import android.view.View
import kotlinx.android.synthetic.main.register_frag.*

class AgreementToggleListener(private val fragment: RegisterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.btnUserAgreement.isChecked =
            !fragment.btnUserAgreement.isChecked
    }
}
