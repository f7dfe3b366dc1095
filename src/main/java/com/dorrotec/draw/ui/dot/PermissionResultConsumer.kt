/*
 * Handles the file permission result: when it is granted, it opens CsvActivity for a result with
 * request code 1, and otherwise it toasts a prompt to grant the permission.
 */
package com.dorrotec.draw.ui.dot

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer(private val activity: DotAddActivity) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success) {
            activity.startActivityForResult(Intent(activity, CsvActivity::class.java), 1)
        } else {
            ToastUtils.showShort(R.string.please_add_permission_file)
        }
    }

}
