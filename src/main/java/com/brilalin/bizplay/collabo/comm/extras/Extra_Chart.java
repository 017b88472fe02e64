/*
 * Holds task-status chart figures as strings in the store inherited from Extras. These are a total
 * count, two display flags and, for each of five statuses (request, in progress, hold, feedback,
 * complete), a count plus a matching _PER value. Every value is stored and returned exactly as
 * given. Nothing here adds up the counts or works out the _PER values, so callers must supply them
 * already computed and consistent with TOTAL_CNT. Only a Context constructor exists.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Chart extends Extras
{
    public _Param param = new _Param();

    public Extra_Chart(Context context) {
        super(context);
    }

    /**
     * Setters and getters pair by key, so each pair must use the identical literal; a typo in one
     * makes it touch a different key from its partner.
     */
    public class _Param
    {
        public _Param() {}


        public void setTaskBnrYn(String val)
        {
            Extra_Chart.this.setString("TASK_BNR_YN", val);
        }

        public String getTaskBnrYn()
        {
            return Extra_Chart.this.getString("TASK_BNR_YN");
        }

        public void setTaskReportViewYn(String val)
        {
            Extra_Chart.this.setString("TASK_REPORT_VIEW_YN", val);
        }

        public String getTaskReportViewYn()
        {
            return Extra_Chart.this.getString("TASK_REPORT_VIEW_YN");
        }

        /**
         * Kept as text, not a number. Any sum or ratio, such as 3 of a TOTAL_CNT of 10, has to be
         * parsed and worked out by the caller.
         */
        public void setTotalCnt(String val)
        {
            Extra_Chart.this.setString("TOTAL_CNT", val);
        }

        public String getTotalCnt()
        {
            return Extra_Chart.this.getString("TOTAL_CNT");
        }


        /*****************************************
         * 요청[등록]
         *****************************************/
        public void setReq(String val)
        {
            Extra_Chart.this.setString("REQ", val);
        }

        public String getReq()
        {
            return Extra_Chart.this.getString("REQ");
        }

        /**
         * Each _PER value sits beside its count under its own key and is not checked against it,
         * so updating REQ without REQ_PER leaves the two out of step.
         */
        public void setReqPer(String val)
        {
            Extra_Chart.this.setString("REQ_PER", val);
        }

        public String getReqPer()
        {
            return Extra_Chart.this.getString("REQ_PER");
        }

        /*****************************************
         * 진행중
         *****************************************/
        public void setProg(String val)
        {
            Extra_Chart.this.setString("PROG", val);
        }

        public String getProg()
        {
            return Extra_Chart.this.getString("PROG");
        }

        public void setProgPer(String val)
        {
            Extra_Chart.this.setString("PROG_PER", val);
        }

        public String getProgPer()
        {
            return Extra_Chart.this.getString("PROG_PER");
        }

        /*****************************************
         * 보류
         *****************************************/
        public void setHold(String val)
        {
            Extra_Chart.this.setString("HOLD", val);
        }

        public String getHold()
        {
            return Extra_Chart.this.getString("HOLD");
        }

        public void setHoldPer(String val)
        {
            Extra_Chart.this.setString("HOLD_PER", val);
        }

        public String getHoldPer()
        {
            return Extra_Chart.this.getString("HOLD_PER");
        }

        /*****************************************
         * 피드백
         *****************************************/
        public void setFeedback(String val)
        {
            Extra_Chart.this.setString("FEEDBACK", val);
        }

        public String getFeedback()
        {
            return Extra_Chart.this.getString("FEEDBACK");
        }

        public void setFeedbackPer(String val)
        {
            Extra_Chart.this.setString("FEEDBACK_PER", val);
        }

        public String getFeedbackPer()
        {
            return Extra_Chart.this.getString("FEEDBACK_PER");
        }

        /*****************************************
         * 완료
         *****************************************/
        public void setComp(String val)
        {
            Extra_Chart.this.setString("COMP", val);
        }

        public String getComp()
        {
            return Extra_Chart.this.getString("COMP");
        }

        public void setCompPer(String val)
        {
            Extra_Chart.this.setString("COMP_PER", val);
        }

        public String getCompPer()
        {
            return Extra_Chart.this.getString("COMP_PER");
        }


    }

}
