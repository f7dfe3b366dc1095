/*
 * Maps a boolean to VISIBLE or GONE, so hidden views release their layout space.
 */
package app.view

import android.view.View

fun View.setViewVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
