package com.dorrotec.draw.helper

import android.content.Intent
import android.support.v4.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * 分享Intent工具类，用于处理文件分享功能
 */
object ShareIntentUtils {

    /**
     * 创建分享Intent
     * @param imagePath 文件路径
     * @return 系统分享选择器的Intent，可直接用于startActivity
     */
    fun createShareIntent(imagePath: String): Intent {
        // 解析文件URI
        val uri = FileProvider.getUriForFile(Utils.getApp(), "com.dorrotec.draw.fileProvider", File(imagePath))
        
        // 创建Intent并配置基本属性
        val intent = Intent(Intent.ACTION_SEND)
        // A content URI from the app's FileProvider, readable by the receiving app.
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        
        // 根据文件路径设置适当的MIME类型
        intent.type = when {
            // The checks use contains rather than suffix, and the first match wins. For example,
            // "a.gz.txt" is typed as gzip.
            imagePath.contains(".gz") -> "application/x-gzip"
            imagePath.contains(".txt") -> "text/plain"
            imagePath.contains(".jpg") -> "image/*"
            else -> "application/octet-stream" // 默认二进制流类型
        }
        
        // 添加FLAG_ACTIVITY_NEW_TASK标志
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        
        // 创建一个Chooser Intent，显示系统分享选择器
        return Intent.createChooser(intent, "分享")
    }
}
