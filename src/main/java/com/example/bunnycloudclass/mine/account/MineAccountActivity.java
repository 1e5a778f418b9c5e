/*
 * Shows the account page, whose two rows are wired up in initView. Logging out asks for
 * confirmation, then clears the stored login values through SPUtil and restarts at LoginActivity
 * as a fresh task. The terms row opens a WebView page.
 */
package com.example.bunnycloudclass.mine.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.MyBaseRecedeActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewHtmlActivity;
import com.example.bunnycloudclass.login.LoginActivity;

/**
 * 功能描述: 我的账户
 */

public class MineAccountActivity extends MyBaseRecedeActivity implements View.OnClickListener {


    @BindView(R.id.tv_mine_tui)
    TextView tvMineTui;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_account;
    }

    @Override
    protected String getAppBarTitle() {
        return "我的账户";
    }

    @Override
    protected String getAppBarTitleRight() {
        return null;
    }

    /**
     * Binds the views with ButterKnife and sets this activity as the click handler for both rows.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvMineTui.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_tui://退出
                new AlertDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("确认要离开考辅大师吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Logout writes empty strings over six keys: new_key, unionid,
                                // distribution_id, phone, nickname and headimgurl. Other keys
                                // saved at login, such as uid, father_code, open_shop and
                                // father_distribution, stay as they are.
                                SPUtil.saveData(mContext,"new_key","");  //清空登录id
                                SPUtil.saveData(mContext,"unionid","");
                                SPUtil.saveData(mContext,"distribution_id","");
                                SPUtil.saveData(mContext,"phone","");
                                SPUtil.saveData(mContext,"nickname","");
                                SPUtil.saveData(mContext,"headimgurl","");
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops every activity in the
                                // current task, so pressing Back on the login screen cannot return
                                // to pages that belonged to the logged-out user.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_feedback: //服务条款点击
                // This row opens the same address that LoginActivity uses for its user agreement,
                // but with the title "服务条款".
                onIntenWebView("服务条款", "http://app.example/xieyi/ayinsi.html");
                break;
            default:
                break;
        }
    }



    /**
     * 跳转到WebView加载H5界面
     */
    private void onIntenWebView(String title, String urlAddress) {
        // Same helper as in LoginActivity: it passes the page title and address as extras under
        // the keys "title" and "urlAddress".
        Intent intent = new Intent(mContext, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        startActivity(intent);
    }

}
