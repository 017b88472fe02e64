/*
 * Holds one country entry (a code, a name and an English name) and can build a list of such
 * entries from a national-code response cursor.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NTNL_R001_REC;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 국가별 코드 목록을 설정하기 위한 데이터 셋
 */
public class NationalCodeItem {
    protected String code;
    protected String name;
    protected String englishName;

    public NationalCodeItem(){}
    @Deprecated
    public ArrayList<NationalCodeItem> parseRecords( TX_COLABO2_NTNL_R001_REC res ) throws JSONException {
        ArrayList<NationalCodeItem> items = new ArrayList<>();
        res.moveFirst();
        while( !res.isEOR() ){
            NationalCodeItem item = new NationalCodeItem();

            item.setCode( res.getNationCode() );
            item.setName( res.getNationPhoneCode() );
            item.setEnglishName( res.getNationName() );

            items.add( item );

            res.moveNext();
        }
        return items;
    }

    public String getCode(){
        return code;
    }
    public String getEnglishName(){
        return englishName;
    }
    public String getName(){
        return name;
    }
    public void setCode( String code ){
        this.code = code;
    }
    public void setEnglishName( String englishName ){
        this.englishName = englishName;
    }
    public void setName( String name ){
        this.name = name;
    }

}
