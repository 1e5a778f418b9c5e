/*
 * Holds the reply behind the Mine page: an int status, an error text, and a msg payload with the
 * user's figures, store types and two lists of rows. MineBoughtAllAdapter draws the order_all
 * rows. MineFoundRecommendBean's row types extend YunkeVipOrderBean, so yunke_vip_order rows and
 * recommend orders share one type and the same rebate row layout. Every value inside msg, amounts
 * and times included, is held as a String, so any arithmetic or formatting is left to whoever
 * reads it.
 */
package com.example.bunnycloudclass.mine;

import java.util.List;

/**
 * myindex: the user's figures, store state, own orders and VIP rebates.
 */
public class MineAllRecyclerBean {

    private MsgBean msg;
    private String errorMsg;
    /**
     * An int, unlike WeiXinLoginDataBean's String status.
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

    /**
     * Payload of one reply. No field has a default, so the object and the lists stay null when
     * they are never set.
     */
    public static class MsgBean {

        private String uid;
        private String nickname;
        /**
         * A money amount kept as text. Its key differs from distribution_money on each rebate row,
         * and each accessor is tied only to its own spelling.
         */
        private String distribute_money;
        private String order_num;
        private String now_number;
        private StoreUinfoBean store_uinfo;
        /**
         * Rows for MineBoughtAllAdapter, which keeps this list itself rather than a copy and reads
         * its size for the item count.
         */
        private List<OrderAllBean> order_all;
        /**
         * Rows for the VIP rebate list. MineAllOrderAdapter copies recommend orders into a list of
         * this same type.
         */
        private List<YunkeVipOrderBean> yunke_vip_order;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDistribute_money() {
            return distribute_money;
        }

        public void setDistribute_money(String distribute_money) {
            this.distribute_money = distribute_money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getNow_number() {
            return now_number;
        }

        public void setNow_number(String now_number) {
            this.now_number = now_number;
        }

        public StoreUinfoBean getStore_uinfo() {
            return store_uinfo;
        }

        public void setStore_uinfo(StoreUinfoBean store_uinfo) {
            this.store_uinfo = store_uinfo;
        }

        public List<OrderAllBean> getOrder_all() {
            return order_all;
        }

        public void setOrder_all(List<OrderAllBean> order_all) {
            this.order_all = order_all;
        }

        public List<YunkeVipOrderBean> getYunke_vip_order() {
            return yunke_vip_order;
        }

        public void setYunke_vip_order(List<YunkeVipOrderBean> yunke_vip_order) {
            this.yunke_vip_order = yunke_vip_order;
        }

        /**
         * Nothing here checks or converts these two values, so any code that compares them must
         * match the server's exact text.
         */
        public static class StoreUinfoBean {

            private String yunke_vip_type;
            private String yunke_recharge_type;

            public String getYunke_vip_type() {
                return yunke_vip_type;
            }

            public void setYunke_vip_type(String yunke_vip_type) {
                this.yunke_vip_type = yunke_vip_type;
            }

            public String getYunke_recharge_type() {
                return yunke_recharge_type;
            }

            public void setYunke_recharge_type(String yunke_recharge_type) {
                this.yunke_recharge_type = yunke_recharge_type;
            }
        }

        /**
         * One bought course as MineBoughtAllAdapter shows it: order_name as the title, list_pic
         * loaded by Glide, pay_time turned into a date, and pay_price after the "实付：" prefix.
         */
        public static class OrderAllBean {

            private String order_name;
            /**
             * Passed to DateUtil.stampToTime, so it holds a timestamp in the form that method
             * expects.
             */
            private String pay_time;
            private String pay_price;
            private String list_pic;

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getList_pic() {
                return list_pic;
            }

            public void setList_pic(String list_pic) {
                this.list_pic = list_pic;
            }
        }

        /**
         * Not final: MineFoundRecommendBean's YunkeOrderInBean and YunkeOrderPinBean extend it, so
         * adding or renaming a field here changes the recommend order rows too.
         */
        public static class YunkeVipOrderBean {

            /**
             * A nickname for each row, separate from MsgBean's own nickname field.
             */
            private String nickname;
            private String avatar;
            private String order_name;
            private String pay_time;
            /**
             * A per-row amount that is distinct from the distribute_money total on MsgBean.
             */
            private String distribution_money;
            private String xia_store_name;
            private String xia_store_type;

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

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getDistribution_money() {
                return distribution_money;
            }

            public void setDistribution_money(String distribution_money) {
                this.distribution_money = distribution_money;
            }

            public String getXia_store_name() {
                return xia_store_name;
            }

            public void setXia_store_name(String xia_store_name) {
                this.xia_store_name = xia_store_name;
            }

            public String getXia_store_type() {
                return xia_store_type;
            }

            public void setXia_store_type(String xia_store_type) {
                this.xia_store_type = xia_store_type;
            }
        }
    }
}
