/*
 * Shows the user's group-buy orders, or offers group courses when there are none. initView binds
 * the views, then posts to RECOMMEND_ORDER with the stored "new_key". A non-empty yunke_order_pin
 * list fills recyclerHaveView with MineSpellOrderAdapter. An empty one shows llNoneData and chains
 * a second request with "&pin=1", whose group listings fill recyclerView as a grid. Tapping
 * tvCourseSelect opens SpecialAllActivity.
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

public class MineSpellOrderFragment extends MyProgressBaseFragment implements View.OnClickListener {

    /**
     * butterKnife的绑定
     */
    private Unbinder unbinder;

    /**
     * Bound in initView from course_course_fragment, the same layout MineAllOrderFragment uses.
     * The fields are null before bind.
     */
    @BindView(R.id.rv_course_all)
    RecyclerView recyclerView;
    @BindView(R.id.tv_course_select)
    TextView tvCourseSelect;
    /**
     * rl_have_data lists the orders. rv_course_all only receives the fallback grid.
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
        // Must run before the listener and request below touch any bound view.
        unbinder = ButterKnife.bind(this, view);

        // Repeated from onHiddenChanged each time the fragment is shown again.
        onTheFirstLayout("colorFF");

        recyclerView.setFocusableInTouchMode(false);

        tvCourseSelect.setOnClickListener(this);
        // The callbacks write into bound views, so the request is only started after bind.
        onRequestPost();

        return view;
    }

    private void onRequestPost() {

        // "new_key" comes from SPUtil, with an empty default, and is appended straight onto the
        // path.
        String new_key = (String) SPUtil.getData(context,"new_key","");

        String path = UrlConstant.RECOMMEND_ORDER + new_key;
        // Only onSuccess acts. An error or empty body leaves the views untouched.
        requestPostAll(path, mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)){

                    // fastjson maps the body into MineFoundRecommendBean. Only yunke_order_pin is
                    // read from it here.
                    MineFoundRecommendBean recommendBean = JSON.parseObject(response, MineFoundRecommendBean.class);
                    MineFoundRecommendBean.MsgBean msgBean = recommendBean.getMsg();


                    List<MineFoundRecommendBean.MsgBean.YunkeOrderPinBean> yunKeOrderPin = msgBean.getYunke_order_pin();
                    // Orders present gives a vertical list. Zero orders shows the no-data layout
                    // and starts the fallback request, which therefore runs only after a
                    // successful empty reply.
                    if (yunKeOrderPin.size() != 0) {
                        MineSpellOrderAdapter orderAdapter = new MineSpellOrderAdapter(yunKeOrderPin,context);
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

        // "&pin=1" is appended after the key, e.g. key "abc" gives APIGROUPORDERVIDEO +
        // "abc&pin=1". This is the only difference from the first fragment's fallback request.
        String path = UrlConstant.APIGROUPORDERVIDEO + new_key + "&pin=1";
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
                    // Two columns per row, with up to 10 spare holders pooled for view type 0.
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
     * Each return to visible repeats the "colorFF" call from initView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    /**
     * tv_course_select is the only view that uses this listener. It opens SpecialAllActivity.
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
