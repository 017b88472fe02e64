/*
 * Connects a fragment to the PermissionRequestDelegator flow, mirroring the activity variant. It
 * registers a multiple-permission launcher whose results go to onPermissionResult, answers
 * rationale checks through the fragment, and starts requests with the fragment's context. The
 * fragment is held weakly, and the wrapped granted and never-ask-again handlers write a boolean
 * under "CONFIG" and requestPermissionPrefKey through Pref. That flag is false after a grant and
 * true after the first never-ask-again result.
 */
package com.ui.base

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ui.util.PermissionRequestDelegator
import com.brilalin.bizplay.collabo.openAppSettings
import com.brilalin.sws.comm.pref.Pref
import java.lang.ref.WeakReference

public abstract class FragmentPermissionRequestDelegator(
    private val fragment: WeakReference<Fragment>,
    requestPermissionPrefKey: String,
    doOnGranted: () -> Unit,
    doOnShouldShowRequestPermissionRationale: (permissionList: List<String>) -> Unit,
    doOnNeverAskAgain: (permissionList: List<String>) -> Unit
) : PermissionRequestDelegator(
    requestPermissionPrefKey,
    doOnGranted = {
        fragment.get()?.let {
            // requireContext throws IllegalStateException if the fragment is alive but not
            // attached, so the flag is not reset and the handler is not run.
            it.requireContext().let { context ->
                Pref.setBoolean(context, "CONFIG", requestPermissionPrefKey, false)
                // Runs only after the flag is written as false.
                doOnGranted()
            }
        }
    },
    doOnShouldShowRequestPermissionRationale = doOnShouldShowRequestPermissionRationale,
    doOnNeverAskAgain = { permissionList ->
        fragment.get()?.let {
            it.requireContext().let { context ->
                // Skips the first call; later calls see the flag set below
                if (Pref.getBoolean(context, "CONFIG", requestPermissionPrefKey, false)) {
                    doOnNeverAskAgain(permissionList)
                }
                Pref.setBoolean(context, "CONFIG", requestPermissionPrefKey, true)
            }
        }
    }
) {
    // This runs in the constructor, so the delegator must be built before the fragment is created,
    // as AndroidX requires for registerForActivityResult.
    private val permissionLauncher = fragment.get()?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), this@FragmentPermissionRequestDelegator::onPermissionResult
    )

    override fun getLauncher() = permissionLauncher

    // Returns false when the fragment has been collected.
    override fun shouldShowRationale(permission: String) =
        fragment.get()?.shouldShowRequestPermissionRationale(permission) ?: false

    fun requestPermissions() {
        // The safe call after requireContext never sees null, because requireContext throws when
        // the fragment is detached rather than returning null.
        fragment.get()?.requireContext()?.let(::startPermissionRequest)
    }

    private object DoNothing : (List<String>) -> Unit {
        override fun invoke(it: List<String>) = Unit
    }

    private class OnShowRationale(
        private val fragmentRef: WeakReference<Fragment>
    ) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            // Opens app settings through the fragment's context. This throws if the fragment is
            // detached at that moment.
            fragmentRef.get()?.let { fragment ->
                fragment.requireContext().let { context ->
                    context.openAppSettings()
                }
            }
        }
    }
}
