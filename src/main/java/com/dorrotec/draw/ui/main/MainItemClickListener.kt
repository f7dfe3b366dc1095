package com.dorrotec.draw.ui.main

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrotec.draw.data.DrawSample

/**
 * Tap on a grid cell: a folder is entered, or picked as the destination in move mode; a drawing
 * opens on the drawing screen.
 */
class MainItemClickListener(val fragment: MainFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sample = adapter.getItem(position) as? DrawSample ?: return
        if (sample.fileType == 1) {     //文件夹
            if (fragment.moveMode) {
                fragment.updateSelection(sample)
            } else {
                fragment.enterDir(sample)
            }
        } else if (!fragment.moveMode) {
            OpenDrawAction(this, sample).invoke()
        }
    }
}
