package com.dornelin.core.retrofit

import j.x
import kotlin.jvm.internal.Lambda

internal object HeaderMapHolder : Lambda<MutableMap<String, x>>(0), () -> MutableMap<String, x> {
    override fun invoke(): MutableMap<String, x> {
        // Each call returns a fresh empty map, so callers never share entries.
        return mutableMapOf()
    }
}
