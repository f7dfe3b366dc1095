/*
 * Edits the stored user's profile. Sex, profession and birth month are chosen in picker dialogs
 * and written straight into the user object, while name and unit are copied from the text fields
 * on save. Saving sends the user to the server with a progress dialog shown. On success it stores
 * the user locally, returns RESULT_OK to the caller and finishes. Errors are shown as toasts.
 */
package com.dorrotec.draw.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.UserRequests
import com.dorrotec.draw.click.addInputFilters
import com.dorrotec.draw.click.getTextString
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.click.showProgressDialog
import com.dorrotec.draw.config.DateFormats
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.professionNames
import com.dorrotec.draw.data.sexNames
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.data.prefs.setUser
import com.dornelin.core.base.BaseActivity
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeIoMainThread
import com.dornelin.core.retrofit.subscribeResultWithDialog
import kotlinx.android.synthetic.main.user_info_act.*
import java.util.Calendar

class UserInfoActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.user_info_act

    /**
     * Throws if no user is stored; UserActivity only opens this screen when logged in. Picker
     * choices modify this instance before any save.
     */
    private val user by lazy { Settings.user!! }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun init(savedInstanceState: Bundle?) {

        initToolbar()

        // Values 1 and 2 index their own names; anything else, including null or 0, shows
        // sexNames()[0].
        tvSex.setText(when (user.sex) {
            1 -> User.sexNames()[1]
            2 -> User.sexNames()[2]
            else -> User.sexNames()[0]
        })
        tvUserBirth.setText(user.birth_date)
        etUserName.setText(user.userName)
        // A null profession leaves the view's layout text in place.
        user.professional?.also { professional ->
            tvUserPosition.text = User.professionNames()[professional]
        }
        etUserWorkUnit.setText(user.unit)

        tvUserPosition.setOnClickListener {
            // The keyboard is hidden first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(this)
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                user.professional = options1
                // The picked row index becomes the stored professional value, matching how it is
                // displayed through professionNames.
                tvUserPosition.text = User.professionNames()[options1]
            })
                .setTitleText("选择您的职位")
                .build<String>()
                .apply { setPicker(User.professionNames().asList()) }
                .show()
        }

        tvSex.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                user.sex = options1
                // Storing the index keeps it consistent with the display mapping above: row 1
                // gives sex 1, and row 0 shows the same text as an unknown value.
                tvSex.text = User.sexNames()[options1]
            })
                .setTitleText("选择性别")
                .build<String>()
                .apply {
                    setPicker(User.sexNames().asList())
                }
                .show()
        }

        // Strips typed whitespace characters from the name.
        etUserName.addInputFilters(WhitespaceFilter)

        tvUserBirth.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Only year and month columns are shown, limited to 1 January 1900 through today; the
            // chosen date is formatted with monthFormat, the same pattern used below to parse the
            // stored value for preselection.
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                val s = TimeUtils.date2String(date, DateFormats.monthFormat)
                tvUserBirth.text = s
                user.birth_date = s
            })
                .setTitleText("选择出生年月")
                .apply { user.birth_date?.also {
                    val date = TimeUtils.string2Date(it, DateFormats.monthFormat)
                    // A stored value that does not parse leaves the picker on its default date.
                    if (date != null) {
                        val c = Calendar.getInstance()
                        c.time = date
                        setDate(c)
                    }
                } }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setRangDate(
                    Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) },
                    Calendar.getInstance()
                )
                .build()
                .show()
        }

        btnSave.setOnClickListener {
            // Only the name is required; an empty unit is sent as is.
            if (etUserName.getTextString().isEmpty()) {
                ToastUtils.showShort("请输入用户名")
                return@setOnClickListener
            }
            user.userName = etUserName.getTextString()
            user.unit = etUserWorkUnit.getTextString()

            val dialog = showProgressDialog("保存中...")
            // Work is subscribed on IO and observed on the main thread, so the success handler can
            // touch views and finish.
            UserRequests.updateUserInfo(RetrofitManager.createService(UserApi::class.java), user)
                .subscribeIoMainThread()
                .subscribeResultWithDialog(dialog, {
                    // The local copy is only replaced after the server accepts the update; the
                    // caller's onActivityResult then refreshes its header.
                    Settings.setUser(user)

                    setResult(Activity.RESULT_OK)
                    finish()
                }, ErrorToastCallback)
        }
    }

    companion object {
        /**
         * requestCode comes back in the caller's onActivityResult, with RESULT_OK after a
         * successful save.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, UserInfoActivity::class.java), requestCode)
        }
    }
}
