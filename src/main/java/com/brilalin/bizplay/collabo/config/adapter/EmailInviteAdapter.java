/*
 * Lists email invite rows, writes each edit back into the shared items list, and coordinates with
 * the hosting activity, cast to ManagerSetting. Every edit cancels the pending check and schedules
 * a new one on a handler and runnable shared by all rows. So only the latest edit in any row is
 * validated, 500 ms after it is made. A valid address asks the activity for one more empty row
 * while fewer than five exist, and an invalid one switches the text to the error color. In both
 * cases the invite button color is refreshed. cancelPendingValidation lets the activity drop a
 * check that has not run yet.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.ManagerSetting;
import com.brilalin.bizplay.collabo.config.adapter.item.EmailInviteItem;

import java.util.ArrayList;

public class EmailInviteAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<EmailInviteItem> items;
    private Activity activity;

    /**
     * Shared by all rows: an edit in one row removes the check scheduled by another.
     */
    private Handler handler;
    private Runnable validationRunnable;

    public EmailInviteAdapter(Activity activity, ArrayList<EmailInviteItem> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Setting etEmail's text below fires the bound TextWatcher, so each bind also runs
        // changedEditText. That writes the same text back into items and, for a non-empty address,
        // schedules a validation.
        EmailInviteViewHolder viewHolder = (EmailInviteViewHolder) holder;

        //email
        viewHolder.etEmail.setText(items.get(position).email);

        //bottomLine
        viewHolder.bottomLine.setVisibility(View.VISIBLE);

        //이메일 초대 마지막 bottomLine 없애기
        if(position == (items.size()-1))
            viewHolder.bottomLine.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view  = inflater.inflate(R.layout.email_invite_item, parent, false);
        return new EmailInviteViewHolder(view);
    }

    /**
     * Replaces the list but reports only a single row inserted at position 0, not a full data
     * change.
     */
    public void replaceItems(ArrayList<EmailInviteItem> items){
        this.items = items;
        notifyItemInserted(0);
    }

    /**
     * Does nothing until the first edit has created the handler.
     */
    public void cancelPendingValidation() {
        if(handler != null){
            handler.removeCallbacks(validationRunnable);
        }
    }

    /**
     * Redraws every row from the new list.
     */
    public void updateItems(ArrayList<EmailInviteItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class EmailInviteViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.etEmail)
        EditText etEmail;
        @BindView(R.id.ivEmailClear)
        ImageView ivEmailClear;
        @BindView(R.id.bottomLine)
        View bottomLine;

        EmailInviteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Validates the address 500 ms after the last edit
        @OnTextChanged
        public void changedEditText(Editable editable){
            // Restores the normal text color so an earlier error color clears as soon as the user
            // types again.
            etEmail.setTextColor(Color.parseColor("#111111"));
            if(handler != null){
                handler.removeCallbacks(validationRunnable);
            }
            // The typed text is stored into the item at this row's adapter position right away,
            // before any validation.
            items.get(getAdapterPosition()).email = editable.toString();

            if(editable.length() > 0){
                ivEmailClear.setVisibility(View.VISIBLE);
                // The runnable holds this edit's Editable, so it checks the text as it stands when
                // it runs, 500 ms after the latest edit.
                validationRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(UIUtils.Validation.isValidEmail(editable.toString())){
                            // Example: with 4 rows, a valid address asks for a fifth empty row;
                            // with 5 rows, none is added.
                            if(items.size() < 5){
                                ((ManagerSetting) activity).addEmptyInviteItem();
                            }
                        } else {
                            etEmail.setTextColor(Color.parseColor("#D64648"));
                        }
                        ((ManagerSetting) activity).updateInviteButtonColor();
                    }
                };
                // A new Handler replaces the field on every edit; it posts to the looper of the
                // thread making the edit, the main thread for text input.
                handler = new Handler();
                handler.postDelayed(validationRunnable, 500);
            } else {
                ((ManagerSetting) activity).updateInviteButtonColor();
                // With empty text, no validation is scheduled: the button color is refreshed at
                // once and the clear icon hidden.
                ivEmailClear.setVisibility(View.INVISIBLE);
            }
        }

        @OnFocusChange
        public void onFocusChanged(boolean hasFocus){
            // With empty text, the icon keeps the INVISIBLE state that changedEditText gave it.
            if(etEmail.getText().length() > 0) {
                ivEmailClear.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        }



        @OnClick
        public void onViewClick(View view){
            switch (view.getId()) {
                case R.id.ivEmailClear:
                    // The activity first tries to remove this row. When it returns false, the
                    // field is cleared instead, which runs changedEditText with empty text.
                    if(!((ManagerSetting) activity).removeEmptyInviteItem(getAdapterPosition())) {
                        etEmail.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
