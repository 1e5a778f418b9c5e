/*
 * Holds a parsed reply with an outer status, an error message and a nested msg that has its own
 * integer status. It has getters and setters only; a field the reply never sets keeps its Java
 * default, null or 0.
 */
package com.example.bunnycloudclass.mine.giftbag;

/**
 * is_yun_store: msg.status 0 without a store, 1 with one.
 */
public class MinePartnerBean {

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
         * This is separate from the outer status, so reading the wrong one mixes up the request
         * result with this flag.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
