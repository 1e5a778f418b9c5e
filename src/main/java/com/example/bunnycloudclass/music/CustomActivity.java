/*
 * Overrides only the app bar title, 音乐; all other behaviour comes from MyBaseRecedeActivity.
 */
package com.example.bunnycloudclass.music;

import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 音乐
 */
public class CustomActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "音乐";
    }
}
