/*
 * Holds a response with a status code, an error message and a msg body carrying two lists of
 * course entries, list_new and list_s. The getters and setters only store and return values, with
 * no checks or conversion. HandoutsNoticeAdapter shows ListNewBean entries and
 * AccompanyPracticeThinkAdapter shows ListSBean entries. Both read picture, name, count and group
 * id, and a tap on either kind of row opens PlayAllActivity by group_id.
 */
package com.example.bunnycloudclass.home.handouts;

import java.util.List;

public class AccompanyAllDataBean {

    /**
     * Stays null until setMsg is called; getMsg then returns null, so calling getList_new or
     * getList_s on the result would throw.
     */
    private MsgBean msg;
    private String errorMsg;
    /**
     * As an int it reads 0 when it was never set.
     */
    private int status;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class MsgBean {
        /**
         * Given to HandoutsNoticeAdapter, which shows at most the first four entries.
         */
        private List<ListNewBean> list_new;
        /**
         * Given to AccompanyPracticeThinkAdapter, which shows every entry.
         */
        private List<ListSBean> list_s;

        public List<ListNewBean> getList_new() {
            return list_new;
        }

        public void setList_new(List<ListNewBean> list_new) {
            this.list_new = list_new;
        }

        public List<ListSBean> getList_s() {
            return list_s;
        }

        public void setList_s(List<ListSBean> list_s) {
            this.list_s = list_s;
        }

        public static class ListNewBean {

            /**
             * Sent as the "groupId" extra when a group-buy row is tapped.
             */
            private String group_id;
            private String list_pic;
            /**
             * A String here, while ListSBean holds an int; HandoutsNoticeAdapter pastes the text
             * into its participant label as it is.
             */
            private String virtual_num;
            private String s_name;
            /**
             * Set as the whole text of the price view, with no formatting applied.
             */
            private String concur_money;
            /**
             * Placed in front of 人拼需¥ in the adapter's label, so "3" reads 3人拼需¥.
             */
            private String need_num;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getList_pic() {
                return list_pic;
            }

            public void setList_pic(String list_pic) {
                this.list_pic = list_pic;
            }

            public String getVirtual_num() {
                return virtual_num;
            }

            public void setVirtual_num(String virtual_num) {
                this.virtual_num = virtual_num;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public String getConcur_money() {
                return concur_money;
            }

            public void setConcur_money(String concur_money) {
                this.concur_money = concur_money;
            }

            public String getNeed_num() {
                return need_num;
            }

            public void setNeed_num(String need_num) {
                this.need_num = need_num;
            }
        }

        public static class ListSBean {

            /**
             * Sent as the "groupId" extra when a row in AccompanyPracticeThinkAdapter is tapped.
             */
            private String group_id;
            private String list_pic;
            /**
             * An int, so it reads 0 if never set, and the learner label then shows 共0人学习.
             */
            private int virtual_num;
            private String s_name;
            private String concur_money;
            private String need_num;
            private String index_tui;
            /**
             * Passed straight to the age view's setText.
             */
            private String fit_age;
            private String count_video;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getList_pic() {
                return list_pic;
            }

            public void setList_pic(String list_pic) {
                this.list_pic = list_pic;
            }

            public int getVirtual_num() {
                return virtual_num;
            }

            public void setVirtual_num(int virtual_num) {
                this.virtual_num = virtual_num;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public String getConcur_money() {
                return concur_money;
            }

            public void setConcur_money(String concur_money) {
                this.concur_money = concur_money;
            }

            public String getNeed_num() {
                return need_num;
            }

            public void setNeed_num(String need_num) {
                this.need_num = need_num;
            }

            public String getIndex_tui() {
                return index_tui;
            }

            public void setIndex_tui(String index_tui) {
                this.index_tui = index_tui;
            }

            public String getFit_age() {
                return fit_age;
            }

            public void setFit_age(String fit_age) {
                this.fit_age = fit_age;
            }

            public String getCount_video() {
                return count_video;
            }

            public void setCount_video(String count_video) {
                this.count_video = count_video;
            }
        }
    }
}
