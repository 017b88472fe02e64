/*
 * Reads the device address book through ContentResolver and turns each matching data row into a
 * Participant with a name and either a phone number or an email. With no search key, only phone
 * rows are returned, sorted by name. With a key, phone and email rows are returned whose name or
 * data columns contain it. Errors are reported and whatever was collected is returned.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadPhoneContact {
    HashMap<String, String> contactMap = new HashMap<String,String>();

    List pendingList = new ArrayList();

    // 전화 데이터를 가져오기 위한 Uri
  	final Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

  	// 주소록 데이터 중 사용할 정보
  	final String[] projection = new String[] {
  				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
  				ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
  				ContactsContract.CommonDataKinds.Phone.NUMBER,
  				ContactsContract.CommonDataKinds.Phone.CONTACT_ID
  		};

  	// 주소록 필터링을 위한 MIME 타입
  	final String[] emailAndPhoneMimeTypes = new String[] {
  			ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
  			ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
  	};

  	// 주소록 필터링을 위한 MIME 타입
    final String[] phoneMimeTypes = new String[] {
    		ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
    };



    /**
     * Needs the contacts read permission; without it the query throws, the error is reported and
     * an empty list comes back.
     */
    public ArrayList<Participant> loadContacts(Context context, String key) {
    	ArrayList<Participant> contactSet = new ArrayList<Participant>();
    	try {
	    	contactSet.clear();
	        this.contactMap.clear();

	        Cursor contactsCursor = null;
	        // With no key, rows are filtered only by the phone MIME type. With a key, the
	        // arguments go in order: two MIME types, then "%key%" for display_name and for data1,
	        // then the key passed through FormatUtil.toInternationalPhone for data4. For example,
	        // a key of "kim" matches any name or value containing "kim".
	        if( TextUtils.isEmpty(key) ) {
	        	contactsCursor = context.getContentResolver().query(
	        			ContactsContract.Data.CONTENT_URI,
	                    null,
	                    "(" + ContactsContract.Data.MIMETYPE + "=? )",
	                    phoneMimeTypes,
	                    ContactsContract.Contacts.DISPLAY_NAME + " ASC"
	            );
	        }
	        else {
	        	// 검색어는 selection 인자로 전달한다
	        	contactsCursor = context.getContentResolver().query(
	        			ContactsContract.Data.CONTENT_URI,
	                    null,
	                    "(" + ContactsContract.Data.MIMETYPE + "=? OR "+ContactsContract.Data.MIMETYPE + "=?) AND " +
	                    "( display_name like ? " +
	                    " OR data1 like ? " +
	                    " OR data4 like ?" +
	                    " ) ",
	                    new String[] {
	                    		emailAndPhoneMimeTypes[0],
	                    		emailAndPhoneMimeTypes[1],
	                    		"%" + key + "%",
	                    		"%" + key + "%",
	                    		"%" + FormatUtil.toInternationalPhone(key) + "%"
	                    },
	                    ContactsContract.Contacts.DISPLAY_NAME + " ASC , " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC, " + ContactsContract.Data.MIMETYPE + " DESC, " + ContactsContract.CommonDataKinds.Phone.NUMBER + " ASC "
	            );
	        }
	        PrintLog.printSingleLog("sds", "get count >> " + contactsCursor.getCount() );
	        if( contactsCursor.getCount() > 0 ) {

		        while(contactsCursor.moveToNext())
		        {
		        	// The Phone column constants also work on email rows, because Phone.NUMBER and
		        	// Email.ADDRESS are both the data1 column.
		        	String id = contactsCursor.getString(contactsCursor.getColumnIndex(
			                ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
		        	String name=contactsCursor.getString(contactsCursor.getColumnIndex(
			                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			        String dataValue = contactsCursor.getString(contactsCursor.getColumnIndex(
			        		ContactsContract.CommonDataKinds.Phone.NUMBER));
			        String dataType = contactsCursor.getString(contactsCursor.getColumnIndex(
			        		ContactsContract.Contacts.Data.MIMETYPE));

			        Participant participant = new Participant();
			        participant.setUserId( "" );
			        participant.setName( name );
			        // The branch is chosen by substring. A phone MIME type contains "phone", so
			        // the value becomes the number and email is set to "". For an email row it is
			        // the other way round.
			        if( dataType.indexOf( "phone" ) > -1 ) {
			        	participant.setPhoneNumber( dataValue );
			        	participant.setEmail( "" );
			        }
			        else if( dataType.indexOf( "email" ) > -1 ) {
			        	participant.setEmail( dataValue );
			        	participant.setPhoneNumber( "" );
			        }
			        if( pendingList != null ) {
			            pendingList.size();
			        }
		            // One Participant is added per data row with no merging, so a contact with two
		            // numbers or with a number and an email appears more than once.
		            contactSet.add( participant );
		        }
			}
	        contactsCursor.close();
        }
        catch( Exception e) {
            // The exception is reported instead of thrown, so callers receive whatever rows were
            // added before the failure.
            ErrorUtils.reportException(e);
        }

        return contactSet;
    }
}
