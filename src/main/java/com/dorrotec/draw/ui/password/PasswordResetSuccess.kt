/*
 * Success callback for a password reset: it stores the returned User in Settings, shows a toast
 * and moves the fragment to MainActivity.
 */
package com.dorrotec.draw.ui.password

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.main.MainActivity

/**
 * 密码修改成功动作,保存用户信息，跳转主界面
 */
internal class PasswordResetSuccess(private val fragment: PasswordFragment) : (User) -> Unit {
    /**
     * 保存[user],跳转主界面
     */
    override fun invoke(user: User) {
        // 保存user
        Settings.user = user
        ToastUtils.showShort("密码修改成功")
        // 跳转主页面
        fragment.navigateTo(MainActivity::class.java)
    }
}
