/*
 * Declares an empty class with no fields or methods, unlike the other response classes here.
 */
package com.brilalin.bizplay.collabo.tx.biz;

public class TX_COLABO2_INVT_D001_RES {
}
