/*
 * Binds each DrawSample to a template_item cell. It loads the sample's image with Glide using
 * ImageLoadOptions.noCacheCornersOption, and sets the cell's name text and its template-kind
 * label.
 */
package com.dorrotec.draw.ui.template

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.media.glide.ImageLoadOptions

class TemplateAdapter : BaseQuickAdapter<DrawSample, BaseViewHolder>(R.layout.template_item) {

    @SuppressLint("RestrictedApi")
    override fun convert(helper: BaseViewHolder, item: DrawSample) {
        val itemView = helper.itemView
        // Glide ties the request to the item view's context. Calling into() on the same ImageView
        // replaces any earlier request, so a recycled cell does not show the previous sample's
        // image.
        Glide.with(itemView.context)
                .load(item.imageUrl)
                .apply(ImageLoadOptions.noCacheCornersOption)
                .into(itemView.findViewById<ImageView>(R.id.ivTemplate))
        (itemView.findViewById<TextView>(R.id.tvTemplateText)).text = item.name
        // type 1 marks a module template, anything else a project template
        (itemView.findViewById<TextView>(R.id.tvDrawType)).setText(
                if (item.type == 1)
                    R.string.module_template else R.string.project_template)
    }
}
