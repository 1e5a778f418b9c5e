/*
 * My balance screen; it only supplies its app bar title to MyBaseRecedeActivity.
 */
package com.example.bunnycloudclass.mine.balance;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 我的余额
 */
public class MineBalanceActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "我的余额";
    }
}
