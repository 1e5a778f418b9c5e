/*
 * Search screen that supplies only its app bar title; all other behaviour comes from
 * MyBaseRecedeActivity.
 */
package com.example.bunnycloudclass.home.search;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 搜索
 */
public class SearchViewActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "搜索";
    }
}
