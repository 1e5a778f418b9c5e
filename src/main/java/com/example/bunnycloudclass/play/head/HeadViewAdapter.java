/*
 * Feeds a RecyclerView one row per buyer from a course detail's buyer list. Each row inflates
 * item_head_view. Binding loads the buyer's avatar into a CircleImageView with Glide and sets the
 * nickname text. The row count is the list's size, so the list must be non-null.
 */
package com.example.bunnycloudclass.play.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.play.PlayAllDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 功能描述: 课程详情里购买过的用户（头像和昵称）横向列表
 */
public class HeadViewAdapter extends RecyclerView.Adapter<HeadViewAdapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, so later changes to it appear only after the adapter
     * is told to refresh.
     */
    private List<PlayAllDataBean.MsgBean.UserBuyListBean> userBuyList;
    private Context context;

    public HeadViewAdapter(List<PlayAllDataBean.MsgBean.UserBuyListBean> userBuyList, Context context) {
        this.userBuyList = userBuyList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_head_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide ties the load to this context, and loading into a recycled holder replaces the
        // image from that holder's earlier row.
        Glide.with(context).load(userBuyList.get(position).getAvatar()).into(holder.ivHeadView);
        holder.tvHeadView.setText(userBuyList.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        return userBuyList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeadView;
        private TextView tvHeadView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHeadView = itemView.findViewById(R.id.iv_head_view);
            tvHeadView = itemView.findViewById(R.id.tv_head_view);
        }
    }
}
