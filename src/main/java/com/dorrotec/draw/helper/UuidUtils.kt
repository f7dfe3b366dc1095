/*
 * Returns a new random version-4 UUID string on each call.
 */
package com.dorrotec.draw.helper

import java.util.UUID

object UuidUtils {
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
