package com.brilalin.bizplay.collabo.task;

/**
 * Conditions of one FLOW_TASK_R001 list request: the project (empty for all tasks), the task type
 * tab, the search and the filter. Values are the codes sent to the server, "" when unset.
 */
public class TaskItem {
    public String colaboSrno = "";
    public String filterGb = "";
    public String searchGb = "";
    public String searchWord = "";
    public String viewGb = "";
    public String filterStatus = "";
    public String filterPriority = "";
    public String filterStartDtGubun = "";
    public String filterEndDtGubun = "";
    public String orderType = "";
}
