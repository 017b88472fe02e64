package com.brilalin.bizplay.collabo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

// ─── View 확장 함수 ────────────────────────────────────────────────────────────

/** View를 GONE 또는 INVISIBLE로 숨깁니다 (기본값: GONE) */
fun View.setViewHidden(invisible: Boolean = false) {
    // True hides with INVISIBLE, which keeps the view's layout space. The default false uses GONE,
    // which removes the view from layout.
    this.visibility = if (invisible) View.INVISIBLE else View.GONE
}

/** 앱 설정 화면으로 이동합니다 */
fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The package: URI opens the system details page for this app, not the general settings list.
    intent.data = Uri.parse("package:$packageName")
    startActivity(intent)
}

/** View를 보여줍니다 */
fun View.showView() {
    this.visibility = View.VISIBLE
}
