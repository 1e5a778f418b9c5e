/*
 * Models a course detail reply: an integer status, an error message and a msg holding the course's
 * text fields, its video list and the users who bought it. Every course figure arrives as a
 * string, including prices and counts, so any arithmetic or comparison needs parsing first.
 * HeadViewAdapter takes user_buy_list and shows each buyer's avatar and nickname.
 */
package com.example.bunnycloudclass.play;

import java.util.List;

/**
 * groupCourseDetail: the course, its videos (videourl only for free ones) and its buyers.
 */
public class PlayAllDataBean {

    /**
     * msg carries all the course data; the other two fields report the request outcome.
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

    /**
     * Holds the course itself. The snake_case names mirror the reply's keys, which the JSON parser
     * matches through the setter names.
     */
    public static class MsgBean {

        private String s_name;
        private String intro;
        /**
         * Prices are kept as received, so decimal places and formatting are whatever the server
         * sent.
         */
        private String price;
        private String old_price;
        private String fit_age;
        /**
         * virtual_num and count_video are strings too, so parse them before comparing: as text "9"
         * sorts after "10".
         */
        private String virtual_num;
        private String count_video;
        private String content;
        /**
         * A list missing from the reply stays null. HeadViewAdapter calls size() on the
         * user_buy_list it is given, so it needs a non-null list.
         */
        private List<VideolistNewBean> videolist_new;
        private List<UserBuyListBean> user_buy_list;

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getFit_age() {
            return fit_age;
        }

        public void setFit_age(String fit_age) {
            this.fit_age = fit_age;
        }

        public String getVirtual_num() {
            return virtual_num;
        }

        public void setVirtual_num(String virtual_num) {
            this.virtual_num = virtual_num;
        }

        public String getCount_video() {
            return count_video;
        }

        public void setCount_video(String count_video) {
            this.count_video = count_video;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<VideolistNewBean> getVideolist_new() {
            return videolist_new;
        }

        public void setVideolist_new(List<VideolistNewBean> videolist_new) {
            this.videolist_new = videolist_new;
        }

        public List<UserBuyListBean> getUser_buy_list() {
            return user_buy_list;
        }

        public void setUser_buy_list(List<UserBuyListBean> user_buy_list) {
            this.user_buy_list = user_buy_list;
        }

        /**
         * One video of the course; the List keeps the order in which the entries were parsed.
         */
        public static class VideolistNewBean {

            /**
             * id is a string, so comparing ids needs equals(), not ==.
             */
            private String id;
            private String title;
            private String cover;
            private String videourl;
            /**
             * isfree holds its flag as text rather than a boolean, so any check compares strings.
             */
            private String isfree;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }
        }

        /**
         * One buyer as HeadViewAdapter shows it: Glide loads the avatar into a round image, and
         * the nickname becomes the row's text.
         */
        public static class UserBuyListBean {

            private String nickname;
            private String avatar;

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
        }
    }
}
