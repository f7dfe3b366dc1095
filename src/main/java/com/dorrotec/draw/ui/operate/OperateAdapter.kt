/*
 * Binds each carousel card from a page-relative index from 0 to 7. The card shows index + 1 as its
 * number, and it takes its label and icon from shared resource arrays at pageIndex * 8 + index.
 * The companion loads the arrays once from the application resources, and icons exposes the icon
 * array to the click handler.
 */
package com.dorrotec.draw.ui.operate

import android.annotation.SuppressLint
import android.content.res.TypedArray
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import kotlinx.android.synthetic.main.operate_item.view.*

class OperateAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.operate_item) {
	override fun convert(helper: BaseViewHolder, item: Any) {
		// Items arrive as Any and must each be a Number.
		this.convertItem(helper, (item as Number).toInt())
	}
	
	@SuppressLint("SetTextI18n")
	protected fun convertItem(helper: BaseViewHolder, position: Int) {
		val item = helper.itemView
		item.tvOperateNo.text = (position + 1).toString()
		item.tvOperate.text = labelArray[pageIndex * 8 + position]
		item.ivOperate.setImageResource(iconArray.getResourceId(position + pageIndex * 8, 0))
		helper.addOnClickListener(R.id.ivOperate)
	}
	
	
	var pageIndex = 0
	
	
	companion object {
		private val iconArray: TypedArray =
			Utils.getApp().resources.obtainTypedArray(R.array.operate_icon)!!
		private val labelArray: Array<String> =
			Utils.getApp().resources.getStringArray(R.array.operate_str)!!
		val icons: TypedArray
			get() = iconArray
	}
}
