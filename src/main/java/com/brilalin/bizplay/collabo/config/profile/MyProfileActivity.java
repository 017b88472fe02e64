/*
 * Hosts the profile view fragment and runs the profile photo change. The photo dialog sets cropUri
 * and asks the permission delegator, which opens a system image chooser. The picked image goes to
 * UCrop, and the cropped file returns through onActivityResult, where it is Base64 encoded and
 * sent as a COLABO2_USER_PRFL_U002 request. That response updates the stored photo and reloads the
 * fragment, while deleting the photo is handed to the fragment's own request. cropUri is the state
 * shared across these steps and is kept through recreation; with the GO_MAIN extra the screen has
 * no up arrow, and leaving it starts OrganizationActivity in a fresh task.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ui.base.ActivityPermissionRequestDelegator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.util.Convert;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; a grant for it restarts the delegator's
     * permission request.
     */
    private final int permissionRequestCode = 3;

    /**
     * File URI in the cache directory that UCrop writes the cropped image to; it is null until the
     * gallery option is chosen.
     */
    private Uri cropUri;

    private Toolbar toolbar;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; results go to onPickImageResult.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onPickImageResult(result));

    /**
     * The three lambdas are the delegator's callbacks: open the image chooser, log the rationale
     * case, and open this app's settings page. The WeakReference keeps the delegator from holding
     * the activity strongly.
     */
    private final ActivityPermissionRequestDelegator permissionDelegator = new
            ActivityPermissionRequestDelegator(
            new WeakReference<>(this),
            "KEY_IS_RESPONSE_PERMISSIONS_READ_EXTERNAL_STORAGE",
            () -> launchImagePicker(),
            permissions -> onShouldShowRationale(permissions),
            permissions -> openAppSettings(permissions)

    ) {
    };

    /**
     * Any launch through this reloads the profile on return, whatever the result code, as long as
     * the view fragment is visible.
     */
    public ActivityResultLauncher<Intent> refreshLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onProfileRefreshResult(result)
            );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseFragment fragment;
        super.onCreate(savedInstanceState);
        // Restores cropUri so a crop started after recreation still has its output target.
        if (savedInstanceState != null) {
            cropUri = savedInstanceState.getParcelable("cropUri");
        }

        try {

            setContentView(R.layout.my_profile_activity);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // GO_MAIN hides the up arrow and shows the complete button, which goes through the
            // same back dispatcher as the system back key.
            if (getIntent().hasExtra("GO_MAIN")) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                findViewById(R.id.btn_Complete).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_Complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                });
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragment = new MyProfileViewFragment();
            // The fragment's title is its tag; the later lookups build a throwaway
            // MyProfileViewFragment only to read this same tag.
            fragmentTransaction.replace(R.id.fl_Container, fragment, fragment.getTitle());
            fragmentTransaction.commit();
            // Tied to this activity's lifecycle, so the callback is removed when the activity is
            // destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return from the chooser, the crop screen and the
        // settings page.
        checkLockScreen();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, because the crop output target must survive while the chooser or
        // crop screen is in front.
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Returns true for every item, so any selection counts as handled here.
        return true;
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

    private void onProfileRefreshResult(androidx.activity.result.ActivityResult result) {
        Fragment fragment;
        // Reloads the profile whatever the result code; nothing happens if the fragment is missing
        // or hidden.
        fragment = getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle());
        if (fragment != null && fragment.isVisible()) {
            ((MyProfileViewFragment) fragment).requestProfile();
        }
    }

    @Override
    public void handleBackPressed() {
        Intent intent;
        // With GO_MAIN, the extras are passed on, and the new-task and clear-task flags replace
        // this whole task with OrganizationActivity instead of returning to an earlier screen.
        if (getIntent().hasExtra("GO_MAIN")) {
            intent = new Intent(this, OrganizationActivity.class);
            intent.putExtras(getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            dispatchBackPressed();
        }
    }

    /**
     * Entry point for picking an image; the delegator decides whether to open the chooser, log, or
     * send the user to settings.
     */
    public void checkPermissionAndPickImage() {
        permissionDelegator.requestPermissions();
    }

    /**
     * Opens a chooser for any openable image, and the pick comes back to onPickImageResult.
     * Returns Unit so it fits the delegator's callback, with null as the value.
     */
    private Unit launchImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryLauncher.launch(Intent.createChooser(intent, getString(R.string.text_select_picture)));
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
        return null;
    }

    /**
     * A cancelled chooser gives no data and is ignored silently; data without a URI shows a toast
     * instead of cropping.
     */
    private void onPickImageResult(androidx.activity.result.ActivityResult result) {
        Intent intent = result.getData();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                startCrop(uri);
            } else {
                UIUtils.CollaboToast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only logs the permissions; no rationale is shown to the user.
     */
    private static Unit onShouldShowRationale(List permissions) {
        PrintLog.printSingleLog("dev", "doOnShouldShowRequestPermissionRationale " + permissions);
        return null;
    }

    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand.
     */
    private Unit openAppSettings(List permissions) {
        PrintLog.printSingleLog("dev", "doOnNeverAskAgain " + permissions);

        Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(settingIntent);

        return null;
    }

    /**
     * Forwards the click to the view fragment only while it is visible; otherwise the click is
     * dropped.
     */
    public void myProfileItemClick(View view) {
        Fragment profileFragment;
        if (isProfileFragmentVisible()) {
            profileFragment = getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle());
            ((MyProfileViewFragment) profileFragment).onItemClick(view);
        }
    }

    /**
     * Lookup errors are printed and reported as not visible, so callers fall through to doing
     * nothing.
     */
    private boolean isProfileFragmentVisible() {
        try {
            Fragment profileFragment = getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle());
            return profileFragment != null && profileFragment.isVisible();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case permissionRequestCode: {
                    // Any failure here, such as an empty grantResults array, is caught and only
                    // printed.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkPermissionAndPickImage();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Always offers the gallery; the delete option is added only when a profile photo is stored in
     * preferences.
     */
    public void showPhotoOptionsDialog() {

        AlertDialog.Builder builder;
        AlertDialog dialog;
        final CharSequence[] items;

        ArrayList<String> clickMemuList = new ArrayList<>();

        clickMemuList.add(getString(R.string.text_gallery));

        if (!TextUtils.isEmpty(BizPref.Config.getProfilePhoto(MyProfileActivity.this))) {
            clickMemuList.add(getString(R.string.text_delete));
        }

        items = clickMemuList.toArray(new CharSequence[clickMemuList.size()]);

        builder = new AlertDialog.Builder(MyProfileActivity.this);
        builder.setTitle("");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Adding and subtracting items.length cancels out, so this is the tapped index:
                // with 2 items and i of 1, 2 + 1 - 2 gives 1. Options are then matched by label
                // text, not by position.
                int clickPosition = items.length + i - items.length;

                if (getString(R.string.text_gallery).equals(items[clickPosition])) {
                    // cropUri is set here (and restored on recreation), and startCrop writes its
                    // output there, so it must be set before the picker opens.
                    cropUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpeg"));
                    checkPermissionAndPickImage();
                } else if (getString(R.string.text_delete).equals(items[clickPosition])) {
                    try {
                        // Deletion runs only through the visible view fragment's request; if the
                        // fragment is not visible, the tap does nothing.
                        if (isProfileFragmentVisible()) {
                            ((MyProfileViewFragment)getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle())).msgTrSend("COLABO2_USER_PRFL_U002");
                        }
                    }catch (Exception e){
                        ErrorUtils.showErrorDialog(MyProfileActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            }
        });

        dialog = builder.show();
        // Tapping outside closes the dialog without choosing an option.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the crop error's message or a generic toast. It then reports an exception whose text
     * is the generic message, a newline, "handleCropError", and the crop message appended with no
     * separator.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            UIUtils.CollaboToast.makeTextString(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            UIUtils.CollaboToast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
        try {
            String errorString = getString(R.string.toast_unexpected_error) + "\nhandleCropError";

            if (cropError != null) {
                errorString += cropError.getMessage();
            }
            ErrorUtils.reportException(new Exception(errorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only OK results are routed by request code, and request code 2 reloads the profile the same
     * way refreshLauncher does. A UCrop error is checked separately because it arrives with
     * RESULT_ERROR, not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 2) {
                Fragment fragment;
                fragment = getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle());
                if (fragment != null && fragment.isVisible()) {
                    ((MyProfileViewFragment) fragment).requestProfile();
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Only output with a file scheme is uploaded; other schemes are ignored without notice. Any
     * failure while decoding, encoding or building the request shows the error dialog.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);

        try {
            if (resultUri != null) {

                if (resultUri.getScheme().equals("file")) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    String encodeBitmap = PictureUtil.getBase64EncodeByBitmap(bitmap);
                    // The uploaded name is the current date time followed by "_thum.png".
                    String fileName = Convert.ComDate.currDateTime() + "_thum.png";

                    // 서버 TR 호출
                    TX_COLABO2_USER_PRFL_U002_REQ trbase = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
                    trbase.setUserId(BizPref.Config.getUserId(this));
                    trbase.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                    trbase.setImgFileRec(buildFileArray(encodeBitmap, fileName));
                    // On response, the returned photo value is stored in preferences first, so it
                    // is kept even when the fragment is not visible. The reload and
                    // sendProfileUpdate run only when the fragment is visible.
                    BizInterfaceAdapter uiReceiver = new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String strTrCode, Object obj) {

                            try {
                                TX_COLABO2_USER_PRFL_U002_RES trbase = new TX_COLABO2_USER_PRFL_U002_RES(MyProfileActivity.this, obj, strTrCode);

                                BizPref.Config.setProfilePhoto(MyProfileActivity.this, trbase.getPrflPhtg());

                                if (isProfileFragmentVisible()) {
                                    ((MyProfileViewFragment)getSupportFragmentManager().findFragmentByTag(new MyProfileViewFragment().getTitle())).loadProfilePhoto();
                                    sendProfileUpdate(MyProfileActivity.this, 0);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    };
                    ComTran comTran = new ComTran(this, uiReceiver);
                    comTran.requestTranWithFlag("COLABO2_USER_PRFL_U002", trbase.getSendMessage(), true);

                }
            }else {
                UIUtils.CollaboToast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception exception){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", exception);
        }

    }

    /**
     * Builds a one-element array whose object carries the Base64 image under SAVE_FILE_NM and the
     * generated name under ORG_FILE_NM.
     */
    private JSONArray buildFileArray(String encodeBitmap, String filename) throws JSONException {
        JSONArray jArray = new JSONArray();
        JSONObject sObject = new JSONObject();
        sObject.put("SAVE_FILE_NM", encodeBitmap);
        sObject.put("ORG_FILE_NM", filename);

        jArray.put(sObject);
        return jArray;
    }

    /**
     * Square crop, at most 1024 by 1024, saved as PNG to cropUri. cropUri must already be set by
     * the photo dialog, or restored from saved state.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, cropUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1024, 1024);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("편집");
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setToolbarWidgetColor(getResources().getColor(R.color.default_text_color_white));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        uCrop.withOptions(options);

        // The result returns through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this);
    }
}
