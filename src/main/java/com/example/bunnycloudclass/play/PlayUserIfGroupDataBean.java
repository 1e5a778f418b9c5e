/*
 * Models a reply with an integer status, an error message and a msg that holds one string, res.
 */
package com.example.bunnycloudclass.play;

/**
 * apiUserIfGroup: res "1" when the user may play the whole course.
 */
public class PlayUserIfGroupDataBean {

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
         * res is text, so a check against "1" needs equals() rather than ==, and a res missing
         * from the reply stays null.
         */
        private String res;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }
}
