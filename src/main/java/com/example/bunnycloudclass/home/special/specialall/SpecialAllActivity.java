/*
 * Screen listing all courses; it only supplies its app bar title to MyBaseRecedeActivity.
 */
package com.example.bunnycloudclass.home.special.specialall;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 全部课程
 */
public class SpecialAllActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "全部课程";
    }
}
