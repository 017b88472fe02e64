/*
 * Shows a paged list of employees and a separate paged search list, both filled by the
 * FLOW_EMPL_R001 transaction, and lets the user tick people to invite. The main list is requested
 * through mainTran, which calls back into this fragment's own msgTrSend and msgTrRecv, while each
 * search builds a fresh searchTran with its own callback. Both responses go through
 * appendParticipants into their own list, adapter and Pagination. Scrolling near the end of either
 * list asks for the next page while its Pagination says more pages exist and no request is in
 * flight. Typing swaps the visible list and starts a search after a one-second pause; ticked
 * people are kept in the host ParticipantEmplSelectActivity and handed back to its caller by the
 * invite button.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.participant.adapter.EmplProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must be a ParticipantEmplSelectActivity, because the click handlers,
 * updateInviteButton, clearSelection and the invite button all cast getActivity() to that type.
 */
public class EmplListFragment extends Fragment implements BizInterface {
	private Activity activity;
	private View rootView;

	/**transaction*/
	private ComTran mainTran;
	/**
	 * A new instance is made on every search, so cancelling through this field reaches only the
	 * most recent search request.
	 */
	private ComTran searchTran;

	/**layout_components*/
    private ListView emplListView;
    private ListView searchListView;
    private EditText searchBar;

	private LinearLayout searchCloseLayout;

	private RelativeLayout emplListLayout;
	private LinearLayout emplEmptyView;
    private RelativeLayout searchListLayout;
	private LinearLayout searchEmptyView;
	private TextView searchEmptyMessage;

	private Button inviteButton;

	/**pagination*/
	private Pagination emplPagination = new Pagination();
	/**
	 * In each Pagination, getLoading() is true while the server has reported more pages, and
	 * getRefreshing() is true while a page request is in flight; the scroll listeners need both
	 * before they ask for another page.
	 */
	private Pagination searchPagination = new Pagination();

    private ArrayList<Participant> emplList = new ArrayList<Participant>();
	private ArrayList<Participant> searchList = new ArrayList<Participant>();

	/**
	 * After updateInviteButton runs, this holds the list returned by the host activity, and the
	 * invite button sends exactly this list back.
	 */
	private ArrayList<Participant> selectedList = new ArrayList<Participant>();

	private EmplProfileAdapter emplAdapter =  null;
	private EmplProfileAdapter searchAdapter =  null;

	/**
	 * Holds at most one pending debounced search; each keystroke replaces it, and onDestroyView
	 * cancels it.
	 */
	private Timer searchTimer = null;

	boolean emplInitialized = false;
    boolean searchMoreEnabled = false;

	/**
	 * Cancels any in-flight search, then puts the search list back at page one with no rows and a
	 * fresh adapter, so rows from the next search are never appended to old ones.
	 */
	final void resetSearchResults() {
		if(searchTran != null)
			searchTran.cancelRequest("FLOW_EMPL_R001");

		searchMoreEnabled = false;
		searchAdapter = new EmplProfileAdapter(getActivity(), searchList);
		searchListView.setAdapter(searchAdapter);
		searchPagination.initialize();
		searchList.clear();
	}

	/**
	 * Walks the response records from the first to the end, adding each as an unchecked
	 * Participant to destList, then refreshes the adapter and updates the paging flags; errors are
	 * shown in a dialog rather than thrown.
	 */
	private void appendParticipants(TX_FLOW_EMPL_R001_RES tran, EmplProfileAdapter adapter, ArrayList<Participant> destList, Pagination pagination, boolean fromSearch) {
		try {
			TX_FLOW_EMPL_R001_RES_EMPL_REC r = tran.getEmplRec();

            r.moveFirst();
            while (!r.isEOR())
            {
                Participant p = new Participant();

                p.setUserId(r.getUserId());
                p.setPrflPhtg(r.getPrflPhtg());
                p.setFlnm(r.getFlnm());
                p.setClphNo(r.getClphNo());
				p.setClphNtnlCd(r.getClphNtnlCd());
                p.setDvsnNm(r.getDvsnNm());
                p.setEml(r.getEml());
                p.setChecked(false);

                destList.add(p);
                r.moveNext();
            }

			PrintLog.printSingleLog("sds", "list size >> " + destList.size());

			// Only a search whose list is still empty after appending, such as a first page with
			// no rows, shows the no-result message.
			if(fromSearch && destList.size() == 0)
				searchEmptyMessage.setVisibility(View.VISIBLE);

			(fromSearch ? searchListView : emplListView).setEmptyView(fromSearch ? searchEmptyView : emplEmptyView);
			adapter.setParticipants(destList);

			// For example, nextYn "Y" keeps getLoading() true so scrolling can fetch the next
			// page, while "N" turns it false and stops further requests for this list.
			if(tran.getNextYn().equals("N"))
				pagination.setLoading(false);
			else
				pagination.setLoading(true);
			// The page advances even on the last page; it is the cleared loading flag that stops
			// any further request.
			pagination.nextPage();
		}catch (Exception e){
			ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다",e);
		}
	}

	private void updateInviteButton() {
		inviteButton.setVisibility(View.VISIBLE);

		selectedList = ((ParticipantEmplSelectActivity)getActivity()).getSelectedParticipants();
		// For example, with three people selected listSize is 2, so the text names the last-added
		// person plus "2"; with one it uses the single-person text; with none listSize is -1 and
		// the button is hidden.
		int listSize = selectedList.size() - 1;
		if (listSize == 0)
			inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_one), selectedList.get(listSize).getFlnm()));
		else if (listSize > 0)
			inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_list), selectedList.get(listSize).getFlnm(), Integer.toString(listSize)));
		else {
			if (selectedList.isEmpty())
				inviteButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets the main list back to page one with no rows and a new adapter over emplList, which the
	 * click handler then indexes by position.
	 */
	private void initializeEmplList() {
		emplInitialized = false;
		emplAdapter = new EmplProfileAdapter(getActivity(), emplList);
		emplListView.setAdapter(emplAdapter);
		emplPagination.initialize();
		emplList.clear();
	}

	public void setEmplListListeners() {
		emplListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Requests the next page once the first visible row is within 30 rows of the end;
				// for example, with 40 rows loaded, scrolling past row 10 triggers it, but only if
				// more pages exist and none is already loading.
				if (((totalItemCount - 30) < firstVisibleItem) && emplPagination.getLoading() && !emplPagination.getRefreshing())
					msgTrSend("FLOW_EMPL_R001");
			}
		});
		emplListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes emplList directly because emplAdapter is built over that
				// same list.
				Participant tempParticipant = emplList.get(position);
				tempParticipant.setChecked(!tempParticipant.isChecked());
				if (tempParticipant.isChecked())
					((ParticipantEmplSelectActivity)getActivity()).addParticipant(tempParticipant);
				else
					((ParticipantEmplSelectActivity)getActivity()).removeParticipant(tempParticipant);
				emplAdapter.notifyDataSetChanged();
				updateInviteButton();
			}
		});
	}

	public void setSearchListListeners() {
		searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					if(!searchMoreEnabled) return;
					if (searchPagination.getRefreshing()) return;
					searchPagination.getLoading();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Same 30-row rule as the main list; the request repeats the current search-bar
				// text, and nothing is sent when the bar is empty.
				if (((totalItemCount - 30) >= firstVisibleItem) || !searchPagination.getLoading() || searchPagination.getRefreshing())
					return;
				if (!TextUtils.isEmpty(searchBar.getText().toString()))
					sendSearchRequest(searchBar.getText().toString());
			}
		});

		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Participant tempParticipant = searchList.get(position);
				tempParticipant.setChecked(!tempParticipant.isChecked());
				if (tempParticipant.isChecked())
					((ParticipantEmplSelectActivity)getActivity()).addParticipant(tempParticipant);
				else
					((ParticipantEmplSelectActivity)getActivity()).removeParticipant(tempParticipant);
				searchAdapter.notifyDataSetChanged();
				updateInviteButton();
			}
		});
	}

	/**
	 * Clearing the bar also fires the text watcher, which switches back to the main list. Only
	 * rows in emplList are unticked here.
	 */
	public void clearSelection() {
		searchBar.setText("");
		for (int i = 0; i < selectedList.size(); i++) {
			// indexOf matches through Participant's equals, so a selected entry that equals no row
			// in emplList is skipped.
			int emplIndex = emplList.indexOf(selectedList.get(i));
			if (emplIndex >= 0)
				emplList.get(emplIndex).setChecked(false);
		}
		// The emptied list is handed back to the host activity so that both share the same empty
		// selection before the button is refreshed.
		selectedList.clear();
		((ParticipantEmplSelectActivity)getActivity()).setSelectedParticipants(selectedList);
		emplAdapter.notifyDataSetChanged();
		updateInviteButton();
	}

	/**
	 * Builds and sends one search page request with the word and the current search page; its
	 * reply appends to searchList through appendParticipants.
	 */
	public void sendSearchRequest(String searchWord) {
		try {
			PrintLog.printSingleLog("sds", "emplSearchSendData ");
			searchTran = new ComTran(getActivity(),new BizInterface() {

				@Override
				public void msgTrSend(String s) {
				}

				@Override
				public void msgTrRecv(String TrNo, Object obj) {
					try {
						TX_FLOW_EMPL_R001_RES tran = new TX_FLOW_EMPL_R001_RES(getActivity(),obj,TrNo);
						appendParticipants(tran, searchAdapter, searchList, searchPagination, true);
						searchPagination.setRefreshing(false);
					} catch (Exception e) {
						ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
					}
				}

				@Override
				public void msgTrError(String s) {
				}

				@Override
				public void msgTrCancel(String s) {
				}
			});

			searchTran.setShowErrorDialog(false);

			TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(getActivity(), "FLOW_EMPL_R001");
			req.setUserId(BizPref.Config.getUserId(getActivity()));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
			req.setSrchWd(searchWord);
			req.setPgNo(searchPagination.getPageText());
			req.setPgPerCnt(searchPagination.getPageSize());
			// Marked as in flight before sending, so the scroll listener does not send the same
			// page twice.
			searchPagination.setRefreshing(true);
			// The last argument is true only when the page text is 1 or lower, that is, for the
			// first page.
			searchTran.requestTranWithFlag("FLOW_EMPL_R001", req.getSendMessage(), Integer.parseInt(searchPagination.getPageText()) > 1 ? false : true);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	public EditText getSearchBar() {
		return searchBar;
	}

	public void hideKeyboard() {
		ComUtil.softkeyboardHide(activity, searchBar);
	}


    @Override
    public void msgTrCancel(String trCode) {
        
    }

    @Override
    public void msgTrError(String trCode) {
        
    }

    @Override
    public void msgTrRecv(String trNo, Object obj) {
        try {
            // Only FLOW_EMPL_R001 replies are handled; failures here are only printed, not shown
            // to the user.
            if (trNo.equals("FLOW_EMPL_R001")) {
				TX_FLOW_EMPL_R001_RES tran = new TX_FLOW_EMPL_R001_RES(getActivity(),obj,trNo);
            	appendParticipants(tran, emplAdapter, emplList, emplPagination, false);
				emplPagination.setRefreshing(false);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String trNo) {
        try {
            if (trNo.equals("FLOW_EMPL_R001")) {
                TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(getActivity(), trNo);

                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setPgNo(emplPagination.getPageText());
                req.setPgPerCnt(emplPagination.getPageSize());

				// As with search, the flag argument is true only for the first page.
				mainTran.requestTranWithFlag(trNo, req.getSendMessage(),Integer.parseInt(emplPagination.getPageText()) > 1 ? false : true);
				// Marks the main list as in flight so scrolling does not request the same page
				// again until msgTrRecv clears it.
				emplPagination.setRefreshing(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PrintLog.printSingleLog("sds", "on create view empl fragment 1");
        rootView = inflater.inflate(R.layout.participant_empl_select_activity_fragment, container, false);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Stops a pending debounced search from firing after the views it would touch are gone.
		if(searchTimer != null)
			searchTimer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PrintLog.printSingleLog("sds", "on create view empl fragment 2");

		activity = getActivity();

		// Must exist before the msgTrSend call at the end of this method, which sends through it.
		mainTran = new ComTran(getActivity(), this);

		searchBar = view.findViewById(R.id.et_SearchBar);
		searchBar.addTextChangedListener(new SearchWordTextChanged(getActivity()));

		searchCloseLayout = view.findViewById(R.id.ll_SearchClose);
		searchCloseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchBar.setText("");
				searchCloseLayout.setVisibility(View.GONE);
			}
		});
        
        emplListLayout = view.findViewById(R.id.rl_EmplList);
		emplEmptyView = view.findViewById(R.id.ll_EmptyView);
        emplListView = view.findViewById(R.id.lv_EmplListView);
        
        searchListLayout = view.findViewById(R.id.rl_EmplSearchList);
		searchEmptyView = view.findViewById(R.id.ll_SearchEmptyView);
		searchEmptyMessage = view.findViewById(R.id.tv_SearchEmptyMessage);
        searchListView = view.findViewById(R.id.lv_EmplSearchListView);
        
        inviteButton = view.findViewById(R.id.btn_InviteEmpl);
        inviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent backIntent = getActivity().getIntent();
				backIntent.putParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName(), selectedList);
				getActivity().setResult(getActivity().RESULT_OK, backIntent);
				getActivity().finish();
			}
		});

		// These calls use the list views and the search bar looked up above, so they must come
		// after the findViewById calls.
		initializeEmplList();
		resetSearchResults();
		setEmplListListeners();
		setSearchListListeners();

		// Loads the first page of the main list; later pages come from the scroll listener.
		msgTrSend("FLOW_EMPL_R001");
	}

	/**
	 * Reacts to search-bar edits: empty text shows the main list again at once, and any other text
	 * shows the search list and restarts the one-second timer.
	 */
	class SearchWordTextChanged implements TextWatcher {
		Activity activity;
		private TimerTask timerTask;

		public SearchWordTextChanged(Activity _activity) {
			this.activity = _activity;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			if (TextUtils.isEmpty(charSequence)){
				searchListLayout.setVisibility(View.GONE);
				emplListLayout.setVisibility(View.VISIBLE);
				searchCloseLayout.setVisibility(View.GONE);
				// Re-points the adapter at emplList so the main list shows its current rows and
				// tick states on return from a search.
				emplAdapter.setParticipants(emplList);
			} else {
				searchListLayout.setVisibility(View.VISIBLE);
				emplListLayout.setVisibility(View.GONE);
				searchEmptyMessage.setVisibility(View.GONE);
				searchCloseLayout.setVisibility(View.VISIBLE);

				// Cancelling both the previous task and the previous Timer ensures only the last
				// keystroke's search runs.
				if (timerTask != null)
					timerTask.cancel();

				// debounce: search one second after the last change
				timerTask = new TimerTask() {
					@Override
					public void run() {
						try {
							// TimerTask runs on the Timer's own thread, so the reset and the
							// request are moved to the UI thread, where they touch the views and
							// the adapter.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									resetSearchResults();
									sendSearchRequest(charSequence.toString());
								}
							});
						} catch (Exception e) {
							ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
						}
					}
				};
				if (searchTimer != null)
					searchTimer.cancel();
				searchTimer = new Timer();
				searchTimer.schedule(timerTask, 1000);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	}
}
