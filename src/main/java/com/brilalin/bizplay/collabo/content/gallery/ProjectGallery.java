/*
 * Shows a project's image attachments in a three-column grid, loading them page by page from the
 * COLABO2_ATCH_L101 service. onCreate builds the grid and an adapter over the shared fileList,
 * then sends the first request. Each response in msgTrRecv appends its files to that list,
 * refreshes the adapter and the selected-files store, and, while the server reports more pages,
 * schedules the next request one second later. page is advanced before each follow-up request, so
 * msgTrSend always asks for the page after the last one received. finish clears the selected files
 * that the responses kept updating.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.gallery.adapter.ProjectGalleryAdapter;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProjectGallery extends BaseActivity implements BizInterface {

	private ProjectGalleryAdapter adapter;
	private GridView gridView;
	private Extra_DetailView detailExtra;

	private final String fileType = "IMG";
	private final String orderType = "1";
	private final String keyword = "";
	/**
	 * Single list shared with the adapter and the selected-files store; responses only append to
	 * it, so it accumulates every loaded page.
	 */
	private ArrayList<ProjectFileData> fileList = new ArrayList<ProjectFileData>();
	private ComTran tran;
	private boolean hasNextPage = true;
    private final String pageSize = "100";
    private int page = 1;

	@Override
	public void finish() {
		// Drops the file list that each response stored, before the activity closes.
		getCollabo().clearSelectedFiles();
		super.finish();
		overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
	}

	@Override
	public void msgTrRecv(String svcid, Object data) {
		try {
			if (svcid.equals("COLABO2_ATCH_L101")){
				TX_COLABO2_ATCH_L101_RES res = new TX_COLABO2_ATCH_L101_RES(this, data, svcid);
				// The same raw JSONArray is parsed twice: res supplies the paging flag, file
				// supplies the file entries and the image count.
				COLABO2_ATCH_L101_RES file = new COLABO2_ATCH_L101_RES((JSONArray) data);
				fileList.addAll(file.getFiles());
				// The server total, not the loaded size, so the viewer can show positions against
				// all images; a non-numeric count makes parseInt throw, which ends in the error
				// dialog.
				adapter.setTotalCount(Integer.parseInt(file.getImgCount()));
				adapter.setItems(fileList);
				getCollabo().setSelectedFiles(fileList);
				// Only an exact "Y" continues paging; any other value, including null, stops it.
				if("Y".equals(res.getNextYn())){
					hasNextPage = true;
					// Incremented before the delayed send because msgTrSend reads page to build
					// the next request.
					page = page + 1;
					// Load the next page after a short delay
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							msgTrSend("COLABO2_ATCH_L101");
						}
					}, 1000);
				}else{
					hasNextPage = false;
				}

				// page is read after the increment above: a first response leaves it at 2 when
				// more pages follow, or at 1 when it was the last. A page-2 response with more to
				// come makes it 3, so from then on each further page triggers the update
				// broadcast. The empty view is attached only when the first response was also the
				// last.
				if(page > 2){
					sendProjectPictureListUpdate(this, null);
				}else if(page == 1){
					gridView.setEmptyView(findViewById(R.id.ll_EmptyView));
				}

			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrSend(String svcid) {
		try {
			if (svcid.equals("COLABO2_ATCH_L101")){

				TX_COLABO2_ATCH_L101_REQ req = new TX_COLABO2_ATCH_L101_REQ(this, svcid);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setSearchFileType(fileType);
				req.setSearchType(orderType);
				req.setSearchEts("");
				req.setSearchText(keyword);
				req.setPgPerCnt("100");
				req.setPgNo(Integer.toString(page));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				// The flag is true only for the first page, so follow-up pages are requested with
				// false.
				tran.requestTranWithFlag(svcid, req.getSendMessage(),(page==1));
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrCancel(String svcid) {}

	@Override
	public void msgTrError(String svcid) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);

		setContentView(R.layout.project_gallery);

		int width = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only the smaller display dimension is used, so each column is a third of the short side
		// in either orientation; a 1080 by 2340 display gives 360.
		int widthPixels = metrics.heightPixels;
		int heightPixels = metrics.widthPixels;
		width = (Math.min(widthPixels, heightPixels) / 3);

		gridView = findViewById(R.id.gridGallery);
		gridView.setColumnWidth(width);
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		// Must exist before msgTrSend runs, since the request takes the project serial from it.
		detailExtra = new Extra_DetailView(this, getIntent());

		Toolbar tb_gallery = findViewById(R.id.tb_gallry);
		setSupportActionBar(tb_gallery);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.activity_title_gallery);
			// The project name, when present, replaces the default gallery title.
			if (detailExtra != null) {
				if (!TextUtils.isEmpty(detailExtra.param.getColaboName()))
					actionBar.setTitle(detailExtra.param.getColaboName());
			}
		}

		adapter = new ProjectGalleryAdapter(this, fileList);
		gridView.setAdapter(adapter);

		// Created just before the first send, which needs tran and detailExtra, while its response
		// needs adapter.
		tran = new ComTran(this, this);
		msgTrSend("COLABO2_ATCH_L101");
		GAUtils.logUnusedEvent(this, GAEventsConstants.IMG_COL.SCREEN_NAME);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Only the home button is logged; it then continues to the default handling, which the
			// switch never skips.
			case android.R.id.home:
				GAUtils.logEvent(this, GAEventsConstants.FILE_COL.CLOSE_CLICK);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including returns from the picture viewer.
		checkLockScreen();
	}
}
