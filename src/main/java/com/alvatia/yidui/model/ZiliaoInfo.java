package com.alvatia.yidui.model;

/**
 * An item of encounter_match/getzl_info; the list is only kept, none of its fields is read.
 */
public class ZiliaoInfo {
}
