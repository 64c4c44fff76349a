package com.alvatia.yidui.model;

/**
 * A report reason (encounter_match/get_report_type): id is sent as report_type, name is shown.
 */
public class ReportInfo {

    /**
     * Send this id, not the item's list index, as report_type.
     */
    public int id;
    public String name;
}
