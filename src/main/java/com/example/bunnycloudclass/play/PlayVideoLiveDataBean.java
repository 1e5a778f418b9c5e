/*
 * Models a reply with an integer status, an error message and a msg holding one video's url and
 * cover image address, both as strings.
 */
package com.example.bunnycloudclass.play;

/**
 * videoUrlPlaySingle: msg carries the url when the user may play the video, else errorMsg says why.
 */
public class PlayVideoLiveDataBean {

    /**
     * msg stays null when the reply has no msg key, so read it only after status or errorMsg shows
     * success.
     */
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
         * Kept exactly as received; nothing here checks that it is a valid address.
         */
        private String videourl;
        private String cover;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
