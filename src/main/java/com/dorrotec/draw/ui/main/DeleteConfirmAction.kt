/*
 * Carries out a file or folder deletion that was confirmed in the dialog ItemMenuAction opened,
 * then refreshes the list and shows a success toast.
 */
package com.dorrotec.draw.ui.main

import com.blankj.utilcode.util.ToastUtils

class DeleteConfirmAction(private val owner: ItemMenuAction) : () -> Unit {

    override fun invoke() {
        // A folder row is removed from the adapter by index before the deletion. Otherwise the
        // sample is deleted first, and then the adapter's current directory is re-entered.
        if (owner.isFolder) {
            owner.fragment.mainLayerAdapter.remove(owner.itemIndex)
            owner.fragment.presenter.deleteDrawDir(owner.sample)

        } else {
            owner.fragment.presenter.deleteDrawDir(owner.sample)
            val s = owner.fragment.mainLayerAdapter.curDrawDir
            owner.fragment.enterDir(s)
        }
        ToastUtils.showShort("删除成功")
    }
}
