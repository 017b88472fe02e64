/*
 * Turns a search response into a list of results, each pairing one list item with the post items
 * of its record. parseRecords walks the outer record cursor from moveFirst until isEOR. For each
 * row it walks the nested comment cursor the same way, so both cursors sit at their end when it
 * returns. It builds fresh instances and never touches the receiver's own fields, so any instance
 * can act as the parser.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_COLLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_COLLABOREC_POSTREC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CollaboSearchItem {
    /**
     * Both fields are created up front, so the getters never return null and parseRecords can fill
     * a new result in place through them.
     */
    private CollaboListItem listItem = new CollaboListItem();
    private List<CollaboListPostItem> postItems = new ArrayList<>();

    /**
     * An already empty cursor gives an empty list. A JSONException from any record getter stops
     * the walk, and the partly built list is not returned.
     */
    public ArrayList<CollaboSearchItem> parseRecords( TX_COLABO2_L102_RES_COLLABOREC res ) throws JSONException {
        ArrayList<CollaboSearchItem> items = new ArrayList<>();
        // Rewinding first means a second call on the same response reads from the first record
        // again, not from wherever an earlier read stopped.
        res.moveFirst();
        while( !res.isEOR() ){
            CollaboSearchItem searchItem = new CollaboSearchItem();

            // The list item is filled in place through the getter; no new CollaboListItem is
            // assigned to the result.
            CollaboListItem item = searchItem.getListItem();
            item.setColaboSrno( res.getColaboSrno() );
            item.setWMode(res.getWMode());
            item.setNewColaboYn(res.getNewColaboYn());
            item.setCommentNewCnt( res.getCommtNewCnt() );
            item.setRgsrId( res.getTtl() );
            item.setRgsrName( res.getRgsrId() );
            item.setCommentCnt( res.getRgsrNm() );
            item.setTopAtchCnt( res.getRsgrCorpNm() );
            item.setTopPrflYn( res.getRgsrDvsnNm() );
            item.setColaboMsg( res.getSendienceGb() );
            item.setTopPrflInfo( res.getImptYn() );
            item.setTopCntnAtch( res.getRgsrDttm() );
            item.setAtchCnt( res.getCommtCnt() );
            item.setTopCntn( res.getAtchCnt() );
            item.setTopPrflUrl( res.getSendienceSrno() );
            item.setTopImgYn( res.getTopCntn() );
            item.setTopCntnSize( res.getTopRgsrDttm() );
            item.setTopAtchYn( res.getTopImgYn() );
            item.setPushAlamYn( res.getTopAtchYn() );
            item.setRgsrProfile( res.getTopPrflPhtg() );
            item.setTopPrflPhtg(res.getPushAlamYn());
            item.setMentionIds(res.getIcoCodes());
            TX_COLABO2_L102_RES_COLLABOREC_POSTREC commtRec = res.getCommtRec();
            // The nested cursor is rewound for each record, so a comment record that was read
            // before is still read from its start.
            commtRec.moveFirst();
            while( !commtRec.isEOR() ){
                CollaboListPostItem postItem = new CollaboListPostItem();
                postItem.setColaboSrno( commtRec.getColaboSrno() );
                postItem.setColaboCommtSrno( commtRec.getColaboCommtSrno() );
                postItem.setCommtCntn( commtRec.getCommtCntn() );
                postItem.setCommtRgsrId( commtRec.getCommtRgsrId() );
                postItem.setCommtRgsrNm( commtRec.getCommtRgsrNm() );
                postItem.setCommtRgsrCorpNm( commtRec.getCommtRgsrCorpNm() );
                postItem.setCommtRgsrDvsnNm( commtRec.getCommtRgsrDvsnNm() );
                postItem.setCommtRgsrDttm( commtRec.getCommtRgsrDttm() );
                postItem.setCommtRgsrChnlId( commtRec.getCommtRgsrChnlId() );
                postItem.setCommtRgsrPtlId( commtRec.getCommtRgsrPtlId() );
                postItem.setCommtRgsrUseInttId( commtRec.getCommtRgsrUseInttId() );
                postItem.setPrflPhtg( commtRec.getPrflPhtg() );
                postItem.setImgYn( commtRec.getImgYn() );
                postItem.setAtchCnt( commtRec.getAtchCnt() );
                postItem.setExprYn( commtRec.getExprYn() );

                searchItem.getPostItems().add( postItem );
                commtRec.moveNext();
            }
            items.add( searchItem );
            // Advancing is the last step of the loop body; without it isEOR would never turn true
            // and the loop would repeat the same row.
            res.moveNext();
        }
        return items;
    }

    public List<CollaboListPostItem> getPostItems(){
        return postItems;
    }

    public CollaboListItem getListItem(){
        return listItem;
    }
}
