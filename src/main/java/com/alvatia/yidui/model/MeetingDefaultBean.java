package com.alvatia.yidui.model;

import java.util.List;

/**
 * Meeting room details (meeting/meeting_desc): the meeting and its seated users.
 */
public class MeetingDefaultBean {

    private List<ListBean> list;
    private MeetingInfoBean meeting_info;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public MeetingInfoBean getMeeting_info() {
        return meeting_info;
    }

    public void setMeeting_info(MeetingInfoBean meeting_info) {
        this.meeting_info = meeting_info;
    }

    /**
     * Nested under "meeting_info".
     */
    public static class MeetingInfoBean {

        private String name;
        /**
         * An int flag.
         */
        private int anonymous;
        /**
         * A String, unlike the int uid of the seated users.
         */
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(int anonymous) {
            this.anonymous = anonymous;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * A user in the room; number is the seat taken (0 none).
     */
    public static class ListBean {

        private int uid;
        /**
         * 0 means no seat, so test for it before using this as a seat index.
         */
        private int number;
        private String name;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
