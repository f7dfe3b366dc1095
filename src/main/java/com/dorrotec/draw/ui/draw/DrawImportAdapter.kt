/*
 * Binds DrawSample items to the import-template grid. Glide loads imageUrl into ivTemplate using
 * the item view's context, and the name and kind labels are set directly. setData and
 * setOnTemplateClickListener only forward to BaseQuickAdapter's setNewData and item-click
 * registration.
 */
package com.dorrotec.draw.ui.draw

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample

/**
 * Grid of the import-template dialog: one cell per template with its thumbnail and name.
 */
class DrawImportAdapter : BaseQuickAdapter<DrawSample, BaseViewHolder>(R.layout.template_item) {

    override fun convert(helper: BaseViewHolder, item: DrawSample) {
        Glide.with(helper.itemView.context)
                .load(item.imageUrl)
                .into(helper.getView<ImageView>(R.id.ivTemplate))
        helper.getView<TextView>(R.id.tvTemplateText).text = item.name
        // Type 1 is labelled a component template; every other value, such as 0 or an unknown
        // type, falls to project template.
        helper.getView<TextView>(R.id.tvDrawType).text = if (item.type == 1) "组件模板" else "项目模板"
    }

    fun setData(list: List<DrawSample>) = setNewData(list)

    fun setOnTemplateClickListener(listener: OnItemClickListener) = setOnItemClickListener(listener)
}
