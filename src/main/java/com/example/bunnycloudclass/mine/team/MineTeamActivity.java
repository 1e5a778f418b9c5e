/*
 * Supplies only the app bar title, 我的团队; everything else comes from MyBaseRecedeActivity.
 */
package com.example.bunnycloudclass.mine.team;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 我的团队
 */
public class MineTeamActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "我的团队";
    }
}
