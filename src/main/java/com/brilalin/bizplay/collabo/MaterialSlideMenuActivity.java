/*
 * Hosts the main screen: a left drawer with the user's profile and a category list, and a
 * CollaboListFragment tagged "COLLABO_LIST" in the content area. Categories are read from a list
 * cached in BizPref. They are refreshed with the COLABO2_FLD_L102 transaction, whose response is
 * written back to BizPref before reloadCategories rebuilds the adapter from it. Choosing a
 * category replaces the fragment with one whose arguments carry the selection. Listeners
 * registered in onCreate route data changes, badge counts and list refreshes from other screens to
 * that fragment. selectedCategoryIndex and selectedCollabo follow the current selection through
 * create, rename and delete, and the Collabo application object holds shared flags that this
 * activity reads and writes.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.adapter.item.CategoryAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.category.CreateCategory;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.main.CollaboListFragment;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener only for the new-alarm banner, which onCreate registers against
 * this activity.
 */
public class MaterialSlideMenuActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Both views are bound by ButterKnife.bind in onCreate, so they stay null until setContentView
     * and that call have run.
     */
    @BindView(R.id.rl_NotiAlarm) RelativeLayout rl_NotiAlarm;
    /**
     * Shown or hidden by the badge listener, and only when Conf.testServerEnabled is set.
     */
    @BindView(R.id.tv_JoinsNotiBadgeCount) TextView tv_JoinsNotiBadgeCount;

    /**
     * Backs categoryAdapter row for row, including the synthetic add row, so adapter positions
     * index this list directly; deleteCategory and modifyCategory rely on that.
     */
    private ArrayList<CategoryItem> categoryItems;
    private CategoryAdapter categoryAdapter;
    /**
     * Extra of the last tapped category, or null for the default view; onResume passes it to
     * updateTitle, so null brings back the logo title.
     */
    private Extra_Collabo selectedCollabo;
    private Toolbar toolbar;
    /**
     * Kept in a field so the second back press can cancel the exit toast that the first press
     * showed.
     */
    private Toast finishToast;
    /**
     * Adapter position of the selected category, counted with the add row included; set to 0 when
     * showCollaboList starts from no bundle, and shifted down when an earlier row is deleted.
     */
    private int selectedCategoryIndex;
    /**
     * Pending invitation key taken from the application in onCreate; showCollaboList opens
     * InvitationActivity once for it and then sets it to null.
     */
    private String inviteKey;
    private final int menuCodeOne = 100;
    private final int menuCodeTwo = 200;
    private final int menuCodeThree = 300;
    private final int menuCodeFour = 400;
    /**
     * Length of the exit window: a second back press within 2000 ms of the toast finishes the
     * activity.
     */
    public final int exitWindowMillis = 2000;
    /**
     * Time of the back press that opened the current exit window; it starts at 0, so the first
     * press always falls outside the window.
     */
    private long lastBackPressTime = 0L;

    protected Collabo collaboApp;
    /**
     * Set from the JOINS_MAIN intent extra in onCreate and read by onBackPressed to choose between
     * relaunching and the exit sequence.
     */
    public boolean fromJoinsMain = false;
    /**
     * Banner that the badge listener shows when the service reports a higher inbox count; tapping
     * it reloads the list and hides it again.
     */
    public TextView newAlarmView;

    /**
     * Builds the "add category" row with type "5", the value onCategorySelected treats as the
     * create action rather than a real category. Both dividers are turned on. Inserting at the
     * given index shifts every later row down by one.
     */
    private void insertAddCategoryItem(int position) {
        CategoryItem addCategoryItem = new CategoryItem(getString(R.string.category_list_btn_add_category), "", "", "5", "0", "0");
        addCategoryItem.setShowTopLine(true);
        addCategoryItem.setShowBottomLine(true);
        categoryItems.add(position, addCategoryItem);
    }

    /**
     * Fills the drawer header: the photo, the user name, and a second line that is hidden until a
     * value for it is found.
     */
    private void showUserInfo() {
        loadUserPhoto();
        TextView tv_UserName = findViewById(R.id.tv_UserName);
        tv_UserName.setText(BizPref.Config.getUserName(MaterialSlideMenuActivity.this));
        TextView tv_CompanyName = findViewById(R.id.tv_CompanyName);
        tv_CompanyName.setVisibility(View.GONE);

        String strinfo = "";

        // The business name wins over the email. If both are empty, the method returns early and
        // the second line stays GONE.
        if(!TextUtils.isEmpty(BizPref.Config.getBusinessName(MaterialSlideMenuActivity.this)))
            strinfo = BizPref.Config.getBusinessName(MaterialSlideMenuActivity.this);
        else {
            if(!TextUtils.isEmpty(BizPref.Config.getEmail(MaterialSlideMenuActivity.this)))
                strinfo = BizPref.Config.getEmail(MaterialSlideMenuActivity.this);
            else
                return;
        }

        tv_CompanyName.setText(strinfo);
        tv_CompanyName.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches push preferences with COLABO2_SET_R101 unless BizPref.Push.isSavePush already
     * reports them saved. The response's four flags are copied into BizPref.Push. Failures in
     * building, sending or parsing are only printed.
     */
    private void requestPushSettings() {
        try {
            if (BizPref.Push.isSavePush(MaterialSlideMenuActivity.this))
                return;

            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object o) {
                    // The adapter's default receive handling runs before the response is parsed.
                    super.msgTrRecv(trcode, o);
                    try {
                        TX_COLABO2_SET_R101_RES res = new TX_COLABO2_SET_R101_RES(MaterialSlideMenuActivity.this, o, trcode);

                        BizPref.Push.setPushUseYn(MaterialSlideMenuActivity.this, res.getCommentAlarm());
                        BizPref.Push.setPushSoundYn(MaterialSlideMenuActivity.this, res.getSoundAlarmYn());
                        BizPref.Push.setPushVibrateYn(MaterialSlideMenuActivity.this, res.getVibeAlarmYn());
                        BizPref.Push.setPushScreenOn(MaterialSlideMenuActivity.this, res.getAlarmStatus());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            final String TRCODE = "COLABO2_SET_R101";
            TX_COLABO2_SET_R101_REQ req = new TX_COLABO2_SET_R101_REQ(this, TRCODE);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
            comTran.requestTranWithFlag(TRCODE, req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check lets this run even when the drawer view is not found in the current layout.
     */
    private void closeDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Rebuilds the rows from the BizPref cache, places the add row at index 4 so it follows the
     * first four cached entries, gives the final row a top line, and hands the new list to the
     * adapter. For example, six cached categories become c0 c1 c2 c3 add c4 c5, and c5 gets the
     * top line. Any exception is shown through ErrorUtils instead of propagating.
     */
    private void reloadCategories(){
        try {
            categoryItems = new CategoryItem().loadCategories(MaterialSlideMenuActivity.this);
            // Every row after index 4 sits one position higher than in the cache, so c4 above is
            // reported to onCategorySelected as position 5.
            insertAddCategoryItem(4);
            categoryItems.get(categoryItems.size() - 1).setShowTopLine(true);
            categoryAdapter.setCategoryItems(categoryItems);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Launches this screen with the Extra_Collabo bundle. CLEAR_TOP together with SINGLE_TOP
     * removes activities above an existing instance in the task and hands the intent to that
     * instance instead of creating a new one.
     */
    public static void open(Activity activity, Extra_Collabo extra){
        Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
        intent.putExtras(extra.getBundle());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * With a null bundle, selects the first cached category and resets the index to 0. Otherwise
     * it reads the bundle as an Extra_Collabo: onCategorySelected passes a category extra here,
     * not a saved instance state. Either way, the content fragment is replaced and any pending
     * invitation is opened.
     */
    private void showCollaboList(@Nullable Bundle savedInstanceState) {
        PrintLog.printSingleLog("kjy", "REPLACE : " + savedInstanceState);
        Extra_Collabo collaboExtra;
        if (savedInstanceState == null) {
            selectedCategoryIndex = 0;

            // 첫 번째 카테고리 선택
            CategoryItem categoryItem = new CategoryItem();
            ArrayList<CategoryItem> arrayList = categoryItem.loadCategories(this);
            // Requires at least one cached category.
            categoryItem = arrayList.get(0);

            collaboExtra = new Extra_Collabo(this);
            collaboExtra.param.setSelectedCategoryKind(categoryItem.getType());
            collaboExtra.param.setSelectedCategoryNo(categoryItem.getCategoryId());
            collaboExtra.param.setSelectedCategoryNm(categoryItem.getCategoryName());
        }
        else
            collaboExtra = new Extra_Collabo(this, savedInstanceState);

        PrintLog.printSingleLog("sds", "getSelectedCategoryKind : " + collaboExtra.param.getSelectedCategoryKind());
        PrintLog.printSingleLog("sds", "getSelectedCategoryName : " + collaboExtra.param.getSelectedCategoryNm());
        PrintLog.printSingleLog("sds", "getSelectedCategoryNo : " + collaboExtra.param.getSelectedCategoryNo());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CollaboListFragment();
        fragment.setArguments(collaboExtra.getBundle());
        // Every other lookup in this class finds the list by the "COLLABO_LIST" tag. Because
        // replace discards the previous fragment, each selection builds a fresh list.
        ft.replace(R.id.ll_contentFragment, fragment, "COLLABO_LIST");
        ft.commit();

        // The invitation opens only after the list is committed. Clearing inviteKey stops later
        // category taps or deletes, which call this method again, from reopening it.
        if (!TextUtils.isEmpty(inviteKey)) {
            Intent inviteIntent = new Intent(this, InvitationActivity.class);
            // The invite extra starts from the launch intent, and only its key is replaced.
            Extra_Invite inviteExtra = new Extra_Invite(this, getIntent());
            inviteExtra.param.setInviteKey(inviteKey);
            inviteIntent.putExtras(inviteExtra.getBundle());
            startActivity(inviteIntent);
            inviteKey = null;
        }
    }

    /**
     * Also resets the navigation icon on each call, since onResume calls this every time the
     * activity returns.
     */
    private void updateTitle(Extra_Collabo extra) {
        toolbar.setNavigationIcon(R.drawable.top_left_menu);

        TextView tv_Title = findViewById(R.id.tv_Title);
        // Java's && binds tighter than ||, so this reads as "extra is null, or kind is 1 and
        // number is 1". Kind "1" with number "2", for example, falls to the else branch and shows
        // the category name.
        if(extra == null || extra.param.getSelectedCategoryKind().equals("1") && extra.param.getSelectedCategoryNo().equals("1")) {
            tv_Title.setText("");
            tv_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_img_logo, 0, 0, 0);
        }
        else {
            tv_Title.setText(extra.param.getSelectedCategoryNm());
            tv_Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Loads the profile photo through the application context, so the request follows the
     * application's lifecycle. The same circle icon serves as placeholder and error image, so an
     * empty or failing photo still shows a round avatar.
     */
    private void loadUserPhoto(){
        ImageView iv_UserPhoto = findViewById(R.id.iv_UserPhoto);
        Glide.with(getApplicationContext())
                .load(BizPref.Config.getProfilePhoto(MaterialSlideMenuActivity.this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(MaterialSlideMenuActivity.this))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(iv_UserPhoto);
    }

    /**
     * Startup category fetch, used when the application's notifications-enabled flag was set. The
     * list fragment is built only inside the response, so the first screen uses the fresh cache.
     * If the response never arrives, no list is shown from this path.
     */
    public void requestCategories() {
        try {
            // Inside the anonymous BizInterface, this refers to the listener, so the activity is
            // captured for the response constructor and BizPref calls.
            MaterialSlideMenuActivity self = this;
            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterface() {
                @Override
                public void msgTrSend(String trcode) {
                }

                @Override
                public void msgTrRecv(String trcode, Object o) {
                    try {
                        // Ignores callbacks for any other transaction code.
                        if (trcode.equals("COLABO2_FLD_L102")) {
                            TX_COLABO2_FLD_L102_RES res = new TX_COLABO2_FLD_L102_RES(self, o, "COLABO2_FLD_L102");
                            BizPref.Config.setCategoryList(self, res.getMessageToString());
                            reloadCategories();
                            showCollaboList(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrError(String trcode) {
                }

                @Override
                public void msgTrCancel(String trcode) {
                }
            });

            final String TRCODE = "COLABO2_FLD_L102";
            TX_COLABO2_FLD_L102_REQ req = new TX_COLABO2_FLD_L102_REQ(MaterialSlideMenuActivity.this, TRCODE);
            req.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
            req.setRegisterDttm(BizPref.Config.getRegisterDateTime(MaterialSlideMenuActivity.this));
            comTran.requestTranWithFlag(TRCODE, req.getSendMessage(), false);
            comTran.setShowErrorDialog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDetailView(Extra_DetailView extra){
        Intent intent = new Intent(this, DetailView.class);
        intent.putExtras(extra.getBundle());
        startActivity(intent);
    }

    /**
     * position is the adapter row, counted with the add row included. selectedCategoryIndex is
     * updated only when a category row is tapped, not the add row.
     */
    public void onCategorySelected(Extra_Collabo extra, String type, int position){
        try {
            String logCode = "";
            // "5" is the type that insertAddCategoryItem gives the add row.
            if (type.equals("5")) {
                Extra_Category extra_category = new Extra_Category(this);
                extra_category.param.setCategoryCreate(true);

                Intent categoryIntent = new Intent(this, CreateCategory.class);
                categoryIntent.putExtras(extra_category.getBundle());
                // The request code 1000 must match the check in onActivityResult, which refetches
                // categories when creation succeeds.
                startActivityForResult(categoryIntent, 1000);
                logCode = "FLOW_MAIN create_category_click";
            } else {
                // The order matters: the index and extra are stored before updateTitle and
                // showCollaboList run, so onResume and later deletes see the new selection.
                selectedCategoryIndex = position;
                selectedCollabo = extra;
                updateTitle(extra);
                showCollaboList(extra.getBundle());
                closeDrawer();
                logCode = "FLOW_MAIN menu_category_item_click";
            }
            GAUtils.logEvent(this, logCode);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Sets the application lock, then deletes the category at the given adapter position with
     * COLABO2_FLD_D101. Within this class, only refreshCategories clears the lock, in its
     * response. The local row is removed on response without refetching, so position must still
     * point at the same row by then.
     */
    public void deleteCategory(final int position) {
        collaboApp.setLocked(true);
        try {
            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterface() {
                @Override
                public void msgTrSend(String trcode) {
                }

                @Override
                public void msgTrRecv(String trcode, Object o) {
                    // If the deleted row was selected, the screen falls back to the default title
                    // and the first cached category. If an earlier row was deleted, the index
                    // moves down one: selected 5 with row 2 deleted gives 4, so the index still
                    // names the same category.
                    if (selectedCategoryIndex == position) {
                        selectedCollabo = null;
                        updateTitle(null);
                        showCollaboList(null);
                    } else if (selectedCategoryIndex > position) {
                        selectedCategoryIndex--;
                    }
                    categoryItems.remove(position);
                    UIUtils.CollaboToast.makeText(MaterialSlideMenuActivity.this, getString(R.string.toast_msg_category_delete), Toast.LENGTH_SHORT).show();
                    categoryAdapter.setCategoryItems(categoryItems);
                }

                @Override
                public void msgTrError(String trcode) {
                }

                @Override
                public void msgTrCancel(String trcode) {
                }
            });

            final String TRCODE = "COLABO2_FLD_D101";
            TX_COLABO2_FLD_D101_REQ req = new TX_COLABO2_FLD_D101_REQ(this, TRCODE);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
            // The server identifies the folder by the category id of the row, not by its position.
            req.setColaboFldSrno(categoryItems.get(position).getCategoryId());
            comTran.requestTranWithFlag(TRCODE, req.getSendMessage(), true);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Renames only the local row and shows the toast. No request is sent here, and the application
     * lock is set as in deleteCategory.
     */
    public void modifyCategory(String categoryName, int position) {
        collaboApp.setLocked(true);
        UIUtils.CollaboToast.makeText(this, getString(R.string.toast_msg_category_modify), Toast.LENGTH_SHORT).show();
        categoryItems.get(position).setCategoryName(categoryName);

        // The title is rebuilt from the row only when the renamed row is the current selection, so
        // a selected category's new name appears at once.
        if (selectedCategoryIndex == position) {
            Extra_Collabo extra = new Extra_Collabo(this);
            extra.param.setSelectedCategoryNo(categoryItems.get(position).getCategoryId());
            extra.param.setSelectedCategoryKind(categoryItems.get(position).getType());
            extra.param.setSelectedCategoryNm(categoryItems.get(position).getCategoryName());
            updateTitle(extra);
        }
        categoryAdapter.setCategoryItems(categoryItems);
    }

    /**
     * Same L102 fetch as requestCategories, run each time the drawer opens. It rebuilds only the
     * drawer rows and leaves the current list fragment and selection as they are, then releases
     * the application lock taken by delete or rename.
     */
    public void refreshCategories(){
        try {
            MaterialSlideMenuActivity self = this;
            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterface() {
                @Override
                public void msgTrSend(String trcode) {
                }

                @Override
                public void msgTrRecv(String trcode, Object o) {
                    try {
                        if (trcode.equals("COLABO2_FLD_L102")) {
                            TX_COLABO2_FLD_L102_RES res = new TX_COLABO2_FLD_L102_RES(self, o, "COLABO2_FLD_L102");
                            BizPref.Config.setCategoryList(self, res.getMessageToString());
                            reloadCategories();

                            // Only a lock that is currently set gets cleared.
                            if(collaboApp.isLocked()){
                                collaboApp.setLocked(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrError(String trcode) {
                }

                @Override
                public void msgTrCancel(String trcode) {
                }
            });

            final String TRCODE = "COLABO2_FLD_L102";
            TX_COLABO2_FLD_L102_REQ req = new TX_COLABO2_FLD_L102_REQ(MaterialSlideMenuActivity.this, TRCODE);
            req.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
            req.setRegisterDttm(BizPref.Config.getRegisterDateTime(MaterialSlideMenuActivity.this));
            comTran.requestTranWithFlag(TRCODE, req.getSendMessage(), false);
            comTran.setShowErrorDialog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the list fragment exists and is visible. The fragment's view mode decides
     * whether the ListView or the grid is found by id in the activity's views and moved to its
     * first item.
     */
    public void scrollListToTop() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");
        if(fragment != null && fragment.isVisible()){
            if(((CollaboListFragment) fragment).isListViewMode()){
                ListView listView = findViewById(R.id.lv_Collabo);
                listView.setSelection(0);
            } else{
                GridViewWithHeaderAndFooter gridView = findViewById(R.id.lv_Grid);
                gridView.setSelection(0);
            }
        }
    }

    /**
     * Stores the toast so that onBackPressed can cancel it when it finishes the activity.
     */
    public void showFinishToast(){
        finishToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        finishToast.show();
    }

    /**
     * Hides the coach-mark overlay and records "Y" in BizPref before asking the list fragment to
     * show its limit dialog, so that dialog appears only after the overlay is gone.
     */
    public void dismissCoachMarks(View view){
        try {
            view.setVisibility(View.GONE);
            BizPref.Config.setShowCoachmarkYn(MaterialSlideMenuActivity.this, "Y");

            Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");
            if(fragment != null && fragment instanceof CollaboListFragment){
                ((CollaboListFragment) fragment).showLimitDialogIfNeeded();
            }
        }
        catch (Exception e){
            e.getStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                try {
                    MaterialSlideMenuActivity self = this;
                    ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterface() {
                        @Override
                        public void msgTrSend(String trcode) {
                        }

                        @Override
                        public void msgTrRecv(String trcode, Object o) {
                            try {
                                if (trcode.equals("COLABO2_FLD_L102")) {
                                    TX_COLABO2_FLD_L102_RES res = new TX_COLABO2_FLD_L102_RES(self, o, "COLABO2_FLD_L102");

                                    BizPref.Config.setCategoryList(self, res.getMessageToString());

                                    reloadCategories();
                                    UIUtils.CollaboToast.makeText(self, getString(R.string.toast_msg_category_create), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void msgTrError(String trcode) {
                        }

                        @Override
                        public void msgTrCancel(String trcode) {
                        }
                    });

                    final String TRCODE = "COLABO2_FLD_L102";
                    TX_COLABO2_FLD_L102_REQ req = new TX_COLABO2_FLD_L102_REQ(MaterialSlideMenuActivity.this, TRCODE);
                    req.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
                    req.setRegisterDttm(BizPref.Config.getRegisterDateTime(MaterialSlideMenuActivity.this));
                    // Unlike the drawer refresh, this fetch passes true as its last flag.
                    comTran.requestTranWithFlag(TRCODE, req.getSendMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else{
            // joins main에서 오지 않은 경우 joins main으로 이동
            if(Conf.testServerEnabled && !fromJoinsMain) {
                Intent fromService = new Intent(this, MaterialSlideMenuActivity.class);
                fromService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fromService.putExtra("JOINS_MAIN", true);
                startActivity(fromService);
                collaboApp.setPendingCount(0);
                finish();
            }
            else if(System.currentTimeMillis() > lastBackPressTime + exitWindowMillis ){
                lastBackPressTime = System.currentTimeMillis();
                showFinishToast();
                return;
            }

            // A second press at 11500 ms is within 10000 + 2000, so notifications are re-enabled
            // for the next launch and the activity finishes. A press at 13000 ms would instead
            // reopen the window above.
            if(System.currentTimeMillis() <= lastBackPressTime + exitWindowMillis){
                // Turning this flag back on makes the next onCreate take the requestCategories
                // path instead of the cached one.
                collaboApp.setNotificationsEnabled(true);
                finish();
                finishToast.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_MainNewAlarm:
                ((CollaboListFragment) getSupportFragmentManager().findFragmentByTag("COLLABO_LIST")).loadData(true);
                newAlarmView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            collaboApp = (Collabo) getApplicationContext();
            setContentView(R.layout.slide_menu_main_activity);
            // ButterKnife.bind has to follow setContentView so the annotated views exist to bind.
            ButterKnife.bind(this);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            newAlarmView = findViewById(R.id.tv_MainNewAlarm);
            newAlarmView.setOnClickListener(this);

            String bodyContentText = "";
            // hasExtra alone is not enough; the boolean value must also be true for this to count
            // as coming from the joins main screen.
            if(getIntent().hasExtra("JOINS_MAIN") && getIntent().getBooleanExtra("JOINS_MAIN", false)){
                fromJoinsMain = true;
                bodyContentText = " joins main ok";
            }
            else{
                bodyContentText = " joins main not";
            }
            PrintLog.printSingleLog("sds", bodyContentText);

            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    collaboApp.setPendingCount(0);
                    GAUtils.logEvent(MaterialSlideMenuActivity.this, "FLOW_MAIN left_menu_click");
                    loadUserPhoto();
                    refreshCategories();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Brings the toolbar's drawer icon in line with the drawer's current open or closed
            // state.
            toggle.syncState();

            categoryItems = new CategoryItem().loadCategories(MaterialSlideMenuActivity.this);

            // A null cache result is replaced by an empty list so the adapter always gets a list.
            if (categoryItems == null)
                categoryItems = new ArrayList<>();

            categoryAdapter = new CategoryAdapter(this, categoryItems);
            RecyclerView recyclerView = findViewById(R.id.rv_category);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(categoryAdapter);

            showUserInfo();

            // The key is read once and then cleared on the application, so it is handled only on
            // this launch. launchInviteKey keeps a copy for analytics, because showCollaboList may
            // already have set inviteKey to null.
            inviteKey = collaboApp.getCurrentRoomId();
            String launchInviteKey = inviteKey;
            collaboApp.setCurrentRoomId("");

            PrintLog.printSingleLog("flow", "strInviteKey >> " + inviteKey);

            // When the flag is set, it is flipped off and the list waits for fresh categories.
            // Otherwise the list is shown right away from the cache. onBackPressed turns the flag
            // on again before exiting.
            if (collaboApp.areNotificationsEnabled()) {
                collaboApp.setNotificationsEnabled(false);
                requestCategories();
            } else {
                showCollaboList(null);
            }

            setCollaboDataChangedListener(new CollaboDataChangedListener() {
                @Override
                public void onCollaboDataChanged(String trcode, CollaboDetailViewItem collaboDetailViewItem, String colaboSrno) {
                    // Once the activity is finishing, late callbacks are ignored, so no stale
                    // fragment is touched.
                    if(isFinishing()){
                        return;
                    }
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");

                    if (fragment != null && fragment instanceof CollaboListFragment) {
                        if (trcode.equals("COLABO2_C102"))
                            ((CollaboListFragment) fragment).reloadData();
                        else if (trcode.equals("COLABO_D101") ||
                                trcode.equals("COLABO2_SENDIENCE_D001"))
                            ((CollaboListFragment) fragment).removeListItem(colaboSrno);
                        else if(trcode.equals("COLABO2_C105")){
                            ((CollaboListFragment) fragment).removeListItemIfNeeded(colaboSrno, collaboDetailViewItem);
                        }
                        else
                            ((CollaboListFragment) fragment).updateDetailViewItem(colaboSrno, collaboDetailViewItem);
                    }
                }
            });

            setPostDataChangedListener(new PostDataChangedListener() {
                @Override
                public void onPostDataChanged(String trcode, PostViewItem postViewItem, String colaboSrno, String colaboPostSrno, boolean isModifySuccess) {
                    PrintLog.printSingleLog("sds", " onPostDataChanged >> " + trcode);
                    if(isFinishing()){
                        return;
                    }
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");

                    if (fragment != null && fragment instanceof CollaboListFragment) {
                        if (trcode.equals("COLABO2_COMMT_C101"))
                            ((CollaboListFragment) fragment).reloadData();
                        else if (trcode.equals("COLABO2_COMMT_U101"))
                            ((CollaboListFragment) fragment).updatePostItem(colaboSrno, postViewItem);
                        else if (trcode.equals("COLABO2_COMMT_D101")) {
                            // 삭제 시에는 별도 처리 없음
                        }
                    }
                }
            });

            setPostReplyDataChangedListener(new PostReplyDataChangedListener() {
                @Override
                public void onPostReplyDataChanged(String trcode, PostViewReplyItem postViewReplyItem, String colaboSrno, String colaboPostSrno, String colaboRemarkSrno) {
                    PrintLog.printSingleLog("sds", " onPostReplyDataChanged >> " + trcode);
                    if(isFinishing()){
                        return;
                    }
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");

                    if (fragment != null && fragment instanceof CollaboListFragment) {
                        if (trcode.equals("COLABO2_REMARK_C101"))
                            ((CollaboListFragment) fragment).reloadData();
                        else if (trcode.equals("COLABO2_REMARK_U101"))
                            ((CollaboListFragment) fragment).updateReplyItem(colaboSrno, postViewReplyItem);
                        else if (trcode.equals("COLABO2_REMARK_D101")) {
                            // 삭제 시에는 별도 처리 없음
                        }
                    }
                }
            });

            setRequestListUpdateListener(new RequestListUpdateListener() {
                @Override
                public void onRequestListUpdate(int count) {
                    switch(count){
                        case 1: {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");
                            if (fragment != null && fragment instanceof CollaboListFragment) {
                                ((CollaboListFragment) fragment).reloadData();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });

            setRequestListColorListener(new RequestListBackgroundColorOrAlarmCountChangeListener() {
                @Override
                public void onRequestListColorChanged(String roomId, int alarmCount, int alarmGridCount) {
                    if(roomId == null || roomId.length() == 0){
                        return;
                    }

                    // 두 카운트 모두 음수이면 중단
                    if(alarmCount < 0 && alarmGridCount < 0){
                        return;
                    }

                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("COLLABO_LIST");
                    if (fragment != null && fragment instanceof CollaboListFragment && !roomId.equals("-1")) {
                        if(alarmCount >= 0)
                            ((CollaboListFragment) fragment).updateListBadge(roomId, alarmCount);

                        if(alarmGridCount >= 0)
                            ((CollaboListFragment) fragment).updateGridBadge(roomId, alarmGridCount);
                    } else if(fragment != null && fragment instanceof CollaboListFragment && roomId.equals("-1")) {
                        ((CollaboListFragment) fragment).refreshAfterCreate();
                    }
                }
            });

            // 뱃지 업데이트
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String notesCount, String chatCount, String inboxCount, boolean isFromService) {
                    try{
                        View bottomMenuBar = findViewById(R.id.bottomMenuBar);
                        // Layouts without the bottom bar skip all badge work.
                        if(bottomMenuBar == null){
                            return;
                        }

                        TextView tv_NoteBadgeCount = findViewById(R.id.tv_CnplNewIcon);
                        UIUtils.setNewIcon(tv_NoteBadgeCount, notesCount);

                        TextView tv_ChatBadgeCount = findViewById(R.id.tv_ChattingBadgeCount);
                        tv_ChatBadgeCount.getText().toString();
                        UIUtils.setBadgeCount(tv_ChatBadgeCount, chatCount);

                        TextView tv_InboxBadgeCount = findViewById(R.id.tv_NotiBadgeCount);
                        UIUtils.setBadgeCount(tv_InboxBadgeCount, inboxCount);

                        if(Conf.testServerEnabled){
                            // An empty count is treated as 0 instead of being parsed.
                            int badgeCount = TextUtils.isEmpty(inboxCount) ? 0 : Integer.parseInt(inboxCount);
                            if(badgeCount > 0){
                                tv_JoinsNotiBadgeCount.setText(String.valueOf(inboxCount));
                                tv_JoinsNotiBadgeCount.setVisibility(View.VISIBLE);
                            }
                            else{
                                tv_JoinsNotiBadgeCount.setVisibility(View.GONE);
                            }
                        }

                        // A call from this app overwrites the stored id with the current inbox
                        // count. When the later comparison runs, current and new are then equal,
                        // so no banner appears for calls from the app itself.
                        if(!isFromService && collaboApp.getLastNotificationId() > -1){
                            collaboApp.setLastNotificationId(Integer.parseInt(inboxCount));
                        }

                        int currentNotificationId = collaboApp.getLastNotificationId();
                        int newNotificationId = 0;
                        if(!TextUtils.isEmpty(inboxCount)){
                            newNotificationId = Integer.parseInt(inboxCount);
                        }

                        // Example: stored id 2 and the service reports "5", so 5 > 2 shows the
                        // banner and the id becomes 5.
                        if(newNotificationId > currentNotificationId && isFromService && currentNotificationId > -1){
                            newAlarmView.setVisibility(View.VISIBLE);
                        }

                        if(isFromService || (!isFromService && collaboApp.getLastNotificationId() > -1)){
                            collaboApp.setLastNotificationId(newNotificationId);
                        }

                        // If the service then reports "0" while 5 is stored, the banner's click
                        // handler runs, so the list reloads and the banner hides.
                        if(newNotificationId == 0 && currentNotificationId > newNotificationId && isFromService){
                            newAlarmView.performClick();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Handles a push payload in the "_c" extra after the server confirms it is in use
            // (COLABO2_BUY_R001 with useYn "Y").
            if (getIntent().hasExtra("_c")){
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(MaterialSlideMenuActivity.this, "COLABO2_BUY_R001");
                req.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(MaterialSlideMenuActivity.this));

                ComTran comTran = new ComTran(this, new BizInterface() {
                    @Override
                    public void msgTrSend(String trcode) {
                    }

                    @Override
                    public void msgTrRecv(String trcode, Object o) {
                        try {
                            TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(MaterialSlideMenuActivity.this, o, trcode);
                            if(res.getUseYn().equals("Y")) {
                                String content = getIntent().getStringExtra("_c");
                                // split takes a regex, so the bar is escaped. Java's split also
                                // drops trailing empty parts, so "a|b|c" gives three keys and is
                                // handled, while "a|b|" gives two and is ignored.
                                String[] keys = content.split("\\|");

                                if(keys.length == 3) {
                                    PushUtils pushUtils = new PushUtils();
                                    pushUtils.handlePostPush(MaterialSlideMenuActivity.this, getIntent());
                                }
                            }
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(MaterialSlideMenuActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                        }
                    }

                    @Override
                    public void msgTrError(String trcode) {
                    }

                    @Override
                    public void msgTrCancel(String trcode) {
                    }
                });

                comTran.requestTranWithFlag("COLABO2_BUY_R001", req.getSendMessage(), false);
            }

            // Push settings are fetched on every create; requestPushSettings itself skips the
            // request once they are saved.
            requestPushSettings();

            Bundle bundle = new Bundle();
            // The invitation key is sent to analytics only on a first run; every other run sends
            // an empty key.
            if(BizPref.Config.isFirst(MaterialSlideMenuActivity.this)){
                GAUtils.addInvitationKey(bundle, launchInviteKey);
            }
            else{
                GAUtils.addInvitationKey(bundle, "");
            }

            GAUtils.logUnusedEventWithBundle(MaterialSlideMenuActivity.this, "FLOW_MAIN", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printSingleLog("sds", "material slie menu activity // error >> " + e.toString());
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PrintLog.printSingleLog("sds", "material activity >> on resume !!");
            // Refreshes the title on every return, using selectedCollabo, which is null until a
            // category is tapped or after the selected one is deleted.
            updateTitle(selectedCollabo);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the lock-screen check from BaseActivity each time the activity becomes visible.
        checkLockScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Tapping the title scrolls the visible list or grid back to its first item; other views are
     * ignored.
     */
    public void onClickTitle(View view){
        switch (view.getId()){
            case R.id.tv_Title:
                scrollListToTop();
                break;
            default:
                break;
        }
    }
}
