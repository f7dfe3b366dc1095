/*
 * Dispatches the choice made in a file item's popup menu. Rename and delete open dialogs whose
 * confirm callbacks hold this action to reach the fragment, sample and item index. Move enters
 * move mode, while export and share open the share dialog.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.ShareDialog
import com.dorrotec.draw.annotation.loadRecommendScale

/** 文件项菜单点击处理 */
class ItemMenuAction(
    val fragment: MainFragment,
    private val menuId: Int,
    val sample: DrawSample,
    val isFolder: Boolean,
    val itemIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Unknown menu ids fall through with no effect.
        when (menuId) {
            // sample.name is asserted non-null and prefilled into the input.
            R.id.btnRename -> DialogUtils.showInputDialog(fragment.requireActivity(), "重命名文件", sample.name!!, "请输入文件名", RenameConfirmAction(this), EmptyRenameCancel, false)
            R.id.btnMove -> {
                // Move mode is switched on before the sample is selected.
                fragment.setMoveMode(true)
                fragment.updateSelection(sample)
            }
            R.id.btnDelete -> {
                DialogUtils.showConfirmDialog(fragment.requireActivity(), "确认删除 ${sample.name} 文件吗?", DeleteConfirmAction(this), EmptyDeleteCancel)
            }
            R.id.btnExport -> {
                // Export and share differ only in the boolean passed to showShareDialog and in the
                // result handler. Both first load a recommended scale from the sample's path.
                val scale = loadRecommendScale(fragment.requireActivity(), sample.path)
                ShareDialog.showShareDialog(
                    fragment.requireContext(),
                    false,
                    scale,
                    ExportResultHandler(this)
                )
            }
            R.id.btnShare -> {
                val scale = loadRecommendScale(fragment.requireActivity(), sample.path)
                ShareDialog.showShareDialog(
                    fragment.requireContext(),
                    true,
                    scale,
                    ShareResultHandler(this)
                )
            }
        }
    }
}
