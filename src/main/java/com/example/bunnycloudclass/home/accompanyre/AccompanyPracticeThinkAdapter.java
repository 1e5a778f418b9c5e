/*
 * Binds a list of ListSBean entries from AccompanyAllDataBean to RecyclerView rows inflated from
 * accompanypractice_think, showing each entry's picture, name, learner count and age text. The
 * constructor stores the list and the Context. onCreateViewHolder inflates a row, MyViewHolder
 * looks up its views once, and onBindViewHolder fills them for one position. Tapping a row starts
 * PlayAllActivity with that entry's group_id under the extra key "groupId".
 */
package com.example.bunnycloudclass.home.accompanyre;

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
import com.example.bunnycloudclass.home.handouts.AccompanyAllDataBean;
import com.example.bunnycloudclass.play.PlayAllActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AccompanyPracticeThinkAdapter extends RecyclerView.Adapter<AccompanyPracticeThinkAdapter.MyViewHolder> {
    /**
     * The list is kept by reference, so getItemCount and binding always read its current contents;
     * the owner must notify the adapter after changing it.
     */
    private List<AccompanyAllDataBean.MsgBean.ListSBean> listSBeans;
    /**
     * Used to inflate rows, to give Glide its lifecycle, and to start the activity on a tap.
     */
    private Context context;

    public AccompanyPracticeThinkAdapter(List<AccompanyAllDataBean.MsgBean.ListSBean> listSBeans, Context context) {
        this.listSBeans = listSBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies layout params for the row's root.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.accompanypractice_think, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(listSBeans.get(position).getList_pic()).into(holder.ivPracticeThink);
        holder.tvPracticeThinkName.setText(listSBeans.get(position).getS_name());
        // virtual_num is an int in ListSBean, so concatenation gives, for 120, the text 共120人学习.
        holder.tvPracticeThinkGrouphits.setText("共" + listSBeans.get(position).getVirtual_num() + "人学习");
        holder.tvAccompanyAge.setText(listSBeans.get(position).getFit_age());
        // Copied into a local so the listener sends the group id of the entry bound right now; a
        // recycled holder gets a fresh listener on its next bind.
        String groupId = listSBeans.get(position).getGroup_id();
        holder.llAccompanyThink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayAllActivity.class);
                intent.putExtra("groupId",groupId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the full list size with no cap, unlike the group-buying adapters, which stop at
        // four.
        return listSBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivPracticeThink;
        private TextView tvPracticeThinkName;
        private TextView tvAccompanyAge;
        private TextView tvPracticeThinkGrouphits;
        private TextView tvAccompanyCount;
        private LinearLayout llAccompanyThink;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so binding a recycled row does not search
            // the view tree again.
            llAccompanyThink = itemView.findViewById(R.id.ll_accompany_think);
            ivPracticeThink = itemView.findViewById(R.id.iv_practice_think);
            tvPracticeThinkGrouphits = itemView.findViewById(R.id.tv_practice_think_grouphits);
            tvPracticeThinkName = itemView.findViewById(R.id.tv_practice_think_name);
            tvAccompanyAge = itemView.findViewById(R.id.tv_accompany_age);
            tvAccompanyCount = itemView.findViewById(R.id.tv_accompany_count);
        }
    }
}
