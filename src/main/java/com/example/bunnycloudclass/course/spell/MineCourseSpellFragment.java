/*
 * Group-buy course list; supplies the "&pin=1" filter suffix to MineSubscrideForFragment.
 */
package com.example.bunnycloudclass.course.spell;

import com.example.bunnycloudclass.course.course.MineSubscrideForFragment;

/**
 * 功能描述: 拼课的课程
 */
public class MineCourseSpellFragment extends MineSubscrideForFragment {

    @Override
    protected String onOrderFilter() {
        return "&pin=1";
    }
}
