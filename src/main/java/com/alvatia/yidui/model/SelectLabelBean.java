package com.alvatia.yidui.model;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A label group of user/user_label with its labels; state 1 marks a chosen label.
 */
public class SelectLabelBean {

    private String name;
    private List<ErBean> er;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ErBean> getEr() {
        return er;
    }

    public void setEr(List<ErBean> er) {
        this.er = er;
    }

    /** The labels of every group of a label list reply, group by group. */
    public static List<ErBean> allLabels(String json) {
        // Always returns a list, never null, even when nothing parses.
        List<ErBean> labels = new ArrayList<>();
        // parseArray can return null, for example on empty text, which is why the next line checks
        // it.
        List<SelectLabelBean> groups = JSONArray.parseArray(json, SelectLabelBean.class);
        if (groups != null) {
            for (SelectLabelBean group : groups) {
                // A group without er is skipped. Labels keep their group order; a label listed in
                // two groups appears twice.
                if (group.getEr() != null) labels.addAll(group.getEr());
            }
        }
        return labels;
    }

    public static class ErBean {

        private int id;
        private String name;
        /**
         * Any value other than 1, including 0 for a missing key, reads as not chosen.
         */
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
