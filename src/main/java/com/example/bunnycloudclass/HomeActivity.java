/*
 * Hosts a bottom tab bar whose radio buttons swap five fragments inside one container. Each check
 * change maps the checked button's child index to a fragment that getFragment creates once and
 * then reuses. switchFragment hides the fragment held in tempFragment and shows or adds the new
 * one, so a hidden tab keeps its state. onCreate stores this activity in
 * GlobalParms.sChangeFragment, so other code can call changge, which checks a button and goes
 * through the same listener. At startup changge(0) selects the first tab.
 */
package com.example.bunnycloudclass;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.bunnycloudclass.course.CourseFragment;
import com.example.bunnycloudclass.home.AccompanyFragment;
import com.example.bunnycloudclass.mine.MineFragment;
import com.example.bunnycloudclass.mine.found.MineAllOrderFragment;
import com.example.bunnycloudclass.mine.found.MineSpellOrderFragment;

/**
 * 功能描述: 主页，底部五个标签：首页、课程、订单、拼课、我的
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * 首页圆形菜单等处通过它切换标签
     */
    public static class GlobalParms {
        /**
         * Set in onCreate to the most recently created HomeActivity, and null until one has been
         * created.
         */
        public static HomeActivity sChangeFragment;
    }

    private RadioGroup rgHome;
    /**
     * Slot i holds the fragment for the radio button at child index i. A slot is filled on its
     * first selection and then reused.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Holds the fragment currently shown. It is null before the first selection, so that first
     * switch only adds a fragment and hides nothing.
     */
    private Fragment tempFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        GlobalParms.sChangeFragment = this;
        rgHome = findViewById(R.id.rg_home);
        rgHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The position is the child index inside rg_home, not the view id. The order of
                // the group's children must therefore match getFragment's switch, and any child
                // that is not a button shifts the positions. For example, checking the third child
                // gives 2, which is MineAllOrderFragment.
                int position = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                // The returned fragment becomes tempFragment, so the next check change hides it.
                tempFragment = switchFragment(getSupportFragmentManager(), R.id.fl_home, tempFragment, getFragment(position));
            }
        });
        // Checking the first button fires the listener above, which adds the first fragment.
        // Without this call the container starts empty.
        changge(0);
    }

    /**
     * 显示第 i 个标签页
     */
    public void changge(int i) {
        ((RadioButton) rgHome.getChildAt(i)).setChecked(true);
    }

    /**
     * Creates the fragment for a position on first request and returns the cached one afterwards.
     * Position 4 reaches the default branch and gets MineFragment. Positions below 0 or above 4
     * throw from the array access.
     */
    private Fragment getFragment(int position) {
        if (fragments[position] == null) {
            switch (position) {
                case 0:
                    fragments[position] = new AccompanyFragment();
                    break;
                case 1:
                    fragments[position] = new CourseFragment();
                    break;
                case 2:
                    fragments[position] = new MineAllOrderFragment();
                    break;
                case 3:
                    fragments[position] = new MineSpellOrderFragment();
                    break;
                default:
                    fragments[position] = new MineFragment();
                    break;
            }
        }
        return fragments[position];
    }

    /**
     * 隐藏当前页、显示（首次则添加）下一页，返回正在显示的页
     */
    public static Fragment switchFragment(FragmentManager manager, int containerId, Fragment fromFragment, Fragment nextFragment) {
        // When both arguments are the same instance, no transaction is made.
        if (fromFragment != nextFragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (fromFragment != null) {
                transaction.hide(fromFragment);
            }
            // On a first visit the fragment is added into containerId; on later visits it is only
            // shown, so its view is not rebuilt.
            if (nextFragment.isAdded()) {
                transaction.show(nextFragment);
            } else {
                transaction.add(containerId, nextFragment);
            }
            // commit schedules the transaction, so the hide and show take effect when the manager
            // executes it, not at this line.
            transaction.commit();
        }
        // nextFragment is returned even when nothing changed, so the caller's record of the shown
        // fragment stays correct.
        return nextFragment;
    }
}
