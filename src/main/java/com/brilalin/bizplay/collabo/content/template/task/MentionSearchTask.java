/*
 * Runs on a Timer thread when a scheduled mention lookup fires and posts
 * WriteTaskFragment.queryMentions with the captured token to the activity's UI thread, so the
 * query runs there and not on the timer thread.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.TimerTask;

class MentionSearchTask extends TimerTask {
    final WriteTaskFragment fragment;
    final QueryToken token;

    MentionSearchTask(WriteTaskFragment fragment, QueryToken token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            fragment.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.queryMentions(token);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
