/*
 * Reads contacts from the device's contact provider and turns each matching data row into a
 * Participant holding a name and either a phone number or an email. With no filter it returns
 * every phone row sorted by display name. With a filter it returns phone and email rows whose name
 * or number contains the filter.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.util.FormatUtil;

import java.util.ArrayList;

public class ContactsUtil {

    public static ArrayList<Participant> queryContacts(Activity activity, String filter) {

        Cursor cursor;

        // TextUtils.isEmpty is true for both null and empty text, so either returns all phone
        // rows.
        if(TextUtils.isEmpty(filter)) {

            cursor = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    "(" +
                            ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=? " +
                            ") "
                    ,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    },
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            );

        } else {

            // 검색어는 selection 인자로 전달
            String selection = "(" +
                    ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=? OR " +
                    ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?" +
                    ") AND " + "( "
                    + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ? "
                    + " OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " like ? "
                    + " OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " like ? "
                    + ") ";

            String sortOrder =
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC " + ", "
                            + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC" + ", "
                            + ContactsContract.CommonDataKinds.Phone.MIMETYPE + " DESC" + ", "                  // 휴대전화인가? 이메일인가?
                            + ContactsContract.CommonDataKinds.Phone.NUMBER + " ASC "                             // 휴대전화의 번호 or 이메일 주소
                    ;

            cursor = activity.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    selection,
                    new String[]{
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            "%" + filter + "%",
                            "%" + filter + "%",
                            "%" + FormatUtil.toInternationalPhone(filter) + "%"
                    },
                    sortOrder
            );
        }

        // Always returns a list, empty when the query gives no cursor or no rows.
        ArrayList<Participant> all = new ArrayList<>();
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // On email rows this column holds the email address, since the phone number
                    // and email address share the same data column.
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String dataMime = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE));

                    Participant item = new Participant();
                    item.setBusinessName("");
                    item.setFullName(name);
                    // Rows whose MIME type contains neither word keep their phone number and email
                    // unset.
                    if (dataMime.contains("phone")) {
                        item.setMobileNumber(number);
                        item.setEmail("");
                    } else if (dataMime.contains("email")) {
                        item.setMobileNumber("");
                        item.setEmail(number);
                    }

                    all.add(item);
                } while (cursor.moveToNext());
            }
            // The cursor is closed after the last row so the provider can release it.
            cursor.close();
        }

        return all;
    }

}
