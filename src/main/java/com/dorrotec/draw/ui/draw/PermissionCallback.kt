package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.v
import com.dorrotec.draw.R
import com.dorrotec.draw.media.glide.GlideImageEngine

class PermissionCallback<T>(val owner: DrawMenuClickHandler) : d.a.c.d_2<Boolean> {

    override fun accept(sure: Boolean) {
        // A refusal raises the message but does not return. The creator below still runs, with
        // false passed to a(sure).
        if (!sure) v.b(R.string.please_add_permission_camera)
        val creator = com.zhihu.matisse.a_2.a(owner.fragment).a(com.zhihu.matisse.b_2.a())
        creator.b(R.style.DraculaOverlay)
        creator.b(false)
        creator.a(sure)
        creator.a(com.zhihu.matisse.internal.entity.b_2(true, "com.dorrotec.draw.fileProvider"))
        creator.c(true)
        creator.a(GlideImageEngine)
        creator.a(12)
    }
}
