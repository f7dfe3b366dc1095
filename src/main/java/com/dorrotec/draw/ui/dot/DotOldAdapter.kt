/*
 * Binds each DotBean to a history row. The delete icon is registered as a child view, so its taps
 * reach the child-click listener and not the item-click one.
 */
package com.dorrotec.draw.ui.dot

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DotBean

/**
 * 项目的历史点列表：点击条目选为基准点，删除按钮作为子控件点击上报。
 */
class DotOldAdapter : BaseQuickAdapter<DotBean, BaseViewHolder>(R.layout.dot_old_item) {

    override fun convert(helper: BaseViewHolder, item: DotBean) {
        // A null x shows as the bare prefix "N:", and y is treated the same way.
        helper.setText(R.id.tvOldX, "N:${item.x.orEmpty()}")
        helper.setText(R.id.tvOldY, "E:${item.y.orEmpty()}")
        helper.addOnClickListener(R.id.ivOldDelete)
    }
}
