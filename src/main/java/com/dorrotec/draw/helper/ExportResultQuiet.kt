/*
 * Handles an export result, but a plain success toasts msg unchanged instead of a folder sentence.
 * Otherwise it dismisses the dialog, shares through ShareDialog.openShareFile in share mode,
 * reports "click_file_export" after a plain success and shows msg briefly on failure.
 */
package com.dorrotec.draw.helper

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils

internal class ExportResultQuiet(
    private val owner: ExportFormatAction,
    private val dialog: AlertDialog,
) : (Boolean, String?, String?) -> Unit {
    override fun invoke(success: Boolean, filePath: String?, msg: String?) {
        dialog.dismiss()
        if (success) {
            if (owner.options.isShare()) {
                ShareDialog.openShareFile(
                    owner.activity,
                    success,
                    filePath,
                    msg,
                    owner.callback
                )
            } else {
                ToastUtils.showLong(msg)
                owner.callback.onEvent("click_file_export")
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
