package com.brilalin.bizplay.collabo.content.post;

// Runs the mention query on the UI thread.
class MentionQueryRunnable implements Runnable {
    final MentionQueryTask _task;

    MentionQueryRunnable(MentionQueryTask task) {
        _task = task;
    }

    @Override
    public void run() {
        // Uses the token captured when the timer task was built, not the current text.
        _task.detailView.requestMentionSearch(_task.token);
    }
}
