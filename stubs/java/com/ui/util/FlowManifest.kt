// Stand-in for the com.ui.util part of the carried com.ui library (not served by any registry):
// the runtime permissions behind each permission key, for this Android version.
package com.ui.util

import android.Manifest

object FlowManifest {
    @JvmStatic
    fun getPermission(key: String): List<String> = when (key) {
        "KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO" ->
            if (OsVersions.supportsMediaPermissions())
                listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        "KEY_IS_RESPONSE_PERMISSIONS_READ_EXTERNAL_STORAGE" ->
            if (OsVersions.supportsMediaPermissions()) emptyList()
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> emptyList()
    }
}
