/*
 * Fragment base that keeps the attaching Context in context and uses the subclass's initView
 * result as its root view, ignoring the inflater, container and saved state.
 */
package com.example.bunnycloudclass.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 功能描述: Fragment 基类，布局由 initView 返回
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The framework calls onAttach before onCreateView, so context is already set when
        // initView runs.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view initView returns becomes the fragment's root; returning null leaves the
        // fragment without a view.
        return initView();
    }

    public abstract View initView();
}
