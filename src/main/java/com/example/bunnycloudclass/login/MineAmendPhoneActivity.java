/*
 * Screen for binding a phone number; it only supplies its app bar title.
 */
package com.example.bunnycloudclass.login;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 绑定手机号
 */
public class MineAmendPhoneActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "绑定手机号";
    }
}
