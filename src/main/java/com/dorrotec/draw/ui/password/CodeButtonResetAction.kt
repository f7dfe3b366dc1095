/*
 * When the countdown stream terminates, restores the code button's get_code text and enables it
 * again.
 */
package com.dorrotec.draw.ui.password

import com.dorrotec.draw.R
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.password_frg.*

internal class CodeButtonResetAction(private val listener: GetCodeClickListener): Action {
	override fun run() {
		listener.fragment.btnCode?.setText(R.string.get_code)
		listener.fragment.btnCode?.isEnabled = true
	}
}
