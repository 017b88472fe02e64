/*
 * Plain holder for one email string, empty rather than null by default.
 */
package com.brilalin.bizplay.collabo.config.adapter.item;

public class EmailInviteItem {

    public String email = "";

}
