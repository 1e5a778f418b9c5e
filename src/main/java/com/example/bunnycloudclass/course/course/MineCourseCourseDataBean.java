/*
 * Response envelope with status and errorMsg at the top level, and two lists of course cards in
 * msg. Both card types extend ListSBean and add no fields, so either list fits
 * HomePracticeThinkAdapter without conversion. OrderListBean extends NewGroupListsBean, so an
 * order item also counts as an item of the other list.
 */
package com.example.bunnycloudclass.course.course;

import com.example.bunnycloudclass.home.handouts.AccompanyAllDataBean;

import java.util.List;

/**
 * group_order_list: the user's courses (absent when none) and the most followed ones, as course cards.
 */
public class MineCourseCourseDataBean {

    /**
     * Holds both lists. Code reading it should check for null before use.
     */
    private MsgBean msg;
    private String errorMsg;
    /**
     * Kept as a number, separate from the error text in errorMsg.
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
         * MineSubscrideForAdapter takes this list type directly.
         */
        private List<OrderListBean> order_list;
        private List<NewGroupListsBean> new_group_lists;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<NewGroupListsBean> getNew_group_lists() {
            return new_group_lists;
        }

        public void setNew_group_lists(List<NewGroupListsBean> new_group_lists) {
            this.new_group_lists = new_group_lists;
        }

        /**
         * All fields come from ListSBean; the subclass exists only as a distinct type.
         */
        public static class NewGroupListsBean extends AccompanyAllDataBean.MsgBean.ListSBean {
        }

        /**
         * Extends NewGroupListsBean, so it inherits the same ListSBean fields.
         */
        public static class OrderListBean extends NewGroupListsBean {
        }
    }
}
