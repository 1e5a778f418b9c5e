/*
 * Base activity that sets a shared title-bar layout, inflates the subclass's body layout into it,
 * binds the annotated views, then calls initView. Subclasses supply the title and, optionally, a
 * right-hand label and a body layout. The back control finishes the activity.
 */
package com.example.bunnycloudclass.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.bunnycloudclass.R;

/**
 * 功能描述: 带返回标题栏的页面基类
 */
public abstract class MyBaseRecedeActivity extends MyProgressBaseActivity {

    protected abstract String getAppBarTitle();

    /**
     * 0：只有标题栏的页面
     */
    protected int getLayoutResId() {
        // With 0 no body is inflated, which suits title-only screens.
        return 0;
    }

    protected String getAppBarTitleRight() {
        return null;
    }

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recede);
        // getLayoutResId is called twice here, so an override must return the same value each
        // time.
        if (getLayoutResId() != 0) {
            FrameLayout flContent = findViewById(R.id.fl_base_content);
            LayoutInflater.from(this).inflate(getLayoutResId(), flContent, true);
        }
        ((TextView) findViewById(R.id.tv_base_title)).setText(getAppBarTitle());
        TextView tvTitleRight = findViewById(R.id.tv_base_title_right);
        String titleRight = getAppBarTitleRight();
        // A null or empty label leaves the right-hand view at its layout visibility.
        if (!TextUtils.isEmpty(titleRight)) {
            tvTitleRight.setText(titleRight);
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //子类 initView 里会直接用到绑定的控件
        ButterKnife.bind(this);
        // initView runs last, after the body exists and views are bound.
        initView();
    }
}
