/*
 * Builds a home screen of seven fixed sections in a RecyclerView, where each adapter position has
 * its own view type, layout and inner ViewHolder. onCreateViewHolder picks the holder for a type,
 * and onBindViewHolder calls that holder's setData. Most holders then use the inherited
 * requestPostAll with mapParam, parse a non-empty response with fastjson, and either set up the
 * carousel or attach a nested adapter. The welfare and practice sections only wire click
 * listeners. Several click handlers read the stored "new_key" value through SPUtil and open
 * LoginActivity when it is empty. No section data is kept in the adapter itself, so each bind
 * requests and rebuilds its content again.
 */
package com.example.bunnycloudclass.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.HomeActivity;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewBlendActivity;
import com.example.bunnycloudclass.base.fragment.MyProgressRecyclerView;
import com.example.bunnycloudclass.base.fragment.RecyclerViewHolderBase;
import com.example.bunnycloudclass.home.accompanyre.AccompanyPracticeThinkAdapter;
import com.example.bunnycloudclass.home.banner.HomeTopBannerDataBean;
import com.example.bunnycloudclass.home.handouts.AccompanyAllDataBean;
import com.example.bunnycloudclass.home.handouts.HandoutsNoticeAdapter;
import com.example.bunnycloudclass.home.handouts.ParentsSchoolAdapter;
import com.example.bunnycloudclass.home.handouts.ParentsSchoolDataBean;
import com.example.bunnycloudclass.home.handouts.ZhaPrefectureAdapter;
import com.example.bunnycloudclass.home.special.AccompanySpecialAllAdapter;
import com.example.bunnycloudclass.home.special.specialall.SpecialAllActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.balance.MineBalanceActivity;
import com.example.bunnycloudclass.mine.giftbag.MinePartnerActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.play.PlayAllActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:
 * 全部页面数据适配器
 */
public class AccompanyAllRecyclerView extends RecyclerView.Adapter{
    /**
     * Used to create the inflater and by openLogin. Each holder also keeps its own copy, passed
     * through its constructor from this field.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> list;
    /**
     * Overwritten by every getItemViewType call and then returned, so it only holds the type
     * computed last.
     */
    private int currentType = 0;
    /**
     * The seven type constants run from 0 to 6 and equal the positions they are returned for, so
     * position 3 gives RV_HANDOUTS_NOTICE (3).
     */
    public static final int RV_BANNER = 0;
    public static final int RV_WELFARE = 1;
    public static final int RV_SORT_ALL = 2;
    public static final int RV_HANDOUTS_NOTICE = 3;
    public static final int RV_PARENTS_SCHOOL = 4;
    public static final int RV_ZHA_PREFECTURE = 5;
    public static final int RV_PRACTICE_THINK = 6;

    /**
     * Stores the context and builds the inflater once, so every onCreateViewHolder call reuses the
     * same LayoutInflater.
     */
    public AccompanyAllRecyclerView(Context context) {
        this.context = context;
         inflater = LayoutInflater.from(context);
    }

    /**
     * Chooses the layout and holder class from the view type. Because every type occurs at exactly
     * one position, each holder kind is normally created once and then re-bound.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with a null parent leaves each layout's root layout_ attributes unapplied.
        if (i == RV_BANNER) {
            return new BannerViewHolder(context, inflater.inflate(R.layout.banner_viewpager, null));
        } else if (i == RV_WELFARE) {
            return new WelfareHolder(context, inflater.inflate(R.layout.sort_special_view, null));
        } else if (i == RV_SORT_ALL) {
            return new SpecialAllHolder(context,inflater.inflate(R.layout.sort_special_accompany, null));
        } else if (i == RV_HANDOUTS_NOTICE) {
            return new HandoutsNoticeHolder(context,inflater.inflate(R.layout.sort_handouts_notice, null));
        } else if (i == RV_PARENTS_SCHOOL) {
            return new ParentsSchoolHolder(context,inflater.inflate(R.layout.sort_parents_school, null));
        } else if (i == RV_ZHA_PREFECTURE) {
            return new ZhaPrefectureHolder(context,inflater.inflate(R.layout.sort_zha_prefect, null));
        } else if (i == RV_PRACTICE_THINK) {
            return new PracticeThinkHolder(context,inflater.inflate(R.layout.sort_practice_think, null));
        }
        // Not reached while getItemViewType only returns the RV_ constants.
        return null;
    }

    /**
     * The Lollipop requirement comes from the banner holder's setData, which calls
     * setOutlineProvider and setClipToOutline; both exist only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The type is recomputed for each branch from the position. The cast holds because
        // onCreateViewHolder built the matching holder class for that same type.
        if (getItemViewType(i) == RV_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            // setData runs on every bind, not only the first. A rebind of a network-backed section
            // therefore fires a fresh request and replaces its content when the response arrives.
            bannerViewHolder.setData();
        } else if (getItemViewType(i) == RV_WELFARE) {
            WelfareHolder welfareHolder = (WelfareHolder) viewHolder;
            welfareHolder.setData();
        } else if (getItemViewType(i) == RV_SORT_ALL) {
            SpecialAllHolder specialAllHolder = (SpecialAllHolder) viewHolder;
            specialAllHolder.setData();
        } else if (getItemViewType(i) == RV_HANDOUTS_NOTICE) {
            HandoutsNoticeHolder handoutsNoticeHolder = (HandoutsNoticeHolder) viewHolder;
            handoutsNoticeHolder.setData();
        }  else if (getItemViewType(i) == RV_PARENTS_SCHOOL) {
            ParentsSchoolHolder parentsSchoolHolder = (ParentsSchoolHolder) viewHolder;
            parentsSchoolHolder.setData();
        }  else if (getItemViewType(i) == RV_ZHA_PREFECTURE) {
            ZhaPrefectureHolder zhaPrefectureHolder = (ZhaPrefectureHolder) viewHolder;
            zhaPrefectureHolder.setData();
        } else if (getItemViewType(i) == RV_PRACTICE_THINK) {
            PracticeThinkHolder practiceThinkHolder = (PracticeThinkHolder) viewHolder;
            practiceThinkHolder.setData();
        }
    }

    /**
     * Starts the login screen from the adapter's context. The welfare holder's balance and
     * gift-card clicks call it when no "new_key" is stored. The banner click builds its own
     * equivalent intent instead.
     */
    private void openLogin(){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fixed at seven, one per section, whatever the responses contain. A section whose request
     * fails or returns empty still occupies its slot with the inflated layout unfilled.
     */
    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * Each of the seven positions has its own view type, and the type number equals the position.
     * The types tested in onCreateViewHolder and onBindViewHolder must stay in step with this
     * mapping, or the casts there fail.
     */
    @Override
    public int getItemViewType(int position) {
        // With getItemCount at 7, positions 0 to 6 each hit their own case. The default branch
        // only applies outside that range and falls back to the last section's type.
        switch (position){
            case 0:
               currentType = RV_BANNER;
                break;
            case 1:
                currentType = RV_WELFARE;
                break;
            case 2:
                currentType = RV_SORT_ALL;
                break;
            case 3:
                currentType = RV_HANDOUTS_NOTICE;
                break;
            case 4:
                currentType = RV_PARENTS_SCHOOL;
                break;
            case 5:
                currentType = RV_ZHA_PREFECTURE;
                break;
            case 6:
                currentType = RV_PRACTICE_THINK;
                break;
                default:
                    currentType = RV_PRACTICE_THINK;
        }
        return currentType;
    }

    /**
     * 功能描述:
     * banner 轮播图数据
     */
    class BannerViewHolder extends RecyclerViewHolderBase implements OnBannerListener {
        /**
         * This field shadows the adapter's context inside the holder, so the listeners below use
         * the value passed to the constructor.
         */
        private Context context;
        private Banner banner;
        /**
         * Replaced by a new loader each time a banner response succeeds.
         */
        private MyImageLoader mMyImageLoader;
        public BannerViewHolder(@NonNull Context context,@NonNull View itemView) {
            super(itemView);
            this.context = context;
            banner = itemView.findViewById(R.id.banner);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void  setData(){

            // onStart, onFinish and onError are empty. A failed request therefore leaves the
            // carousel exactly as the layout inflated it, with no images and no listener.
            requestPostAll(UrlConstant.HOMETOPBANNER, mapParam, true, new
                    MyProgressRecyclerView.RequestCallbackNoData() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // An empty response is skipped entirely, so nothing is parsed and the
                            // banner keeps its previous setup, if any.
                            if (!TextUtils.isEmpty(response)) {
                                HomeTopBannerDataBean bannerDataBean = JSON.parseObject(response, HomeTopBannerDataBean.class);
                                List<HomeTopBannerDataBean.MsgBean> bannerDataBeanData = bannerDataBean.getMsg();
                                List<String> imageUrls = new ArrayList<>();
                                List<String> imageTitles = new ArrayList<>();
                                // Builds two parallel lists in the response's order. For example,
                                // three entries give imageUrls [pic0, pic1, pic2] and titles
                                // [name0, name1, name2], so carousel position k corresponds to
                                // entry k of bannerDataBeanData.
                                for (int i = 0; i < bannerDataBeanData.size(); i++) {
                                    String imageUrl = bannerDataBeanData.get(i).getPic();
                                    imageUrls.add(imageUrl);
                                    String imageTitle = bannerDataBeanData.get(i).getName();
                                    imageTitles.add(imageTitle);
                                }
                                mMyImageLoader = new MyImageLoader();
                                // All style, loader, animation, images, timing and titles are set
                                // before start(), which is the call that applies them to the
                                // carousel.
                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                banner.setImageLoader(mMyImageLoader);
                                banner.setBannerAnimation(Transformer.ZoomOutSlide);
                                banner.setImages(imageUrls);
                                // Each slide stays for 2000 ms before auto-play advances to the
                                // next one.
                                banner.setDelayTime(2000);
                                banner.isAutoPlay(true);
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                //轮播标题
                                banner.setBannerTitles(imageTitles);
                                banner.start();
                                // The outline is a rectangle the size of the view with corners of
                                // radius 20 px. Without the setClipToOutline call that follows,
                                // the outline would not clip the images to those rounded corners.
                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),20);
                                    }
                                });
                                banner.setClipToOutline(true);
                                // The click position indexes bannerDataBeanData as captured from
                                // this response, relying on the parallel-list order built above.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // A url id other than "0" opens PlayAllActivity with the
                                        // id as the "groupId" extra. An id of "0" instead leads to
                                        // the partner screen, or to login when no "new_key" is
                                        // stored.
                                        String groupId =  bannerDataBeanData.get(position).getUrl_id();
                                        if(!groupId.equals("0")){
                                            Intent intent = new Intent(context, PlayAllActivity.class);
                                            intent.putExtra("groupId", groupId);
                                            context.startActivity(intent);
                                        } else {
                                            // Reads "new_key" with an empty-string default, so an
                                            // absent value and an empty one both count as not
                                            // logged in.
                                            String newKey = (String) SPUtil.getData(context, "new_key", "");
                                            if(TextUtils.isEmpty(newKey)){
                                                Intent intent = new Intent(context, LoginActivity.class);
                                                context.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(context, MinePartnerActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        /**
         * This interface method of the holder does nothing. Clicks are handled by the anonymous
         * listener registered in setData, not by the holder itself.
         */
        @Override
        public void OnBannerClick(int position) {

        }
        //简单的加载图片
        private class MyImageLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }
    }

    /**
     * 功能描述:
     * 圆形菜单
     */
    class WelfareHolder extends RecyclerView.ViewHolder {
        /**
         * Five menu entries, all wired in setData without any network request.
         */
        private Context context;
        private TextView tvFoundRecommend, tvFoundDownload, tvFoundTopic;
        private TextView tvFoundShop, tvFoundSpecial;

        public WelfareHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            tvFoundRecommend = itemView.findViewById(R.id.tv_found_recommend);
            tvFoundDownload = itemView.findViewById(R.id.tv_found_download);
            tvFoundTopic = itemView.findViewById(R.id.tv_found_topic);
            tvFoundShop = itemView.findViewById(R.id.tv_found_shop);
            tvFoundSpecial = itemView.findViewById(R.id.tv_found_special);
        }

        /**
         * Each bind replaces all five listeners with new ones of the same behaviour.
         */
        public void  setData(){
            tvFoundRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Opens the full special-course list. The practice section's "more" link opens
                  // the same screen.
                  Intent intentCourse = new Intent(context, SpecialAllActivity.class);
                  context.startActivity(intentCourse);
                }
            });
            tvFoundDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the static sChangeFragment held by HomeActivity.GlobalParms,
                    // which must be set before this click runs. The shop entry below passes 4 to
                    // the same call instead of 3.
                    HomeActivity.GlobalParms.sChangeFragment.changge(3);
                }
            });
            //余额
            tvFoundTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the balance screen only when a "new_key" is stored; otherwise it sends
                    // the user to login.
                    String newKeyBalance = (String) SPUtil.getData(context, "new_key", "");
                    if(TextUtils.isEmpty(newKeyBalance)){
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineBalanceActivity.class);
                        context.startActivity(intentDownload);
                    }
                }
            });

            tvFoundShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.GlobalParms.sChangeFragment.changge(4);
                }
            });
            //礼包卡
            tvFoundSpecial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same login gate as the balance entry, but opens
                    // WebViewBlendActivity once a key is present.
                    String newKeyGift = (String) SPUtil.getData(context, "new_key", "");
                    if(TextUtils.isEmpty(newKeyGift)){
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, WebViewBlendActivity.class);
                        context.startActivity(intentDownload);
                    }
                }
            });
        }

    }

    /**
     * 功能描述:
     * 所有精品课程数据
     */
    class SpecialAllHolder extends RecyclerViewHolderBase {
        /**
         * Shows six bundled drawables and makes no request. Every bind rebuilds the list and the
         * adapter.
         */
        private RecyclerView recyclerView;
        private Context context;
        private ArrayList<Integer> arrayList;
        private AccompanySpecialAllAdapter accompanySpecialAllAdapter;

        public SpecialAllHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_sort_special);
        }

        public void setData(){
            arrayList  = new ArrayList<>();
            arrayList.add(R.drawable.img_accompany_a);
            arrayList.add(R.drawable.img_accompany_b);
            arrayList.add(R.drawable.img_accompany_c);
            arrayList.add(R.drawable.img_accompany_d);
            arrayList.add(R.drawable.img_accompany_e);
            arrayList.add(R.drawable.img_accompany_f);
            accompanySpecialAllAdapter = new AccompanySpecialAllAdapter(arrayList, context);
            // With three columns, the six images fill two rows of three.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(accompanySpecialAllAdapter);
        }
    }

    /**
     * 功能描述:
     * 本周上新
     */

    class HandoutsNoticeHolder extends RecyclerViewHolderBase {
        /**
         * This holder and the two after it look up the same view ids (rv_handouts_notice,
         * tv_home_accompany, iv_home_accompany) within their own layouts.
         */
        private RecyclerView recyclerView;
        private Context context;
        private HandoutsNoticeAdapter handoutsNoticeAdapter;
        private LinearLayoutManager linearLayoutManager;
        private ImageView ivHomeAccompany;
        private TextView tvHomeAccompany;

        public HandoutsNoticeHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_handouts_notice);
            tvHomeAccompany = itemView.findViewById(R.id.tv_home_accompany);
            ivHomeAccompany = itemView.findViewById(R.id.iv_home_accompany);
        }

        public void setData(){
            // The title and icon are set before the request, so they show even when the request
            // fails.
            tvHomeAccompany.setText("本周上新");
            ivHomeAccompany.setVisibility(View.VISIBLE);
            // Uses the same endpoint as PracticeThinkHolder. Each holder issues its own request
            // and reads a different list from the response: list_new here, list_s there.
            requestPostAll(UrlConstant.APIVIDEOINDEX, mapParam, true, new
                    MyProgressRecyclerView.RequestCallbackNoData() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                AccompanyAllDataBean accompanyAllDataBean = JSON.parseObject(response, AccompanyAllDataBean.class);
                                AccompanyAllDataBean.MsgBean accompanyAllDataBeanMsg = accompanyAllDataBean.getMsg();
                                List<AccompanyAllDataBean.MsgBean.ListNewBean> listNew = accompanyAllDataBeanMsg.getList_new();
                                linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                handoutsNoticeAdapter = new HandoutsNoticeAdapter(listNew, context);
                                // The nested list is a two-column grid. The horizontal
                                // LinearLayoutManager built above is never attached, so it has no
                                // effect on the layout.
                                recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                                // Caps the nested pool at 10 recycled views of view type 0. This
                                // affects only nested items whose view type is 0.
                                if (recyclerView.getRecycledViewPool() != null) {
                                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                                    pool.setMaxRecycledViews(0,10);
                                    recyclerView.setRecycledViewPool(pool);
                                }
                                // The adapter is attached last, once the grid manager and the pool
                                // settings are in place.
                                recyclerView.setAdapter(handoutsNoticeAdapter);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * 功能描述:
     * 家长讲学
     */

    class ParentsSchoolHolder extends RecyclerViewHolderBase {
        /**
         * Unlike the new-this-week section, it sets no title text and no icon visibility, so both
         * stay as defined in sort_parents_school.
         */
        private RecyclerView recyclerView;
        private Context context;
        private ParentsSchoolAdapter parentsSchoolAdapter;
        private LinearLayoutManager linearLayoutManager;
        private ImageView ivHomeAccompany;
        private TextView tvHomeAccompany;

        public ParentsSchoolHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_handouts_notice);
            tvHomeAccompany = itemView.findViewById(R.id.tv_home_accompany);
            ivHomeAccompany = itemView.findViewById(R.id.iv_home_accompany);
        }

        public void setData(){
            // The same PARENTSSCHOOL response is requested again by ZhaPrefectureHolder. This
            // holder takes parents_group from it, and that holder takes learn_group.
            requestPostAll(UrlConstant.PARENTSSCHOOL, mapParam, true, new
                    MyProgressRecyclerView.RequestCallbackNoData() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                ParentsSchoolDataBean parentsSchoolDataBean = JSON.parseObject(response, ParentsSchoolDataBean.class);
                                ParentsSchoolDataBean.MsgBean msgBean = parentsSchoolDataBean.getMsg();
                                // This list is handed straight to ParentsSchoolAdapter, which is
                                // shown as a two-column grid below.
                                List<ParentsSchoolDataBean.MsgBean.ParentsGroupBean> parentsGroupBeans = msgBean.getParents_group();
                                linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                parentsSchoolAdapter = new ParentsSchoolAdapter(parentsGroupBeans, context);
                                recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                                if (recyclerView.getRecycledViewPool() != null) {
                                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                                    pool.setMaxRecycledViews(0,10);
                                    recyclerView.setRecycledViewPool(pool);
                                }
                                recyclerView.setAdapter(parentsSchoolAdapter);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * 功能描述:
     * 扎班级
     */

    class ZhaPrefectureHolder extends RecyclerViewHolderBase {
        /**
         * Mirrors ParentsSchoolHolder step for step, with the learn_group list feeding
         * ZhaPrefectureAdapter.
         */
        private RecyclerView recyclerView;
        private Context context;
        private ZhaPrefectureAdapter zhaPrefectureAdapter;
        private LinearLayoutManager linearLayoutManager;
        private ImageView ivHomeAccompany;
        private TextView tvHomeAccompany;

        public ZhaPrefectureHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_handouts_notice);
            tvHomeAccompany = itemView.findViewById(R.id.tv_home_accompany);
            ivHomeAccompany = itemView.findViewById(R.id.iv_home_accompany);
        }

        public void setData(){
            // Each bind sends its own request even though the parents-school section fetches the
            // same URL.
            requestPostAll(UrlConstant.PARENTSSCHOOL, mapParam, true, new
                    MyProgressRecyclerView.RequestCallbackNoData() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                ParentsSchoolDataBean parentsSchoolDataBean = JSON.parseObject(response, ParentsSchoolDataBean.class);
                                ParentsSchoolDataBean.MsgBean msgBean = parentsSchoolDataBean.getMsg();
                                // This list feeds the nested grid, and the same view-type-0 pool
                                // cap of 10 applies.
                                List<ParentsSchoolDataBean.MsgBean.LearnGroupBean> learnGroup = msgBean.getLearn_group();
                                linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                zhaPrefectureAdapter = new ZhaPrefectureAdapter(learnGroup,context);
                                recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                                if (recyclerView.getRecycledViewPool() != null) {
                                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                                    pool.setMaxRecycledViews(0,10);
                                    recyclerView.setRecycledViewPool(pool);
                                }
                                recyclerView.setAdapter(zhaPrefectureAdapter);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * 功能描述:
     * 练习时间
     */

    class PracticeThinkHolder extends RecyclerViewHolderBase {
        /**
         * The practice section: a header row with a "more" link, plus a list filled from the
         * list_s part of the video-index response.
         */
        private RecyclerView recyclerView;
        private Context context;
        private AccompanyPracticeThinkAdapter accompanyPracticeThinkAdapter;
        private LinearLayout llHomeAccompany;
        private TextView tvSortMore;

        public PracticeThinkHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_pascal);
            llHomeAccompany = itemView.findViewById(R.id.ll_home_accompany);
            tvSortMore = itemView.findViewById(R.id.tv_sort_more);
        }

        public void setData(){
            // Forces the header row visible on every bind, whatever the layout's default
            // visibility.
            llHomeAccompany.setVisibility(View.VISIBLE);
            tvSortMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpecialAllActivity.class);
                    context.startActivity(intent);
                }
            });
            // The "more" listener is attached before the request, so it works even when the
            // request fails or returns empty.
            requestPostAll(UrlConstant.APIVIDEOINDEX, mapParam, true, new
                    MyProgressRecyclerView.RequestCallbackNoData() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                AccompanyAllDataBean accompanyAllDataBean = JSON.parseObject(response, AccompanyAllDataBean.class);
                                AccompanyAllDataBean.MsgBean accompanyAllDataBeanMsg = accompanyAllDataBean.getMsg();
                                // list_s comes from the same response shape that
                                // HandoutsNoticeHolder reads list_new from.
                                List<AccompanyAllDataBean.MsgBean.ListSBean> listSBeans = accompanyAllDataBeanMsg.getList_s();
                               accompanyPracticeThinkAdapter = new AccompanyPracticeThinkAdapter(listSBeans, context);
                               // A vertical LinearLayoutManager stacks the entries one per row.
                               // This section has no grid and no pool setting, unlike the three
                               // sections above.
                               recyclerView.setLayoutManager(new LinearLayoutManager(context));
                               recyclerView.setAdapter(accompanyPracticeThinkAdapter);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }


}
