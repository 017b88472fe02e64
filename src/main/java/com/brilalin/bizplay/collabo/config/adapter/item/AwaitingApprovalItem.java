/*
 * Plain holder of four display strings, each empty rather than null by default.
 */
package com.brilalin.bizplay.collabo.config.adapter.item;

public class AwaitingApprovalItem {

    public String title = "";

    public String name = "";

    public String date = "";

    public String status = "";
}
