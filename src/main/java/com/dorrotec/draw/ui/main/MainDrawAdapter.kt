/*
 * Binds one DrawSample per item of main_item_draw_merge: thumbnail, name, time and a type icon
 * from DrawTypeIcons, plus a check button shown only while selectMode is on. The caller owns
 * selectMode and selectedPositions; convert reads them only when an item is bound, so changes show
 * only after those items are rebound.
 */
package com.dorrotec.draw.ui.main

import android.annotation.SuppressLint
import android.support.design.widget.CheckableImageButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DrawTypeIcons
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.media.glide.ImageLoadOptions

class MainDrawAdapter : BaseQuickAdapter<DrawSample, BaseViewHolder>(R.layout.main_item_draw_merge) {
    var selectMode: Boolean = false
    /**
     * Holds adapter positions, not samples, so after rows are inserted or removed a stored
     * position points at whatever item now sits there.
     */
    val selectedPositions: MutableList<Int> = mutableListOf()

    @SuppressLint("RestrictedApi")
    override fun convert(holder: BaseViewHolder, item: DrawSample) {
        holder.itemView.apply {
            Glide.with(this.context)
                .load(item.imageUrl)
                .apply(ImageLoadOptions.noCacheCornersOption)
                .into(findViewById<ImageView>(R.id.ivMainDraw))
            findViewById<TextView>(R.id.tvMainDrawText).text = item.name
            findViewById<TextView>(R.id.tvDrawTime).text = item.showTime
            findViewById<CheckableImageButton>(R.id.cibItemCheck).visibility =
                if (selectMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<CheckableImageButton>(R.id.cibItemCheck).isChecked =
                selectedPositions.contains(holder.layoutPosition)
            findViewById<ImageView>(R.id.ivDrawType).setImageResource(DrawTypeIcons.getDrawTypeIcon(item.drawType))
        }
    }
}
