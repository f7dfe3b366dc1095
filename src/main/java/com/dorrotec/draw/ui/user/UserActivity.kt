/*
 * Shows the account screen: project and drawing counts, the app version, and either the stored
 * user's profile or a guest layout with register and login buttons. init wires every button once.
 * Edit and register both launch with request code 1, and onActivityResult refreshes the profile
 * and header when either returns RESULT_OK. Login state is read from Settings on each check, so it
 * changes after a registration without recreating the activity.
 */
package com.dorrotec.draw.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.professionNames
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.data.prefs.setUser
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.ui.login.LoginActivity
import com.dorrotec.draw.ui.register.RegisterFragment
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseActivity
import kotlinx.android.synthetic.main.user_act.*
import java.io.File
import java.util.Timer
import kotlin.concurrent.schedule

class UserActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.user_act

    /**
     * Read on each use, so a guest who registers from this screen counts as logged in afterwards.
     */
    private val isLogin get() = Settings.hasUser()

    private fun refreshHeader() {
        // Counts are read fresh on each call; this runs from init and again from showLoggedIn.
        tvProjectCount.text = DrawSampleRepository.countProjects().toString()
        tvDrawCount.text = DrawSampleRepository.countDrawings().toString()
        tvAppVersion.text = AppUtils.getAppVersionName()

        if (isLogin) {
            logo_iv.setImageResource(R.drawable.logo_user)
        } else {
            logo_iv.setImageResource(R.drawable.logo_default)
        }
    }

    private fun refreshUserInfo() {
        Settings.user?.let {
            // Falls back to the phone number when the name is null or empty.
            tvUserName.text = if (it.userName.isNullOrEmpty()) it.phone else it.userName
            // professional is used as an index into professionNames; when it is null the position
            // text is left as it was.
            it.professional?.also { professional ->
                tvUserPosition.text = User.professionNames()[professional]
            }
            // The unit row is hidden when the unit is null or blank, e.g. "  ".
            llUserUnit.isVisible = !it.unit.isNullOrBlank()
            tvUserWorkUnit.text = it.unit
            // Made visible first so a later refresh can show it again; sex 1 or 2 picks an icon,
            // and any other value hides it.
            ivUserSex.isVisible = true
            when (it.sex) {
                1 -> ivUserSex.setImageResource(R.drawable.ic_man)
                2 -> ivUserSex.setImageResource(R.drawable.ic_woman)
                else -> ivUserSex.isVisible = false
            }
        }
    }

    /**
     * Swaps the guest header for the logged-in one, e.g. after a guest registered from here.
     */
    private fun showLoggedIn() {
        llUserInfoDetail.isInvisible = false
        btnEditUser.setText(R.string.account_edit_user)
        btnExit.setText(R.string.account_logout)
        tvFastLogin.isVisible = false
        refreshHeader()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result returns early, before the super call.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                refreshUserInfo()
                showLoggedIn()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the analytics library can track time spent on this page.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun init(savedInstanceState: Bundle?) {

        initToolbar()

        // 根据是否登录，显示不同的用户信息
        if (isLogin){
            refreshUserInfo()

            tvFastLogin.isVisible = false
        } else {
            // Invisible rather than gone, so the header keeps its layout space for a guest.
            llUserInfoDetail.isInvisible = true
            btnEditUser.text = "注册"
            btnExit.setText(R.string.login)

            tvFastLogin.isVisible = true
        }

        refreshHeader()


        myFileLl.setOnClickListener {
            // The selected project's export folder is created if missing, but the picker below is
            // pointed at its parent, the export root.
            val f =
                File(
                    DrawPaths.DRAW_EXPORT +
                            File.separator + Settings.selectProject + File.separator
                )
            if (!f.exists()) {
                f.mkdirs()
            }

            val pickFile = Intent(Intent.ACTION_GET_CONTENT)
            val uri = Uri.parse(f.parent)
            pickFile.setDataAndType(uri, "*/*")
            pickFile.addCategory(Intent.CATEGORY_OPENABLE)
            // Started without a result, so nothing picked is returned to this screen.
            startActivity(pickFile)
        }

        // 退出登录
        btnExit.setOnClickListener {
            // The stored user is cleared before the login screen opens, and the sign-off is then
            // reported to analytics.
            Settings.setUser(null)
            LoginActivity.start(this)
            MobclickAgent.onProfileSignOff()
        }

        tvFastLogin.setOnClickListener {
            // Same as logout, but no sign-off is reported.
            Settings.setUser(null)
            LoginActivity.start(this)
        }

        llVersion.setOnClickListener(UpgradeClickListener)

        llDeleteFiles.setOnClickListener {
            DialogUtils.showConfirmDialog(this, "确定要清除缓存吗？", {
                val dialog = DialogUtils.showProgressDialog(this, "正在清除")
                dialog.show()

                // 先删除缓存文件, 然后关闭对话框
                FileUtils.delete(DrawPaths.SD_EXPORT)
                // The delete above runs synchronously, so the 2000 ms timer only keeps the
                // progress dialog up; the task runs once, and cancel ends the timer's thread.
                val timer = Timer()
                timer.schedule(2000L) {
                    ToastUtils.showShort("已清除")
                    dialog.dismiss()
                    timer.cancel()
                }
            }, {})
        }


        btnEditUser.setOnClickListener {
            // isLogin is read at click time, so after a guest registers, this button opens the
            // profile editor.
            if (isLogin) {
                UserInfoActivity.start(this, 1)
            } else {
                RegisterFragment.start(this, 1)
            }
        }
    }
}
