/*
 * Handles the single granted flag from a permission request. When denied, it shows the given
 * string resource as a short toast and never runs the action. When granted, it runs the action on
 * the thread that delivered the result.
 */
package com.dorrotec.draw.click

import android.app.Activity
import android.support.annotation.StringRes
import android.widget.Toast
import io.reactivex.functions.Consumer

internal class PermissionConsumer(private val activity: Activity,
                                  @StringRes private val deniedMessage: Int,
                                  private val action: () -> Unit) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (!granted) {
            Toast.makeText(activity, deniedMessage, Toast.LENGTH_SHORT).show()
            return
        }
        action.invoke()
    }
}
