/*
 * Binds a list of VIP order records to rows inflated from bought_all_adapter. Each row shows the
 * buyer's nickname, optionally with a store name and type, and a circular avatar loaded through
 * Glide. It also shows the pay time with the order name, and the distribution money as income.
 * getItemCount reads the list's size, so the list passed to the constructor decides how many rows
 * exist.
 */
package com.example.bunnycloudclass.mine.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.DateUtil;
import com.example.bunnycloudclass.mine.MineAllRecyclerBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineVipRebateAdapter extends RecyclerView.Adapter<MineVipRebateAdapter.MyViewHolder>{

    /**
     * Stored by reference, so changes to the caller's list only show after the caller notifies the
     * adapter.
     */
    private List<MineAllRecyclerBean.MsgBean.YunkeVipOrderBean> vipOrderBeans;
    private Context context;

    public MineVipRebateAdapter(List<MineAllRecyclerBean.MsgBean.YunkeVipOrderBean> vipOrderBeans, Context context) {
        this.vipOrderBeans = vipOrderBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches each row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.bought_all_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // An empty store name means a direct order, so only the nickname is shown. Otherwise "通过"
        // is appended and the store name and type are shown. The store name and the hint
        // visibility are set in both branches because holders are recycled.
        if (vipOrderBeans.get(position).getXia_store_name().equals("")){
            holder.tvNickName.setText(vipOrderBeans.get(position).getNickname());
            holder.tvXiaName.setText("");
            holder.tvHint.setVisibility(View.GONE);
        }else {
            holder.tvNickName.setText(vipOrderBeans.get(position).getNickname()+"通过");
            holder.tvXiaName.setText(vipOrderBeans.get(position).getXia_store_name());
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvHint.setText(vipOrderBeans.get(position).getXia_store_type());
        }

        // CircleImageView设置图片,自动下载
        String avatar = vipOrderBeans.get(position).getAvatar();
        // An empty avatar falls back to the bundled lin_txx drawable. Loading into the view in
        // both branches also replaces any image left from a recycled row.
        if (avatar.equals("")) {
            Glide.with(context).load(R.drawable.lin_txx).into(holder.ivCircleTeamAll);
        } else {
            Glide.with(context).load(vipOrderBeans.get(position).getAvatar()).into(holder.ivCircleTeamAll);
        }

        // The pay_time string goes through DateUtil.stampToTime. Two spaces and the "购买:" label
        // join the result to the order name, e.g. "<time>  购买:<order name>".
        String payTime = vipOrderBeans.get(position).getPay_time();
        String createTime = DateUtil.stampToTime(payTime);
        holder.tvTotalMoney.setText(createTime + "  " + "购买:" + vipOrderBeans.get(position).getOrder_name());
        // distribution_money is shown as returned, after the "收入：" label, with no number
        // formatting.
        holder.tvPayPrice.setText("收入：" + vipOrderBeans.get(position).getDistribution_money());
    }

    @Override
    public int getItemCount() {
        return vipOrderBeans.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets text, visibility and
     * images.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llTeam;
        private TextView tvNickName;
        private TextView tvTotalMoney;
        private CircleImageView ivCircleTeamAll;
        private TextView tvPayPrice;
        private TextView tvXiaName;
        private TextView tvHint;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llTeam = itemView.findViewById(R.id.ll_team);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            ivCircleTeamAll = itemView.findViewById(R.id.iv_circle_detail);
            tvPayPrice = itemView.findViewById(R.id.tv_pay_price);
            tvXiaName = itemView.findViewById(R.id.tv_xia_name);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
