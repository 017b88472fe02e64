/*
 * Activity that edits an existing reply, passed in the intent as a PostViewReplyItem under that
 * class's simple name. On create it fills a mention-aware editor with the reply's content and
 * requests the collabo's audience (COLABO2_SENDIENCE_R101). When that response arrives, a mention
 * loader is filled and the editor starts asking this activity for suggestions. Save sends the
 * edited text as COLABO2_REMARK_U101. On its response the item is updated, the change is reported
 * through sendPostReplyDataChanged, and the activity closes. Both transactions share msgTrSend and
 * msgTrRecv, which branch on the transaction code.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.DlgAlert;

import java.util.List;

@Deprecated
public class ModifyReply extends BaseActivity implements View.OnClickListener, BizInterface, QueryTokenReceiver {
    /**
     * The reply being edited. It is set from the intent in onCreate, and its content is rewritten
     * after a successful update.
     */
    private PostViewReplyItem replyItem;

    private View rootView;
    private PostEditorView editorView;
    /**
     * Sender used for the update request and created in onCreate; the audience request builds its
     * own.
     */
    private ComTran comTran;

    /**
     * Stays null until the audience response arrives. The editor is given this activity as query
     * receiver only after the loader is set, so onQueryReceived sees it filled.
     */
    private MentionDataModel.MentionsLoader mentionsLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without a reply there is nothing to edit. An alert is shown and onCreate returns
            // before the layout or any field is set, so replyItem and editorView stay null.
            if (getIntent().getParcelableExtra(PostViewReplyItem.class.getSimpleName()) == null) {
                DlgAlert.AlertAfterFinish(this, getString(R.string.required_parameter_does_not_exist));
                return;
            }
            setContentView(R.layout.content_modify_reply);
            comTran = new ComTran(ModifyReply.this,this);
            replyItem = getIntent().getParcelableExtra(PostViewReplyItem.class.getSimpleName());
            rootView = findViewById(R.id.rootView);

            editorView = findViewById(R.id.editor);
            editorView.setHint(getString(R.string.please_input_reply_message));
            // Caps typed or pasted text at 4000 characters, and the next line applies the stored
            // text size in pixels.
            editorView.getEditText().setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(4000)});
            editorView.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(this));
            // The stored content is placed through the mention helper into the MentionsEditText,
            // and the cursor is then moved after its last character.
            UIUtils.Mention.setMentionText((MentionsEditText) editorView.getEditText(), replyItem.getCntn());
            editorView.getEditText().setSelection(editorView.getText().length());

            // Starts the audience request by calling the transaction callback directly. Mention
            // suggestions stay off until its response arrives.
            msgTrSend("COLABO2_SENDIENCE_R101");

            findViewById(R.id.btn_Save).setOnClickListener(this);
            findViewById(R.id.btn_Back).setOnClickListener(this);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_Back:
                finish();
                break;
            case R.id.btn_Save:
                // Blank text is rejected with a toast and no request is sent; for example, "   "
                // trims to empty.
                if(TextUtils.isEmpty(editorView.getText().toString().trim())) {
                    UIUtils.CollaboToast.makeText(ModifyReply.this, getString(R.string.please_input_reply_message), Toast.LENGTH_SHORT).show();
                } else {
                    msgTrSend("COLABO2_REMARK_U101");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if(trcode.equals("COLABO2_SENDIENCE_R101")) {
                // This local sender shadows the field, but it is also bound to this activity, so
                // its response still reaches msgTrRecv.
                ComTran comTran = new ComTran(this, this);
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setColaboSrno(replyItem.getColaboSrno());
                req.setGb("");
                comTran.requestTranWithFlag(trcode, req.getSendMessage(), false);
            } else if(trcode.equals("COLABO2_REMARK_U101")) {
                TX_COLABO2_REMARK_U101_REQ req = new TX_COLABO2_REMARK_U101_REQ(this, "COLABO2_REMARK_U101");
                req.setUserId(BizPref.Config.getUserId(ModifyReply.this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(ModifyReply.this));
                // Each id goes under its own name, as in the delete request in DeleteReplyCallback.
                req.setColaboSrno(replyItem.getColaboSrno());
                req.setColaboCommtSrno(replyItem.getColaboCommtSrno());
                req.setColaboRemarkSrno(replyItem.getColaboRemarkSrno());
                // The text is sent in the editor's mention format, the same form later written
                // back into replyItem.
                req.setCntn(editorView.getMentionFormatMessage());
                // Unlike the audience request, this one goes through requestTran without the extra
                // flag.
                comTran.requestTran("COLABO2_REMARK_U101", req.getSendMessage());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object recvData) {
        try {
            if(trcode.equals("COLABO2_SENDIENCE_R101")) {
                // The audience record from the response is loaded into a new MentionsLoader. Only
                // after that does the editor get this activity as its query receiver.
                TX_COLABO2_SENDIENCE_R101_RES_REC1 mentionRes = new TX_COLABO2_SENDIENCE_R101_RES(ModifyReply.this, recvData, "COLABO2_SENDIENCE_R101").getSendienceRec();
                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.loadModels(mentionRes);
                editorView.setQueryTokenReceiver(ModifyReply.this);
            } else if(trcode.equals("COLABO2_REMARK_U101")) {

                // Apply the edited content to the item and notify that the reply changed.
                replyItem.setCntn(editorView.getMentionFormatMessage());
                // Reports the updated item with its remark, collabo and comment serials; the
                // delete path sends the same ids with a null item.
                sendPostReplyDataChanged(ModifyReply.this,
                        replyItem, trcode,
                        replyItem.getColaboRemarkSrno(),
                        replyItem.getColaboSrno(),
                        replyItem.getColaboCommtSrno());

                // The activity closes only after a successful update. If the update does not
                // succeed, it stays open with the text intact.
                finish();
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Errors and cancels are ignored for both transactions, so the editor stays open and
     * unchanged.
     */
    @Override
    public void msgTrError(String trcode) {

    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @NonNull
    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull QueryToken queryToken) {
        // The typed token is matched against the loaded audience. The matches go to the editor as
        // a suggestion result under a fixed bucket name and are also returned.
        List<MentionDataModel> buckets = mentionsLoader.findMatches(queryToken);
        SuggestionsResult result = new SuggestionsResult(queryToken, buckets);
        editorView.onReceiveSuggestionsResult(result, "pariticipant-modifyreply");
        return buckets;
    }
}
