/*
 * Holds purchase and plan status values as strings under fixed keys in the store inherited from
 * Extras, so they can be passed between screens. copyFromResponse fills it from a server response
 * object field by field through the param setters. The getters read the same keys back, so each
 * setter and getter pair must use the identical key literal. Values are stored exactly as given;
 * getRestrictionYn is the only value worked out from another key rather than read back directly.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.extras.Extras;

public class Extra_BuyingInformation extends Extras
{
    /**
     * Key for the join status; the inner _Param setter reaches it through the enclosing instance.
     */
    private final String joinSttsKey = "JOIN_STTS";
    /**
     * Accessor bound to this instance: as a non-static inner class it writes into this object's
     * own store, so values set through it travel with this Extras object.
     */
    public _Param param = new _Param();

    public Extra_BuyingInformation(Context context) {
        super(context);
    }

    public Extra_BuyingInformation(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_BuyingInformation(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Copies nine response fields in order. If an exception is thrown partway, the catch keeps the
     * fields copied before it and skips the rest, printing only a stack trace; a null res fails at
     * the first getter, so nothing is copied.
     */
    public void copyFromResponse(TX_COLABO2_BUY_R001_RES res)
    {
        try
        {
            this.param.setBuyYn(res.getBuyYn());
            this.param.setDailyInitYn(res.getDailyInitYn());
            this.param.setGrcDt(res.getGrcDt());
            this.param.setMngrDsnc(res.getMngrDsnc());
            this.param.setStts(res.getStts());
            this.param.setUseYn(res.getUseYn());
            this.param.setUserCnt(res.getUserCnt());
            this.param.setPrjMkLmtYn(res.getPrjMkLmtYn());
            this.param.setJoinStts(res.getJoinStts());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    public class _Param
    {
        public _Param() {}

        public void setBuyYn(String buyYn)
        {
            Extra_BuyingInformation.this.setString("BUY_YN", buyYn);
        }
        public String getBuyYn()
        {
            return Extra_BuyingInformation.this.getString("BUY_YN");
        }

        public void setDailyInitYn(String dailyInitYn)
        {
            Extra_BuyingInformation.this.setString("DAILY_INIT_YN", dailyInitYn);
        }
        public String getDailyInitYn()
        {
            return Extra_BuyingInformation.this.getString("DAILY_INIT_YN");
        }

        public void setGrcDt(String grcDt)
        {
            Extra_BuyingInformation.this.setString("GRC_DT", grcDt);
        }
        public String getGrcDt()
        {
            return Extra_BuyingInformation.this.getString("GRC_DT");
        }

        public void setMngrDsnc(String mngrDsnc)
        {
            Extra_BuyingInformation.this.setString("MNGR_DSNC", mngrDsnc);
        }

        public void setStts(String stts)
        {
            Extra_BuyingInformation.this.setString("STTS", stts);
        }
        public String getStts()
        {
            return Extra_BuyingInformation.this.getString("STTS");
        }

        public void setUseYn(String useYn)
        {
            Extra_BuyingInformation.this.setString("USE_YN", useYn);
        }
        public String getUseYn()
        {
            return Extra_BuyingInformation.this.getString("USE_YN");
        }

        public void setUserCnt(String userCnt)
        {
            Extra_BuyingInformation.this.setString("USER_CNT", userCnt);
        }
        public String getUserCnt()
        {
            return Extra_BuyingInformation.this.getString("USER_CNT");
        }

        public void setPrjMkLmtYn(String prjMkLmtYn)
        {
            Extra_BuyingInformation.this.setString("PRJ_MK_LMT_YN", prjMkLmtYn);
        }
        public String getPrjMkLmtYn()
        {
            return Extra_BuyingInformation.this.getString("PRJ_MK_LMT_YN");
        }

        public void setJoinStts(String joinStts)
        {
            Extra_BuyingInformation.this.setString(joinSttsKey, joinStts);
        }

        // plan flags the post screens check; a restricted plan shows the restriction screen
        public void setUseStorageYn(String useStorageYn) { Extra_BuyingInformation.this.setString("USE_STORAGE_YN", useStorageYn); }
        public void setUseSearchYn(String useSearchYn) { Extra_BuyingInformation.this.setString("USE_SEARCH_YN", useSearchYn); }
        /**
         * Computed, not stored: returns Y only when USE_SEARCH_YN holds exactly N. A stored N
         * gives Y, while Y, any other text or no value gives N.
         */
        public String getRestrictionYn()
        {
            return "N".equals(Extra_BuyingInformation.this.getString("USE_SEARCH_YN")) ? "Y" : "N";
        }
    }

}
