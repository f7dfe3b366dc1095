/*
 * Accepts a text value and takes no action with it.
 */
package com.dorrotec.draw.ui.share

internal object TextConsumer { fun onText(text: String) { /* 空操作 */ } }
