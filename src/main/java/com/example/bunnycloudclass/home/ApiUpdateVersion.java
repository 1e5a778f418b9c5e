/*
 * Update-check response: an outer status and errorMsg, and a msg holding its own status, title,
 * message list and download url.
 */
package com.example.bunnycloudclass.home;

import java.util.List;

/**
 * apiUpdateVersion: msg.status 0 offers an update, with its title (info), message (data[0]) and download url.
 */
public class ApiUpdateVersion {

    private MsgBean msg;
    private String errorMsg;
    /**
     * The outer status of the request, separate from msg.status.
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
         * Inner status, separate from the outer one. Only this one signals whether an update is
         * offered.
         */
        private int status;
        private String info;
        /**
         * Code that reads the first message must check that this list is non-null and non-empty.
         */
        private List<String> data;
        /**
         * Download address passed on as text.
         */
        private String url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
