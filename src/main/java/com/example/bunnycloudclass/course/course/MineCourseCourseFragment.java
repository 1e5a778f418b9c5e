/*
 * Purchased-courses list; returns an empty filter to the shared request.
 */
package com.example.bunnycloudclass.course.course;

/**
 * 功能描述: 已购买的课程
 */
public class MineCourseCourseFragment extends MineSubscrideForFragment {

    @Override
    protected String onOrderFilter() {
        return "";
    }
}
