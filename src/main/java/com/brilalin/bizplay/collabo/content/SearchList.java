/*
 * Runs a paged keyword search through the COLABO2_L105 transaction and shows the records in a
 * list. onCreate picks one of two setups from the launching intent's detail-view extra. With a
 * non-empty title, it themes a toolbar by colour index and uses an in-layout search box, and
 * requests carry that collaboration's serial number. With an empty title, it installs a custom
 * action bar that also offers voice input. Every new search, whether from the keyboard search key,
 * a voice result or a filter tab, calls resetSearchResults and then msgTrSend. msgTrRecv appends
 * the records and advances pagination, and onScroll asks for the next page at the list bottom; the
 * pagination loading and refreshing flags shared by these three methods decide when another page
 * may be requested.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.CollaboSearchAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CollaboSearchItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_COLLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L105_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L105_RES;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.CustomEditText;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements BizInterface so that tran reports responses and errors back through msgTrRecv and
 * msgTrError, and OnScrollListener so that onScroll can drive paging.
 */
public class SearchList extends BaseActivity implements BizInterface, AbsListView.OnScrollListener {

	private ListView							listView;
	private CollaboSearchAdapter				adapter;
	private CustomEditText searchWordEdit;
	/**
	 * All search code reads the query from this field, so onCreate must assign it in both branches
	 * before the editor-action listener is attached: it is either the action bar's edit text or
	 * the same object as searchWordEdit.
	 */
	private EditText searchEdit;
	private ImageView							closeButton;
	private ImageView                           deleteButton;

	/**
	 * The adapter is built over this same list, so appending here and calling notifyDataSetChanged
	 * updates the screen; resetSearchResults clears it in place before each new search.
	 */
	private ArrayList<CollaboSearchItem>	 	items = new ArrayList<CollaboSearchItem>();
	private ComTran							    tran;
	private Pagination							pagination = new Pagination();
	/**
	 * Sent as srchGb and set by the filter tabs to "", "M", "P" or "S". Nothing in this class
	 * assigns searchSort or searchKind, so they are sent as empty sttgDt and fnshDt.
	 */
	private String 							    searchGubun = "";
	private String                              searchSort = "";
	private String                              searchKind = "";
	private Extra_DetailView 					detailView;
	private BottomMenuBar bottomMenuBar;
	private ArrayList<Button> 					tabButtons;


	private Toolbar toolbar;
	/**
	 * Request code that onActivityResult matches to recognise the speech recogniser's reply.
	 */
	private  final int speechRequestCode = 17;
	/**
	 * Used only when the detail-view title is empty: shows tb_search as the action bar with a
	 * custom view, wires its back, microphone and clear controls, and takes searchEdit from that
	 * view.
	 */
	private void setupSearchActionBar() {
		Toolbar searchToolbar = findViewById(R.id.tb_search);
		searchToolbar.setVisibility(View.VISIBLE);
		setSupportActionBar(searchToolbar);

		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowHomeEnabled(false);

		actionbar.setCustomView(R.layout.comm_actionbar_search_view);
		// The custom view's parent is the toolbar itself, and zeroing its insets lets the custom
		// view span the full width.
		Toolbar parentToolbar = (Toolbar) actionbar.getCustomView().getParent();
		parentToolbar.setContentInsetsAbsolute(0, 0);


		actionbar.getCustomView().findViewById(R.id.rl_Back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComUtil.softkeyboardHide(SearchList.this, searchEdit);
				finish();
			}
		});



		actionbar.getCustomView().findViewById(R.id.iv_SpeechToText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startVoiceRecognition();
			}
		});
		// Initial focus goes to the microphone icon rather than to the search field.
		actionbar.getCustomView().findViewById(R.id.iv_SpeechToText).requestFocus();


		searchEdit = actionbar.getCustomView().findViewById(R.id.et_SearchWord);
		deleteButton = actionbar.getCustomView().findViewById(R.id.iv_DeleteSearchText);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// INVISIBLE rather than GONE keeps the delete icon's space, so the field does not
				// shift as text appears and disappears.
				if (!TextUtils.isEmpty(charSequence)) {
					deleteButton.setVisibility(View.VISIBLE);
				} else {
					deleteButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEdit.setText("");
			}
		});
	}

	/**
	 * Maps the colour index to a status-bar colour and a toolbar background; only indexes 0 to 6
	 * are mapped. It also sets the toolbar field, so onCreate must call it before
	 * setSupportActionBar(toolbar).
	 */
	private void applyTheme(int selectedTheme) {
		if (isFinishing()) return;




		// 선택된 색깔에 따라 색깔을 갖고옴
		int statusBarColor = 0;
		int backgroundColor = 0;

		// color list switch
		switch (selectedTheme) {
			case 2:
				statusBarColor = R.color.detail_select_background_status_bar_color_red;
				backgroundColor = R.color.detail_select_background_color_red;
				break;
			case 3:
				statusBarColor = R.color.detail_select_background_status_bar_color_purple;
				backgroundColor = R.color.detail_select_background_color_purple;
				break;
			case 1:
				statusBarColor = R.color.detail_select_background_status_bar_color_orange;
				backgroundColor = R.color.detail_select_background_color_orange;
				break;
			case 0:
				statusBarColor = R.color.detail_select_background_status_bar_color_white;
				backgroundColor = R.color.detail_select_background_color_white;
				break;
			case 4:
				statusBarColor = R.color.detail_select_background_status_bar_color_gray;
				backgroundColor = R.color.detail_select_background_color_gray;
				break;
			case 5:
				statusBarColor = R.color.detail_select_background_status_bar_color_green;
				backgroundColor = R.color.detail_select_background_color_green;
				break;
			case 6:
				statusBarColor = R.color.detail_select_background_status_bar_color_blue;
				backgroundColor = R.color.detail_select_background_color_blue;
				break;
		}

		// statusbar color
		Window window = getWindow();
		// setStatusBarColor only takes effect while the window draws the system bar backgrounds,
		// so the flag is added first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(statusBarColor));

		// toolbar setting
		if (selectedTheme == 0) {
			// White
			toolbar = findViewById(R.id.tb_search_list_dark);
			// Index 0 is the white theme, which uses tb_search_list_dark with black titles; every
			// other index uses tb_search_list_white with white titles. The toolbar not used is
			// hidden.
			toolbar.setTitleTextColor(getResources().getColor(R.color.detail_view_title_color_black));
			toolbar.setSubtitleTextColor(getResources().getColor(R.color.detail_view_title_color_black));
			toolbar.setVisibility(View.VISIBLE);

			findViewById(R.id.tb_search_list_white).setVisibility(View.GONE);
		} else {
			toolbar = findViewById(R.id.tb_search_list_white);
			toolbar.setTitleTextColor(getResources().getColor(R.color.detail_view_title_color_white));
			toolbar.setSubtitleTextColor(getResources().getColor(R.color.detail_view_title_color_white));
			toolbar.setVisibility(View.VISIBLE);

			findViewById(R.id.tb_search_list_dark).setVisibility(View.GONE);
		}

		toolbar.setBackgroundResource(backgroundColor);
	}



	/**
	 * Starts a search from page one: pagination is reset, the shared list is emptied and a new
	 * adapter is bound. The empty view is detached so the no-results view does not flash while the
	 * first page loads. msgTrSend uses adapter, so this must run before the first request of a
	 * search.
	 */
	private void resetSearchResults() {
		pagination.initialize();
		items.clear();
		adapter = new CollaboSearchAdapter(SearchList.this, items);
		listView.setAdapter(adapter);
		listView.setEmptyView(null);
	}

	private void startVoiceRecognition () {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Asks for recognition in the device's current language and with free-form speech, rather
		// than with a web-search model.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.text_speak_something));


		try {
			startActivityForResult(intent, speechRequestCode);
		} catch (ActivityNotFoundException e) {
			new MaterialDialog.Builder(this)
					.title(R.string.menu_notification)
					.content(R.string.speech_recognition_not_supported)
					.positiveText(R.string.text_confirm)
					.show();
		}
	}


	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful reply to this activity's own request is used. The first entry of
		// EXTRA_RESULTS is the recogniser's top candidate; it replaces the query and starts a new
		// search at once, without the empty-text check that the keyboard path does.
		if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String spokenText = results.get(0);

			searchEdit.setText(spokenText);

			resetSearchResults();
			msgTrSend("COLABO2_L105");
		}
	}
	@Override
	public void finish() {
		// The back arrow, the home button, the system back key and rl_Back all end in finish, so
		// hiding the keyboard here covers every way out.
		ComUtil.softkeyboardHide(this, searchEdit);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// 검색 결과가 없을 때, 검색 결과가 있을 때 모두 화면 종료
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			tran = new ComTran(this, this);

			setContentView(R.layout.content_search_list);

			listView = findViewById(R.id.lv_List);
			listView.setOnScrollListener(this);

			// get detail view extra
			detailView = new Extra_DetailView(this, getIntent());

			// A non-empty title selects themed mode. The colour index is parsed as an integer, and
			// a non-numeric value throws and is reported by the catch at the end of onCreate.
			if (!"".equals(detailView.param.getTitle())) {
				int selectedTheme = Integer.parseInt(detailView.param.getBackgroundColorIndex());

				applyTheme(selectedTheme);

				setSupportActionBar(toolbar);
				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) {
					if (selectedTheme == 0) {
						actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
					} else {
						actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
					}
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setTitle(R.string.activity_title_search);
					if (detailView != null && !TextUtils.isEmpty(detailView.param.getTitle())) {
						actionBar.setTitle(detailView.param.getTitle());
					}
				}

				// 검색 입력 edit text listener
				searchWordEdit = findViewById(R.id.et_SearchWord);
				searchWordEdit.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
					@Override
					public void onClick(DrawablePosition target) {
						switch (target) {
							case RIGHT:
								searchEdit.setText("");
								break;
							default:
								break;
						}
					}
				});
				// Aliasing lets the shared code, such as the editor action, the request text and
				// the tab listener, work the same in both modes.
				searchEdit = searchWordEdit;

				findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);
				findViewById(R.id.rl_SearchGroup).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_DetailSearchGroup).setVisibility(View.GONE);

				searchEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// SHOW_FORCED opens the keyboard at once so the user can type immediately in
				// themed mode.
				imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);

				closeButton = findViewById(R.id.iv_SearchClose);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						searchEdit.setText("");
						// The close icon hides itself after clearing; the text watcher below keeps
						// it hidden until text is typed again.
						view.setVisibility(View.GONE);
					}
				});
				searchEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }
					@Override
					public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
						if(!TextUtils.isEmpty(charSequence)){
							closeButton.setVisibility(View.VISIBLE);
						}else{
							closeButton.setVisibility(View.GONE);
						}
					}
					@Override
					public void afterTextChanged(Editable editable) { }
				});
			} else {
				setupSearchActionBar();
				// Without a title the search group is hidden and the detail search group, which
				// holds the filter tabs, is shown.
				findViewById(R.id.rl_SearchGroup).setVisibility(View.GONE);
				findViewById(R.id.rl_DetailSearchGroup).setVisibility(View.VISIBLE);
			}


			// The four filter tabs share one listener class, which restyles every tab in this
			// list, so the list order matches the tab order.
			tabButtons = new ArrayList<>();
			tabButtons.add(findViewById(R.id.btn_SearchGubun1));
			tabButtons.add(findViewById(R.id.btn_SearchGubun2));
			tabButtons.add(findViewById(R.id.btn_SearchGubun3));
			tabButtons.add(findViewById(R.id.btn_SearchGubun4));

			for (int index = 0; index < tabButtons.size(); index++) {
				tabButtons.get(index).setOnClickListener(new onDetailSearchGubunButtonClickListener());
			}

			// 하단 바
			bottomMenuBar = findViewById(R.id.bottomMenuBar);

			searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
					// Only the search key runs a query, and a query that is blank after trimming
					// shows a notice instead. Returning false leaves the default handling to the
					// keyboard. The request itself sends the untrimmed text.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						String searchWord = searchEdit.getText().toString().trim();

						if (TextUtils.isEmpty(searchWord)) {
							new MaterialDialog.Builder(SearchList.this)
									.title(R.string.menu_notification)
									.content(R.string.search_collabo_input_null)
									.positiveText(R.string.text_confirm)
									.show();
							return false;
						}

						resetSearchResults();
						msgTrSend("COLABO2_L105");
					}
					return false;
				}
			});

			setBadgeCountChangedListener(new BaseActivity.BadgeCountChangedListener() {
				@Override
				public void onBadgeCountChanged(String newIcon, String chat, String noti, boolean isLogin) {
					// Badges are only updated when the layout has a bottom menu bar.
					if (findViewById(R.id.bottomMenuBar) != null) {
						TextView tvCnplNewIcon = findViewById(R.id.tv_CnplNewIcon);
						UIUtils.setNewIcon(tvCnplNewIcon, newIcon);

						TextView chatCount = findViewById(R.id.tv_ChattingBadgeCount);
						UIUtils.setBadgeCount(chatCount, chat);

						TextView notiCount = findViewById(R.id.tv_NotiBadgeCount);
						UIUtils.setBadgeCount(notiCount, noti);
					}
				}
			});
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// 툴바의 버튼을 선택했을 때 호출
		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no items there is nothing to page. At the bottom, for example, firstVisibleItem 10
		// plus visibleItemCount 5 equals totalItemCount 15, which counts as reaching the last row.
		if (items.size() == 0)
			return;

		// calculate last visible item
		int lastVisibleItem =  firstVisibleItem + visibleItemCount;

		// detect last visible item is last item
		if (lastVisibleItem == totalItemCount) {
			// A page request is in flight while refreshing is true. onScroll fires again and again
			// at the bottom, so this stops duplicate requests until msgTrRecv or msgTrError clears
			// the flag.
			// loading stays true only while the server answered "Y" for a next page.
			if (pagination.getRefreshing())
				return;

			// Refreshing is set before sending, so that the repeated onScroll calls return early
			// until the response arrives.
			if (pagination.getLoading()) {
				pagination.setRefreshing(true);

				msgTrSend("COLABO2_L105");
			}
		}
	}

	// COLABO2_L105 전송
	@Override
	public void msgTrSend(String strTrCode) {
		TX_COLABO2_L105_REQ tx;

		try {
			// Builds the request from the signed-in user, the current query, the page position and
			// the filter fields, then hands the message to tran.
			if (strTrCode.equals("COLABO2_L105")) {
				tx = new TX_COLABO2_L105_REQ(this, strTrCode);
				tx.setUserId(BizPref.Config.getUserId(this));
				tx.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

				// Only themed mode adds the collaboration serial number from the intent.
				if(!"".equals(detailView.param.getTitle())){
					tx.setColaboSrno(detailView.param.getColaboSrno());
				}

				tx.setSrchWord(searchEdit.getText().toString());
				// The page comes from pagination: resetSearchResults resets it for a new search,
				// and msgTrRecv advances it after a "Y" reply.
				tx.setPgNo(pagination.getPageText());
				tx.setPgPerCnt(pagination.getPageSize());
				tx.setSrchGb(searchGubun);
				tx.setSttgDt(searchSort);
				tx.setFnshDt(searchKind);

				tx.setColaboFldKind("1");
				tx.setColaboFldSrno("1");

				tran.requestTran(strTrCode, tx.getSendMessage());

				if(!"".equals(detailView.param.getTitle())){
					// Themed mode turns off the adapter's first row. The adapter also receives the
					// current query text as its keyword.
					adapter.setShowRow1(false);
				}
				adapter.setKeyword(searchEdit.getText().toString());
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
		}
	}

	// COLABO2_L105 응답
	@Override
	public void msgTrRecv(String strTrCode, Object objResponse) {
		TX_COLABO2_L105_RES tx;
		TX_COLABO2_L102_RES_COLLABOREC outTx;

		try {
			if (strTrCode.equals("COLABO2_L105")) {
				tx = new TX_COLABO2_L105_RES(this, objResponse, strTrCode);

				// Whenever the adapter has no rows, the ListView shows the attached empty view; a
				// reply with records detaches it again.
				if (tx.getColaboRec().getLength() == 0) {
					listView.setEmptyView(findViewById(R.id.ll_EmptyView));
				} else {
					listView.setEmptyView(null);
				}

				outTx = tx.getColaboRec();
				items.addAll(new CollaboSearchItem().parseRecords(outTx));
				adapter.notifyDataSetChanged();

				// "Y" means more pages exist: the page is advanced and loading stays on. Any other
				// value stops further scroll requests for this search.
				if ("Y".equals(tx.getNextYn())) {
					pagination.nextPage();
					pagination.setLoading(true);
				} else {
					pagination.setLoading(false);
				}
				// Clearing refreshing last lets the next bottom scroll send another request.
				pagination.setRefreshing(false);
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
		}
	}

	@Override
	public void msgTrError(String strTrCode) {
		// A failed request only clears refreshing, so loading keeps its value and a later scroll
		// to the bottom retries the same page.
		pagination.setRefreshing(false);
	}

	@Override
	public void msgTrCancel(String strTrCode) { }

	@Override
	protected void onResume()
	{
		super.onResume();

		// Zero animation resources turn off the transition animation when this screen comes back
		// into view.
		overridePendingTransition( 0, 0);

		if (findViewById(R.id.bottomMenuBar) != null) {
			if (findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
				((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
			}
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		checkLockScreen();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// 화면 전환 시 애니메이션 없앰
		overridePendingTransition( 0, 0);
	}

	/**
	 * Marks every tab inactive and then the tapped one active, and sets searchGubun from the tab's
	 * id. It reruns the search only when the query has text; otherwise the filter waits for the
	 * next search.
	 */
	private class onDetailSearchGubunButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			for (int index = 0; index < tabButtons.size(); index++) {
				styleTabInactive(tabButtons.get(index));
			}
			styleTabActive((Button) view);

			if (view.getId() == R.id.btn_SearchGubun1) {
				searchGubun = "";
			} else if (view.getId() == R.id.btn_SearchGubun2) {
				searchGubun = "M";
			} else if (view.getId() == R.id.btn_SearchGubun3) {
				searchGubun = "P";
			} else if (view.getId() == R.id.btn_SearchGubun4) {
				searchGubun = "S";
			}

			String searchWord = searchEdit.getText().toString().trim();

			if (TextUtils.isEmpty(searchWord)) {
				return;
			}

			resetSearchResults();
			msgTrSend("COLABO2_L105");
		}
	}

	/**
	 * Tabs 1 and 4 have their own backgrounds and the middle tabs share one; styleTabActive uses
	 * the matching "_p" drawables with white text.
	 */
	private void styleTabInactive(Button button) {
		button.setTextColor(Color.parseColor("#6B6B6B"));
		int bgRes;
		if (button.getId() == R.id.btn_SearchGubun1) {
			bgRes = R.drawable.tab_search_btn;
		} else if (button.getId() == R.id.btn_SearchGubun4) {
			bgRes = R.drawable.tab_search_btn2;
		} else {
			bgRes = R.drawable.tab_search_btn1;
		}
		button.setBackgroundResource(bgRes);
	}

	private void styleTabActive(Button button) {
		button.setTextColor(Color.WHITE);
		int bgRes;
		if (button.getId() == R.id.btn_SearchGubun1) {
			bgRes = R.drawable.tab_search_btn_p;
		} else if (button.getId() == R.id.btn_SearchGubun4) {
			bgRes = R.drawable.tab_search_btn2_p;
		} else {
			bgRes = R.drawable.tab_search_btn1_p;
		}
		button.setBackgroundResource(bgRes);
	}
}
