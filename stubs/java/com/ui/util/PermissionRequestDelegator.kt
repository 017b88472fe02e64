// Stand-in for the com.ui.util part of the carried com.ui library (not served by any registry):
// asks for the permissions named by a key, then runs the granted, rationale or never-ask-again step.
package com.ui.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

abstract class PermissionRequestDelegator(
    private val requestPermissionPrefKey: String,
    private val doOnGranted: () -> Unit,
    private val doOnShouldShowRequestPermissionRationale: (permissionList: List<String>) -> Unit,
    private val doOnNeverAskAgain: (permissionList: List<String>) -> Unit
) {
    abstract fun getLauncher(): ActivityResultLauncher<Array<String>>?

    abstract fun shouldShowRationale(permission: String): Boolean

    /** Runs the granted step at once when every permission is held, else asks for the missing ones. */
    protected fun startPermissionRequest(context: Context) {
        val missing = FlowManifest.getPermission(requestPermissionPrefKey).filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            doOnGranted()
        } else {
            getLauncher()?.launch(missing.toTypedArray())
        }
    }

    fun onPermissionResult(result: Map<String, Boolean>) {
        val denied = result.filterValues { !it }.keys.toList()
        when {
            denied.isEmpty() -> doOnGranted()
            denied.any { shouldShowRationale(it) } -> doOnShouldShowRequestPermissionRationale(denied)
            else -> doOnNeverAskAgain(denied)
        }
    }
}
