/*
 * Returns a new UuidUtils-generated id string on every invocation.
 */
package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.helper.UuidUtils

object GuidSupplier: () -> String {
    override fun invoke(): String {
        return UuidUtils.generateUuid()
    }
}
