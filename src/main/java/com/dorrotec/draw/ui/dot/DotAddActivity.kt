/*
 * Lets the user enter coordinate rows, either absolute or relative to a base point, or import them
 * from a file picked in CsvActivity. init picks the starting mode from the template flag, the
 * saved relative setting and the project's stored dots, then wires the history list, the entry
 * list and the mode tabs. Every mode change goes through applyMode, which clears the rows, so
 * switchMode asks for confirmation first when any row is non-zero. saveDots range-checks each row,
 * stores the base dot in relative mode, fills DotStore with the base followed by the rows, and
 * finishes with RESULT_OK.
 */
package com.dorrotec.draw.ui.dot

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.dorrotec.draw.click.string
import com.dorrotec.draw.click.editable as setEditable
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.addLinearDivider
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.data.DotBean
import com.dorrotec.draw.data.prefs.DotStore
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.dotio.DotFileParser
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.UuidUtils
import com.dornelin.core.base.BaseActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.dot_add_act.*

/**
 * 添加坐标点页面
 */
class DotAddActivity : BaseActivity() {

	// Defaults to a single space when the extra is missing. It is stamped only onto a base dot
	// that is newly stored.
	lateinit var drawGuid: String
	// Mirrors the last applied mode; onCreateOptionsMenu reads it to decide whether to offer file
	// import.
	private var isRelative: Boolean = false
	private var isTemplate = false

	// The caller's origin. It is the fallback base and the reference for the range check.
	var originX: Double = 0.0
	var originY: Double = 0.0

	private val mAdapter by lazy {
		DotAddAdapter()
	}

	private val topAddAdapter by lazy {
		DotOldAdapter()
	}

	override val layoutId: Int
		get() = R.layout.dot_add_act

	/** Every id looked up here is in dot_add_act. */
	@Suppress("UNCHECKED_CAST")
	override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

	internal fun adapterOf() = mAdapter

	internal fun setCheckMode(relative: Boolean) = switchMode(relative)

	internal fun onActionClick() = addDot()

	@SuppressLint("SetTextI18n")
	override fun init(savedInstanceState: Bundle?) {
		initToolbar()

		originX = intent.getDoubleExtra("EXTRA_X", 0.0)
		originY = intent.getDoubleExtra("EXTRA_Y", 0.0)
		drawGuid = intent.getStringExtra("EXTRA_DRAW_GUID") ?: " "
		isTemplate = intent.getBooleanExtra("EXTRA_IS_TEMPLATE", false)

		// Read once and used twice: the first stored dot supplies the relative base, and the whole
		// list fills the history view.
		val oldDots = DrawSampleRepository.listDotsOfProject(Settings.selectProject)
		if (isTemplate) {
			//如果是预置分区点的情况屏蔽掉相对定位之类的
			llTab.visibility = View.GONE
			applyMode(false, originX, originY)
		} else {
			if (!Settings.isDotRelative) {
				//如果当前模式是绝对定位的
				applyMode(false, originX, originY)
			} else {
				if (oldDots.isEmpty()) {
					//没有历史点时以原点作为基准
					applyMode(true, originX, originY)
				} else {
					//使用相对定位
					applyMode(true, oldDots.first().dx, oldDots.first().dy)
				}
			}
		}

		//历史数据
		rVTop.addLinearDivider()
		topAddAdapter.addData(oldDots)
		// With no history, the toggle is disabled and the history list can't be opened.
		ivShowTopRv.isEnabled = oldDots.isNotEmpty()
		rVTop.adapter = topAddAdapter

		//历史线点列表的点击事件，选中时使用
		topAddAdapter.setOnItemClickListener { _, _, position ->
			if (ctvRelative.isChecked) {
				// Picking a history dot copies its x and y into the base fields, but only while
				// relative mode is checked.
				val item = topAddAdapter.getItem(position)!!
				rVTop.visibility = View.GONE
				etCx.setText(item.x)
				etCy.setText(item.y)
			}
		}
		// Must run after addData, because the height is derived from itemCount.
		updateTopHeight()
		topAddAdapter.setOnItemChildClickListener { _, _, position ->
			val item = topAddAdapter.getItem(position)!!
			// The dot is deleted from the repository before it leaves the adapter, and then the
			// list height is recomputed.
			DrawSampleRepository.deleteDot(item)
			topAddAdapter.remove(position)
			updateTopHeight()
		}

		mAdapter.setOnItemRemoveListener { _, _, position ->
			mAdapter.remove(position)
			// Removing the last row must disable the sure action, so the menu is rebuilt.
			invalidateOptionsMenu()
		}

		recyclerView.addLinearDivider()
		recyclerView.adapter = mAdapter

		ivShowTopRv.setOnClickListener {
			if (rVTop.visibility == View.VISIBLE) {
				rVTop.visibility = View.GONE
			} else {
				rVTop.visibility = View.VISIBLE
			}
		}

		ivDotAdd.setOnClickListener {
			addDot()
		}

		ctvRelative.setOnClickListener {
			switchMode(true)
		}

		ctvLocation.setOnClickListener {
			switchMode(false)
		}

		mAdapter.setFocusListener(TopListFocusListener(this))
	}

	override fun onBackPressed() {
		handleBack()
	}


	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.tb_add, menu)
		// File import is offered only in absolute, non-template mode.
		if (!isTemplate && !isRelative) {
			menuInflater.inflate(R.menu.tb_from_file, menu)
		}
		menuInflater.inflate(R.menu.tb_sure, menu)
		val action = menu.findItem(R.id.action_sure)
		// Sure is enabled only when at least one row exists, which is why adding the first row or
		// removing one invalidates the menu.
		action.isEnabled = mAdapter.itemCount > 0
		return super.onCreateOptionsMenu(menu)
	}


	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		when (item?.itemId) {
			android.R.id.home -> {
				handleBack()
			}
			R.id.action_file_import -> {
				// On grant, CsvActivity opens with request code 1, which onActivityResult matches
				// to read EXTRA_FILE_PATH.
				RxPermissions(this).requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
					.subscribe { permission ->
						if (permission.granted) {
							startActivityForResult(Intent(this, CsvActivity::class.java), 1)
						} else {
							ToastUtils.showShort("获取SD卡权限失败，请重试!")
						}
					}
			}
			R.id.action_add -> {
				addDot()
			}
			R.id.action_sure -> {
				saveDots()
			}
		}
		return super.onOptionsItemSelected(item)
	}

	// Hides the keyboard and clears focus before inspecting the rows.
	private fun addDot() {
		KeyboardUtils.hideSoftInput(this)
		currentFocus?.clearFocus()


			val data = mAdapter.data
			val lastOrNull = data.lastOrNull()
			//最后一条如果是空点，要手动提示要求输入
			if (lastOrNull?.isZero() == true) {
				ToastUtils.showShort("请输入有效点")
				return
			}
			mAdapter.addData(DotBean())
			// Only the change from zero rows to one alters the sure action's state, so only that
			// case rebuilds the menu.
			if (mAdapter.itemCount == 1) {
				invalidateOptionsMenu()
			}

		//滚动到底部吧
		recyclerView.scrollToPosition(mAdapter.itemCount - 1)
	}

	private fun handleBack() {
		// With any non-zero row, confirming saves and cancelling discards everything; with none,
		// the page closes at once.
		if (hasNonZeroDot()) {
			DialogUtils.showConfirmDialog(
				this,
				content = "是否添加列表坐标点数据",
				callback = { saveDots() },
				cancelCallback = { finish() })
		} else {
			finish()
		}
	}

	// An empty list yields false.
	private fun hasNonZeroDot() =
		mAdapter.data.find {
			!it.isZero()
		} != null

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode != RESULT_OK) {
			return
		}
		// Only request code 1 with non-null data and a non-null path is parsed, and
		// DotLoadCallback receives the parse result.
		if (requestCode == 1) {
			if (data == null) {
				return
			}
			val stringExtra = data.getStringExtra("EXTRA_FILE_PATH")
			if (stringExtra == null) {
				return
			}
			//解析选中的点文件
			DotFileParser.parseFile(stringExtra, DotLoadCallback(this))
		}
		super.onActivityResult(requestCode, resultCode, data)
	}


	private fun updateTopHeight() {
		val linearHeight = resources.getDimension(R.dimen.linear_height)
		// Shows up to three rows in full and caps longer lists at 3.5 rows. With a row height of
		// 48px, two items give 96px and five items give 168px.
		rVTop.layoutParams.height =
			if (topAddAdapter.itemCount > 3) {
				(linearHeight * 3.5f).toInt()
			} else {
				(topAddAdapter.itemCount * linearHeight).toInt()
			}
	}

	/**
	 * 保存点的数据
	 */
	private fun saveDots() {
		val x = etCx.string()
		val y = etCy.string()
		// The base dot is built from the base fields' text. In absolute mode applyMode has cleared
		// those fields.
		val dot = DotBean(x, y)

		//一旦进入保存状态，说明前面的选中就生效了
		Settings.isDotRelative = ctvRelative.isChecked

		//点坐标集合
		val rowDots = mutableListOf<DotBean>()

		// The rows are copied so the range check iterates a snapshot of the adapter data.
		rowDots.addAll(mAdapter.data)

		//基准点，基于ctvRelative状态来确定作为参考的基准点
		//如果选了相对定位，x要变成坐标点的偏移量
		val xPosition = if (ctvRelative.isChecked) originX - dot.dx else originX
		// In relative mode a row lands at row + (base - origin), so its distance from the origin
		// is |row - (origin - base)|; otherwise the rows are absolute and checked against the origin.
		val yPosition = if (ctvRelative.isChecked) originY - dot.dy else originY

		// Any row whose offset reaches 10000.0 stops the save. Because forEachIndexed is inline,
		// this return leaves saveDots itself and the page stays open. The message is 1-based, so a
		// failing third row reports 3.
		rowDots.forEachIndexed() { index, c ->
			if (c.maxOffsetXY(xPosition, yPosition) >= 10000.0) {
				ToastUtils.showShort("序号为${index + 1}的点超出范围")
				return
			}
		}

		//相对定位的话把新内容写到库里
		if (ctvRelative.isChecked) {
			//已有相同的点则复用，否则作为新点写入
			val oldDot = topAddAdapter.data.find { d -> d == dot }
			// Equality with a history dot is decided by DotBean's ==. Only an unmatched dot gets
			// drawGuid, project and a new guid.
			if (oldDot == null) {
				dot.drawGuid = drawGuid
				dot.projectName = Settings.selectProject
				dot.guid = UuidUtils.generateUuid()
			}
			//如果库里没有，也只会插入一条数据
			DrawSampleRepository.updateDot(oldDot ?: dot)
		}

		//选中的点放到dotstore里哦
		DotStore.dots.clear()
		// The base dot always sits at index 0, with the rows following it in list order.
		DotStore.dots.add(dot)
		DotStore.dots.addAll(mAdapter.data.toList())

		// RESULT_OK is set only after DotStore has been filled.
		setResult(Activity.RESULT_OK)
		finish()
	}

	companion object {

		/**
		 * These starters put the same four extras that init reads. Only the fragment variant
		 * defaults isTemplate to false.
		 */
		fun startForFragment(fragment: Fragment, requestCode: Int, x: Double, y: Double, drawGuid: String, isTemplate: Boolean = false) {
			val intent = Intent(fragment.context, DotAddActivity::class.java)
				.putExtra("EXTRA_X", x)
				.putExtra("EXTRA_Y", y)
				.putExtra("EXTRA_DRAW_GUID", drawGuid)
				.putExtra("EXTRA_IS_TEMPLATE", isTemplate)
			fragment.startActivityForResult(intent, requestCode)
		}

		fun startForActivity(activity: Activity, requestCode: Int, x: Double, y: Double, drawGuid: String, isTemplate: Boolean) {
			val intent = Intent(activity, DotAddActivity::class.java)
				.putExtra("EXTRA_X", x)
				.putExtra("EXTRA_Y", y)
				.putExtra("EXTRA_DRAW_GUID", drawGuid)
				.putExtra("EXTRA_IS_TEMPLATE", isTemplate)

			activity.startActivityForResult(intent, requestCode)
		}

		/** The name the share screen starts this page by. */
		fun startForResult(activity: Activity, requestCode: Int, x: Double, y: Double, drawGuid: String, isTemplate: Boolean) =
			startForActivity(activity, requestCode, x, y, drawGuid, isTemplate)

		/**
		 * A zero coordinate yields an empty string, so a zero base leaves the field blank instead
		 * of showing 0.0.
		 */
		private fun formatCoord(coord: Double) = if (coord == 0.0) "" else coord.toString()
	}

	// Unlike init, this always uses the origin as the base, never the first history dot.
	// Cancelling the dialog leaves the rows and the mode unchanged.
	private fun switchMode(relative: Boolean) {
		if (hasNonZeroDot()) {
			DialogUtils.showConfirmDialog(
				this,
				content = "切换操作将清空列表坐标点数据，是否继续",
				callback = {
					applyMode(relative, originX, originY)
					KeyboardUtils.hideSoftInput(this)
				},
				cancelCallback = {})
		} else {
			applyMode(relative, originX, originY)
		}
	}


	private fun applyMode(isRelative: Boolean, x: Double, y: Double) {
		this.isRelative = isRelative
		ctvRelative.isChecked = isRelative
		ctvLocation.isChecked = !isRelative
		// The base fields are editable only in relative mode; absolute mode clears their text.
		etCx.setEditable(isRelative)
		etCy.setEditable(isRelative)
		tvTx.text = if (isRelative) "△N(m)" else "N(m)"
		tvTy.text = if (isRelative) "△E(m)" else "E(m)"

		llDotHistory.visibility = if (isRelative) View.VISIBLE else View.GONE
		tvEditWarn.setText(
			if (isTemplate) R.string.add_dot_template_warn
			else if (isRelative)
				R.string.add_dot_relative_warn
			else R.string.add_dot_local_warn
		)
		etCx.setText(if (isRelative) formatCoord(x) else null)
		etCy.setText(if (isRelative) formatCoord(y) else null)
		//切换的时候清空列表
		mAdapter.setNewData(null)
		invalidateOptionsMenu()
	}
}

/**
 * Exposes the isZero property as a call so it can be used in null-safe chains such as
 * lastOrNull()?.isZero().
 */
private fun DotBean.isZero() = isZero

/** The confirm dialog under the argument names this screen uses. */
private fun DialogUtils.showConfirmDialog(context: Activity, content: String, callback: () -> Unit, cancelCallback: () -> Unit) =
	showConfirmDialog(context, title = content, sure = callback, cancel = cancelCallback)
