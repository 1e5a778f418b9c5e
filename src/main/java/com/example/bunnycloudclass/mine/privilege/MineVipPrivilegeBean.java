/*
 * Models the reply that MineVipPrivilegeActivity reads: an integer status, an error message and a
 * msg wrapper. The wrapper's user_list holds one entry per user, each with nickname, avatar, phone
 * and is_time as strings. The activity checks status for 200 before it reads msg, and hands
 * user_list straight to its adapter.
 */
package com.example.bunnycloudclass.mine.privilege;

import java.util.List;

/**
 * order_user_list: the users who bought through this user's store; phone is empty when hidden.
 */
public class MineVipPrivilegeBean {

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

        /**
         * The snake_case names match the reply's keys through the getter and setter names, so
         * renaming one leaves the list unfilled after parsing.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public static class UserListBean {

            private String nickname;
            private String avatar;
            private String phone;
            /**
             * Kept as a string, so whatever time format the reply uses passes through unparsed.
             */
            private String is_time;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIs_time() {
                return is_time;
            }

            public void setIs_time(String is_time) {
                this.is_time = is_time;
            }
        }
    }
}
