package com.dorrotec.draw.ui.draw

/** 空操作回调 */
internal val NoOpAction: () -> Unit = {}
