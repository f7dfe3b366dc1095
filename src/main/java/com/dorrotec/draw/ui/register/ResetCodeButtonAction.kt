/*
 * Restores the get-code label and enables the button when the countdown terminates; the ?. calls
 * skip the update when the view is gone.
 */
package com.dorrotec.draw.ui.register

import com.dorrotec.draw.R
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.register_frag.*

class ResetCodeButtonAction(private val owner: GetCodeClickListener) : Action {

    override fun run() {
        owner.fragment.btnCode?.setText(R.string.get_code)
        owner.fragment.btnCode?.isEnabled = true
    }
}
