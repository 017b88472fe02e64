/*
 * Shows the user's chat rooms in two paged lists, the full list and a keyword search list, each
 * with its own adapter, backing ArrayList and Pagination state. Both lists load through the same
 * COLABO2_CHAT_LIST_R001 transaction: the full list goes through this fragment's own BizInterface
 * callbacks, while each search uses a fresh ComTran with inline callbacks, and both feed results
 * into onListReceived. Scrolling to the end requests the next page while the Pagination loading
 * flag is set, and also drives the bottom menu animation unless the host activity asked to hide
 * that bar. Search text is debounced by 500 ms through a Timer before a request is sent. Bus
 * events and calls from the host activity change single rooms in place, and several of them post
 * adapter updates to the UI thread so they can be called from other threads.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChattingListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.ChattingProvider;
import com.brilalin.bizplay.collabo.otto.event.ChattingEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChattingListFragment extends Fragment
	implements BizInterface, View.OnClickListener, ChattingListAdapter.ChattingListListener
{
	Activity activity;

	private View rootView;
	private ComTran listTran;

	private FrameLayout chattingListLayout;
	private FrameLayout searchChattingListLayout;
	private RecyclerView chattingRecyclerView;
	private RecyclerView searchRecyclerView;

	private LinearLayout emptyChattingView;
	private LinearLayout searchEmptyMessage;

	private FloatingActionButton addButton;	// 대화시작

	private ChattingListAdapter chattingAdapter;
	private ChattingListAdapter searchAdapter;

	/**
	 * Each list keeps its own page state, so paging through search results never moves the page of
	 * the full list.
	 */
	private Pagination chattingPagination = new Pagination("15");
	private Pagination searchPagination = new Pagination("15");

	/**
	 * These lists are the adapters' backing data; every in-place edit below changes them and then
	 * notifies the matching adapter.
	 */
	private ArrayList<ChattingListItem> chattingItems = new ArrayList<>();
	private ArrayList<ChattingListItem> searchItems = new ArrayList<>();

	/**
	 * Created on first use by requestRoomInfo and reused afterwards.
	 */
	private ComTran roomTran = null;
	
	private BottomMenuBarAnimation menuBarAnimation;
	/**
	 * Stays 0 until the post in onViewCreated runs after layout; it is passed as an int to the
	 * show and hide animations.
	 */
	private float bottomMenuHeight = 0;
	private boolean bottomMenuVisible = true;
	/**
	 * Copied from the host activity in onViewCreated; when true, neither scroll listener animates
	 * the menu.
	 */
	private boolean bottomMenuHidden = false;
	/**
	 * The layout manager's child count seen on the previous animateBottomMenu call, not an adapter
	 * position.
	 */
	private int scrollPosition;

	private EditText searchText;
	private ComTran searchTran;
	private LinearLayout searchCloseButton;
	LinearLayout searchProgressBar;
	/**
	 * Only the latest pending search task is kept, so each keystroke can cancel the one before it.
	 */
	private TimerTask searchTimerTask;
	private Timer searchTimer;

	private BottomMenuBar bottomMenuBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.chatting_list_fragment, container, false);

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onViewCreated so the bus holds no reference to a
		// destroyed fragment.
		ChattingProvider.getBus().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registration happens before the views are looked up, so bus events can arrive as soon as
		// this method returns.
		ChattingProvider.getBus().register(this);

		activity = getActivity();

		// 하단 메뉴 높이 측정
		bottomMenuBar = rootView.findViewById(R.id.bottomMenuBar);
		// Posted so the height is read after the bar has been laid out; reading it here directly
		// would give 0.
		bottomMenuBar.post(new Runnable() {
			@Override
			public void run() {
				bottomMenuHeight = bottomMenuBar.getHeight();
			}
		});

		// Assignment, not comparison: the activity's hideBottomBar flag is stored in
		// bottomMenuHidden and, when true, the bar is removed from layout.
		if(bottomMenuHidden = ((ChattingListActivity)activity).hideBottomBar)
		{
			bottomMenuBar.setVisibility(View.GONE);
		}

		menuBarAnimation = new BottomMenuBarAnimation(this.activity, bottomMenuBar);

		addButton = rootView.findViewById(R.id.AddFloatingButton);
		chattingListLayout = rootView.findViewById(R.id.fl_ChattingList);
		searchChattingListLayout = rootView.findViewById(R.id.fl_SearchChattingList);
		chattingRecyclerView = rootView.findViewById(R.id.rv_ChattingList);
		searchRecyclerView = rootView.findViewById(R.id.rv_SearchChattingList);

		emptyChattingView = rootView.findViewById(R.id.ll_EmptyChattingView);
		searchEmptyMessage = rootView.findViewById(R.id.ll_SearchEmptyMessage);
		searchProgressBar = rootView.findViewById(R.id.ll_SearchProgressBar);

		addButton = rootView.findViewById(R.id.AddFloatingButton);
		addButton.setOnClickListener(this);

		{
			// The fragment itself is the callback, so full-list results arrive in msgTrRecv,
			// msgTrError and msgTrCancel below.
			listTran = new ComTran(activity, this);

			chattingAdapter = new ChattingListAdapter(activity, this);
			// Each adapter gets its own empty view, so an empty search shows the search message
			// rather than the empty-chat view.
			chattingAdapter.setEmptyView(emptyChattingView);

			LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

			chattingRecyclerView.setHasFixedSize(true);
			chattingRecyclerView.setLayoutManager(layoutManager);
			chattingRecyclerView.setAdapter(chattingAdapter);

			chattingRecyclerView.addOnScrollListener(chattingScrollListener);
		}

		{
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity);	// 검색 recyclerView

			searchAdapter = new ChattingListAdapter(activity, this);
			searchAdapter.setEmptyView(searchEmptyMessage);

			searchRecyclerView.setHasFixedSize(true);
			searchRecyclerView.setLayoutManager(layoutManager);
			searchRecyclerView.setAdapter(searchAdapter);

			searchRecyclerView.addOnScrollListener(searchScrollListener);
		}



		// 채팅방 검색
		searchText = rootView.findViewById(R.id.et_SearchText);
		// Switches between the two lists and debounces search requests on every text change.
		searchText.addTextChangedListener(new SearchChattingRoomList());

		searchCloseButton = rootView.findViewById(R.id.ll_SearchClose);
		searchCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text goes through SearchChattingRoomList with an empty string,
				// which restores the full list and cancels any pending search.
				searchText.setText("");
				view.setVisibility(View.GONE);
				GAUtils.logEvent(activity, GAEventsConstants.CHAT_MAIN.searchClickEvent);
			}
		});

		// 최초 로딩 시 목록 조회
		searchProgressBar.setVisibility(View.VISIBLE);
		// First page of the full list; the progress bar shown just before is hidden again in
		// msgTrRecv, msgTrError or msgTrCancel.
		msgTrSend("COLABO2_CHAT_LIST_R001");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.AddFloatingButton) {
			ChattingListActivity mActivity = (ChattingListActivity) activity;
			mActivity.openInvite();
		}
	}

	@Override
	public void onChatIntent(Intent intent) {
		ChattingListActivity activity = (ChattingListActivity) getActivity();
		// Launched through the activity's launcher so the activity, not this fragment, receives
		// the chat screen's result.
		activity.chatLauncher.launch(intent);
	}
	
	@Override
	public void msgTrSend(String aTranCode) {
		try {
			// Only the chat list code is handled; any other transaction code sends nothing.
			if (aTranCode.equals("COLABO2_CHAT_LIST_R001")) {
				TX_COLABO2_CHAT_LIST_R001_REQ request = new TX_COLABO2_CHAT_LIST_R001_REQ(activity, aTranCode);
				request.setUserId(BizPref.Config.getUserId(activity));
				request.setRegistDttm(BizPref.Config.getRegisterDateTime(activity));
				// Page number and page size come from the full-list Pagination, which
				// onListReceived advances after each page.
				request.setPageNo(chattingPagination.getPageText());
				request.setPagePerCnt(chattingPagination.getPageSize());
				request.setRoomSrno("");
				request.setSearchWord("");
				listTran.requestTranWithFlag(aTranCode, request.getSendMessage(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrRecv(String aTranCode, Object aObj) {
		try {
			if (aTranCode.equals("COLABO2_CHAT_LIST_R001")) {
				// Results go to the full-list adapter and state; the search side reuses the same
				// method from requestSearch.
				onListReceived(aObj, aTranCode, chattingAdapter, chattingItems, chattingPagination);
				searchProgressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrError(String aTranCode) {
		try {
			// Refreshing is cleared for any transaction code, so a failed page request lets the
			// next scroll to the end try again.
			chattingPagination.setRefreshing(false);
			if (aTranCode.equals("COLABO2_CHAT_LIST_R001")) {
				searchProgressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrCancel(String aTranCode) {
		try {
			chattingPagination.setRefreshing(false);
			if (aTranCode.equals("COLABO2_CHAT_LIST_R001")) {
				searchProgressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared by the full list and the search list: the caller passes the adapter, backing list and
	 * Pagination to update. The parsed records are loaded into the given list, which is then
	 * handed to the adapter.
	 */
	private void onListReceived(Object aObj, String aTranCode, ChattingListAdapter adapter, ArrayList<ChattingListItem> items, Pagination pagination) {
		try {
			if (aTranCode.equals("COLABO2_CHAT_LIST_R001")) {
				//채팅 레코드 파싱
				TX_COLABO2_CHAT_LIST_R001_RES response = new TX_COLABO2_CHAT_LIST_R001_RES(activity, aObj, aTranCode);
				TX_COLABO2_CHAT_LIST_R001_RES_REC list = response.getListRec();
				ChattingListItem.loadChattingList(list, items);

				adapter.setItems(items);

				// Only a NextYn of "Y" moves to the next page and leaves loading true; the scroll
				// listeners request more pages only while loading is true, so after the last page
				// scrolling to the end sends nothing.
				if ("Y".equals(response.getNextYn())) {
					pagination.nextPage();
					pagination.setLoading(true);
				} else {
					pagination.setLoading(false);
				}

				// Cleared last, after the items are in place, so a scroll event can start another
				// request only once this page has been applied.
				pagination.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void requestSearch(String aKeyword) {
		try {
			// 검색
			searchTran = new ComTran(activity, new BizInterface() {
				@Override
				public void msgTrSend(String aTranCode) {
				}

				@Override
				public void msgTrRecv(String aTranCode, Object aObj) {
					try {
						// Search results update the search adapter, list and Pagination through
						// the same path as the full list.
						onListReceived(aObj, aTranCode, searchAdapter, searchItems, searchPagination);
						searchProgressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void msgTrError(String aTranCode) {
					searchPagination.setRefreshing(false);
					searchProgressBar.setVisibility(View.GONE);
				}

				@Override
				public void msgTrCancel(String aTranCode) {
					searchPagination.setRefreshing(false);
				}
			});

			TX_COLABO2_CHAT_LIST_R001_REQ request = new TX_COLABO2_CHAT_LIST_R001_REQ(activity, "COLABO2_CHAT_LIST_R001");
			request.setUserId(BizPref.Config.getUserId(activity));
			request.setRegistDttm(BizPref.Config.getRegisterDateTime(activity));
			request.setPageNo(searchPagination.getPageText());
			request.setPagePerCnt(searchPagination.getPageSize());
			request.setRoomSrno("");
			// The only field that differs from the full-list request, apart from the search-side
			// page values.
			request.setSearchWord(aKeyword);

			searchTran.requestTranWithFlag("COLABO2_CHAT_LIST_R001", request.getSendMessage(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RecyclerView.OnScrollListener chattingScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			//하단 메뉴 애니메이션 부분
			if(!bottomMenuHidden) animateBottomMenu(dy, recyclerView);

			// End of list means the first visible position plus the number of visible children
			// equals the item count; for example 10 + 5 == 15 items.
			int visibleItemCount = recyclerView.getChildCount();
			int totalItemCount = recyclerView.getLayoutManager().getItemCount();
			int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

			// With no items yet the end test could pass on an empty list, so nothing is requested
			// until the first page has arrived.
			if (chattingItems.size() == 0) {
				return;
			}

			if ((pastVisibleItems + visibleItemCount) == totalItemCount) {
				// Refreshing is set before a page request and cleared in onListReceived, or on
				// error or cancel, so reaching the end again while a page is in flight sends no
				// second request.
				if (chattingPagination.getRefreshing()) {
					return;
				}

				if (chattingPagination.getLoading()) {
					chattingPagination.setRefreshing(true);
					msgTrSend("COLABO2_CHAT_LIST_R001");
				}
			}
		}
	};

	/**
	 * Animates the layout with the bottom menu on vertical scroll. The flag is flipped 200 ms
	 * later through a Handler on the calling thread, which is the main thread for scroll
	 * callbacks.
	 */
	private void animateBottomMenu(int dy, RecyclerView recyclerView) {
		int currentPosition = recyclerView.getLayoutManager().getChildCount();

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.RIGHT;

		// The upward branch also needs the child count to equal the previous call's, so it runs
		// only when two successive calls see the same count.
		if (dy < 0 && currentPosition == scrollPosition) {
			// 스크롤 상승 로직
			if (activity instanceof ChattingListActivity &&	menuBarAnimation != null
							&& !bottomMenuVisible) {

				// Runs only while bottomMenuVisible is false; animateHide is given the measured
				// menu height.
				UIUtils.animateHide(rootView.findViewById(R.id.ll_BottomLayout), (int) bottomMenuHeight);

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						bottomMenuVisible = true;
					}
				}, 200);
			}

		} else if (dy > 0) {
			// 스크롤 하락 로직
			if (activity instanceof ChattingListActivity
					&& menuBarAnimation != null && bottomMenuVisible) {

				// Runs only while bottomMenuVisible is true; animateShow is given the measured
				// menu height.
				UIUtils.animateShow(rootView.findViewById(R.id.ll_BottomLayout), (int) bottomMenuHeight);

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						bottomMenuVisible = false;
					}
				}, 200);
			}
		}

		// Stored on every call, whichever branch ran, for the next call's comparison.
		scrollPosition = currentPosition;

	}

	public RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			//하단 메뉴 애니메이션 부분
			if(!bottomMenuHidden)	animateBottomMenu(dy, recyclerView);

			int visibleItemCount = recyclerView.getChildCount();
			int totalItemCount = recyclerView.getLayoutManager().getItemCount();
			int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

			// As in the full-list listener, an empty search list never triggers paging.
			if (searchItems.size() == 0) {
				return;
			}

			if ((pastVisibleItems + visibleItemCount) == totalItemCount) {
				if (searchPagination.getRefreshing()) {
					return;
				}

				if (searchPagination.getLoading()) {
					searchPagination.setRefreshing(true);
					// The next page is fetched with whatever the search box holds at this moment,
					// using the page already advanced in searchPagination.
					requestSearch(searchText.getText().toString());
				}
			}
		}
	};

	// 채팅방 검색
	public class SearchChattingRoomList implements TextWatcher {
		/**
		 * Only onTextChanged does work; the other two TextWatcher callbacks are empty.
		 */
		@Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
		@Override public void afterTextChanged(Editable editable) {}

		@Override
		public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
			final String keyword = charSequence.toString();
			// An empty keyword restores the full list and drops the search results; cancelling the
			// task keeps a search scheduled for earlier text from running.
			if (TextUtils.isEmpty(keyword)) {
				chattingListLayout.setVisibility(View.VISIBLE);
				searchChattingListLayout.setVisibility(View.GONE);
				searchCloseButton.setVisibility(View.GONE);
				searchItems.clear();

				if (searchTimerTask != null) {
					searchTimerTask.cancel();
				}

			} else {
				chattingListLayout.setVisibility(View.GONE);
				searchChattingListLayout.setVisibility(View.VISIBLE);
				searchCloseButton.setVisibility(View.VISIBLE);

				if (searchTimerTask != null) {
					searchTimerTask.cancel();
				}

				// Debounce: each change replaces the pending task, so typing "a" then "b" within
				// 500 ms sends only one search, for "ab".
				searchTimerTask = new TimerTask() {
					public void run() {
						try {

							// TimerTask runs on the Timer's background thread, so view changes and
							// the request are moved to the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									searchProgressBar.setVisibility(View.VISIBLE);
									// The reset comes before the request so the new keyword starts
									// at the first page with an empty list and any in-flight
									// search is cancelled.
									resetSearch();
									requestSearch(keyword);
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};

				// Cancelling the old Timer discards its scheduled task and ends its thread, so
				// only the newest Timer remains.
				if (searchTimer != null) {
					searchTimer.cancel();
				}
				searchTimer = new Timer();
				searchTimer.schedule(searchTimerTask, 500);
			}
		}
	}

	/**
	 * Cancels the current search transaction, if any, then returns the search Pagination and items
	 * to their start so the next request begins a new result set.
	 */
	public void resetSearch() {
		if (searchTran != null) {
			searchTran.cancelRequest("COLABO2_CHAT_LIST_R001");
		}
		
		searchPagination.initialize();
		searchItems.clear();
	}

	/**
	 * Removes only the first item whose room id matches and refreshes the whole full list; the
	 * search list is left as is.
	 */
	public void removeItemFromList(String aRoomId) {
		try {
			for (int i=0 ; i<chattingItems.size() ; i++) {
				if (chattingItems.get(i).getRoomId().equals(aRoomId)) {
					chattingItems.remove(i);
					chattingAdapter.notifyDataSetChanged();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void scrollToTop() {
		// Scrolls whichever list is on screen, the full list when its RecyclerView is visible and
		// the search list otherwise.
		RecyclerView recyclerView = (chattingRecyclerView.getVisibility() == View.VISIBLE)
								? chattingRecyclerView : searchRecyclerView;
		recyclerView.smoothScrollToPosition(0);
	}

	
	/**
	 * Fetches one room's latest record with the list transaction and moves it to the top of both
	 * lists.
	 */
	public void requestRoomInfo(String roomId) {
		try {
			if (roomTran == null) {
				roomTran = new ComTran(activity, new BizInterface() {
					@Override
					public void msgTrSend(String aTranCode) {
					}
					
					@Override
					public void msgTrRecv(String aTranCode, Object aObj) {
						try {
							TX_COLABO2_CHAT_LIST_R001_RES response = new TX_COLABO2_CHAT_LIST_R001_RES(activity, aObj, aTranCode);
							TX_COLABO2_CHAT_LIST_R001_RES_REC list = response.getListRec();
							
							ChattingListItem item = new ChattingListItem();

							// The same item is written on each pass, so when several records come
							// back the last one's values are kept.
							for (list.moveFirst() ; list.isEOR() == false ; list.moveNext()) {

								item.setRoomId(list.getRoomSrno());
								item.setTitle(list.getPushAlamYn());
								item.setLastMessage(list.getRoomChatSrno());
								item.setLastMessageTime(list.getCntn());
								item.setMemberCount(list.getRgsrId());
								item.setOwnerName(list.getRgsrUseInttId());
								item.setRoomType(list.getRgsrNm());
								item.setCreateTime(list.getRgsrCorpNm());
								item.setCreator(list.getRgsrDvsnNm());
								item.setUnreadCount(list.getRgsnDttm());
								item.setMuted(list.getMsgGb());
								item.setLastSenderName(list.getPreviewCntn());
								item.setLastMessageType(list.getPreviewGb());
								item.setImageUrl(list.getPreviewImg());
								item.setThumbnail(list.getPreviewLink());
								item.setProfileImage(list.getPreviewTtl());
								item.setLastReadTime(list.getPreviewType());
								item.setJoinTime(list.getPreviewVideo());
								item.setLastActivity(list.getRoomGb());
								item.setStatus(list.getRoomNm());
								item.setAlias(list.getSendiencePhtg());
								item.setSubtitle(list.getSendienceCnt());
								item.setDescription(list.getConvtDttm());
								item.setNotice(list.getNotReadCnt());

							}
							
							// If the room is already listed it is moved to the top; for example
							// [A, B, C] with B updated becomes [B', A, C].
							boolean isFound = false;
							for (int i=0 ; i<chattingItems.size() ; i++) {
								if (chattingItems.get(i).getRoomId().equals(item.getRoomId())) {
									chattingItems.remove(i);
									chattingItems.add(0, item);
									chattingAdapter.notifyDataSetChanged();
									isFound = true;
									break;
								}
							}

							// A room not yet in the list is added at the top.
							if (isFound == false) {
								chattingItems.add(0, item);
								chattingAdapter.notifyDataSetChanged();

							}

							// The flag is reset so the search list gets the same move-or-insert
							// treatment independently.
							isFound = false;
							for (int i=0 ; i<searchItems.size() ; i++) {
								if (searchItems.get(i).getRoomId().equals(item.getRoomId())) {
									searchItems.remove(i);
									searchItems.add(0, item);
									searchAdapter.notifyDataSetChanged();
									isFound = true;
									break;
								}
							}

							if (isFound == false) {
								searchItems.add(0, item);
								searchAdapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void msgTrError(String aTranCode) {
					}
					
					@Override
					public void msgTrCancel(String aTranCode) {
					}
				});
			}
			
			// Page 1 with one row per page, filtered by room id, so the response is expected to
			// hold only that room.
			HashMap<String, Object> paramMap = new HashMap<>();
			paramMap.put("USER_ID", BizPref.Config.getUserId(activity));
			paramMap.put("RGSN_DTTM", BizPref.Config.getRegisterDateTime(activity));
			paramMap.put("ROOM_SRNO", roomId);
			paramMap.put("PG_NO", "1");
			paramMap.put("PG_PER_CNT", "1");
			paramMap.put("SRCH_WORD", "");
			
			// The same ComTran is reused across calls, so every response lands in the callback
			// made on the first call.
			roomTran.requestTranWithFlag("COLABO2_CHAT_LIST_R001", paramMap, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// OTTO EVENT
	//////////////////////////////////////////////////////////////////////////////////////////////

	public void onChattingFlagEvent(ChattingEvent event) {	// 알림 On, Off
		// Acts only when the event is marked visible; the event message is matched against room
		// ids, and "Y" or "N" is written into the title field of the first match in each list,
		// refreshing just that row.
		if (event.isVisible()) {
			if (event.isEnabled()) {
				for (int i=0 ; i<chattingItems.size() ; i++) {
					ChattingListItem chattingItem = chattingItems.get(i);
					if (chattingItem.getRoomId().equals(event.getMessage())) {
						chattingItem.setTitle("Y");
						chattingAdapter.notifyItemChanged(i);
						break;
					}
				}

				for (int i=0 ; i<searchItems.size() ; i++) {
					ChattingListItem searchItem = searchItems.get(i);
					if (searchItem.getRoomId().equals(event.getMessage())) {
						searchItem.setTitle("Y");
						searchAdapter.notifyItemChanged(i);
						break;
					}
				}
			} else {
				for (int i=0 ; i<chattingItems.size() ; i++) {
					ChattingListItem chattingItem = chattingItems.get(i);
					if (chattingItem.getRoomId().equals(event.getMessage())) {
						chattingItem.setTitle("N");
						chattingAdapter.notifyItemChanged(i);
						break;
					}
				}

				for (int i=0 ; i<searchItems.size() ; i++) {
					ChattingListItem searchItem = searchItems.get(i);
					if (searchItem.getRoomId().equals(event.getMessage())) {
						searchItem.setTitle("N");
						searchAdapter.notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	public void onChattingUpdateEvent(ChattingEvent event) {
		// Only urgent events apply: the event title is copied into the status of the first room in
		// each list whose id equals the event message.
		if (event.isUrgent()) {
			for (int i=0 ; i<chattingItems.size() ; i++) {
				ChattingListItem chattingItem = chattingItems.get(i);
				if (chattingItem.getRoomId().equals(event.getMessage())) {
					chattingItem.setStatus(event.getTitle());
					chattingAdapter.notifyItemChanged(i);
					break;
				}
			}

			for (int i=0 ; i<searchItems.size() ; i++) {
				ChattingListItem searchItem = searchItems.get(i);
				if (searchItem.getRoomId().equals(event.getMessage())) {
					searchItem.setStatus(event.getTitle());
					searchAdapter.notifyItemChanged(i);
					break;
				}
			}
		}
	}

	/**
	 * Like removeItemFromList, but the adapter refresh is posted to the UI thread so this can be
	 * called from another thread; the list itself is changed on the caller's thread.
	 */
	public void removeChattingItem(String roomId) {
		for (int i=0 ; i<chattingItems.size() ; i++) {
			if (chattingItems.get(i).getRoomId().equals(roomId)) {
				chattingItems.remove(i);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						chattingAdapter.notifyDataSetChanged();
					}
				});

				break;
			}
		}
	}

	/**
	 * Sets the matching room's notice field to "0" and refreshes only that row on the UI thread;
	 * the index is copied into a final local so the Runnable can use it.
	 */
	public void clearUnreadCount(String roomId) {
		for (int i=0 ; i<chattingItems.size() ; i++) {
			if (chattingItems.get(i).getRoomId().equals(roomId)) {
				chattingItems.get(i).setNotice("0");
				final int position = i;

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						chattingAdapter.notifyItemChanged(position);
					}
				});

				break;
			}
		}
	}


}
