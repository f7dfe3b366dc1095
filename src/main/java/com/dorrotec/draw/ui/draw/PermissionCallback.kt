package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.media.glide.GlideImageEngine

class PermissionCallback<T>(val owner: DrawMenuClickHandler) : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(sure: Boolean) {
        // A refusal raises the message but does not return. The creator below still runs, with
        // false passed to capture(sure).
        if (!sure) ToastUtils.showShort(R.string.please_add_permission_camera)
        val creator = com.zhihu.matisse.Matisse.from(owner.fragment).choose(com.zhihu.matisse.MimeType.ofImage())
        creator.theme(R.style.DraculaOverlay)
        creator.countable(false)
        creator.capture(sure)
        creator.captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.dorrotec.draw.fileProvider"))
        creator.showSingleMediaType(true)
        creator.imageEngine(GlideImageEngine)
        creator.forResult(12)
    }
}
