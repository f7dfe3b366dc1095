/*
 * Reads coordinate points from a .csv or .dat file and reports the outcome through one callback
 * call with a success flag, a message and the list. parseFile checks that the file exists and has
 * an allowed extension, then readDots reads comma-separated UTF-8 records and uses the third and
 * fourth columns as x and y.
 */
package com.dorrotec.draw.dotio

import com.blankj.utilcode.util.FileUtils
import com.csvreader.CsvReader
import com.dorrotec.draw.data.DotBean
import java.io.IOException
import java.nio.charset.Charset

object DotFileParser {

    fun parseFile(filePath: String, parseBack: (success: Boolean, msg: String?, dots: List<DotBean>) -> Unit) {
        val dots: MutableList<DotBean> = ArrayList()

        if (!FileUtils
                .isFileExists(filePath)
        ) {
            parseBack(false, "当前选择的文件不存在", dots)
            return
        }
        // The extension check ignores case, so "A.CSV" passes.
        if (!filePath.endsWith(".csv", true) && !filePath.endsWith(".dat", true)) {
            parseBack(false, "不支持的文件格式", dots)
            return
        }
        try {
            readDots(filePath, dots)
        } catch (e: IOException) {
            // The list passed here may already hold rows that were read before the error.
            parseBack(false, "文件内容不匹配", dots)
            return
        }
        // The message is null only on success. A file whose rows were all filtered out counts as a
        // failure.
        if (dots.size == 0) {
            parseBack(false, "未读取到有效的坐标信息", dots)
        } else {
            parseBack(true, null, dots)
        }
    }

    @Throws(IOException::class)
    private fun readDots(filePath: String, dots: MutableList<DotBean>) {
        val csvReader = CsvReader(filePath, ',', Charset.forName("UTF-8"))
        try {
            while (csvReader.readRecord()) {
                val row = csvReader.values

                // Rows with fewer than four columns are skipped, because x and y come from index 2
                // and 3.
                if (row.size < 4) {
                    continue
                }
                val x = row[2]
                val y = row[3]

                val dotBean = DotBean(x, y)
                // Points with a non-positive dx or dy are dropped.
                if (dotBean.dx <= 0 || dotBean.dy <= 0) {
                    continue
                }
                dots.add(dotBean)
            }
        } finally {
            csvReader.close()
        }
    }
}
