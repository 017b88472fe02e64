/*
 * Carries a post being edited between screens: its comment and project serial numbers, its text,
 * the project name, an edit option and a list of photo items. Strings go through setString under
 * fixed keys, while the photo list goes straight into the bundle inherited from Extras as a
 * parcelable list. getPhotoFiles returns null when no list was stored, so a caller can tell a post
 * sent without photos from one sent with an empty list.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.sws.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_ModifyPost extends Extras
{
    public _Param param = new _Param();

    public Extra_ModifyPost(Context context) {
        super(context);
    }

    public Extra_ModifyPost(Context context, Intent data) {
        super(context, data);
    }

    public class _Param
    {
        public _Param() {}

        public void setColaboCommtSrno(String colaboCommtSrno)
        {
            Extra_ModifyPost.this.setString("COLABO_COMMT_SRNO", colaboCommtSrno);
        }
        public String getColaboCommtSrno()
        {
            return Extra_ModifyPost.this.getString("COLABO_COMMT_SRNO");
        }

        /**
         * The text is stored whole as one string; no length limit is applied here.
         */
        public void setContent(String content)
        {
            Extra_ModifyPost.this.setString("CONTENT", content);
        }
        public String getContent()
        {
            return Extra_ModifyPost.this.getString("CONTENT");
        }

        public void setColaboSrno(String colaboSrno)
        {
            Extra_ModifyPost.this.setString("COLABO_SRNO", colaboSrno);
        }
        public String getColaboSrno()
        {
            return Extra_ModifyPost.this.getString("COLABO_SRNO");
        }

        public void setPhotoFiles(ArrayList<PhotoFileItem> photoFiles)
        {
            Extra_ModifyPost.this.mBundle.putParcelableArrayList("PHOTO_FILE", photoFiles);
        }
        public ArrayList<PhotoFileItem> getPhotoFiles()
        {
            if (!Extra_ModifyPost.this.mBundle.containsKey("PHOTO_FILE"))
                return null;
            return Extra_ModifyPost.this.mBundle.getParcelableArrayList("PHOTO_FILE");
        }

        public void setColaboName(String colaboNm) {
            Extra_ModifyPost.this.setString("COLABO_NAME", colaboNm);
        }

        // how the post may be edited, passed on from the post
        public void setModifyOption(String modifyOption) { Extra_ModifyPost.this.setString("MODIFY_OPTION", modifyOption); }
    }

}
