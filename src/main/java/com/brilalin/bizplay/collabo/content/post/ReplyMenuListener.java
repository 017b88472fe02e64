/*
 * Handles the long-press menu for one reply in a post detail view. Modify loads the reply into the
 * detail view's editor and marks it as the reply being edited. It replaces the view's photo and
 * attachment lists with the reply's own files, then focuses the editor after a delay. Delete asks
 * for confirmation and, on confirm, hands off to DeleteReplyCallback. The fields are read later by
 * that callback, by the delete response listener and by EditReplyRunnable.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.ui.ReplyLongClickPopupMenu;
import com.brilalin.sws.comm.debug.PrintLog;

// 답글 메뉴 클릭되었을 경우
class ReplyMenuListener implements ReplyLongClickPopupMenu.onPopuMenuListener {
    final PostDetailView detailView;
    final PostViewReplyItem reply;
    final Activity activity;

    ReplyMenuListener (PostDetailView detailView, PostViewReplyItem reply, Activity activity) {
        this.detailView = detailView;
        this.reply = reply;
        this.activity = activity;
    }

    @Override
    public void onMenuSelected(ReplyLongClickPopupMenu.MenuKind menuKind) {
        // 수정 메뉴 클릭되었을 경우
        if(ReplyLongClickPopupMenu.MenuKind.MENU_MODIFY.equals(menuKind)) {
            detailView.editorView.setReplyText(reply);
            // Marks this reply as the one being edited on the shared detail view. The loop below
            // reads its image files back through that field.
            detailView.editingReplyItem = reply;
            // Both lists are cleared before copying, so files left from earlier use are dropped
            // rather than merged with this reply's files.
            detailView.photoItems.clear();
            for(int i=0; i<detailView.editingReplyItem.getAttachImageFiles().size(); i++){
                detailView.addPhotoItem(
                        detailView.editingReplyItem.getAttachImageFiles().get(i).getThumbnailPath(),
                        detailView.editingReplyItem.getAttachImageFiles().get(i).getAttachSerialNo(),
                        detailView.editingReplyItem.getAttachImageFiles().get(i).getExpiryYn()
                );
            }
            detailView.refreshPhotoList();
            detailView.attachItems.clear();
            detailView.attachItems.addAll(detailView.editingReplyItem.getAttachFiles());
            detailView.attachAdapter.notifyDataSetChanged();
            // The attachment list is shown even when the reply has no attachments.
            detailView.attachListView.setVisibility(View.VISIBLE);
            // After 200 ms, EditReplyRunnable focuses the reply editor. It enables send if there
            // is text, a photo or an attachment. The Handler posts to the looper of the thread
            // that creates it.
            new Handler().postDelayed(new EditReplyRunnable(ReplyMenuListener.this), 200);
            PrintLog.printSingleLog("sds", "post detail view >> keyboard up !!!");
        }
        // 삭제 메뉴 클릭되었을 경우
        else if(ReplyLongClickPopupMenu.MenuKind.MENU_DELETE.equals(menuKind)) {
            // Nothing is deleted here. Only the positive button starts the request, and the cancel
            // button has no callback.
            new MaterialDialog.Builder(activity)
                    .title(R.string.menu_notification)
                    .content(R.string.delete_confirm_message)
                    .positiveText(R.string.text_confirm)
                    .onPositive(new DeleteReplyCallback(ReplyMenuListener.this))
                    .negativeText(R.string.text_cancel)
                    .show();
        }
    }
}
