package com.dorrotec.draw.ui.register

import android.view.View
import kotlinx.android.synthetic.main.register_frag.*

class AgreementTextClickListener(private val fragment: RegisterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tapping the agreement text toggles the same checkbox as the button.
        fragment.btnUserAgreement.isChecked =
            !fragment.btnUserAgreement.isChecked
    }
}
