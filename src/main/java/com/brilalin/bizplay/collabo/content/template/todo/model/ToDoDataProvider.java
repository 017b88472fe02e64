/*
 * Keeps the ordered list of to-do rows that a screen inserts into, moves and removes, and turns a
 * list of rows into the JSON array sent in a request. The insert methods recreate items if it is
 * null. toJsonArray works on the list passed to it, not on items.
 */
package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToDoDataProvider {

    /**
     * A position past the end is clamped to the end. For example, with 3 items, position 7 inserts
     * at index 3. A negative position throws from ArrayList.
     */
    public void insertItem(int position, ToDoItemData dataObject) {
        if (items == null) {
            items = new ArrayList<>();
        }
        final int insertPosition = position > items.size() ? items.size() : position;
        items.add(insertPosition, dataObject);
    }

    public void addItemBeforeLast(ToDoItemData dataObject) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserts just before the current last row, so that row stays last. With 4 items the new
        // row goes to index 3. With an empty list it goes to index 0.
        items.add(items.size() == 0 ? 0 :items.size() - 1, dataObject);
    }

    /**
     * Skips rows whose flag is not 0 and rows with empty content. OTPT_SQNC is the row's index in
     * the passed list, so skipped rows leave gaps: if rows 0 and 2 are kept, they send 0 and 2. A
     * kept row needs a non-null assistant, because its getters are called here.
     */
    public JSONArray toJsonArray(ArrayList<ToDoItemData> items) throws JSONException {
        JSONArray reqDatas = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            ToDoItemData dataObject = items.get(i);
            if (dataObject.getFlag() != 0) continue;
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(dataObject.getContent())) {
                jsonObject.put("TODO_CNTN", dataObject.getContent());
                jsonObject.put("RQST_DTTM", dataObject.getRequestDateTime());
                jsonObject.put("COLABO_TODO_LIST_SRNO", dataObject.getTodoListSerialNo());
                jsonObject.put("COLABO_TODO_SRNO", dataObject.getTodoSerialNo());
                jsonObject.put("STTS", dataObject.getStatus());
                jsonObject.put("OTPT_SQNC", i);
                jsonObject.put("RQST_USER_ID", dataObject.getAssistant().getUserId());
                jsonObject.put("RQST_USE_INTT_ID", dataObject.getAssistant().getInternationalId());
                jsonObject.put("OUT_RCVR_EMAIL", dataObject.getAssistant().getEmail());
                jsonObject.put("CLPH_NTL_CD", dataObject.getAssistant().getNationalCode());
                jsonObject.put("OUT_RCVR_PHONE", dataObject.getAssistant().getPhone());

                reqDatas.put(jsonObject);
            }

        }
        return reqDatas;
    }

    public int getCount() {
        return items.size();
    }

    private ArrayList<ToDoItemData> items = new ArrayList<>();

    public ToDoItemData getItem(int index) {

        // Valid indexes run from 0 to getCount() - 1. Anything else throws, with the bad index in
        // the message.
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return items.get(index);
    }

    public void moveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }

        // The row is removed before it is inserted, so toPosition counts positions after the
        // removal. For example, [A, B, C] moving 0 to 2 gives [B, C, A].
        final ToDoItemData item = items.remove(fromPosition);

        items.add(toPosition, item);
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored. A negative position still reaches remove and
        // throws.
        if (items.size() <= position) return;
        //UI에서 삭제
        items.remove(position);
    }
}
