/*
 * Holds the recommend order reply: an int status, an error text and two lists. Both row types add
 * nothing to MineAllRecyclerBean's YunkeVipOrderBean. MineAllOrderAdapter shows the in rows and
 * MineSpellOrderAdapter shows the pin rows, both through the same rebate layout.
 */
package com.example.bunnycloudclass.mine.found;

import com.example.bunnycloudclass.mine.MineAllRecyclerBean;

import java.util.List;

/**
 * recommend_order: orders of the users this user invited, bought (in) and group-bought (pin), as rebate rows.
 */
public class MineFoundRecommendBean {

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

    public static class MsgBean {

        private List<YunkeOrderInBean> yunke_order_in;
        private List<YunkeOrderPinBean> yunke_order_pin;

        public List<YunkeOrderInBean> getYunke_order_in() {
            return yunke_order_in;
        }

        public void setYunke_order_in(List<YunkeOrderInBean> yunke_order_in) {
            this.yunke_order_in = yunke_order_in;
        }

        public List<YunkeOrderPinBean> getYunke_order_pin() {
            return yunke_order_pin;
        }

        public void setYunke_order_pin(List<YunkeOrderPinBean> yunke_order_pin) {
            this.yunke_order_pin = yunke_order_pin;
        }

        public static class YunkeOrderInBean extends MineAllRecyclerBean.MsgBean.YunkeVipOrderBean {
        }

        /**
         * Extends YunkeOrderInBean rather than the rebate row directly, so a pin list fits
         * MineAllOrderAdapter's wildcard parameter.
         */
        public static class YunkeOrderPinBean extends YunkeOrderInBean {
        }
    }
}
