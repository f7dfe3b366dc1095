/*
 * Provides a do-nothing handler used when the share save-prompt is cancelled.
 */
package com.dorrotec.draw.ui.share

internal object ShareEmptyAction { fun doNothing() { /* 空操作 */ } }
