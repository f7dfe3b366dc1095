/*
 * Handles an export result, and in share mode it starts the system share chooser from
 * ShareIntentUtils instead of ShareDialog. A plain success reports "click_file_export" before
 * toasting the folder from msg, and a failure toasts msg.
 */
package com.dorrotec.draw.helper

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils

internal class ExportResultShare(
    private val owner: ExportFormatAction,
    private val dialog: AlertDialog,
) : (Boolean, String?, String?) -> Unit {
    override fun invoke(success: Boolean, filePath: String?, msg: String?) {
        dialog.dismiss()
        if (success) {
            if (owner.options.isShare()) {
                // filePath must be non-null on a share-mode success, or the !! throws.
                owner.activity.startActivity(
                    ShareIntentUtils.createShareIntent(filePath!!)
                )
            } else {
                owner.callback.onEvent("click_file_export")
                ToastUtils.showLong("文件已成功导出到文件夹:$msg")
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
