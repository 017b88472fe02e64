/*
 * Carries a task list filter, with start and end bounds, priority, status and sort order, as
 * string entries in the inherited Extras storage through the inner _Param in param. Each getter
 * returns exactly what its setter stored.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_TaskFilter extends Extras {

    public _Param param = new _Param();

    public class _Param {

        public String getFilterEnd() {
            return getString("FILTER_END");
        }

        public String getFilterOrderType() {
            return getString("FILTER_ORDER_TYPE");
        }

        public String getFilterPriority() {
            return getString("FILTER_PRIORITY");
        }

        public String getFilterStart() {
            return getString("FILTER_START");
        }

        /**
         * Status lives under FILTER_STTS, so any code reading the raw extras must use that
         * spelling.
         */
        public String getFilterStatus() {
            return getString("FILTER_STTS");
        }

        public void setFilterEnd(String filterEnd) {
            setString( "FILTER_END", filterEnd);
        }

        public void setFilterOrderType(String filterOrderType) {
            setString("FILTER_ORDER_TYPE", filterOrderType);
        }
        public void setFilterPriority(String filterPriority) {
            setString( "FILTER_PRIORITY", filterPriority);
        }
        public void setFilterStart(String filterStart) {
            setString("FILTER_START", filterStart);
        }
        public void setFilterStatus(String filterStatus) {
            setString("FILTER_STTS", filterStatus);
        }

    }

    /**
     * Takes an Activity rather than any Context, so building the filter from an Intent through
     * this constructor needs an Activity.
     */
    public Extra_TaskFilter(Activity activity, Intent intent) {
        super(activity, intent);
    }


    public Extra_TaskFilter(Context context) {
        super(context);
    }

}
