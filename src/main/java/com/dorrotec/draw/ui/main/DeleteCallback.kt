package com.dorrotec.draw.ui.main

import com.blankj.utilcode.util.ToastUtils

/**
 * Confirm handler of the folder delete dialog of the folder menu: row, rows and files go.
 */
class DeleteCallback(private val owner: DirMenuClickAction) : () -> Unit {
    override fun invoke() {
        owner.fragment.mainLayerAdapter.remove(owner.itemIndex)
        owner.fragment.presenter.deleteDrawDir(owner.sample)
        ToastUtils.showShort("删除成功")
    }
}
