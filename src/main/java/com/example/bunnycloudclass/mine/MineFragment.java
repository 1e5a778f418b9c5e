/*
 * Mine tab fragment. It inflates its layout, applies the "colorFF" setting through
 * onTheFirstLayout, and shows one MineAllRecyclerView adapter in a vertical list. The adapter is
 * refreshed on every resume and each time the fragment is shown again.
 */
package com.example.bunnycloudclass.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.fragment.MyProgressBaseFragment;

/**
 * 功能描述: 我的页面
 */
public class MineFragment extends MyProgressBaseFragment {

    private MineAllRecyclerView adapter;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_mine, null);
        onTheFirstLayout("colorFF");
        RecyclerView recyclerView = view.findViewById(R.id.rv_mine);
        adapter = new MineAllRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录状态可能已变，重新加载
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so the same refresh and colour
        // setting are repeated here when it becomes visible.
        if (!hidden) {
            onTheFirstLayout("colorFF");
            adapter.notifyDataSetChanged();
        }
    }
}
