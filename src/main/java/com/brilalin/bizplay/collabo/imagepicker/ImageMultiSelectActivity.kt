/*
 * Hosts an image picker that first shows a folder list and, once a folder is chosen, replaces it
 * with a selection fragment. That fragment gets the folder's image paths and the maximum count
 * taken from the launching intent. Chosen paths return to the caller as the all_path extra with
 * RESULT_OK, while pressing back on the folder list cancels. Where media permissions exist, each
 * resume classifies access as full, partial or denied and shows a settings prompt unless access is
 * full. The folder list is reloaded when access has widened since the previous resume.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.ui.util.FlowManifest
import com.ui.util.OsVersions
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.openAppSettings
import com.brilalin.bizplay.collabo.setViewHidden
import com.brilalin.bizplay.collabo.showView
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.sws.comm.debug.PrintLog

class ImageMultiSelectActivity : BaseActivity(),
    ImageFolderFragment.ImageFolderFragmentListener,
    ImageSelectFragment.ImageSelectFragmentListener {
    private var btnBack: Button? = null

    /**
     * Taken from the cnt extra and passed on as MAX_CNT; it is 0 when the extra is absent.
     */
    private var maxCount = 0
    private var action: String? = null

    private var permissionType: MediaPermissionType? = null

    /**
     * Codes rise as access narrows (1 full, 2 user-selected only, 3 none), and onResume compares
     * them to decide whether to reload.
     */
    enum class MediaPermissionType(
        val label: String,
        val code: Int
    ) {
        ACCESS("허용", 1),
        ACCESS_PARTITION("선택적 접근 권한", 2),
        DENIED("전체 거부", 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity is closed rather than restored; finish does not return early, so
        // the rest of onCreate still runs.
        if (savedInstanceState != null) {
            finish()
        }

        maxCount = intent.getIntExtra("cnt", 0)
        action = intent.action
        // An intent with no action also ends the activity, again without leaving onCreate.
        if (action == null) {
            finish()
        }

        setContentView(R.layout.gallery_container)


        // Back button
        btnBack = findViewById<Button?>(R.id.btn_Back)
        btnBack!!.setOnClickListener(View.OnClickListener { handleBack() })

        // Opens this app's system settings page so the user can change media access.
        findViewById<TextView?>(R.id.tv_access_media_manage_move)?.setOnClickListener {
            openAppSettings()
        }

        findViewById<TextView?>(R.id.tv_access_media_manage_move)?.paint?.isUnderlineText = true

        // base activity onbackpressed
        onBackPressedDispatcher.addCallback(this, backPressedCallback)


        // Initialize ImageLoader with configuration.
        initImageLoader()
        // folder
        showImageFolder()

    }

    override fun onResume() {
        super.onResume()
        // This check runs only where OsVersions reports media permission support; elsewhere
        // permissionType stays null.
        if (OsVersions.supportsMediaPermissions()) {
            val permissions = FlowManifest.getPermission("KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO")
            // Full access means every permission listed under this key is granted; an empty list
            // also counts as full access, because all is true on an empty list.
            val isFullAccess = permissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }

            val currentType = when {
                isFullAccess -> {
                    this.findViewById<LinearLayout?>(R.id.ll_access_media_group)?.setViewHidden()
                    MediaPermissionType.ACCESS
                }
                // Partial access is checked only after full access fails, and it is the
                // user-selected media grant.
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED -> {
                    this.findViewById<LinearLayout?>(R.id.ll_access_media_group)?.showView()
                    MediaPermissionType.ACCESS_PARTITION
                }
                else -> {
                    this.findViewById<LinearLayout?>(R.id.ll_access_media_group)?.showView()
                    MediaPermissionType.DENIED
                }
            }
            // On the first resume permissionType is null, so the current type is only stored and
            // nothing is reloaded.
            permissionType?.let { previousType ->
                if (currentType != previousType) {
                    PrintLog.printSingleLog("LMH", "PERMISSION Change Up ${previousType.label} -> ${currentType.label}")
                    // The list reloads only when the code dropped, that is when access widened:
                    // DENIED (3) to ACCESS (1) reloads, but ACCESS (1) to DENIED (3) does not.
                    if (!(previousType.code < currentType.code)) {
                        showImageFolder()
                    }
                }
            }
            permissionType = currentType
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls the inherited lock screen check on every start, which happens before onResume.
        checkLockScreen()
    }

    // Transaction Handler
    private fun handleBack() {
        // The tag of the shown fragment decides the step. The folder list cancels and closes, the
        // selection screen returns to a new folder list, and a missing or other fragment does
        // nothing.
        val contFragment = supportFragmentManager.findFragmentById(R.id.ll_container)
        if (contFragment != null && contFragment.tag == "ImageFolderFragment") {
            setResult(RESULT_CANCELED)
            finish()
        } else if (contFragment != null && contFragment.tag == "ImageSelectFragment") {
            // Not first Fragment, go to list of folders
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = ImageFolderFragment()
            // The tag is fragment.title, so the tag checks above work only if the titles equal
            // ImageFolderFragment and ImageSelectFragment.
            transaction.replace(R.id.ll_container, fragment, fragment.title)
            // commitAllowingStateLoss lets the switch happen even after state has been saved, at
            // the cost of the switch possibly being lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    // Show ImageFolder Fragment
    private fun showImageFolder() {
        var transaction = supportFragmentManager.beginTransaction()
        // Each call replaces whatever is shown, including a selection in progress, with a new
        // folder fragment.
        var fragment = ImageFolderFragment()
        transaction.replace(R.id.ll_container, fragment, fragment.title)
        transaction.commit()
    }

    private fun initImageLoader() {
        val options =
            DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        // RGB_565 stores no alpha and uses half the memory of ARGB_8888, and WeakMemoryCache lets
        // cached bitmaps be collected under memory pressure.
        val config = ImageLoaderConfiguration.Builder(
            baseContext
        )
            .defaultDisplayImageOptions(options)
            .memoryCache(WeakMemoryCache())
            .build()
        ImageLoader.getInstance().init(config)

    }

    override fun onFolderSelected(folder: ImageFolder) {
        // Create a new Fragment to be placed in the activity layout
        val bundle = Bundle()
        // The selection fragment receives the folder's paths and the limit under these argument
        // keys.
        bundle.putStringArray("image_paths", folder.imagePaths)
        bundle.putInt("MAX_CNT", maxCount)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = ImageSelectFragment()
        fragment.arguments = bundle
        transaction.replace(R.id.ll_container, fragment, fragment.title)
        transaction.commitAllowingStateLoss()
    }

    override fun onImagesSelected(result: Array<String?>?) {
        // result may be null or hold null entries; it is passed unchanged as the all_path extra.
        val data = Intent().putExtra("all_path", result)
        setResult(RESULT_OK, data)
        finish()
    }
}
