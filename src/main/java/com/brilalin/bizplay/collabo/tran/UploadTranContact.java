package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.participant.LoadPhoneContact;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ADRS_INFM_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTranContact {

	private Activity activity;
	private Context context;


	// Loads the phone contacts in the background, uploads them and logs the elapsed time.
    private class UploadContract extends AsyncTask<Void, Void, Void> {

		UploadTranContact owner;
		private ArrayList<Participant> participants;
		boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// This is recorded on the UI thread before doInBackground starts, so onPostExecute
				// can subtract it.
				owner.startTime = System.currentTimeMillis();
			} catch (Exception e) {
				failed = true;
				ErrorUtils.reportException(e);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				participants = new LoadPhoneContact().loadContacts(owner.activity, null);
				// An empty contact list sends no request at all.
				if ( participants.size() > 0 ) {
					owner.uploadContacts(participants);
				}
			} catch (Exception e) {
				// Load or upload errors are reported and swallowed, so onPostExecute still runs
				// and logs the elapsed time.
				ErrorUtils.reportException(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				owner.endTime = System.currentTimeMillis();
				// Milliseconds divided by 1000.0f give fractional seconds; for example, 2500 ms
				// logs as 2.5.
				PrintLog.printSingleLog("sds", "##  소요시간(초.0f) : " + (owner.endTime - owner.startTime) / 1000.0f + "초");
			} catch (Exception e) {
				ErrorUtils.reportException(e);
			}
		}
	}

	private void uploadContacts(ArrayList<Participant> participants) {
		try {
			TX_FLOW_ADRS_INFM_C001_REQ requestMessage = new TX_FLOW_ADRS_INFM_C001_REQ(context
					, "FLOW_ADRS_INFM_C001");
			requestMessage.setUserId(BizPref.Config.getUserId(context));
			requestMessage.setRgsnDttm(BizPref.Config.getRegisterDateTime(context));
			requestMessage.setAdrsKnd("1");
			requestMessage.setAppType("A");
			requestMessage.setAdrsRec(toJsonArray(participants));

			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String className, Object TRData) {
					super.msgTrRecv(className, TRData);
				}
			});

			// The transaction code matches the one used to build requestMessage. The response is
			// delivered to ContactsCallback.
			comTran.requestWithCallback(context
					, "FLOW_ADRS_INFM_C001"
					, requestMessage.getSendMessage()
					, new ContactsCallback());
		} catch (Exception e) {
			ErrorUtils.reportException(e);
		}
	}

	/**
	 * Builds one JSON object per participant, in list order. Android's JSONObject.put drops the
	 * key when the value is null, so missing fields are omitted rather than sent as null.
	 */
	private JSONArray toJsonArray(ArrayList<Participant> participants) throws JSONException {
		JSONArray rec = new JSONArray();
		for ( Participant participant : participants ) {
			JSONObject object = new JSONObject();
			object.put("GRP_NM", participant.getGroupName());
			object.put("FLNM", participant.getName());
			object.put("CLPH_NO", participant.getPhoneNumber());
			object.put("EML", participant.getEmail());
			object.put("CMNM", participant.getCompanyName());
			rec.put(object);
		}
		return rec;
	}

    private class ContactsCallback implements Callback {

		@Override
		public void onFailure(Call call, IOException e) {

		}

		@Override
		public void onResponse(Call call, Response response) {

		}
	}

	long startTime;
    long endTime;
}
