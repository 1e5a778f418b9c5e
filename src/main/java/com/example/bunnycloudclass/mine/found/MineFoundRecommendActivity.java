/*
 * Recommend orders screen with two pages switched by a radio group: MineAllOrderFragment and
 * MineSpellOrderFragment. Both fragments are created once with the activity and reused on every
 * switch.
 */
package com.example.bunnycloudclass.mine.found;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.example.bunnycloudclass.HomeActivity;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.MyBaseRecedeActivity;

/**
 * 功能描述: 推荐订单，全部订单和拼课订单两页
 */
public class MineFoundRecommendActivity extends MyBaseRecedeActivity {

    private final Fragment[] fragments = {new MineAllOrderFragment(), new MineSpellOrderFragment()};
    private Fragment tempFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_found_recommend;
    }

    @Override
    protected String getAppBarTitle() {
        return "推荐订单";
    }

    @Override
    protected void initView() {
        RadioGroup rgFound = findViewById(R.id.rg_found);
        rgFound.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_found_all selects index 1, the spell order page.
                int position = checkedId == R.id.rb_found_all ? 0 : 1;
                // switchFragment returns the fragment now shown, which is kept so the next switch
                // knows what to replace.
                tempFragment = HomeActivity.switchFragment(getSupportFragmentManager(), R.id.fl_found, tempFragment, fragments[position]);
            }
        });
        // Comes after the listener is set, so that if this changes the checked button, the
        // listener shows the first page.
        rgFound.check(R.id.rb_found_all);
    }
}
