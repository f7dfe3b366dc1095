/*
 * Binds each DrawSample to a project row, checks the row whose dirs equals selectDirs, and routes
 * the row's buttons to the adapter's child click listener.
 */
package com.dorrotec.draw.ui.project

import android.annotation.SuppressLint
import android.support.design.widget.CheckableImageButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class ProjectAdapter : BaseQuickAdapter<DrawSample, BaseViewHolder>(R.layout.project_item) {
    /**
     * Needed because CheckableImageButton is a restricted support-library class.
     */
    @SuppressLint("RestrictedApi")
    override fun convert(helper: BaseViewHolder, item: DrawSample) {
        val view = helper.itemView
        view.findViewById<CheckableImageButton>(R.id.ivCheckBox).isChecked = item.dirs == selectDirs
        view.findViewById<TextView>(R.id.tvProjectName).text = item.dir
        // Swiping is turned off only for the row whose dirs is "默认项目".
        view.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout).isSwipeEnable = item.dirs != "默认项目"
        // Each registered id is reported to the OnItemChildClickListener together with the row
        // position.
        helper.addOnClickListener(R.id.btnRename)
        helper.addOnClickListener(R.id.btnDelete)
        helper.addOnClickListener(R.id.root)
        helper.addOnClickListener(R.id.rlRight)
        helper.addOnClickListener(R.id.ivSetting)
    }

    /**
     * 当前选择的项目
     */
    lateinit var selectDirs: String
}
