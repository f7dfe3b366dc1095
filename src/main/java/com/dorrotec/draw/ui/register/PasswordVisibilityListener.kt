/*
 * Toggles whether the password field shows plain text, based on the eye box's checked state.
 */
package com.dorrotec.draw.ui.register

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import kotlinx.android.synthetic.main.register_frag.*

class PasswordVisibilityListener(private val fragment: RegisterFragment) : View.OnClickListener {

    /**
     * 密码可见点击
     */
    override fun onClick(v: View) {
        fragment.cibEye.isChecked = !fragment.cibEye.isChecked
        // Checked shows the text as typed; unchecked masks it.
        fragment.etPassword.transformationMethod = if (fragment.cibEye.isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()

        // Puts the cursor back at the end of the text after the transformation changes.
        fragment.etPassword.setSelection(fragment.etPassword.text.length)
    }

}
