/*
 * Shows three order pages (subscriptions, courses, spell) behind a radio group when a "new_key"
 * value is stored, and a login prompt when none is. Each resume, or each return from hidden, with
 * a key builds three new page instances, removes every child fragment added before, and shows the
 * page of the last picked tab, or the middle page if no tab was picked yet. Tab changes go through
 * getFragment and switchFragment, which share tempFragment as the page now on screen. A page is
 * added on its first display and shown or hidden after that.
 */
package com.example.bunnycloudclass.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.fragment.BaseFragment;
import com.example.bunnycloudclass.base.fragment.MyProgressBaseFragment;
import com.example.bunnycloudclass.course.course.MineCourseCourseFragment;
import com.example.bunnycloudclass.course.course.MineSubscrideForFragment;
import com.example.bunnycloudclass.course.spell.MineCourseSpellFragment;
import com.example.bunnycloudclass.login.LoginActivity;

import java.util.ArrayList;

public class CourseFragment extends MyProgressBaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_not_already)
    LinearLayout llNotAlready;
    @BindView(R.id.rb_subscribe_for)
    RadioButton rbSubscribeFor;
    @BindView(R.id.rb_course_course)
    RadioButton rbCourseCourse;
    @BindView(R.id.rb_course_spell)
    RadioButton rbCourseSpell;
    @BindView(R.id.rg_course_order)
    RadioGroup rgCourseOrder;
    @BindView(R.id.fl_course)
    FrameLayout flCourse;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    /**
     * Index 0, 1 and 2 match the three radio buttons in order; the list is rebuilt with new
     * instances on each refresh.
     */
    private ArrayList<BaseFragment> arrayList;
    /**
     * Kept across rebuilds, so a refresh shows the tab picked last.
     */
    private int position;
    /**
     * The page on screen; switchFragment hides it before showing the next page.
     */
    private Fragment tempFragment;
    private Unbinder unbinder;
    private String newKey;
    private String phone;
    /**
     * Starts true and turns false on the first tap of any of the three buttons.
     */
    private Boolean noTabPicked= true;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_course, null);
        //绑定
        unbinder = ButterKnife.bind(CourseFragment.this, view);
        onTheFirstLayout("colorFF");
        tvGoLogin.setOnClickListener(this);
        newKey = (String) SPUtil.getData(context, "new_key", "");
        phone = (String) SPUtil.getData(context, "phone", "");

        // isEmpty is true for both null and "", so a missing key counts as logged out; pages are
        // built only in onResume and onHiddenChanged.
        if (TextUtils.isEmpty(newKey)) {
            llNotAlready.setVisibility(View.VISIBLE);
        } else {
            llNotAlready.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        newKey = (String) SPUtil.getData(context, "new_key", "");
        phone = (String) SPUtil.getData(context, "phone", "");

        if (TextUtils.isEmpty(newKey)) {
            llNotAlready.setVisibility(View.VISIBLE);
        } else {
            llNotAlready.setVisibility(View.GONE);
            // Each resume builds fresh page instances. initViewRadioGroup removes the pages built
            // before, and the new instance is added because it is not attached yet.
            arrayList = new ArrayList<>();
            arrayList.add(new MineSubscrideForFragment());
            arrayList.add(new MineCourseCourseFragment());
            arrayList.add(new MineCourseSpellFragment());
            initViewRadioGroup();
        }
    }

    protected void initViewRadioGroup() {
        // 移除上次创建的页面，只保留新建的这一组
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        // Every child fragment, including pages from an earlier build, is removed. commitNow
        // applies this at once so it completes before switchFragment adds the new page.
        for (Fragment old : getChildFragmentManager().getFragments()) {
            removal.remove(old);
        }
        removal.commitNow();
        tempFragment = null;
        rgCourseOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked id to a list index; for example, tapping rb_course_spell gives
                // 2, and getFragment returns the spell page.
                switch (i) {
                    case R.id.rb_subscribe_for:
                        position = 0;
                        noTabPicked = false;
                        break;
                    case R.id.rb_course_course:
                        position = 1;
                        noTabPicked = false;
                        break;
                    case R.id.rb_course_spell:
                        position = 2;
                        noTabPicked = false;
                        break;

                    // This branch picks index 1 but leaves noTabPicked unchanged.
                    default:
                        position = 1;
                        break;
                }
                BaseFragment baseFragment = getFragment(position);
                switchFragment(tempFragment, baseFragment);
            }
        });
        // On the first build after login no tab has been picked, so index 1, the course page, is
        // shown.
        if (noTabPicked){
            // 尚未选择过标签时默认显示课程页
            BaseFragment baseFragment = getFragment(1);
            switchFragment(tempFragment, baseFragment);
        }else{
            BaseFragment baseFragment = getFragment(position);
            switchFragment(tempFragment, baseFragment);
        }

    }

    /**
     * Returns null for a null or empty list; an index outside 0 to 2 on a filled list throws
     * IndexOutOfBoundsException.
     */
    private BaseFragment getFragment(int position) {
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(position);
        }
        return null;
    }

    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Asking for the page already shown does nothing. A null page still becomes tempFragment,
        // so the next switch hides nothing.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                //判断nextFragment 是否添加
                if (!nextFragment.isAdded()) {
                    //隐藏当前fragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    // commit is asynchronous; the page is added to fl_course on a later pass of
                    // the main thread.
                    transaction.add(R.id.fl_course, nextFragment).commit();
                } else {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    // A page added earlier only needs to be shown again, so its state is kept.
                    transaction.show(nextFragment).commit();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing this fragment with show() fires onHiddenChanged but not onResume, so the same
        // refresh runs here.
        if (!hidden) {
            onTheFirstLayout("colorFF");
            newKey = (String) SPUtil.getData(context, "new_key", "");
            phone = (String) SPUtil.getData(context, "phone", "");

            if (TextUtils.isEmpty(newKey)) {
                llNotAlready.setVisibility(View.VISIBLE);
            } else {
                llNotAlready.setVisibility(View.GONE);
                arrayList = new ArrayList<>();
                arrayList.add(new MineSubscrideForFragment());
                arrayList.add(new MineCourseCourseFragment());
                arrayList.add(new MineCourseSpellFragment());
                initViewRadioGroup();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Only the login text registers this listener in this file.
        switch (view.getId()) {
            case R.id.tv_go_login:
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
}
