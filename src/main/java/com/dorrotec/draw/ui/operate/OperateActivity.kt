/*
 * Shows the operation cards in a horizontal zooming carousel split into two pages of eight, and
 * opens the picture of a tapped card. init wires the toolbar, a CarouselLayoutManager with a zoom
 * post-layout listener and center-snapping scroll, and an OperateAdapter loaded with page 0. The
 * two toggle buttons switch the adapter's pageIndex and data and scroll back to the first card.
 * The item listener turns the card position plus pageIndex * 8 into an icon resource and hands it
 * to ImageActivity.
 */
package com.dorrotec.draw.ui.operate

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.ui.help.HelpActivity
import com.dornelin.core.base.BaseActivity
import kotlinx.android.synthetic.main.operate_act.*

class OperateActivity: BaseActivity() {
	// isSwipeBackEnabled reports this value, which starts false.
	private var fullScreen = false
	
	override fun isSwipeBackEnabled() = fullScreen
	override val layoutId: Int
		get() = R.layout.operate_act
	
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.tb_operate, menu)
		return super.onCreateOptionsMenu(menu)
	}
	
	@SuppressLint("RestrictedApi")
	override fun init(savedInstanceState: Bundle?) {
		this.initToolbar()
		
		val layoutManager = CarouselLayoutManager(RecyclerView.HORIZONTAL)
		layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
		
		this.recyclerView.layoutManager = layoutManager
		this.recyclerView.setHasFixedSize(true)
		
		val adapter = OperateAdapter()
		// Page 0 is shown first, matching ivOperate1 being checked below.
		adapter.setNewData(this.data0)
		this.recyclerView.adapter = adapter
		this.recyclerView.addOnScrollListener(CenterScrollListener())
		
		// The listener keeps the adapter so that it reads the current pageIndex at tap time.
		adapter.setOnItemChildClickListener(this.OperateItemClickListener(adapter))
		
		this.ivOperate1.isChecked = true
		this.ivOperate1.setOnClickListener(this.Operate1ClickListener(adapter, layoutManager))
		this.ivOperate2.setOnClickListener(this.Operate2ClickListener(adapter, layoutManager))
	}
	
	override fun onOptionsItemSelected(menuItem: MenuItem?): Boolean {
		when (menuItem?.itemId) {
			// Both actions still fall through to the base handler's result.
			android.R.id.home -> this.finish()
			R.id.action_help -> this.navigateTo(HelpActivity::class.java)
		}
		return super.onOptionsItemSelected(menuItem)
	}
	
	
	// item indices of one page; the adapter adds pageIndex * 8
	private val data0: List<Int> by lazy {
		(0 until 8).toList()
	}
	// These are the same 0 to 7 indices as data0; the page difference comes only from pageIndex.
	private val data1: List<Int> by lazy {
		(0 until 8).toList()
	}
	
	
	private inner class OperateItemClickListener(private val adapter: OperateAdapter) : BaseQuickAdapter.OnItemChildClickListener {
		override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
			// Example: the second card on page 1 gives 1 + 1 * 8 = 9 in operate_icon; 0 is
			// returned if that entry is not a resource.
			val id = OperateAdapter.icons.getResourceId(position + this.adapter.pageIndex * 8, 0)
			ImageActivity.start(this@OperateActivity, id)
		}
	}
	
	private inner class Operate1ClickListener(private val adapter: OperateAdapter,
	                                          private val layoutManager: CarouselLayoutManager): android.view.View.OnClickListener {
		override fun onClick(v: android.view.View?) {
			this@OperateActivity.ivOperate1.isChecked = true
			this@OperateActivity.ivOperate2.isChecked = false
			// pageIndex is set before the new data so that the rows bound for it read the new page
			// offset.
			adapter.pageIndex = 0
			adapter.setNewData(data0)
			// Returns the carousel to the first card of the newly shown page.
			layoutManager.scrollToPosition(0)
		}
	}
	
	private inner class Operate2ClickListener(private val adapter: OperateAdapter,
	                                          private val layoutManager: CarouselLayoutManager): android.view.View.OnClickListener {
		override fun onClick(v: android.view.View?) {
			this@OperateActivity.ivOperate1.isChecked = false
			this@OperateActivity.ivOperate2.isChecked = true
			adapter.pageIndex = 1
			adapter.setNewData(data1)
			layoutManager.scrollToPosition(0)
		}
	}
}
