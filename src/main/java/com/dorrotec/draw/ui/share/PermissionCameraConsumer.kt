/*
 * Takes the camera permission result and opens the Matisse image picker with request code 12 in
 * both cases.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.R
import com.dorrotec.draw.media.glide.GlideImageEngine

internal class PermissionCameraConsumer(val host: ShareMenuClickAction) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(sure: Boolean) {
        // A denial only shows a toast; the picker still opens, but without capture.
        if (!sure) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_add_permission_camera)
        }
        val options = com.zhihu.matisse.Matisse.from(host.activity).choose(com.zhihu.matisse.MimeType.ofImage())
        options.theme(R.style.DraculaOverlay)
        options.countable(false)
        // Capture follows the permission, so photo taking is offered only when permission was
        // granted.
        options.capture(sure)
        options.captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.dorrotec.draw.fileProvider"))
        options.showSingleMediaType(true)
        options.imageEngine(GlideImageEngine)
        options.forResult(12)
    }
}
