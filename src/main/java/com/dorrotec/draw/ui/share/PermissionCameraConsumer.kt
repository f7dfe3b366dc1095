package com.dorrotec.draw.ui.share

import com.dorrotec.draw.R
import com.dorrotec.draw.media.glide.GlideImageEngine

internal class PermissionCameraConsumer<T>(val host: ShareMenuClickAction) : d.a.c.d_2<Boolean> {
    override fun accept(sure: Boolean) {
        // A denial does not return early. The options below are still built, with sure passed
        // through.
        if (!sure) {
            com.blankj.utilcode.util.v.b(R.string.please_add_permission_camera)
        }
        val options = com.zhihu.matisse.a_2.a(host.activity).a(com.zhihu.matisse.b_2.a())
        options.b(R.style.DraculaOverlay)
        options.b(false)
        options.a(sure)
        options.a(com.zhihu.matisse.internal.entity.b_2(true, "com.dorrotec.draw.fileProvider"))
        options.c(true)
        options.a(GlideImageEngine)
        options.a(12)
    }
}
