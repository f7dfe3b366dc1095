/*
 * Returns the tapped file's path to whoever started CsvActivity. It reads the item from the
 * activity's mAdapter rather than from the adapter argument, then sets RESULT_OK with
 * EXTRA_FILE_PATH and finishes.
 */
package com.dorrotec.draw.ui.dot

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class CsvItemClickListener(private val activity: CsvActivity) : BaseQuickAdapter.OnItemClickListener {

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		val drawFile = activity.mAdapter.getItem(position)!!
		//点击后把文件路径带回要导入该文件的页面进行读取
		activity.apply {
			setResult(Activity.RESULT_OK, Intent()
				.putExtra("EXTRA_FILE_PATH", drawFile.path)
			)
			finish()
		}
	}
}
