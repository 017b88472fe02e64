/*
 * Carries a list of attached-file items between screens as one parcelable list, kept in the bundle
 * inherited from Extras under ATTACH_FILE and reached through the param accessor.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.sws.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_AttachFile extends Extras
{
    public _Param param = new _Param();

    public Extra_AttachFile(Context context) {
        super(context);
    }

    public Extra_AttachFile(Context context, Intent data) {
        super(context, data);
    }

    public class _Param
    {
        /**
         * Returns null when the key was never set; the containsKey check keeps a missing list
         * apart from a stored one.
         */
        public ArrayList<AttachFileItem> getAttachFiles()
        {
            if (!mBundle.containsKey("ATTACH_FILE"))
                return null;
            return mBundle.getParcelableArrayList("ATTACH_FILE");
        }

        public void setAttachFiles(ArrayList<AttachFileItem> files)
        {
            mBundle.putParcelableArrayList("ATTACH_FILE", files);
        }
    }
}
