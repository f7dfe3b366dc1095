/*
 * Validates a new name from the rename dialog. If the name passes, the files and the draw record
 * are renamed and the list is refreshed.
 */
package com.dorrotec.draw.ui.main

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawFileRenamer

class RenameConfirmAction(private val owner: ItemMenuAction) : (String, AlertDialog) -> Unit {

    override fun invoke(newName: String, dialog: AlertDialog) {
        // An unchanged name just closes the dialog.
        if (newName == owner.sample.name) {
            dialog.dismiss()
            return
        }
        // Blank, invalid or taken names leave the dialog open and show a toast.
        if (newName.isBlank()) {
            ToastUtils.showShort("名称为空")
        } else if (Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(newName)) {
            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
        } else {
            // dirs is asserted non-null here.
            if (owner.fragment.presenter.isDirNameTaken(owner.sample.dirs!!, newName)) {
                ToastUtils.showShort("该绘图已存在")
                return
            }
            dialog.dismiss()
            // The files are renamed through DrawFileRenamer before the presenter renames the draw.
            DrawFileRenamer.renameFiles(owner.sample, newName)
            owner.fragment.presenter.renameDraw(owner.sample, newName)
            // A folder row is refreshed in place by index; otherwise the current directory is
            // re-entered.
            if (owner.isFolder) {
                owner.fragment.mainLayerAdapter.notifyItemChanged(owner.itemIndex)
            } else {
                val sampleAtTop: DrawSample = owner.fragment.mainLayerAdapter.curDrawDir
                owner.fragment.enterDir(sampleAtTop)
            }
            ToastUtils.showShort("重命名成功")
        }
    }
}
