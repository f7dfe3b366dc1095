package com.dorrotec.draw.ui.draw

/** 空操作 */
internal val EmptyAction: () -> Unit = {}
