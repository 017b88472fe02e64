/*
 * Packs a data-change notice: the changed project, post or reply as parcelable objects, plus a
 * transaction code, serial numbers and a reload flag. Objects go straight into the bundle
 * inherited from Extras through putParcelable, while the strings and the flag go through
 * setString. Each object getter checks containsKey first and returns null when nothing was stored,
 * so a receiver can test which of the three objects came with the notice. The reload flag is kept
 * as the text Y or N and turned back into a boolean on read.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.sws.comm.extras.Extras;

public class Extra_DataChangedReceiver extends Extras
{
    public _Param param = new _Param();

    public Extra_DataChangedReceiver(Context context) {
        super(context);
    }

    public Extra_DataChangedReceiver(Context context, Intent intent) {
        super(context, intent);
    }

    public class _Param
    {
        public _Param() {}

        public void setCollaboDetailViewItem(CollaboDetailViewItem collaboDetailViewItem)
        {
            Extra_DataChangedReceiver.this.mBundle.putParcelable("OBJECT_COLLABO_DETAIL_VIEW_ITEM", collaboDetailViewItem);
        }
        public CollaboDetailViewItem getCollaboDetailViewItem()
        {
            if (!Extra_DataChangedReceiver.this.mBundle.containsKey("OBJECT_COLLABO_DETAIL_VIEW_ITEM"))
                return null;
            // The cast assumes this key holds a CollaboDetailViewItem, as setCollaboDetailViewItem
            // stores. Any other type under this key would throw ClassCastException here.
            return (CollaboDetailViewItem)Extra_DataChangedReceiver.this.mBundle.getParcelable("OBJECT_COLLABO_DETAIL_VIEW_ITEM");
        }

        public void setPostViewItem(PostViewItem postViewItem)
        {
            Extra_DataChangedReceiver.this.mBundle.putParcelable("OBJECT_POSTITEM", postViewItem);
        }
        public PostViewItem getPostViewItem()
        {
            if (!Extra_DataChangedReceiver.this.mBundle.containsKey("OBJECT_POSTITEM"))
                return null;
            return (PostViewItem)Extra_DataChangedReceiver.this.mBundle.getParcelable("OBJECT_POSTITEM");
        }

        public void setPostViewReplyItem(PostViewReplyItem postViewReplyItem)
        {
            Extra_DataChangedReceiver.this.mBundle.putParcelable("OBJECT_POSTREPLYITEM", postViewReplyItem);
        }
        public PostViewReplyItem getPostViewReplyItem()
        {
            if (!Extra_DataChangedReceiver.this.mBundle.containsKey("OBJECT_POSTREPLYITEM"))
                return null;
            return (PostViewReplyItem)Extra_DataChangedReceiver.this.mBundle.getParcelable("OBJECT_POSTREPLYITEM");
        }

        public void setTranCd(String tranCd)
        {
            Extra_DataChangedReceiver.this.setString("TRAN_CD", tranCd);
        }
        public String getTranCd()
        {
            return Extra_DataChangedReceiver.this.getString("TRAN_CD");
        }

        /**
         * Stored under COLLABO_SRNO, spelled differently from the COLABO_SRNO key the other extras
         * here use, so the two keys never share a value.
         */
        public void setCollaboSrno(String collaboSrno)
        {
            Extra_DataChangedReceiver.this.setString("COLLABO_SRNO", collaboSrno);
        }
        public String getCollaboSrno()
        {
            return Extra_DataChangedReceiver.this.getString("COLLABO_SRNO");
        }

        public void setPostSrno(String postSrno)
        {
            Extra_DataChangedReceiver.this.setString("POST_SRNO", postSrno);
        }

        public String getPostSrno()
        {
            return Extra_DataChangedReceiver.this.getString("POST_SRNO");
        }

        /**
         * Takes a comment serial number but stores it under COMMIT_SRNO; getCommitSrno reads that
         * same key.
         */
        public void setCommitSrno(String commtSrno)
        {
            Extra_DataChangedReceiver.this.setString("COMMIT_SRNO", commtSrno);
        }

        public String getCommitSrno()
        {
            return Extra_DataChangedReceiver.this.getString("COMMIT_SRNO");
        }

        public void setReloadList(boolean reloadList)
        {
            Extra_DataChangedReceiver.this.setString("IS_RELOAD_LIST", reloadList ? "Y" : "N");
        }

        /**
         * Returns true only for a stored Y; N, any other text or no value gives false. The result
         * is never null despite the boxed Boolean return type.
         */
        public Boolean isReloadList()
        {
            return "Y".equals(Extra_DataChangedReceiver.this.getString("IS_RELOAD_LIST"));
        }
    }

}
