/*
 * Loads a country table from the national_cd.json asset once and answers lookups against it: name
 * labels for a Spinner, the country or dialling code at the Spinner's selected position, and
 * selection by device locale or by dialling code. Spinner positions are used directly as indices
 * into the ntnl_list array, so the Spinner has to be filled from getCountryLabels, which keeps
 * that array order. If loading fails the list stays null and each method catches the resulting
 * exception, returning an empty string or list or leaving the selection unchanged.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.widget.Spinner;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NationalCdUtil {
    private Context context;
    private JSONArray countryList;

    public NationalCdUtil(Context context) {
        this.context = context;
        try {
            StringBuilder builder = new StringBuilder();
            // readLine drops the line breaks as the file is joined; the root object must hold an
            // ntnl_list array whose entries carry ntnl_cd, ntnl_tlph_cd and ntnl_nm.
            InputStream inputStream = context.getAssets().open("national_cd.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();

            JSONObject rootObject = new JSONObject(builder.toString());
            countryList = rootObject.getJSONArray("ntnl_list");

        }
        catch(Exception e){
            ErrorUtils.reportException(e);
        }
    }

    /**
     * 국가 전화번호 코드로 국가 코드 가져오기
     * @param countryPhonenumCD 국가 전화번호 코드
     * @return 국가코드_국가전화번호코드
     */
    public String findCountryCode(String countryPhonenumCD){
        // Returns the first entry whose dialling code matches, as country code, underscore,
        // dialling code; an entry with ntnl_cd KR and ntnl_tlph_cd 82 gives "KR_82". No match or a
        // null argument gives an empty string.
        String result = "";
        try {
            for(int i=0; i< countryList.length(); i++){
                JSONObject tempJSONObject = countryList.getJSONObject(i);
                if( countryPhonenumCD.equals(tempJSONObject.getString("ntnl_tlph_cd"))){
                    return tempJSONObject.getString("ntnl_cd") + "_" + tempJSONObject.getString("ntnl_tlph_cd");
                }
            }
        } catch (Exception e){
            // do nothing
        }
        return result;
    }

    /**
     * 스피너 목록 아이템 가져오기
     */
    public ArrayList<String> getCountryLabels() {

        ArrayList<String> countryLabels = new ArrayList<>();
        try {
            for(int i=0; i< countryList.length(); i++){
                JSONObject tempJSONObject = countryList.getJSONObject(i);
                // Each label is the country name followed by the dialling code, e.g. "name (+82)";
                // if an entry fails partway, the labels built so far are returned.
                countryLabels.add(String.format("%s (+%s)", tempJSONObject.getString("ntnl_nm"), tempJSONObject.getString("ntnl_tlph_cd")));
            }
        } catch (Exception e){
            new ArrayList<>();
        }

        return countryLabels;
    }

    /**
     * 선택된 국가번호 구하기
     */
    public String getSelectedDialCode(Spinner countrySpinner){
        String result = "";
        try {
            // Reads the entry at the Spinner's selected index; no selection or an index past the
            // list end throws inside the try and gives an empty string.
            JSONObject tempJSONObject = countryList.getJSONObject(countrySpinner.getSelectedItemPosition());
            result = tempJSONObject.getString("ntnl_tlph_cd");
        } catch (Exception e){
            result = "";
        }

        return result;
    }

    public String getSelectedCountryCode(Spinner countrySpinner){
        String result = "";
        try {
            JSONObject tempJSONObject = countryList.getJSONObject(countrySpinner.getSelectedItemPosition());
            // Same lookup as getSelectedDialCode, returned in the findCountryCode form of country
            // code, underscore, dialling code.
            result = tempJSONObject.getString("ntnl_cd") + "_" + tempJSONObject.getString("ntnl_tlph_cd");
        } catch (Exception e){
            result = "";
        }

        return result;
    }

    /**
     * 기기 언어에 맞게 기본 국가 선택
     * @param countrySpinner
     */
    public void selectDefaultCountry(Spinner countrySpinner) {
        try {
            Locale aLocale = Locale.getDefault();
            // Compares the upper-cased country code of the locale, e.g. "KR", against ntnl_cd.
            // Without a match, the selection is left as it is.
            String countryLocale = aLocale.getCountry().toUpperCase();
            for(int i=0; i< countryList.length(); i++){
                JSONObject tempJSONObject = countryList.getJSONObject(i);
                if(countryLocale.equals(tempJSONObject.getString("ntnl_cd"))){
                    countrySpinner.setSelection(i);
                    return;
                }
            }
        } catch (Exception e){
            // Do nothing
        }
    }

    public void selectDialCode(Spinner countrySpinner, String countryPhonenumCD){
        try {
            for(int i=0; i< countryList.length(); i++){
                JSONObject tempJSONObject = countryList.getJSONObject(i);
                // Selects the first entry with the given dialling code; with no match, or a null
                // code, the Spinner keeps its current selection.
                if(countryPhonenumCD.equals(tempJSONObject.getString("ntnl_tlph_cd"))){
                    countrySpinner.setSelection(i);
                    return;
                }
            }
        } catch (Exception e){
            // Do nothing
        }

    }
}
