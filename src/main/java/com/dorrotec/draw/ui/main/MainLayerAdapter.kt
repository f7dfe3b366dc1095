/*
 * Lists the contents of one directory as two row kinds chosen by DrawSample.itemType: 1 shows a
 * directory name, 0 shows a drawing's thumbnail, time, name and type icon, and other values bind
 * nothing. curDrawDir is the directory on screen and must be set before anything reads it, such as
 * AddDialogFactoryLambda taking curDrawDir.dirs. The two listener overloads turn the library's
 * callbacks into (view, position) lambdas.
 */
package com.dorrotec.draw.ui.main

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DrawTypeIcons
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.media.glide.ImageLoadOptions

class MainLayerAdapter(data: MutableList<DrawSample>? = null) :
    BaseMultiItemQuickAdapter<DrawSample, BaseViewHolder>(data) {

    init {
        // item type 1 is a directory, item type 0 a drawing
        addItemType(1, R.layout.main_item_layer_dir)
        addItemType(0, R.layout.main_item_layer_draw)
    }

    /**
     * Reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var curDrawDir: DrawSample

    // Item clicks as MainFragment takes them: the view and its position.
    fun setOnItemClickListener(listener: (View, Int) -> Unit) =
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, view, position -> listener(view, position) })

    /**
     * Returns true, which marks the long press as handled so no ordinary click follows it.
     */
    fun setOnItemLongClickListener(listener: (View, Int) -> Unit) =
        setOnItemLongClickListener(BaseQuickAdapter.OnItemLongClickListener { _, view, position -> listener(view, position); true })

    @SuppressLint("RestrictedApi")
    override fun convert(holder: BaseViewHolder, item: DrawSample) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tvMainDirText, item.lastDirName)
            }
            0 -> {
                holder.itemView.apply {
                    // Glide is given the item view here, so the request follows the lifecycle of
                    // the fragment or activity holding that view.
                    Glide.with(this)
                        .load(item.imageUrl)
                        .apply(ImageLoadOptions.noCacheCornersOption)
                        .into(findViewById<ImageView>(R.id.ivMainDraw))
                    findViewById<TextView>(R.id.tvDrawTime).text = item.showTime
                    findViewById<TextView>(R.id.tvMainDrawText).text = item.name
                    findViewById<ImageView>(R.id.ivDrawType).setImageResource(DrawTypeIcons.getDrawTypeIcon(item.drawType))
                }
            }
        }
    }

}

/** DrawSample.getShowTime() under the property name the adapters use. */
internal val DrawSample.showTime: String?
    get() = getShowTime()
