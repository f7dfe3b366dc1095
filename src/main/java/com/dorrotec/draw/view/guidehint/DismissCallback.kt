/*
 * Passes the guide's dismiss event on to the caller's optional callback, doing nothing when that
 * callback is null, and ignores the shown event.
 */
package com.dorrotec.draw.view.guidehint

import android.app.Activity
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.View
import com.dorrotec.draw.view.guideview.Guide
import com.dorrotec.draw.view.guideview.GuideBuilder
import kotlin.jvm.internal.Ref

class DismissCallback(
    private val rootView: View,
    @param:StringRes private val titleRes: Int,
    private val holder: Ref.ObjectRef<Guide?>,
    @param:LayoutRes private val layoutId: Int,
    private val shadowAlpha: Int,
    private val bottomOffset: Int,
    private val dismissCallback: (() -> Unit)?,
    private val activity: Activity
): GuideBuilder.DismissListener {
    override fun onDismiss() {
        this.dismissCallback?.invoke()
    }

    /**
     * Nothing runs when the guide first appears.
     */
    override fun onShown() {}
}
