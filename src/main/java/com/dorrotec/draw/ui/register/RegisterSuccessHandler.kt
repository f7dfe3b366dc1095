/*
 * Runs after a successful registration. It stores the returned user in Settings, navigates to the
 * main screen and marks the hosting activity's result as OK for the screen that started it.
 */
package com.dorrotec.draw.ui.register

import android.app.Activity
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.main.MainActivity

class RegisterSuccessHandler(private val fragment: RegisterFragment) : (User) -> Unit {

    override fun invoke(user: User) {
        // 保存用户信息
        Settings.user = user
        fragment.navigateTo(MainActivity::class.java)
        fragment.requireActivity().setResult(Activity.RESULT_OK)
    }

}
