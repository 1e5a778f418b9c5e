/*
 * Binds a list of user entries into rows that show a nickname, an avatar loaded through Glide, a
 * phone number and a formatted time. The click listener on each row's phone area is chosen again
 * on every bind. When the phone string is empty, the row shows a fixed masked text and a tap only
 * shows a toast. Otherwise the number is shown, and a tap opens a dialog whose confirm button
 * starts the call intent built by IntentUtil. The adapter holds the list and context it was
 * constructed with, and the row count follows the list's size.
 */
package com.example.bunnycloudclass.mine.privilege;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.DateUtil;
import com.example.bunnycloudclass.base.IntentUtil;
import com.example.bunnycloudclass.base.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter keeps the caller's list reference rather than its own copy, so changes to that list
 * reach the rows only after the adapter is notified.
 */
public class MineVipPrivilegeAdapter extends RecyclerView.Adapter<MineVipPrivilegeAdapter.MyViewHolder>{
    private List<MineVipPrivilegeBean.MsgBean.UserListBean> userListBeans;
    private Context context;

    public MineVipPrivilegeAdapter(List<MineVipPrivilegeBean.MsgBean.UserListBean> userListBeans, Context mContext) {
        this.userListBeans = userListBeans;
        this.context = mContext;
    }

    @NonNull
    @Override
    public MineVipPrivilegeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params while RecyclerView attaches the
        // row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.vip_privilege_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MineVipPrivilegeAdapter.MyViewHolder holder, final int position) {
        // position indexes userListBeans directly; each bind reads the entry again rather than
        // caching it in the holder.
        holder.tvNickName.setText(userListBeans.get(position).getNickname());
        Glide.with(context).load(userListBeans.get(position).getAvatar()).into(holder.ivCircleTeamAll);

        // Declared final so the anonymous listeners below can capture it.
        final String userPhone = userListBeans.get(position).getPhone();
        // Both branches set a listener, so a recycled holder never keeps the previous row's
        // listener or number.
        if (userPhone.equals("")){
            holder.tvTotalMoney.setText("186********");
            holder.llVipPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(context, "该用户手机号码已隐藏，不可联系");

                }
            });
        }else {
            // Visibility is set explicitly only in this branch.
            holder.tvTotalMoney.setVisibility(View.VISIBLE);
            holder.tvTotalMoney.setText(userPhone);
            holder.llVipPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the number as its message; confirm starts the call intent
                    // for that captured number and cancel just dismisses.
                    new AlertDialog.Builder(context)
                            .setMessage(userPhone)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            context.startActivity(IntentUtil.getCallPhoneIntent(userPhone));
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();


                }
            });
        }

        // The raw value from getIs_time is converted by DateUtil.stampToTime, and the returned
        // string is shown as is.
        String createTime = DateUtil.stampToTime(userListBeans.get(position).getIs_time());
        holder.tvTotalTime.setText(createTime);

    }


    @Override
    public int getItemCount() {
        return userListBeans.size();
    }

    /**
     * Finds each row view once, when the holder is created, so binds reuse the references instead
     * of searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llTeam;
        private TextView tvNickName;
        private TextView tvTotalMoney;
        private CircleImageView ivCircleTeamAll;
        private LinearLayout llVipPhone;
        private TextView tvTotalTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            llTeam = itemView.findViewById(R.id.ll_team);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            ivCircleTeamAll = itemView.findViewById(R.id.iv_circle_team_all);
            llVipPhone = itemView.findViewById(R.id.ll_vip_phone);
            tvTotalTime = itemView.findViewById(R.id.tv_total_time);
        }
    }
}
