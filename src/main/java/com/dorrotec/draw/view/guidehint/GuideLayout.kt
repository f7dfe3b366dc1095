/*
 * Gives guide items a default createView that inflates layoutId with no parent, so implementers
 * supply only the id.
 */
package com.dorrotec.draw.view.guidehint

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import com.dorrotec.draw.view.guideview.GuideItem

interface GuideLayout : GuideItem {
    @get:LayoutRes
    val layoutId: Int

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(layoutId, null)
    }
}
