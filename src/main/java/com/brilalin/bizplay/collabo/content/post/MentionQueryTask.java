/*
 * Timer task that hands its query token to the post detail view's mention search. When the timer
 * fires, it posts a MentionQueryRunnable to the UI thread.
 */
package com.brilalin.bizplay.collabo.content.post;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.TimerTask;

class MentionQueryTask extends TimerTask {
    final PostDetailView detailView;
    final QueryToken token;

    MentionQueryTask(PostDetailView detailView, QueryToken token) {
        this.detailView = detailView;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // Catching here keeps an exception from escaping run, which would end the Timer's
            // thread and drop its other tasks.
            detailView.runOnUiThread(new MentionQueryRunnable(MentionQueryTask.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
