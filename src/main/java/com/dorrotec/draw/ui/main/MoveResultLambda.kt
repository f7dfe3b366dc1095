/*
 * Reacts to a move attempt: on success it drops destSample's row, shows a toast, opens destSample,
 * leaves move mode and refreshes the breadcrumb; on failure it only shows a toast.
 */
package com.dorrotec.draw.ui.main

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R

/**
 * Handles the result of moving a drawing into another directory.
 */
internal class MoveResultLambda(private val fragment: MainFragment) {
    fun onMoveResult(moved: Boolean) {
        if (moved) {
            fragment.mainLayerAdapter.remove(fragment.mainLayerAdapter.data.indexOf(fragment.destSample))
            ToastUtils.showShort(fragment.getString(R.string.move_sucess_toast))
            fragment.enterDir(fragment.destSample)
            fragment.setMoveMode(false)
            fragment.updateBreadcrumb()
        } else {
            ToastUtils.showShort(fragment.getString(R.string.move_fail_toast))
        }
    }
}
