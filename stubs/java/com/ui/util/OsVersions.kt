// Stand-in for the com.ui.util part of the carried com.ui library (not served by any registry).
package com.ui.util

import android.os.Build

object OsVersions {
    /** Android 13 and later ask for images and videos instead of all storage. */
    @JvmStatic
    fun supportsMediaPermissions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
