/*
 * Shows a screen titled 会员管理 that lists users fetched from the server. initView appends the stored
 * new_key to the VIPPRIVILEGE URL and posts through the base class's requestPost. On a status-200
 * reply the callback gives the RecyclerView a vertical layout manager and an adapter over the
 * reply's user_list; any other status toasts errorMsg.
 */
package com.example.bunnycloudclass.mine.privilege;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.MyBaseRecedeActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.okgo.UrlConstant;

/**
 * 功能描述: 会员管理，通过我的云店购买的用户
 */
public class MineVipPrivilegeActivity extends MyBaseRecedeActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_vip_privilege;
    }

    @Override
    protected String getAppBarTitle() {
        return "会员管理";
    }

    @Override
    protected void initView() {
        // Declared final so the anonymous callback can still reach the list when the reply
        // arrives.
        final RecyclerView recyclerView = findViewById(R.id.rv_vip_privilege);
        String newKey = (String) SPUtil.getData(mContext, "new_key", "");
        requestPost(UrlConstant.VIPPRIVILEGE + newKey, mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                MineVipPrivilegeBean privilegeBean = JSON.parseObject(data, MineVipPrivilegeBean.class);
                // msg is read only inside this branch, so a failed reply never touches it.
                if (privilegeBean.getStatus() == 200) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(new MineVipPrivilegeAdapter(privilegeBean.getMsg().getUser_list(), mContext));
                } else {
                    ToastUtil.showToast(mContext, privilegeBean.getErrorMsg());
                }
            }

            // A failed request leaves the list empty and shows no message.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
