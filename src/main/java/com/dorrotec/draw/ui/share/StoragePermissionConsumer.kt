/*
 * Acts on the storage permission result. If granted, it sets up the draw view, graph listeners and
 * toolbar buttons in that order. A denial where the rationale can still be shown toasts and closes
 * the activity. Any other denial shows a dialog that cannot be cancelled, offering app settings or
 * exit.
 */
package com.dorrotec.draw.ui.share

import android.os.Bundle
import android.widget.Button
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.DialogUtils

internal class StoragePermissionConsumer(
    val activity: ShareDrawActivity,
    private val bundle: Bundle?
) : io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission> {
    override fun accept(permission: com.tbruyelle.rxpermissions2.Permission) {
        // Setup runs only when permission.granted holds; the saved bundle is passed through to the draw
        // view.
        if (permission.granted) {
            activity.callInitDrawView(bundle)
            activity.callBindGraphListeners()
            activity.callBindToolbarButtons()
        } else if (permission.shouldShowRequestPermissionRationale) {
            ToastUtils.showShort("请开启存储权限")
            activity.finish()
        } else {
            val dialog = DialogUtils.showConfirmDialog(activity, "是否前往设置开启示例画板存储权限", { ShareStorageSettingsAction(this).goToSettings() }, { ShareFinishAction(this).finishActivity() })
            dialog.findViewById<Button>(R.id.btnSure)?.text = "去设置"
            dialog.findViewById<Button>(R.id.btnCancel)?.text = "退出绘图"
            // Blocking cancel forces a choice between settings and exit, so the user cannot land
            // on a screen whose setup never ran.
            dialog.setCancelable(false)
        }
    }
}
