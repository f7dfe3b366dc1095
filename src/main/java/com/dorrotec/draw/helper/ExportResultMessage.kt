/*
 * Handles the result of an export. The progress dialog is dismissed first. In share mode, a
 * success goes to ShareDialog.openShareFile with the owner's activity and callback. Otherwise a
 * success shows a long toast naming the folder from msg and reports the "click_file_export" event,
 * and a failure shows msg as a short toast.
 */
package com.dorrotec.draw.helper

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils

internal class ExportResultMessage(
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
                ToastUtils.showLong("文件已成功导出到文件夹:$msg")
                owner.callback.onEvent("click_file_export")
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
