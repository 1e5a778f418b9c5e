/*
 * Holds the login reply that LoginPhoneActivity parses: a String status, an error text, and the
 * user's ids, key and phone. After a "200" status, LoginPhoneActivity copies each MsgBean field
 * into SPUtil, several of them under other key names.
 */
package com.example.bunnycloudclass.login;

/**
 * weixinLogin and apiVerifyUserPhoneLogin: the user's login data; also read for apiTestVersion's status.
 */
public class WeiXinLoginDataBean {

    private MsgBean msg;
    private String errorMsg;
    /**
     * A String, unlike the int status of the other beans, so callers compare it with the text
     * "200".
     */
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Every field is a String, so ids such as uid are saved to SPUtil as text.
     */
    public static class MsgBean {

        private String uid;
        private String new_key;
        /**
         * Saved under the "phone" key.
         */
        private String tel;
        /**
         * Not saved as it is: "0" becomes "N" and anything else becomes "Y" under "open_shop".
         */
        private String is_store;
        private String father_code;
        private String distribution_id;
        private String father_distribution;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNew_key() {
            return new_key;
        }

        public void setNew_key(String new_key) {
            this.new_key = new_key;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIs_store() {
            return is_store;
        }

        public void setIs_store(String is_store) {
            this.is_store = is_store;
        }

        public String getFather_code() {
            return father_code;
        }

        public void setFather_code(String father_code) {
            this.father_code = father_code;
        }

        public String getDistribution_id() {
            return distribution_id;
        }

        public void setDistribution_id(String distribution_id) {
            this.distribution_id = distribution_id;
        }

        public String getFather_distribution() {
            return father_distribution;
        }

        public void setFather_distribution(String father_distribution) {
            this.father_distribution = father_distribution;
        }
    }
}
