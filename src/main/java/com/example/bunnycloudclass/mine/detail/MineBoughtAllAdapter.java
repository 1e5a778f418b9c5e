/*
 * Lists the user's bought orders from MineAllRecyclerBean's order_all. Each row shows the course
 * name, its picture, the pay time as a date and the paid amount. Rows are read from the
 * constructor's list by position, and that list's size is the item count.
 */
package com.example.bunnycloudclass.mine.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.DateUtil;
import com.example.bunnycloudclass.mine.MineAllRecyclerBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 功能描述: 我的订单，每行课程图、课程名、购买时间和实付金额
 */
public class MineBoughtAllAdapter extends RecyclerView.Adapter<MineBoughtAllAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes to it show only after the caller notifies
     * the adapter.
     */
    private List<MineAllRecyclerBean.MsgBean.OrderAllBean> orderAllBeans;
    private Context context;

    public MineBoughtAllAdapter(List<MineAllRecyclerBean.MsgBean.OrderAllBean> orderAllBeans, Context context) {
        this.orderAllBeans = orderAllBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.bought_all_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MineAllRecyclerBean.MsgBean.OrderAllBean orderAllBean = orderAllBeans.get(position);
        // The view named tv_nick_name carries the order name here.
        holder.tvNickName.setText(orderAllBean.getOrder_name());
        // Glide ties the load to the context's lifecycle and replaces any image left from the
        // holder's previous row.
        Glide.with(context).load(orderAllBean.getList_pic()).into(holder.ivCircleDetail);
        // tv_total_money shows the pay time as formatted by DateUtil.stampToTime, not an amount.
        holder.tvTotalMoney.setText(DateUtil.stampToTime(orderAllBean.getPay_time()));
        // For example, a pay_price of "99.00" shows as "实付：99.00".
        holder.tvPayPrice.setText("实付：" + orderAllBean.getPay_price());
        // Hidden on every bind, so a recycled holder never shows the hint.
        holder.tvHint.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return orderAllBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNickName;
        private TextView tvTotalMoney;
        private CircleImageView ivCircleDetail;
        private TextView tvPayPrice;
        private TextView tvHint;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            ivCircleDetail = itemView.findViewById(R.id.iv_circle_detail);
            tvPayPrice = itemView.findViewById(R.id.tv_pay_price);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
