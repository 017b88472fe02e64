/*
 * Shows a project's categories as a checklist and saves the checked set when the user leaves. On
 * create it sends the list request; msgTrRecv filters the reply, shows it through
 * CategoryListAdapter and, on the first reply only, records the checked count as a baseline. Row
 * clicks write the badged flag straight into categoryItems, which both the save request and
 * countBadgedCategories read. Back and the up button go through confirmBeforeExit, which blocks,
 * allows leaving without saving, or sends the save request; the reply to that request opens the
 * project detail and finishes. Create, modify and delete each end by reloading the list.
 */
package com.brilalin.bizplay.collabo.category;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.OverlayViewAnimation;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * @description		카테고리 목록 조회.
 *
 */
public class CategoryList extends BaseActivity implements View.OnClickListener, BizInterface
{
	private ComTran comTran;
	/**
	 * Holds the intent extras; its param gives the project serial used by the list and save
	 * requests, and the optional toolbar title.
	 */
	private Extra_Category extraCategory;
    private ListView listView;
    /**
     * Request codes that onActivityResult switches on; both lead to a list reload.
     */
    private final int modifyRequestCode = 1000;
    private final int createRequestCode = 2000;
    private Toolbar toolbar;
    /**
     * Filtered rows shown by the adapter. Each item's badged flag mirrors its checkbox and decides
     * what the save request sends.
     */
    ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();
    /**
     * Badged count from the first list reply; -1 means not yet recorded, so later reloads leave
     * the baseline as it was.
     */
    private int initialCategoryCount = -1;
    /**
     * Row index stored just before the delete request, which reads it to pick the category id.
     */
    int pendingDeletePosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
  
		try 
		{
			/** xml 화면생성 */
	        setContentView(R.layout.category_list);

			/** 통신 참조변수 생성 */
			comTran				= new ComTran(this , this );
			
			/** intent 및 bundle data 참조변수 생성 및 처리 */
			extraCategory = new Extra_Category(this, getIntent());

			// Sent once comTran and extraCategory exist, because building the list request reads
			// both.
			msgTrSend("COLABO2_FLD_L102");

			View btnAddCategory = findViewById(R.id.btn_AddCategory);
			btnAddCategory.setOnClickListener(this);

			toolbar = findViewById(R.id.tb_category_list);
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();

			if(actionBar != null){
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle(R.string.activity_title_category_list);


				/** 값 존재시 타이틀 셋팅 */
				if(extraCategory != null && !TextUtils.isEmpty(extraCategory.param.getProjectName()))
					actionBar.setTitle(extraCategory.param.getProjectName());
			}

			listView = findViewById(R.id.lv_List);

			// Finds the same add button again; it and the list are passed to OverlayViewAnimation,
			// whose scroll listener is attached next.
			View btnCreateCategory = findViewById(R.id.btn_AddCategory);

			OverlayViewAnimation animation = new OverlayViewAnimation(this, listView, btnCreateCategory, null);
			animation.attachScrollListener();

			GAUtils.logEvent(this, GAEventsConstants.CATEGORY_LIST.screenName);
		} 
		catch(Exception e) {ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);}        
    }
    
    @Override 
    protected void onStart()
    {
    	super.onStart();
		checkLockScreen();
    }

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.btn_AddCategory) {
			// Opens the create screen in create mode; a RESULT_OK return is handled under
			// createRequestCode.
			Extra_Category extra = new Extra_Category(this);
			extra.param.setCategoryCreate(true);
			Intent intent = new Intent(this, CreateCategory.class);
			intent.putExtras(extra.getBundle());
			startActivityForResult(intent, createRequestCode);

			GAUtils.logEvent(this, GAEventsConstants.CATEGORY_LIST.addCategoryClickEvent);
		}
	}

	/**
	 * TR 전송을 처리한다.
	 * 
	 * @param trcode TR코드 값
	 */
	@Override
	public void msgTrSend(String trcode)
	{
		try {
			// Each branch builds one request from the stored user id and registration time; a code
			// matching no branch sends nothing.
			if (trcode.equals("COLABO2_FLD_L102")) {
				TX_COLABO2_FLD_L102_REQ tx_COLABO2_FLD_L102_REQ = new TX_COLABO2_FLD_L102_REQ(this, trcode);
				tx_COLABO2_FLD_L102_REQ.setUserId(BizPref.Config.getUserId(this));
				tx_COLABO2_FLD_L102_REQ.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				tx_COLABO2_FLD_L102_REQ.setColaboSrno(extraCategory.param.getColaboSrno());
				comTran.requestTran(trcode, tx_COLABO2_FLD_L102_REQ.getSendMessage());
			} else if (trcode.equals("COLABO2_C103")) {
				TX_COLABO2_C103_REQ tx_colabo2_c103 = new TX_COLABO2_C103_REQ(this, trcode);
				tx_colabo2_c103.setUserId(BizPref.Config.getUserId(this));
				tx_colabo2_c103.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
				tx_colabo2_c103.setColaboSrno(extraCategory.param.getColaboSrno());
				// Collects only the checked rows as id/kind pairs; with three rows and only the
				// second checked, the array has one element. If no row is checked, an empty array
				// is sent.
				JSONArray jArray = new JSONArray();

				for (int i = 0; i < categoryItems.size(); i++) {
					if (categoryItems.get(i).isBadged()) {
						JSONObject jObject = new JSONObject();

						jObject.put("COLABO_FLD_SRNO", categoryItems.get(i).getCategoryId());
						jObject.put("COLABO_FLD_KIND", categoryItems.get(i).getType());
						jArray.put(jObject);
					}
				}
				tx_colabo2_c103.setColaboFldRec(jArray);
				comTran.requestTran(trcode, tx_colabo2_c103.getSendMessage());
			} else if (trcode.equals("COLABO2_FLD_D101")) {
				TX_COLABO2_FLD_D101_REQ req = new TX_COLABO2_FLD_D101_REQ(this, "COLABO2_FLD_D101");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				// Depends on pendingDeletePosition set by the delete confirmation; it indexes
				// categoryItems as it stood when that row was drawn.
				req.setColaboFldSrno(categoryItems.get(pendingDeletePosition).getCategoryId());
				comTran.requestTran("COLABO2_FLD_D101", req.getSendMessage());
			}
		}
		catch(Exception e) {ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);}
	}

	@Override
	public void msgTrCancel(String trcode) { }

	@Override
	public void msgTrError(String trcode) { }
    
    /**
     * TR 응답을 처리한다.
     * 
     * @param trcode TR코드 값
     */
	@Override
	public void msgTrRecv(String trcode, Object strMsg)
    {
    	try
    	{
			if (trcode.equals("COLABO2_FLD_L102"))
			{
				TX_COLABO2_FLD_L102_RES tx_COLABO2_FLD_L102_RES = new TX_COLABO2_FLD_L102_RES(this, strMsg, trcode);
				// Cleared before the refill so that reloads after create, modify or delete replace
				// the rows instead of appending to them.
				categoryItems.clear();
				CategoryItem categoryItem = new CategoryItem();
				ArrayList<CategoryItem> tempItemList;
				tempItemList = categoryItem.parseCategories(tx_COLABO2_FLD_L102_RES);
				// Rows of type "1" survive only with id "3"; e.g. parsed rows (type 1, id 3),
				// (type 1, id 5), (type 2, id 7) keep the first and third.
				for(int i = 0;i < tempItemList.size();i++){
					if(tempItemList.get(i).getType().equals("1")) //타입 1 카테고리는 ID가 3인 경우에만 목록에 포함한다.
					{
						if("3".equals(tempItemList.get(i).getCategoryId()))
						{
							categoryItems.add(tempItemList.get(i));
						}
						else
						{
							continue;
						}
					}
					else {
						categoryItems.add(tempItemList.get(i));
					}

				}

				// The empty view is attached only when nothing survived filtering and detached
				// otherwise, so a later non-empty reload shows the list again.
				if(categoryItems.size() == 0) {
					listView.setEmptyView(findViewById(R.id.ll_EmptyView));
				}
				else {
					listView.setEmptyView(null);
				}

				// A new adapter is set on every reply instead of notifying the old one; it reads
				// categoryItems directly.
				CategoryListAdapter categoryListAdapter = new CategoryListAdapter();

				listView.setAdapter(categoryListAdapter);

				// Only the first reply sets the baseline, so the exit check compares against what
				// was loaded when the screen opened.
				if(initialCategoryCount < 0) {
					initialCategoryCount = countBadgedCategories();
				}
			}
			else if(trcode.equals("COLABO2_C103"))
			{
				// Reply to the save request: open the project detail, then close this screen.
				requestCollaboDetail(this, trcode, extraCategory.param.getColaboSrno());
				finish();
			}
			else if(trcode.equals("COLABO2_FLD_D101"))
			{
				// Refetches after a delete so the rows and positions reflect the removal.
				msgTrSend("COLABO2_FLD_L102");
				collabo.setLocked(true);

				UIUtils.CollaboToast.makeText(this, getString(R.string.toast_msg_category_delete), Toast.LENGTH_SHORT).show();
			}
		}
    	catch(Exception e) { ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e); }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Children that return any other result code leave the list untouched.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode) {
				case modifyRequestCode:
					try {
						msgTrSend("COLABO2_FLD_L102");

						collabo.setLocked(true);

						UIUtils.CollaboToast.makeText(this,	getString(R.string.toast_msg_category_modify), Toast.LENGTH_SHORT).show();
					}
					catch(Exception e) {ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);}
					break;
				case createRequestCode:
					try {
						msgTrSend("COLABO2_FLD_L102");

						collabo.setLocked(true);

						UIUtils.CollaboToast.makeText(this, getString(R.string.toast_msg_category_create), Toast.LENGTH_SHORT).show();
					}
					catch(Exception e) {ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);}
					break;
			}
		}	
	}

	@Override
	public void onBackPressed() {
		// Back and the toolbar up button share this exit check instead of closing directly.
		confirmBeforeExit();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmBeforeExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

	private void confirmBeforeExit() {
    	try {
			// Three checked categories is the limit. If the first load already exceeded it and the
			// count is still above it, the positive button leaves without saving. The negative
			// button has no callback, so the dialog only closes and the user stays to edit.
			// Example: baseline 5, now 4 shows this dialog; baseline 5, now 3 falls through and
			// saves.
			if(initialCategoryCount > 3) {
				if(countBadgedCategories() > 3) {
					new MaterialDialog.Builder(this)
						.title(R.string.menu_notification)
						.content(R.string.category_count_over_msg_of_stored_in_past)
						.positiveText(R.string.category_count_not_modify)
						.negativeText(R.string.category_count_modify)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								finish();
							}
						})
						.show();


					return;
				}
			}
			else {
				// With a baseline of three or fewer, going above three is blocked by a dialog with
				// a confirm button only; baseline 2, now 4 stays on screen.
				if(countBadgedCategories() > 3) {
					new MaterialDialog.Builder(this)
						.title(R.string.menu_notification)
						.content(R.string.category_count_over_msg)
						.positiveText(R.string.text_confirm)
						.show();
					return;
				}
			}

			// Within the limit: send the save request; msgTrRecv then opens the detail screen and
			// finishes.
			msgTrSend("COLABO2_C103");
		}
		catch (Exception e) {
    		/** 예외발생시 화면 종료 */
    		e.printStackTrace();
			finish();
		}
    }
	
	/**
	 * Counts checked rows but skips any for which isCategoryTypeThree holds; four checked rows,
	 * one of them matching, give 3.
	 */
	private int countBadgedCategories() {
		int result = 0;
		for(CategoryItem item : categoryItems) {
			if (CategoryItem.isCategoryTypeThree(item.getType(), item.getCategoryId()) || !item.isBadged()) {
				continue;
			}

			++result;
		}

		return result;
	}
	
	private class ViewHolder{
		View checkBoxGroup;
		CheckBox checkBox;
		ImageView iconView;
		TextView nameView;
		Button modifyButton;
	}
	
	class CategoryListAdapter extends BaseAdapter{
		/**
		 * One holder field reassigned on each getView call; the listeners below capture the final
		 * position, not this field.
		 */
		private ViewHolder holder;

		private CategoryListAdapter() {}
		
		@Override
		public int getCount() {
			
			return categoryItems.size();
		}

		@Override
		public Object getItem(int position) {
			
			return categoryItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try
			{

				// Inflates and looks up child views only for new rows; recycled rows reuse the
				// holder stored in their tag.
				if(convertView == null)
				{
					//뷰홀더패턴 생성 (리스트 아이템의 자식 뷰를 저장)
					holder = new ViewHolder();
					convertView = View.inflate(getApplicationContext(), R.layout.category_list_item, null);
					holder.checkBoxGroup = (convertView.findViewById(R.id.ll_CheckBoxGroup));
					holder.checkBox = convertView.findViewById(R.id.chk_Category);
					holder.iconView = convertView.findViewById(R.id.iv_CategoryIcon);
					holder.nameView = convertView.findViewById(R.id.tv_CategoryName);
					holder.modifyButton = convertView.findViewById(R.id.btn_Modify);
					//convertView의 tag에 뷰홀더 객체 저장
					convertView.setTag(holder);

				}
				else
				{
					//convertView의 tag 재사용
					holder = (ViewHolder)convertView.getTag();
				}

				// Each bind rewrites the data and listeners, so a recycled view never keeps an
				// earlier row's checkbox state or click target.
				holder.checkBoxGroup.setTag(categoryItems.get(position).getCategoryId());
				holder.checkBox.setChecked(categoryItems.get(position).isBadged());
				holder.nameView.setText(categoryItems.get(position).getCategoryName());

				UIUtils.setCategoryIcon(CategoryList.this, holder.iconView, categoryItems.get(position));

				holder.checkBoxGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click lands on the group, so the checkbox is found inside it and
						// toggled. Its new state is copied into the item's badged flag, which the
						// exit check and the save request read.
						CheckBox checkBox = v.findViewById(R.id.chk_Category);
						checkBox.setChecked(!checkBox.isChecked());
						categoryItems.get(position).setBadged(checkBox.isChecked());
					}
				});


				/// 카테고리 목록 리스트 수정,삭제 버튼 처리
				if (categoryItems.get(position).getType().equals("1")){//타입 1 카테고리는 수정,삭제 버튼을 숨긴다.
					holder.modifyButton.setVisibility(View.GONE);
				}
				else {
					holder.modifyButton.setVisibility(View.VISIBLE);
				}

				holder.modifyButton.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						final ArrayList<CharSequence> items = new ArrayList();
						items.add(CategoryList.this.getString(R.string.text_category_edit));
						items.add(CategoryList.this.getString(R.string.text_category_delete));
						// The menu has exactly two entries, edit first and delete second.
						final CharSequence[] listCarray = items.toArray(new CharSequence[items.size()]);
						AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(CategoryList.this);
						builder.setItems(listCarray,new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// Both sizes are 2, so the index reduces to which; the chosen
								// label is then matched against the edit and delete strings.
								if (CategoryList.this.getString(R.string.text_category_edit)
										.equals(listCarray[which + listCarray.length - items.size()]))
								{
									GAUtils.logEvent(CategoryList.this, GAEventsConstants.CATEGORY_LIST.updateClickEvent);

									ModifyCategoryDialog modifyDialog = new ModifyCategoryDialog(CategoryList.this);
									// When the dialog reports a completed edit, the list reloads
									// and the modify toast shows.
									modifyDialog.setOnTrRecvListener(new ModifyCategoryDialog.OnTrRecvListener() {
										@Override
										public void onTrReceived(String trcode, Object msg, String name, int position) {

											msgTrSend("COLABO2_FLD_L102");

											collabo.setLocked(true);

											UIUtils.CollaboToast.makeText(CategoryList.this,	getString(R.string.toast_msg_category_modify), Toast.LENGTH_SHORT).show();
										}
									});
									modifyDialog.showModifyDialog(categoryItems.get(position), position);
								}
								else if(CategoryList.this.getString(R.string.text_category_delete)
										.equals(listCarray[which + listCarray.length - items.size()])){
									GAUtils.logEvent(CategoryList.this, GAEventsConstants.CATEGORY_LIST.deleteClickEvent);

									AlertDialog.Builder alertDialog = new AlertDialog.Builder(CategoryList.this);

									// Setting Dialog Title
									alertDialog.setTitle(R.string.tran_error_title);

									// Setting Dialog Message
									alertDialog.setMessage(R.string.text_category_delete_msg)
											.setPositiveButton(getString(R.string.text_category_ok), new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													// Stored before sending because the delete branch of
													// msgTrSend reads it to find the category id.
													pendingDeletePosition = position;
													msgTrSend("COLABO2_FLD_D101");
												} })
											.setNegativeButton(CategoryList.this.getString(R.string.text_category_cancel), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});

									// Showing Alert Dialog
									AlertDialog alert = alertDialog.create();
									alert.show();

								}
							}
						});
						//menu dialog
						Dialog menuDialog = builder.create();
						// Tapping outside closes the menu without choosing an action.
						menuDialog.setCanceledOnTouchOutside(true);
						menuDialog.show();

					}
				});

			}
			catch(Exception e) {ErrorUtils.showErrorDialog(CategoryList.this, "오류가 발생하였습니다", e);}
			return convertView;
		}
	}
}
