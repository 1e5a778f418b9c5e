/*
 * Course-card adapter whose items must be OrderListBean.
 */
package com.example.bunnycloudclass.course.course.curriculum;

import android.content.Context;

import com.example.bunnycloudclass.course.course.MineCourseCourseDataBean;

import java.util.List;

/**
 * 功能描述: 已订阅、已购买、拼课的课程卡片
 */
public class MineSubscrideForAdapter extends HomePracticeThinkAdapter {

    public MineSubscrideForAdapter(List<MineCourseCourseDataBean.MsgBean.OrderListBean> orderList, Context context) {
        // The list passed in is copied by the parent, so the adapter works on a snapshot.
        super(orderList, context);
    }
}
