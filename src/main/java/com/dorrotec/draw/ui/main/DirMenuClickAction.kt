/*
 * Handles the choice made in a folder's popup menu. Rename and delete open dialogs, and their
 * confirm callbacks receive this action. Move switches the fragment into move mode with this
 * sample selected.
 */
package com.dorrotec.draw.ui.main

import android.view.WindowManager
import android.widget.PopupMenu
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.helper.DialogUtils

class DirMenuClickAction(
    val menu: PopupMenu,
    val fragment: MainFragment,
    val menuItemId: Int,
    val sample: DrawSample,
    val itemIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Menu ids other than these three are ignored.
        when (menuItemId) {
            R.id.btnRename -> {
                // The popup is dismissed before the dialog opens. The move branch leaves it open.
                menu.dismiss()
                // lastDirName is asserted non-null and prefilled as the current name. Cancelling
                // does nothing.
                DialogUtils.showInputDialog(
                    fragment.requireActivity(),
                    "重命名文件夹",
                    sample.lastDirName!!,
                    "请输入文件夹名称",
                    RenameCallback(this),
                    EmptyDirRenameCancel,
                    false
                )
            }
            R.id.btnMove -> {
                fragment.setMoveMode(true)
                fragment.updateSelection(sample)
            }
            R.id.btnDelete -> {
                menu.dismiss()
                // If the returned dialog has a window, it is asked to keep the soft keyboard
                // visible.
                DialogUtils.showConfirmDialog(
                    fragment.requireActivity(),
                    "确认删除文件夹 ${sample.lastDirName} 及其绘图文件吗？",
                    DeleteCallback(this),
                    EmptyDirDeleteCancel
                ).window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }
}
