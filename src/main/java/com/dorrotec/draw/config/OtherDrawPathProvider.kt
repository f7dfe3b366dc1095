/*
 * Builds drawOther at the external storage root, outside DrawPaths.SD, and the !! throws if the
 * path is null.
 */
package com.dorrotec.draw.config

import android.os.Environment

internal object OtherDrawPathProvider : () -> String {
    override fun invoke() = "${Environment.getExternalStorageDirectory().path!!}/drawOther"
}
