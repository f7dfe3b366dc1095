/*
 * Media scan listener that discards the result. SvgJpegAction passes it to scanFile.
 */
package com.dorrotec.draw.annotation

import android.media.MediaScannerConnection
import android.net.Uri

internal object NoopScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // no-op
    }
}
