package com.example.bunnycloudclass.home.handouts;

import java.util.List;

/**
 * Yun index: the parents and ZhaPrefecture course groups, and the user's name and avatar when new_key is valid.
 */
public class ParentsSchoolDataBean {

    private MsgBean msg;
    private String errorMsg;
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

        public static class ParentsGroupBean {

            private String group_id;
            private String list_pic;
            private String s_name;
            private String virtual_num;
            private String need_num;
            private String concur_money;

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

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public String getVirtual_num() {
                return virtual_num;
            }

            public void setVirtual_num(String virtual_num) {
                this.virtual_num = virtual_num;
            }

            public String getNeed_num() {
                return need_num;
            }

            public void setNeed_num(String need_num) {
                this.need_num = need_num;
            }

            public String getConcur_money() {
                return concur_money;
            }

            public void setConcur_money(String concur_money) {
                this.concur_money = concur_money;
            }
        }

        public static class LearnGroupBean {

            private String group_id;
            private String list_pic;
            private String s_name;
            private String virtual_num;
            private String need_num;
            private String concur_money;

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

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public String getVirtual_num() {
                return virtual_num;
            }

            public void setVirtual_num(String virtual_num) {
                this.virtual_num = virtual_num;
            }

            public String getNeed_num() {
                return need_num;
            }

            public void setNeed_num(String need_num) {
                this.need_num = need_num;
            }

            public String getConcur_money() {
                return concur_money;
            }

            public void setConcur_money(String concur_money) {
                this.concur_money = concur_money;
            }
        }
    }
}
