/*
 * Shows a paged list of contact notifications: onViewCreated builds the list and sends the first
 * b2bccstm36 request, and the scroll listener sends further requests as the last row comes into
 * view. Replies arrive through the BizInterface callbacks. There msgTrRecv stores the next cursor
 * key in lastKey, and handleResponse appends the parsed rows to items, the same list the adapter
 * renders. The Pagination object is shared state: its loading flag says whether another page may
 * be requested, and its refreshing flag blocks a second request while one is in flight. The
 * success, error, cancel and parse-failure paths all clear refreshing. Tapping a row opens the
 * profile for that row's ids.
 */
package com.brilalin.bizplay.collabo.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm36_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm36_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm36_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.spanny.Spanny;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Deprecated
public class NotificationContactFragment extends Fragment implements BizInterface {

    private Activity activity;
    private View moreView;
    private ListView listView;
    private View rootView;
    /**
     * Cursor key returned by each response and sent back with the next request; onViewCreated
     * resets it to an empty string before the first request.
     */
    private String lastKey;
    /**
     * The adapter holds this same list instance and handleResponse appends to it, so replacing it
     * without rebuilding the adapter would leave the adapter rendering a stale list.
     */
    private List<NotificationContactItem> items = new ArrayList<>();
    private Pagination pagination = new Pagination();
    private NotificationContactAdapter adapter;

    /**
     * The new list must be assigned before the adapter is built so both refer to one list. The
     * empty view is cleared so no empty message shows before the first response, when
     * handleResponse sets it again.
     */
    private void setupList() {
        items = new ArrayList<>();
        pagination.initialize();
        adapter = new NotificationContactAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(null);
        listView.removeFooterView(moreView);
    }

    private void handleResponse(TX_b2bccstm36_RES response) throws JSONException {
        // parseRecords is called on a throwaway item only to reach the method; the rows are
        // appended to items, which the adapter shares.
        new NotificationContactItem().parseRecords(items, response.getNotificationRecords());
        adapter.notifyDataSetChanged();

        listView.setEmptyView(rootView.findViewById(R.id.ll_EmptyView));

        // A total page count at or below the current page means nothing more to fetch, so loading
        // is cleared and onScroll stops requesting. For example, a total of 3 with page 3 clears
        // it, while a total of 3 with page 1 keeps it set. A non-numeric total throws
        // NumberFormatException, which msgTrRecv catches before clearing refreshing.
        if(Integer.parseInt(response.getTotalPageCount()) <= pagination.getPage()) {
            pagination.setLoading(false);
        } else {
            pagination.setLoading(true);
        }
        // The page advances only after the comparison, and msgTrSend reads the page number for the
        // next request from this state.
        pagination.nextPage();
        // refreshing stays set from the request in onScroll until a response is handled here or fails;
        // clearing it lets the next request go out.
        pagination.setRefreshing(false);
    }

    private class NotificationScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(final AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // No rows means no response has added anything yet, so scrolling triggers nothing.
                if (items.size() == 0) {
                    return;
                }

                // Request the next page once the last row becomes visible
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Scroll callbacks keep firing while the last row stays visible, and
                    // refreshing lets only one request out until its response or failure clears
                    // it. The sum also matches when every row fits on screen, so a short page can
                    // trigger the next request without any scrolling.
                    if (pagination.getRefreshing()) {
                        return;
                    } else {
                        if (pagination.getLoading()) {
                            // Set before sending so that onScroll calls arriving while the request
                            // is pending return early.
                            pagination.setRefreshing(true);
                            msgTrSend("b2bccstm36");
                        }
                    }
                }

            } catch (Exception e) {
                ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
            }
        }
    }

    /**
     * One row of the list, built from a single response record; parseRecords creates new instances
     * rather than filling the receiver.
     */
    private class NotificationContactItem {
        public String itemId;
        public String readFlag;
        public String profileImageUrl;
        public String date;
        public String message;
        public String contactId;
        public String subType;
        public String extraText;

        public void parseRecords(List itemList, TX_b2bccstm36_RES_REC recs) throws JSONException {
            if(itemList == null) {
                return;
            }

            // Rewinds the record cursor and walks it to the end of the records, appending one item
            // per record. A null itemList adds nothing, and repeated calls accumulate pages rather
            // than replacing them.
            recs.moveFirst();
            while (!recs.isEOR()) {
                NotificationContactItem item = new NotificationContactItem();

                item.itemId = recs.getUserId();
                // getView compares this value with "Y" to pick the row background.
                item.readFlag = recs.getAlarmDateTimeYn();
                item.profileImageUrl = recs.getProfilePhoto();
                item.date = recs.getRegistrationDateTime();
                item.message = recs.getNotificationMessage();
                item.contactId = recs.getPersonalContactSerialNumber();
                item.subType = recs.getCompanyName();
                item.extraText = recs.getFullName();

                itemList.add(item);

                recs.moveNext();
            }
        }
    }

    /**
     * Renders items with the notification_list_items layout; it holds the fragment's own list, so
     * notifyDataSetChanged after appending is enough to show new pages.
     */
    private class NotificationContactAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private List<NotificationContactItem> items = new ArrayList<NotificationContactItem>();
        private Context context;

        public NotificationContactAdapter(Context C, List<NotificationContactItem> items) {
            this.items = items;
            this.context = C;
            inflater = LayoutInflater.from(context);
        }

        public NotificationContactItem getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0; the click listener indexes items by position instead.
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View contactView, ViewGroup parent) {

            // The content and name views are hidden only when a row is first inflated; nothing
            // shows them again, so recycled rows keep them hidden.
            if (contactView == null) {
                contactView = LayoutInflater.from(activity).inflate(com.brilalin.bizplay.collabo.R.layout.notification_list_items, null);
                contactView.findViewById(R.id.tv_content).setVisibility(View.GONE);
                contactView.findViewById(R.id.tv_name).setVisibility(View.GONE);
            }

            NotificationContactItem item = items.get(position);

            ImageView imgNotPoto = contactView.findViewById(R.id.iv_profile);
            TextView note = contactView.findViewById(R.id.tv_note);
            TextView txtDate = contactView.findViewById(R.id.tv_date);
            try {
                UIUtils.loadProfileImage(activity, imgNotPoto, item.profileImageUrl);
                // The message is bold, and the full name follows it unstyled in the same spannable
                // text.
                Spanny text = new Spanny(item.message, new StyleSpan(Typeface.BOLD)).append(item.extraText);
                note.setText(text, TextView.BufferType.SPANNABLE);
                txtDate.setText(FormatUtil.formatDateTime(item.date));
                // Both branches set the background because rows are recycled. A "Y" flag gets
                // colorNotificationItemNotRead; any other value, including null, gets transparent.
                if("Y".equals(item.readFlag)) {
                    contactView.setBackgroundResource(R.color.colorNotificationItemNotRead);
                } else {
                    contactView.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                // A binding failure is only reported, and the row is returned with whatever was
                // set before the exception.
                ErrorUtils.reportException(e);
            }

            return contactView;
        }
    }

    @Override
    public void msgTrError(String trcode) {
        // Clearing refreshing on error lets the next scroll to the bottom retry the request.
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            // Only b2bccstm36 is handled; any other code sends nothing.
            if (trcode.equals("b2bccstm36")) {
                TX_b2bccstm36_REQ req = new TX_b2bccstm36_REQ(activity, trcode);
                req.setUseInttId(BizPref.Config.getUseInttId(activity));
                req.setPortalId(BizPref.Config.getPtlId(activity));
                req.setChannelId(BizPref.Config.getChannelId(activity));
                req.setUserId(BizPref.Config.getUserId(activity));
                // Page number and size come from pagination, and lastKey carries the cursor from
                // the previous response; the first call sends the empty key.
                req.setPageNo(pagination.getPageText());
                req.setPagePerCount(pagination.getPageSize());
                req.setAlarmDateTime(lastKey);
                ComTran comTran = new ComTran(activity, this);
                // The result arrives later through msgTrRecv, msgTrError or msgTrCancel on this
                // fragment.
                comTran.requestLongService(BizPref.Config.getGatewayUrl(activity), trcode, req.getSendMessage(), Boolean.TRUE);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String msg) {
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrRecv(String trcode, Object obj) {
        try {
            if (trcode.equals("b2bccstm36")) {
                TX_b2bccstm36_RES response = new TX_b2bccstm36_RES(activity, obj, trcode);
                // The key is saved before handleResponse, so it is kept even if parsing the
                // records fails.
                lastKey = response.getAlarmDateTime();
                handleResponse(response);
            }

        } catch (Exception e) {
            // handleResponse clears refreshing only on success, so a failure must clear it here or
            // paging would stay blocked.
            pagination.setRefreshing(false);
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This local shadows the field; the field is set in onViewCreated.
        View rootView = inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lastKey = "";

        activity = getActivity();
        rootView = view;

        listView = view.findViewById(R.id.lv_notification);
        moreView = View.inflate(activity, R.layout.comm_more_view_item, null);

        // setupList must run before the first request because handleResponse uses the adapter and
        // list it creates. The first request does not set refreshing.
        setupList();

        msgTrSend("b2bccstm36");

        // The scroll listener is attached after the first request is sent, and it does nothing
        // until items has rows.
        listView.setOnScrollListener(new NotificationScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                GAUtils.logEvent(getActivity(), GAEventsConstants.NOTIFICATION_LIST.contactListItemClickEvent);
                // No headers are added to the list here, so position maps straight onto items.
                ContactUtils.openProfile(getActivity(), items.get(position).itemId, items.get(position).contactId);
            }
        });

    }
}
