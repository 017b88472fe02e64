/*
 * Connects an activity to the PermissionRequestDelegator flow. It registers a multiple-permission
 * launcher whose results go to onPermissionResult, answers rationale checks through the activity,
 * and starts requests with the activity as context. The activity is held weakly, so each callback
 * does nothing once it has been collected. The granted and never-ask-again handlers are wrapped so
 * they clear or set a config flag keyed by requestPermissionPrefKey.
 */
package com.ui.base

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.ui.util.PermissionRequestDelegator
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.openAppSettings
import com.brilalin.sws.comm.pref.Pref
import java.lang.ref.WeakReference

public abstract class ActivityPermissionRequestDelegator(
    private val activity: WeakReference<ComponentActivity>,
    requestPermissionPrefKey: String,
    doOnGranted: () -> Unit,
    doOnShouldShowRequestPermissionRationale: (permissionList: List<String>) -> Unit,
    doOnNeverAskAgain: (permissionList: List<String>) -> Unit
) : PermissionRequestDelegator(
    requestPermissionPrefKey,
    doOnGranted = {
        activity.get()?.let {
            // Clears the flag under requestPermissionPrefKey before the caller's granted handler
            // runs.
            BizPref.Config.setFlag(it, requestPermissionPrefKey, false)
            doOnGranted()
        }
    },
    doOnShouldShowRequestPermissionRationale = doOnShouldShowRequestPermissionRationale,
    doOnNeverAskAgain = { permissionList ->
        activity.get()?.let {
            // Skips the first call; later calls see the flag set below
            if (Pref.getBoolean(it, "CONFIG", requestPermissionPrefKey, false)) {
                doOnNeverAskAgain(permissionList)
            }
            BizPref.Config.setFlag(it, requestPermissionPrefKey, true)
        }
    }
) {
    // This runs during construction because AndroidX accepts registerForActivityResult only before
    // the activity is started. If the reference is already cleared, the launcher stays null.
    private val permissionLauncher = activity.get()?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), this@ActivityPermissionRequestDelegator::onPermissionResult
    )

    override fun getLauncher() = permissionLauncher

    // Returns false when the activity has been collected.
    override fun shouldShowRationale(permission: String) =
        activity.get()?.shouldShowRequestPermissionRationale(permission) ?: false

    fun requestPermissions() {
        // Does nothing once the activity is gone; otherwise the activity itself is passed as the
        // context.
        activity.get()?.let(::startPermissionRequest)
    }

    private object DoNothing : (List<String>) -> Unit {
        override fun invoke(it: List<String>) = Unit
    }

    private class OnShowRationale(
        private val activityRef: WeakReference<ComponentActivity>
    ) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            // Ignores the permission list and calls openAppSettings only if the activity is still
            // alive.
            activityRef.get()?.let { context ->
                context.openAppSettings()
            }
        }
    }
}
