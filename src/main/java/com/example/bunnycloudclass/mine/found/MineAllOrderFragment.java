/*
 * Shows the user's orders, or offers group courses when there are none. initView binds the views,
 * then posts to RECOMMEND_ORDER with the stored "new_key". A non-empty yunke_order_in list fills
 * recyclerHaveView with MineAllOrderAdapter. An empty one shows llNoneData and chains a second
 * request whose group listings fill recyclerView as a grid. Tapping tvCourseSelect opens
 * SpecialAllActivity.
 */
package com.example.bunnycloudclass.mine.found;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.fragment.MyProgressBaseFragment;
import com.example.bunnycloudclass.course.course.MineCourseCourseDataBean;
import com.example.bunnycloudclass.course.course.curriculum.HomePracticeThinkAdapter;
import com.example.bunnycloudclass.home.special.specialall.SpecialAllActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;

import java.util.List;

public class MineAllOrderFragment extends MyProgressBaseFragment implements View.OnClickListener {

    /**
     * butterKnife的绑定
     */
    private Unbinder unbinder;

    /**
     * ButterKnife fills these fields in initView, so they are null until bind has run.
     */
    @BindView(R.id.rv_course_all)
    RecyclerView recyclerView;
    @BindView(R.id.tv_course_select)
    TextView tvCourseSelect;
    /**
     * rl_have_data holds the order rows. rv_course_all holds the fallback grid, which is only
     * filled when the order list comes back empty.
     */
    @BindView(R.id.rl_have_data)
    RecyclerView recyclerHaveView;
    @BindView(R.id.ll_course_xk)
    LinearLayout llCourseXk;
    @BindView(R.id.ll_none_data)
    LinearLayout llNoneData;

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.course_course_fragment, null);
        // Binding happens right after inflation, before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);

        // The same "colorFF" call is repeated in onHiddenChanged each time the fragment is shown
        // again.
        onTheFirstLayout("colorFF");

        recyclerView.setFocusableInTouchMode(false);

        tvCourseSelect.setOnClickListener(this);
        // The request starts only after binding, because its callbacks write to recyclerHaveView,
        // llNoneData and recyclerView.
        onRequestPost();

        return view;
    }

    private void onRequestPost() {

        // "new_key" is read from SPUtil with an empty default and appended to the path. mapParam
        // comes from the base fragment.
        String new_key = (String) SPUtil.getData(context,"new_key","");

        String path = UrlConstant.RECOMMEND_ORDER + new_key;
        // onStart, onError and onFinish are empty, so a failed request leaves the screen as
        // inflated.
        requestPostAll(path, mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty body is skipped. Otherwise fastjson parses it into
                // MineFoundRecommendBean.
                if (!TextUtils.isEmpty(response)){

                    MineFoundRecommendBean recommendBean = JSON.parseObject(response, MineFoundRecommendBean.class);
                    MineFoundRecommendBean.MsgBean msgBean = recommendBean.getMsg();


                    List<MineFoundRecommendBean.MsgBean.YunkeOrderInBean> yunkeOrderIn = msgBean.getYunke_order_in();
                    // One vertical row per order when any exist. With zero orders the no-data
                    // layout is shown and the fallback request runs, so it only starts after this
                    // one succeeds.
                    if (yunkeOrderIn.size() != 0) {
                        MineAllOrderAdapter orderAdapter = new MineAllOrderAdapter(yunkeOrderIn,context);
                        recyclerHaveView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerHaveView.setAdapter(orderAdapter);
                    } else {
                        llNoneData.setVisibility(View.VISIBLE);
                        onNetworkRequests();
                    }


                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void onNetworkRequests() {

        String new_key = (String) SPUtil.getData(context,"new_key","");

        // Same key and parameters as the first request. This path has no extra query.
        String path = UrlConstant.APIGROUPORDERVIDEO + new_key;
        requestPostAll(path, mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {


                if (!TextUtils.isEmpty(response)){

                    MineCourseCourseDataBean courseCourseDataBean = JSON.parseObject(response, MineCourseCourseDataBean.class);
                    MineCourseCourseDataBean.MsgBean msgBean = courseCourseDataBean.getMsg();

                    List<MineCourseCourseDataBean.MsgBean.NewGroupListsBean> newGroupLists = msgBean.getNew_group_lists();
                    HomePracticeThinkAdapter foundPracticeThinkAdapter = new HomePracticeThinkAdapter(newGroupLists,context);
                    // A two-column grid. The recycled pool for view type 0 keeps up to 10 spare
                    // holders.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    recyclerView.getRecycledViewPool().setMaxRecycledViews(0,10);
                    recyclerView.setAdapter(foundPracticeThinkAdapter);
                    foundPracticeThinkAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reapplies "colorFF" whenever the fragment becomes visible. Hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    /**
     * Only tv_course_select is registered with this listener. It starts SpecialAllActivity from
     * the fragment's context.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_course_select:
                Intent intent = new Intent(context, SpecialAllActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
