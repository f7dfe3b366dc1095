/*
 * Provides a do-nothing handler used when the export save-prompt is cancelled.
 */
package com.dorrotec.draw.ui.share

internal object ShareNoOpAction { fun doNothing() { /* 取消操作 */ } }
