/*
 * Writes a string to a file in a named charset, replacing the file's previous contents.
 */
package com.dorrotec.draw.export

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

object TextFileWriter {

    /**
     * 以新编码将文本内容写入到指定文件
     */
    fun writeText(file: File, toCharsetName: String, content: String) {
        // Checked first so an unknown charset throws before FileOutputStream creates or empties
        // the file.
        if (!Charset.isSupported(toCharsetName)) {
            throw UnsupportedCharsetException(toCharsetName)
        }
        val os = FileOutputStream(file)
        val osw = OutputStreamWriter(os, toCharsetName)

        osw.use { it.write(content) }
    }
}
