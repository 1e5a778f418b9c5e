/*
 * Shows recommended group course orders by passing the pin rows to MineAllOrderAdapter, which
 * copies them.
 */
package com.example.bunnycloudclass.mine.found;

import android.content.Context;

import java.util.List;

/**
 * 功能描述: 推荐的拼课订单
 */
public class MineSpellOrderAdapter extends MineAllOrderAdapter {

    public MineSpellOrderAdapter(List<MineFoundRecommendBean.MsgBean.YunkeOrderPinBean> orders, Context context) {
        super(orders, context);
    }
}
