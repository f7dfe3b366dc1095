/*
 * Toggles the eye checkbox and shows or masks the password to match its new state.
 */
package com.dorrotec.draw.ui.password

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import kotlinx.android.synthetic.main.password_frg.*

internal class PasswordVisibilityListener(private val fragment: PasswordFragment): android.view.View.OnClickListener {
	override fun onClick(v: android.view.View?) {
		fragment.cibEye.isChecked = !fragment.cibEye.isChecked
		fragment.etPassword.transformationMethod = if (fragment.cibEye.isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
		// Puts the cursor back after the last character so that typing continues at the end of the
		// text.
		fragment.etPassword.setSelection(fragment.etPassword.text.length)
	}
}
