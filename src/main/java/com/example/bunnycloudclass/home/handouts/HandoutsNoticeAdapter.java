/*
 * Shows up to four ListNewBean group-buy entries in rows inflated from home_group_buying. Each row
 * shows a picture, a name, a participant count, the required group size and a price. The
 * constructor stores the list and the Context. onCreateViewHolder inflates a row, MyViewHolder
 * caches its views, and onBindViewHolder fills them for a position. Tapping a row opens
 * PlayAllActivity with the entry's group_id as the "groupId" extra.
 */
package com.example.bunnycloudclass.home.handouts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.play.PlayAllActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HandoutsNoticeAdapter extends RecyclerView.Adapter<HandoutsNoticeAdapter.MyViewHolder> {

    /**
     * Held by reference; only its first four entries are ever bound.
     */
    private List<AccompanyAllDataBean.MsgBean.ListNewBean> listNew;
    private Context context;

    public HandoutsNoticeAdapter(List<AccompanyAllDataBean.MsgBean.ListNewBean> listNew, Context context) {
        this.listNew = listNew;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout is shared with ParentsSchoolAdapter and ZhaPrefectureAdapter, so
        // their holders use the same view ids.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_group_buying, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(listNew.get(position).getList_pic()).into(holder.ivGroupBuying);
        holder.tvGroupBuyName.setText(listNew.get(position).getS_name());
        // With virtual_num "35" this reads 共35prefix-free 人参加拼课, that is 共35人参加拼课.
        holder.tvGroupBuyGrouphits.setText("共" + listNew.get(position).getVirtual_num() + "人参加拼课");
        // The group size and the price go to two separate views: need_num "3" gives 3人拼需¥, and
        // concur_money fills the price view on the next line.
        holder.tvGroupBuyNeedNum.setText(listNew.get(position).getNeed_num() + "人拼需¥");
        holder.tvGroupBuyConcurMoney.setText(listNew.get(position).getConcur_money());
        // Taken into a local before the listener is made, so each click uses the id of the entry
        // bound to this holder at that moment.
        String groupId = listNew.get(position).getGroup_id();
        holder.llGroupBuying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayAllActivity.class);
                intent.putExtra("groupId", groupId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: a list of 10 gives 4, a list of 2 gives 2 and an empty list
        // gives 0. RecyclerView therefore never asks onBindViewHolder for a position past three.
        int size = listNew.size();
        if (size >= 4) {
            return 4;
        } else {
            return size;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivGroupBuying;
        private TextView tvGroupBuyName;
        private TextView tvGroupBuyGrouphits;
        private TextView tvGroupBuyNeedNum;
        private TextView tvGroupBuyConcurMoney;
        private LinearLayout llGroupBuying;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The clickable row container; onBindViewHolder puts its listener here, not on
            // itemView.
            llGroupBuying = itemView.findViewById(R.id.ll_group_buying);
            ivGroupBuying = itemView.findViewById(R.id.iv_group_buying);
            tvGroupBuyGrouphits = itemView.findViewById(R.id.tv_group_buy_grouphits);
            tvGroupBuyName = itemView.findViewById(R.id.tv_group_buy_name);
            tvGroupBuyNeedNum = itemView.findViewById(R.id.tv_group_buy_need_num);
            tvGroupBuyConcurMoney = itemView.findViewById(R.id.tv_group_buy_concur_money);
        }
    }
}
