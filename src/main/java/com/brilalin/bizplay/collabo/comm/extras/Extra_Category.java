/*
 * Passes a project serial number, a project name and a category-create flag between screens. Each
 * is stored under its own key in the store inherited from Extras and read back through the param
 * accessor.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Category extends Extras
{
    public _Param param = new _Param();

    public Extra_Category(Context context) {
        super(context);
    }

    public Extra_Category(Context context, Intent intent) {
        super(context, intent);
    }

    public class _Param
    {
        public _Param() {}

        public void setColaboSrno(String colaboSrno)
        {
            Extra_Category.this.setString("COLABO_SRNO", colaboSrno);
        }
        public String getColaboSrno()
        {
            return Extra_Category.this.getString("COLABO_SRNO");
        }

        /**
         * Kept as a real boolean, not a string like the other fields here; read it back only
         * through isCategoryCreate, which uses the same key.
         */
        public void setCategoryCreate(boolean isCategoryCreate)
        {
            Extra_Category.this.setBoolean("IS_CATEGORY_CREATE", isCategoryCreate);
        }
        public boolean isCategoryCreate()
        {
            return Extra_Category.this.getBoolean("IS_CATEGORY_CREATE");
        }

        public void setProjectName(String projectName)
        {
            Extra_Category.this.setString("PROJECT_NAME", projectName);
        }
        public String getProjectName()
        {
            return Extra_Category.this.getString("PROJECT_NAME");
        }
    }

}
