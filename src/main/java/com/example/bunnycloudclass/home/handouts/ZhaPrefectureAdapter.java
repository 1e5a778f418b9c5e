/*
 * Shows up to four LearnGroupBean entries from ParentsSchoolDataBean's msg body in the shared
 * home_group_buying row. The constructor stores the list and the Context. Each row is inflated in
 * onCreateViewHolder, its views are cached by MyViewHolder, and onBindViewHolder fills in the
 * picture, name, participant count, group size and price. Tapping the row's container starts
 * PlayAllActivity with the entry's group_id under the "groupId" extra, the same target the other
 * adapters use.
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

public class ZhaPrefectureAdapter extends RecyclerView.Adapter<ZhaPrefectureAdapter.MyViewHolder> {

    /**
     * Stored by reference; onBindViewHolder reads it by position, so it must not shrink before the
     * adapter is notified.
     */
    private List<ParentsSchoolDataBean.MsgBean.LearnGroupBean> learnGroup;
    private Context context;

    public ZhaPrefectureAdapter(List<ParentsSchoolDataBean.MsgBean.LearnGroupBean> learnGroup, Context context) {
        this.learnGroup = learnGroup;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares its layout and view ids with HandoutsNoticeAdapter and ParentsSchoolAdapter.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_group_buying, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(learnGroup.get(position).getList_pic()).into(holder.ivGroupBuying);
        holder.tvGroupBuyName.setText(learnGroup.get(position).getS_name());
        // For a count of 48 the label reads 共48人参加拼课.
        holder.tvGroupBuyGrouphits.setText("共" + learnGroup.get(position).getVirtual_num() + "人参加拼课");
        // With need_num "2" this shows 2人拼需¥; the amount itself is set on the separate price view
        // next.
        holder.tvGroupBuyNeedNum.setText(learnGroup.get(position).getNeed_num() + "人拼需¥");
        holder.tvGroupBuyConcurMoney.setText(learnGroup.get(position).getConcur_money());
        // Captured per bind, so a reused holder sends the id of the entry it now shows, not the
        // one it showed before.
        String groupId = learnGroup.get(position).getGroup_id();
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
        // Limits the count to four: 9 entries give 4, 4 give 4 and 1 gives 1. Later entries in the
        // list are never shown.
        int size = learnGroup.size();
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
            // Each lookup runs once per holder, which keeps binding cheap when rows are recycled.
            llGroupBuying = itemView.findViewById(R.id.ll_group_buying);
            ivGroupBuying = itemView.findViewById(R.id.iv_group_buying);
            tvGroupBuyGrouphits = itemView.findViewById(R.id.tv_group_buy_grouphits);
            tvGroupBuyName = itemView.findViewById(R.id.tv_group_buy_name);
            tvGroupBuyNeedNum = itemView.findViewById(R.id.tv_group_buy_need_num);
            tvGroupBuyConcurMoney = itemView.findViewById(R.id.tv_group_buy_concur_money);
        }
    }
}
