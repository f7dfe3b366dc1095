/*
 * Holds the startup check hook that DrawApplication calls from onCreate with itself.
 */
package app.startup

import android.content.Context

object ContextGuard {
    /**
     * 目前不做任何处理
     */
    fun checkContext(context: Context) {
    }
}
