/*
 * Shows recommend orders with the VIP rebate row layout of MineVipRebateAdapter.
 */
package com.example.bunnycloudclass.mine.found;

import android.content.Context;

import com.example.bunnycloudclass.mine.MineAllRecyclerBean;
import com.example.bunnycloudclass.mine.detail.MineVipRebateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 推荐订单，行与会员返利相同（下级昵称、店铺、购买时间、收入）
 */
public class MineAllOrderAdapter extends MineVipRebateAdapter {

    public MineAllOrderAdapter(List<? extends MineFoundRecommendBean.MsgBean.YunkeOrderInBean> orders, Context context) {
        // Copies the rows into a new list typed as the parent class, which is allowed because they
        // extend YunkeVipOrderBean. Later changes to the caller's list are not seen.
        super(new ArrayList<MineAllRecyclerBean.MsgBean.YunkeVipOrderBean>(orders), context);
    }
}
