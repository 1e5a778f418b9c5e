/*
 * Reuses AccompanyPracticeThinkAdapter for a list of any ListSBean subtype.
 */
package com.example.bunnycloudclass.course.course.curriculum;

import android.content.Context;

import com.example.bunnycloudclass.home.accompanyre.AccompanyPracticeThinkAdapter;
import com.example.bunnycloudclass.home.handouts.AccompanyAllDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 课程卡片网格，行与首页练习列表相同，点击打开 PlayAllActivity
 */
public class HomePracticeThinkAdapter extends AccompanyPracticeThinkAdapter {

    public HomePracticeThinkAdapter(List<? extends AccompanyAllDataBean.MsgBean.ListSBean> list, Context context) {
        // Copying into a new list typed by the base element lets subtype lists fit the parent's
        // parameter. The adapter then keeps a snapshot, so later changes to the caller's list are
        // not seen.
        super(new ArrayList<AccompanyAllDataBean.MsgBean.ListSBean>(list), context);
    }
}
