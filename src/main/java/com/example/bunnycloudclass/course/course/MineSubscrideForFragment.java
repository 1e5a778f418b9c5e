/*
 * Shows the user's group-video orders in a two-column grid or, when there are none, an empty-state
 * panel with a second grid filled from the same endpoint's new_group_lists. initView inflates and
 * binds the layout, then starts the first POST. That request's success callback picks the panel
 * and, only in the empty case, chains the second request. Both URLs join the APIGROUPORDERVIDEO
 * base, the stored "new_key" value and the filter from onOrderFilter, which subclasses replace to
 * reuse this screen. Tapping the select label opens SpecialAllActivity.
 */
package com.example.bunnycloudclass.course.course;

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
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.base.fragment.MyProgressBaseFragment;
import com.example.bunnycloudclass.course.course.curriculum.HomePracticeThinkAdapter;
import com.example.bunnycloudclass.course.course.curriculum.MineSubscrideForAdapter;
import com.example.bunnycloudclass.home.special.specialall.SpecialAllActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;

import java.util.List;

public class MineSubscrideForFragment extends MyProgressBaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_course_select)
    TextView tvCourseSelect;
    @BindView(R.id.rv_course_all)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;


    @BindView(R.id.ll_course_logo)
    LinearLayout llCourseLogo;
    @BindView(R.id.rl_have_data)
    RecyclerView recyclerHaveView;
    @BindView(R.id.ll_course_xk)
    LinearLayout llCourseXk;
    @BindView(R.id.ll_none_data)
    LinearLayout llNoneData;


    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.subscride_for_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // The same call runs again from onHiddenChanged each time the fragment is shown, so
        // whatever it applies for "colorFF" is restored after a hide and show.
        onTheFirstLayout("colorFF");
        // Neither grid takes focus when touched.
        recyclerView.setFocusableInTouchMode(false);
        recyclerHaveView.setFocusableInTouchMode(false);
        tvCourseSelect.setOnClickListener(this);
        // The fetch starts while the view is being built, so each call to initView refetches the
        // list.
        onRequestPost();
        return view;
    }

    /**
     * 订阅页为 "&collect=1"，课程页、拼课页各自覆盖
     */
    protected String onOrderFilter() {
        return "&collect=1";
    }

    /*
    * 获取已经购买的接口*/
    private void onRequestPost() {
        // The default of "" means that with no stored key the URL is only the base plus the
        // filter, for example base + "&collect=1".
        String newKey = (String) SPUtil.getData(context, "new_key", "");
        requestPostAll(UrlConstant.APIGROUPORDERVIDEO + newKey + onOrderFilter(), mapParam, false, new RequestCallbackNoData() {

            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(String result) {
                // An empty body leaves every panel hidden; a failed request shows a toast.
                if (!TextUtils.isEmpty(result)) {
                    MineCourseCourseDataBean courseCourseDataBean = JSON.parseObject(result, MineCourseCourseDataBean.class);
                    MineCourseCourseDataBean.MsgBean msgBean = courseCourseDataBean.getMsg();
                    List<MineCourseCourseDataBean.MsgBean.OrderListBean> orderList = msgBean.getOrder_list();
                    // An empty or absent order_list shows the empty-state panel and makes the
                    // second request.
                    if (orderList != null && !orderList.isEmpty()) {
                        llCourseLogo.setVisibility(View.VISIBLE);
                        linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        MineSubscrideForAdapter subscrideForAdapter = new MineSubscrideForAdapter(orderList, context);
                        // A span count of 2 lays the order items out in two columns.
                        recyclerHaveView.setLayoutManager(new GridLayoutManager(context, 2));
                        if (recyclerHaveView.getRecycledViewPool() != null) {
                            // The pool is taken from the other grid, so after this both grids
                            // recycle views of type 0 from one pool holding at most 10.
                            RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                            pool.setMaxRecycledViews(0, 10);
                            recyclerHaveView.setRecycledViewPool(pool);
                        }
                        recyclerHaveView.setAdapter(subscrideForAdapter);
                    } else {
                        llNoneData.setVisibility(View.VISIBLE);
                        // The second request only fills the lower grid, and the order grid keeps
                        // no adapter.
                        onNetworkRequests();
                    }


                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(context, "网络异常，请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*
    * 获取多数人关注接口*/
    private void onNetworkRequests() {
        String newKey = (String) SPUtil.getData(context, "new_key", "");
        // This uses the same URL and filter as the first request, but the callback reads
        // new_group_lists instead of order_list.
        requestPostAll(UrlConstant.APIGROUPORDERVIDEO + newKey + onOrderFilter(), mapParam, false, new RequestCallbackNoData() {

            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    MineCourseCourseDataBean courseCourseDataBean = JSON.parseObject(result, MineCourseCourseDataBean.class);
                    MineCourseCourseDataBean.MsgBean msgBean = courseCourseDataBean.getMsg();
                    List<MineCourseCourseDataBean.MsgBean.NewGroupListsBean> newGroupLists = msgBean.getNew_group_lists();

                    HomePracticeThinkAdapter foundPracticeThinkAdapter = new HomePracticeThinkAdapter(newGroupLists, context);
                    // This grid also uses two columns and sets the same cap of 10 on view type 0
                    // in its pool.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                    pool.setMaxRecycledViews(0, 10);
                    recyclerView.setAdapter(foundPracticeThinkAdapter);
                    foundPracticeThinkAdapter.notifyDataSetChanged();

                }
            }

            // A failure here shows no message, so the empty-state panel stays up with its grid
            // unfilled.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The method runs on hide and show transitions, and the call above applies only when the
        // fragment becomes visible.
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the select label registers this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.tv_course_select://精选网校
                Intent intent = new Intent(context, SpecialAllActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
