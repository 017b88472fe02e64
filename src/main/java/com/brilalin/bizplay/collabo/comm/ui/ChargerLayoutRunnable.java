/*
 * Lays out a post's charger list in holder.addChargerLayout once that view has a measured width.
 * run() tries first; if the width is still 0, a one-shot WidthCheckTask fires on a Timer 200 ms
 * later. On the view's UI thread, the task either lays the chargers out or calls
 * postViewLayout.bindChargers again. postViewLayout.widthCheckCount is the shared retry counter
 * that the check against 100 caps, and refreshTask keeps the latest pending task.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.brilalin.sws.comm.debug.PrintLog;

class ChargerLayoutRunnable implements Runnable {
    final ArrayList chargers;
    final PostViewLayout.PostViewHolder holder;
    final PostViewLayout postViewLayout;

    // 레이아웃 폭이 정해졌는지 다시 확인하는 작업
    class WidthCheckTask extends TimerTask {
        /**
         * Set by run() just before scheduling; it stays null for a task that was never scheduled.
         */
        Timer timer;

        WidthCheckTask() {
        }

        public void run() {
            if (this.timer != null) {
                // Cancelling the Timer on firing makes each Timer serve this single task.
                this.timer.cancel();
            }
            // Timer callbacks run on a background thread, so the width read and the layout are
            // posted to the view's UI thread.
            ChargerLayoutRunnable.this.holder.addChargerLayout.post(new Runnable() {
                public void run() {
                    int totalWidth = ChargerLayoutRunnable.this.holder.addChargerLayout.getWidth();
                    PrintLog.printSingleLog("sds1", "mTimerTaskCheckCount >> " + ChargerLayoutRunnable.this.postViewLayout.widthCheckCount + " // post totalWidth >> " + totalWidth);
                    // Once the counter reaches 100 the layout goes ahead even at width 0; at 200
                    // ms per check that is roughly 20 seconds of waiting.
                    if (totalWidth > 0 || ChargerLayoutRunnable.this.postViewLayout.widthCheckCount >= 100) {
                        ChargerLayoutRunnable.this.postViewLayout.layoutChargerItems(ChargerLayoutRunnable.this.holder, ChargerLayoutRunnable.this.postViewLayout.toParticipants(ChargerLayoutRunnable.this.chargers, true), ChargerLayoutRunnable.this.holder.addChargerLayout.getWidth());
                    } else {
                        ChargerLayoutRunnable.this.postViewLayout.bindChargers(ChargerLayoutRunnable.this.holder, ChargerLayoutRunnable.this.chargers);
                    }
                }
            });
        }
    }

    ChargerLayoutRunnable(PostViewLayout postViewLayout, PostViewLayout.PostViewHolder postHolder, ArrayList chargers) {
        this.postViewLayout = postViewLayout;
        this.holder = postHolder;
        this.chargers = chargers;
    }

    public void run() {
        int totalWidth = this.holder.addChargerLayout.getWidth();
        PrintLog.printSingleLog("sds1", " post totalWidth >> " + totalWidth);
        if (totalWidth > 0) {
            this.postViewLayout.layoutChargerItems(this.holder, this.postViewLayout.toParticipants(this.chargers, true), this.holder.addChargerLayout.getWidth());
            return;
        }

        // 폭이 아직 0이면 200ms 뒤에 다시 확인
        WidthCheckTask task = new WidthCheckTask();
        // Stored even when nothing is scheduled, so refreshTask always points at the newest task.
        this.postViewLayout.refreshTask = task;
        // A finishing activity gets no further check, and widthCheckCount is not bumped.
        if (!this.postViewLayout.activity.isFinishing()) {
            task.timer = new Timer();
            task.timer.schedule(task, 200);
            this.postViewLayout.widthCheckCount++;
        }
    }
}
