/*
 * Implements both the framework and the AppCompat ActionMode callbacks, so one instance can be
 * given to either kind of action mode. Creation is accepted, but the prepare step removes every
 * menu item, which leaves the mode with no actions to offer.
 */
package com.brilalin.bizplay.collabo

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode

// ─── ActionMode 콜백 ──────────────────────────────────────────────────────────

/**
 * ActionMode 비활성화 콜백.
 */
class DisableActionModeCallback internal constructor(): android.view.ActionMode.Callback, ActionMode.Callback {
    override fun onCreateActionMode(mode: android.view.ActionMode?, menu: Menu?): Boolean = true
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false after clearing reports that the menu was not updated; the framework
        // overload below behaves the same way.
        menu?.clear()
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) {}

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

    override fun onPrepareActionMode(mode: android.view.ActionMode?, menu: Menu?): Boolean {
        menu?.clear()
        return false
    }

    override fun onActionItemClicked(mode: android.view.ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: android.view.ActionMode?) {}
}
