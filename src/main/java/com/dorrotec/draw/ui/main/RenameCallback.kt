package com.dorrotec.draw.ui.main

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils

/**
 * Confirm handler of the folder rename dialog of the folder menu: the checks of the fragment's
 * item_rename; the dialog stays open while the name is refused.
 */
class RenameCallback(private val owner: DirMenuClickAction) : (String, AlertDialog) -> Unit {
    override fun invoke(rename: String, dialog: AlertDialog) {
        val sample = owner.sample
        if (sample.lastDirName == rename) {
            dialog.dismiss()
            return
        }
        if (rename.isEmpty() || Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(rename)) {
            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            return
        }
        val tempSample = sample.copy()
        tempSample.lastDirName = rename
        if (owner.fragment.presenter.isDirValid(tempSample.dirs!!)) {
            ToastUtils.showShort("文件夹已存在")
            return
        }
        owner.fragment.presenter.renameDrawDir(sample, rename)
        owner.fragment.mainLayerAdapter.notifyItemChanged(owner.itemIndex)
        dialog.dismiss()
    }
}
