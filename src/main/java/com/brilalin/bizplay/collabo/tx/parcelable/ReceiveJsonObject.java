/*
 * Base class for the response types: it flattens a JSON reply into maps and offers lookups that
 * never return null. The array constructor keeps every object as a row map and uses the first row
 * as data, which getString and getJsonArray read. Subclasses call that constructor and then read
 * their fields from data.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReceiveJsonObject {

    /**
     * Starts as an empty map so that lookups still work when no row was parsed, for example for an
     * empty array or a subclass built from a parcel.
     */
    private Map<String, Object> data = new HashMap<String, Object>();
    private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

    public ReceiveJsonObject(){

    }

    public ReceiveJsonObject(JSONObject jsonObject)
    {
        try{
           data = toMap(jsonObject);
        } catch (Exception e) {
            e = new Exception("JSONObject 를 Map 으로 변환하는 과정에서 예상치 않은 오류가 발생하였습니다.");
        }
    }

    public ReceiveJsonObject(JSONArray jsonArray)
    {
        try{
            for(int i = 0 ; i < jsonArray.length() ; i++) {
                rows.add(toMap(jsonArray.getJSONObject(i)));
            }
            // With an empty array, data stays empty and every getString call returns "".
            if( rows.size() > 0) {
                data = rows.get(0);
            }
        } catch (Exception e) {
            // Any element that is not a JSON object makes getJSONObject throw. The exception is
            // rethrown unchecked, so the subclasses' JSON constructors fail while the object is
            // being built.
            throw new RuntimeException("JSONObject 를 Map 으로 변환하는 과정에서 예상치 않은 오류가 발생하였습니다.", e);
        }
    }

    // JSON null values are stored as empty strings
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {

        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keys = object.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, object.isNull(key) ? "" : object.get(key));
        }
        return map;
    }

    private boolean hasKey(String key){
        return data.containsKey(key);
    }

    protected JSONArray getJsonArray(String key){
        if(!hasKey(key)) return new JSONArray();

        // A key that held JSON null maps to "" after toMap, so it fails the instanceof check and
        // also yields an empty array.
        return data.get(key) instanceof JSONArray ? (JSONArray)data.get(key) : new JSONArray();
    }

    protected String getString(String key){
        if(!hasKey(key)) return "";
        // Non-string values come back through toString; for example, the number 3 becomes "3".
        return data.get(key).toString();
    }
}
