package com.dorrotec.draw.ui.login

import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.main.MainActivity

internal class LoginSuccessHandler(private val fragment: LoginFragment) : (User) -> Unit {

    override fun invoke(user: User) {
        // 保存用户信息, then the main screen replaces the login screen.
        Settings.user = user
        fragment.navigateTo(MainActivity::class.java)
        fragment.requireActivity().finish()
    }
}
