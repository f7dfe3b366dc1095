package com.dorrotec.draw.ui.dot

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawFile

class CsvFileAdapter : BaseQuickAdapter<DrawFile, BaseViewHolder>(R.layout.dot_file_item) {

    /**
     * A row shows the file name and size taken from the path, plus the modified time, which the
     * media store gives in seconds.
     */
    override fun convert(helper: BaseViewHolder, item: DrawFile) {
        helper.setText(R.id.tvFileName, FileUtils.getFileName(item.path))
        helper.setText(R.id.tvFileSize, FileUtils.getSize(item.path))
        helper.setText(R.id.tvFileTime, TimeUtils.millis2String(item.modifiedTime * 1000))
    }
}
