/*
 * Runs a MediaStore query over external storage for non-empty .csv and .dat files and maps each
 * row to a DrawFile. As an RxJava Function it ignores its Boolean input, so any Boolean emission
 * can trigger the query. The returned list has the shape that CsvListConsumer accepts.
 */
package com.dorrotec.draw.ui.dot

import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.dorrotec.draw.data.DrawFile
import io.reactivex.functions.Function

object CsvFileQuery : Function<Boolean, List<DrawFile>> {
	override fun apply(it: Boolean): List<DrawFile> {
		//查询媒体库中的点文件
		val uri = MediaStore.Files.getContentUri("external")
		val columns = arrayOf(
			MediaStore.Files.FileColumns.SIZE,
			MediaStore.Files.FileColumns.TITLE,
			MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.DATE_MODIFIED
		)
		// SQLite LIKE ignores ASCII case, so a path ending in ".CSV" also matches. The title
		// filter drops rows whose TITLE still contains a dot: title "p1" passes, while title
		// "p1.csv" is excluded.
		val where = ("(" + MediaStore.Files.FileColumns.DATA
			+ " LIKE '%.csv' or " + MediaStore.Files.FileColumns.DATA + "  LIKE '%.dat'" + ")"
			+ " and " + MediaStore.Files.FileColumns.SIZE + " > 0"
			+ " and " + MediaStore.Files.FileColumns.TITLE + " not like '%.%'")

		val cursor = Utils.getApp().contentResolver.query(uri, columns, where, null, null)!!

		val dirList = mutableListOf<DrawFile>()
		// use closes the cursor after the loop ends or when a read throws.
		cursor.use {
			while (cursor.moveToNext()) {
				val name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE))!!
				val mdf = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
				val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
				val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
				// DrawFile takes the title, size, modified time and path, in that order.
				dirList.add(DrawFile(name, size, mdf, path))
			}
		}

		return dirList
	}

}
