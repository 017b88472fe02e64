package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by WriteToDoActivity, because getDataProvider casts the activity to it. The
 * fragment itself keeps only view objects, the key and the mode flag.
 */
public class WriteToDoFragment extends Fragment {

    /**
     * Set in onViewCreated from Extra_DetailView. It is the colaboSrno a new post is created
     * under, and it is also the fallback colaboSrno in the transaction callback. It is null before
     * onViewCreated.
     */
    private String detailKey ;
    /**
     * True only when the host intent carries a PostViewItem extra. It selects U101 over C101 in
     * submitToDoList and lets the back button close without asking.
     */
    private boolean modifyMode = false;
    private WriteToDoAdapter writeAdapter;

    private boolean isShadowEnabled() {
        boolean ret = true;

        return ret;
    }

    private RecyclerView mRecyclerView;
    /**
     * Drag-drop wrapper around writeAdapter. The RecyclerView is given this wrapper, not
     * writeAdapter, and onDestroyView releases the whole wrapper chain.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * Exists from onViewCreated until onDestroyView, which releases it and sets it to null.
     */
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.LayoutManager mLayoutManager;

    public WriteToDoFragment() {
    }



    /**
     * Builds one request from the filtered rows and sends it; the reply arrives later in
     * msgTrRecv. JSON or request-building failures are thrown to the Save listener, which shows
     * the error dialog.
     */
    private void submitToDoList(ArrayList<ToDoItemData> submitList) throws BizException, JSONException {
        // One callback serves both codes: the reply is parsed with the response type that matches
        // trCode, so each code yields its own serial getters.
        ComTran comtran = new ComTran(getActivity(), new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object recvMsg) {
                super.msgTrRecv(trCode, recvMsg);
                try {
                    // The refresh goes through BaseActivity.requestPost, so with any other host
                    // activity the reply is ignored and the screen stays open.
                    if (getActivity() instanceof BaseActivity) {

                        PrintLog.printSingleLog("jkw", "getActivity() instanceof BaseActivity ");

                        // These defaults stay in place if trCode matches neither branch: detailKey
                        // and an empty comment serial.
                        String colaboSrno = detailKey;
                        String commentSrno = "";


                        if (trCode.equals("COLABO2_COMMT_C101")) {
                            TX_COLABO2_COMMT_C101_RES res101 = new TX_COLABO2_COMMT_C101_RES(getActivity(), recvMsg, trCode);
                            colaboSrno = res101.getColaboSrno();
                            commentSrno = res101.getColaboCommentSrno();
                        } else if (trCode.equals("COLABO2_COMMT_U101")) {
                            TX_COLABO2_COMMT_U101_RES res101 = new TX_COLABO2_COMMT_U101_RES(getActivity(), recvMsg, trCode);
                            colaboSrno = res101.getColaboSrno();
                            commentSrno = res101.getCommentSrno();
                        }


                        ((BaseActivity) getActivity()).requestPost(getActivity(), trCode, colaboSrno, commentSrno);
                        // The activity is closed only after requestPost has been given the serials
                        // from the reply.
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    // A parse or callback failure shows the error dialog, and the screen stays
                    // open.
                    ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
                }
            }
        });
        PrintLog.printSingleLog("jkw","isModifyMode =  " + modifyMode);
        if(modifyMode){
            // Read again from the intent. modifyMode is set only when this extra is present.
            PostViewItem postItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());

            TX_COLABO2_COMMT_U101_REQ req = new TX_COLABO2_COMMT_U101_REQ(getActivity(), "COLABO2_COMMT_U101");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
            // The update targets the serials of the existing post, not detailKey.
            req.setColaboSrno(postItem.getColaboSrno());
            req.setCommentSrno(postItem.getCommentSrno());
            req.setTodoYn("Y");

            // type 2: main todo
            if(submitList.size() > 0 && submitList.get(0).getFlag() == 2){
                // A title is set only when the first submitted item is the main (flag 2) entry. If
                // it is not, the request carries no title.
                req.setTodoTitle(submitList.get(0).getContent()); //content => title 로 전달
            }

            ToDoDataProvider addData = new ToDoDataProvider();
            req.setTodoRecords(addData.toJsonArray(submitList));

            // The body text, link preview and attachments come unchanged from the original
            // PostViewItem. This screen only reads them from the intent, and sending them along
            // keeps them on the updated post.
            if (!TextUtils.isEmpty(postItem.getContents())) {
                req.setContent(postItem.getContents());
            }

            LinkPreviewData linkPreviewData = postItem.getLinkPreviewData();
            if (linkPreviewData != null) {
                req.setPreviewLink(linkPreviewData.getLink());
                req.setPreviewTitle(linkPreviewData.getTitle());
                req.setPreviewContent(linkPreviewData.getDescription());
                req.setPreviewImg(linkPreviewData.getImage());
                req.setPreviewType(linkPreviewData.getType());
                req.setPreviewVideo(linkPreviewData.getVideo());
                req.setPreviewSite(linkPreviewData.getDomain());
            }

            // Needs a non-null list. An empty list sets no image records.
            ArrayList<AttachImageFileItem> attachImageFileItems = postItem.getImageFileList();
            if (attachImageFileItems.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (AttachImageFileItem item : attachImageFileItems) {
                    JSONObject jsonObject = new JSONObject();
                    // Each image becomes one object with ORG_FILE_NM, ATCH_SRNO and OTPT_SQNC
                    // keys, so two images give a two-element array.
                    jsonObject.put("ORG_FILE_NM", item.getOrgFileName());
                    jsonObject.put("ATCH_SRNO", item.getAtchSrno());
                    jsonObject.put("OTPT_SQNC", item.getOtptSqnc());
                    jsonArray.put(jsonObject);
                }
                req.setImgFileRecords(jsonArray);

            }

            // Other attachments are sent the same way, one object per file keyed by ATCH_SRNO and
            // FILE_NAME.
            ArrayList<AttachFileItem> attachFileItems = postItem.getAttachFileList();
            if (attachFileItems.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (AttachFileItem item : attachFileItems) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ATCH_SRNO", item.getAtchSrno());
                    jsonObject.put("FILE_NAME", item.getFileName());
                    jsonArray.put(jsonObject);
                }
                req.setFileRecords(jsonArray);
            }

            // Sent under the same code the callback compares trCode against.
            comtran.requestTranWithFlag("COLABO2_COMMT_U101", req.getSendMessage(), true);
        }else{

            // A new post is created under detailKey. Unlike U101 it sends no body, preview or
            // attachments, and it uses the setRegisterTime and setTodoList setters.
            TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(getActivity(), "COLABO2_COMMT_C101");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
            req.setColaboSrno(detailKey);
            req.setTodoYn("Y");

            // type 2: main todo
            if(submitList.size() > 0 && submitList.get(0).getFlag() == 2){
                req.setTodoTitle(submitList.get(0).getContent()); //content => title 로 전달
            }

            ToDoDataProvider addData = new ToDoDataProvider();
            req.setTodoList(addData.toJsonArray(submitList));

            comtran.requestTranWithFlag("COLABO2_COMMT_C101", req.getSendMessage(), true);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_template_todo_write_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: release the drag manager, then detach the animator and adapter from the
        // RecyclerView, then release the wrapper chain. Every field is nulled so no view objects
        // are held after the view is gone.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mLayoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Cancels a drag in progress when the fragment pauses, so no move is left half done.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Extra_DetailView parses the fragment arguments, and its colaboSrno becomes detailKey.
        Extra_DetailView extra = new Extra_DetailView(getActivity(), getArguments());
        detailKey = extra.param.getColaboSrno();

        //noinspection ConstantConditions
        mRecyclerView = getView().findViewById(R.id.recycler_view);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();


        // drag shadow
        mRecyclerViewDragDropManager
                .setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1_xhdpi));
        // A drag starts only on long press, never on a plain touch move.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);


        if(getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())){
            modifyMode = true;
            PostViewItem postItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
            ArrayList<ToDoItemData> todoList = postItem.getTodoList();
            writeAdapter = new WriteToDoAdapter(getActivity(), getDataProvider(), todoList,detailKey);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }else{
            modifyMode = false;
            writeAdapter = new WriteToDoAdapter(getActivity(), getDataProvider(), detailKey);
        }

        writeAdapter.setTitleView(getView().findViewById(R.id.tv_title));
        // writeAdapter is also kept as its own field because onAssistantResult calls
        // updateAssistant on it directly, not on the wrapper.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(writeAdapter);      // wrap for dragging
        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);

        if (!isShadowEnabled()) {
            mRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1_xhdpi)));
        }
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), android.R.color.transparent), true));


        // Attached last, after the layout manager, wrapped adapter, animator and decorations are
        // in place.
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);


        getView().findViewById(R.id.rl_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 수정모드가 아니면서 입력값이 있는경우.
                if(!modifyMode && hasUnsavedContent()){
                 // Only a new list with some input asks before leaving. The negative button exits
                 // and the positive one closes the dialog and stays. An edited existing post
                 // closes without asking.
                 new MaterialDialog.Builder(getActivity())
                         .title(R.string.menu_notification)
                         .content(R.string.write_cancel_comfirm_message)
                         .positiveText(R.string.text_stay)
                         .negativeText(R.string.text_exit)
                         .onNegative(new MaterialDialog.SingleButtonCallback() {
                     @Override
                     public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                         getActivity().finish();
                     }
                 })
                         .show();
                }else{
                    getActivity().finish();
                }

                // Logged on every back tap, also when the user then chooses to stay.
                GAUtils.logEvent(getActivity(), GAEventsConstants.TODO_WRITE.BACK);


            }
        });

        getView().findViewById(R.id.rl_Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Walks the provider rows in order. The main entry (flag 2) is always added. A
                    // sub item (flag 0) is added only when it has content. Rows with any other
                    // flag are skipped.
                    ArrayList<ToDoItemData> submitList = new ArrayList<>();
                    boolean isAvailabeSubmit = false;
                    int lastInvalidPosition = -1;
                    for(int i=0; i<getDataProvider().getCount();i++){
                        ToDoItemData toDoData = getDataProvider().getItem(i);
                        // type 2: main todo, type 0: sub todo
                        if(toDoData.getFlag() == 2){
                            //main 은 항상 넣어줌
                            submitList.add(getDataProvider().getItem(i));

                        }else if(toDoData.getFlag() == 0){

                            //담당자 지정하지 않은
                            if(!TextUtils.isEmpty(toDoData.getContent()) && (toDoData.getAssistant() == null)){
                                // A sub item with content but no assistant gets the assistant
                                // stored in preferences. This changes the shared provider item
                                // itself, before the request is built.
                                getDataProvider().getItem(i).setAssistant(ToDoAssistantData.loadFromPref(getActivity()));
                            }

                            //contents 입력 하지않았는데 담당자 지정한경우
                            if(TextUtils.isEmpty(toDoData.getContent()) && (!TextUtils.isEmpty(toDoData.getRequestDateTime()) || toDoData.getAssistant() != null)){
                                // Stops at the first sub item that has a date or an assistant but
                                // no content. Later rows are not checked. Example: rows [main,
                                // "buy milk", empty with a date] stop at i=2.
                                lastInvalidPosition = i;
                                break;
                            }

                            // contents 가 있을경우에만 submitlist에 넣어준다.
                            if(!TextUtils.isEmpty(toDoData.getContent())){
                                // Only a sub item with content enables submit. A list with just a
                                // main title therefore shows the snackbar instead of sending.
                                isAvailabeSubmit =true;
                                submitList.add(getDataProvider().getItem(i));
                            }
                        }
                    }

                     if(lastInvalidPosition >= 0){

                         try {
                             // scroll 이 끝에까지 가지 않은 경우
                             mRecyclerView.smoothScrollToPosition(lastInvalidPosition + 1);
                             LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                             // If the last visible row is still above the invalid one, its holder
                             // may not be bound yet, so the focus and snackbar wait 500 ms after
                             // the scroll starts. Otherwise they happen at once.
                             int position = layoutManager.findLastVisibleItemPosition();
                             if(position < lastInvalidPosition){
                                 //약간의 딜레이를 주고 포커스를 준다
                                 final int rowIndex = lastInvalidPosition;
                                 mRecyclerView.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Found by using the item's serial number as its id. With
                                         // no holder, focus is skipped but the snackbar still
                                         // shows.
                                         WriteToDoAdapter.ToDoViewHolder Vh = (WriteToDoAdapter.ToDoViewHolder) mRecyclerView.findViewHolderForItemId(getDataProvider().getItem(rowIndex).getSerialNo());
                                         if (Vh != null)
                                             Vh.contentEdit.requestFocus();
                                         UIUtils.showSnackBar(getActivity().findViewById(R.id.rootView), getString(R.string.please_input_todo_message));
                                     }
                                 }, 500);

                             }else{
                                 WriteToDoAdapter.ToDoViewHolder Vh = (WriteToDoAdapter.ToDoViewHolder) mRecyclerView.findViewHolderForItemId(getDataProvider().getItem(lastInvalidPosition).getSerialNo());
                                 if (Vh != null)
                                     Vh.contentEdit.requestFocus();
                                 UIUtils.showSnackBar(getActivity().findViewById(R.id.rootView), getString(R.string.please_input_todo_message));
                             }

                         } catch (Exception e) {
                             // Errors here are only printed. The return below still stops the
                             // save.
                             e.printStackTrace();
                         }

                        return;
                    }

                    if(isAvailabeSubmit){
                        // Sends and logs the save. The activity closes later, in the transaction
                        // callback, not here.
                        submitToDoList(submitList);
                        GAUtils.logEvent(getActivity(), GAEventsConstants.TODO_WRITE.SAVE);
                    }else{
                        UIUtils.showSnackBar(getActivity().findViewById(R.id.rootView), getString(R.string.please_input_todo_message));
                    }
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
                }
            }
        });
    }

    /**
     * Passes a picked assistant to the adapter row at POSITION. Any failure is only printed.
     */
    public void onAssistantResult(Intent intent){
        try{
            ToDoAssistantData assistantData = intent.getParcelableExtra(ToDoAssistantData.class.getSimpleName());
            // POSITION defaults to 1 when the extra is missing. assistantData is null if its extra
            // is absent, and it is passed on as it is.
            int position = intent.getIntExtra("POSITION", 1);
            writeAdapter.updateAssistant(position, assistantData);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ToDoDataProvider getDataProvider(){
        // The list belongs to the host, so any host other than WriteToDoActivity throws
        // ClassCastException here.
        return ((WriteToDoActivity)getActivity()).getDataProvider();
    }

    /**
     * Returns true at the first row with input: a main entry with text, or a sub item with text, a
     * date or an assistant. Example: a list whose only input is an assistant on one blank sub row
     * counts as unsaved. Unlike Save, it does not fill in default assistants.
     */
    public boolean hasUnsavedContent () {
        for(int i=0; i<getDataProvider().getCount();i++) {
            ToDoItemData toDoData = getDataProvider().getItem(i);
            if (toDoData.getFlag() == 2) {
                if(!TextUtils.isEmpty(getDataProvider().getItem(i).getContent())) return true;
            }else if (toDoData.getFlag() == 0) {
                if(!TextUtils.isEmpty(toDoData.getContent())){ return true; }
                if(!TextUtils.isEmpty(toDoData.getRequestDateTime())){ return true; }
                if(toDoData.getAssistant() != null){ return true; }
            }
        }
        return false;
    }


}
