/*
 * Holds one parsed server reply: an int status, an error text and a msg payload that bundles the
 * user's avatar and name with two lists of course rows. ParentsGroupBean and LearnGroupBean
 * declare no fields of their own, so every row in both lists has exactly the shape of
 * AccompanyAllDataBean.MsgBean.ListNewBean. A LearnGroupBean can also be handed to any code that
 * takes a ParentsGroupBean or a ListNewBean.
 */
package com.example.bunnycloudclass.home.handouts;

import java.util.List;

/**
 * Yun index: the parents and ZhaPrefecture course groups, as the new this week cards, and the
 * user's name and avatar when new_key is valid.
 */
public class ParentsSchoolDataBean {

    private MsgBean msg;
    private String errorMsg;
    /**
     * Kept as an int here, while WeiXinLoginDataBean keeps its status as a String, so success
     * checks are written differently for the two beans.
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
         * Nothing in this class gives this or the two lists a default, so each stays null until it
         * is set.
         */
        private UserBaseInfoBean user_base_info;
        private List<ParentsGroupBean> parents_group;
        private List<LearnGroupBean> learn_group;

        public UserBaseInfoBean getUser_base_info() {
            return user_base_info;
        }

        public void setUser_base_info(UserBaseInfoBean user_base_info) {
            this.user_base_info = user_base_info;
        }

        public List<ParentsGroupBean> getParents_group() {
            return parents_group;
        }

        public void setParents_group(List<ParentsGroupBean> parents_group) {
            this.parents_group = parents_group;
        }

        public List<LearnGroupBean> getLearn_group() {
            return learn_group;
        }

        public void setLearn_group(List<LearnGroupBean> learn_group) {
            this.learn_group = learn_group;
        }

        public static class UserBaseInfoBean {

            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ParentsGroupBean extends AccompanyAllDataBean.MsgBean.ListNewBean {
        }

        public static class LearnGroupBean extends ParentsGroupBean {
        }
    }
}
