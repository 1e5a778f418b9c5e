/*
 * Banner response: an outer status and errorMsg, and a list of slides, each with a picture, a name
 * and a target id.
 */
package com.example.bunnycloudclass.home.banner;

import java.util.List;

/**
 * homeTopBanner: one entry a slide; url_id is the group it opens, "0" for the partner page.
 */
public class HomeTopBannerDataBean {

    /**
     * May be null or empty. Code that builds slides should check before use.
     */
    private List<MsgBean> msg;
    private String errorMsg;
    private int status;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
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

        private String pic;
        private String name;
        /**
         * Arrives as text, so the "0" check is a string comparison and not a number test.
         */
        private String url_id;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }
    }
}
