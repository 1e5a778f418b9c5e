/*
 * Builds the accompany tab: a one-column RecyclerView list, a header that shows either a default
 * avatar and platform name or the logged-in user's avatar and name, and shop and search buttons.
 * Login state means the stored "new_key" is non-empty. It chooses the header in initView and again
 * each time the fragment is shown, and it chooses where the shop button leads. initView also sends
 * an update-version request. If no "Statement" value is saved, it schedules the privacy popup one
 * second later through a Handler, and onDestroy clears that Handler. Accepting the popup saves
 * "Statement", so later launches skip it.
 */
package com.example.bunnycloudclass.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewBlendActivity;
import com.example.bunnycloudclass.base.fragment.MyProgressBaseFragment;
import com.example.bunnycloudclass.home.handouts.ParentsSchoolDataBean;
import com.example.bunnycloudclass.home.search.SearchViewActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.store.MineStoreActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 陪同界面
 */

public class AccompanyFragment extends MyProgressBaseFragment implements View.OnClickListener {

    private Unbinder unbinder;
    @BindView(R.id.rv_accompany_recycler)
    RecyclerView recyclerView;//精品recyclerView
    @BindView(R.id.tv_accompany)
    TextView tvAccompany;//店铺
    @BindView(R.id.iv_mine_circle)
    CircleImageView ivMineCircle;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.srl_accompany)
    SwipeRefreshLayout srlAccompany;
    @BindView(R.id.im_accompany_news)
    ImageView imAccompanyNews;
    @BindView(R.id.tv_accompany_back)
    TextView tvAccompanyBack;//搜索
    @BindView(R.id.ll_page_generalize)
    LinearLayout llPageGeneralize;
    @BindView(R.id.ll_mine_circle)
    LinearLayout llMineCircle;
    @BindView(R.id.view_frame_main)
    RelativeLayout viewFrameMain;
    /**
     * Created in onStatement and kept as a field so the consent button's listener can dismiss it.
     */
    private PopupWindow popupWindow;//弹框
    /**
     * Non-null only when initView scheduled the privacy popup; onDestroy relies on this to know
     * whether a delayed message may still be pending.
     */
    private Handler handler;
    private Handler.Callback callback;


    @Override
    public View initView() {
        final View view = View.inflate(context, R.layout.fragment_accompany, null);
        // Must run before any @BindView field is used, since the listener calls below would
        // otherwise act on null fields.
        unbinder = ButterKnife.bind(this, view);
        tvAccompanyBack.setOnClickListener(this);
        tvAccompany.setOnClickListener(this);
        //底部和状态栏设置
        onTheFirstLayout("colorFF");
        final AccompanyAllRecyclerView adapter = new AccompanyAllRecyclerView(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 600 off-screen item views ready, so scrolled-past rows are reused without
        // rebinding, at the cost of memory.
        recyclerView.setItemViewCacheSize(600);//设置缓存
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // A span count of 1 makes the grid a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        // An empty stored key counts as logged out: the header falls back to the built-in image
        // and platform name. Otherwise onShopName fetches the user's profile.
        String newKey = (String) SPUtil.getData(context, "new_key", "");
        if (TextUtils.isEmpty(newKey)) {
            ivMineCircle.setImageResource(R.drawable.lin_txx);
            tvMineName.setText("云课学习平台");
        } else {
            onShopName();
        }
        //刷新
        srlAccompany.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Rebinds only the data the adapter already has and requests nothing new, so the
            // spinner can be stopped right away.
            @Override
            public void onRefresh() {
                /*刷新 recyclerView*/
                adapter.notifyDataSetChanged();
                /*停止刷新*/
                srlAccompany.setRefreshing(false);
            }
        });
        //版本更新接口
        onApiUpdateVersion();

        // Any non-empty stored value suppresses the popup, and consent stores "YES". With the ""
        // default, a user who has never answered sees it.
        String statement = (String) SPUtil.getData(context, "Statement", "");
        if (statement.equals("")) {
            callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    onStatement();
                    return false;
                }
            };
            handler = new Handler(callback);
            // One empty message is posted with a 1000 ms delay, so the popup appears a second
            // after initView. The callback ignores the message contents and runs onStatement once.
            handler.sendEmptyMessageDelayed(0, 1000);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未到时间的隐私弹框不再弹出
        if (handler != null) {
            // A null token removes every pending message and runnable on this handler, so a popup
            // still waiting out its delay is never shown once the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the bar setup and header each time the fragment becomes visible, so a login or
        // logout done while it was hidden shows up. Nothing is updated on hiding.
        if (!hidden) {
            //底部和状态栏设置
            onTheFirstLayout("colorFF");
            String newKey = (String) SPUtil.getData(context, "new_key", "");
            if (TextUtils.isEmpty(newKey)) {
                ivMineCircle.setImageResource(R.drawable.lin_txx);
                tvMineName.setText("云课学习平台");
            } else {
                onShopName();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accompany:
                //店铺
                String newKey = (String) SPUtil.getData(context, "new_key", "");
                // Logged-out users go to LoginActivity. Logged-in users go to the web view when
                // "open_shop" is "Y", and to MineStoreActivity for any other value, including the
                // empty default.
                if (TextUtils.isEmpty(newKey)) {
                    Intent intentStore = new Intent(context, LoginActivity.class);
                    context.startActivity(intentStore);
                } else {
                    String shop = (String) SPUtil.getData(context, "open_shop", "");
                    if (shop.equals("Y")) {
                        onIntenWebView();
                    } else {
                        Intent intent = new Intent(context, MineStoreActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.tv_accompany_back:
                //搜索跳转
                Intent intent = new Intent(context, SearchViewActivity.class);
                // Starts through the fragment itself, while the shop branch starts through
                // context.
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 跳转界面
     */
    private void onIntenWebView() {
        Intent intent = new Intent(context, WebViewBlendActivity.class);
        context.startActivity(intent);
    }


    /**
     * Requests the profile with new_key appended to the query string. On success it loads the
     * avatar into the header with Glide, sets the name, and saves them as "headimg" and
     * "name_yun". Without user_base_info, only the name falls back to the platform name and the
     * image is left as it was.
     */
    private void onShopName() {

        String new_key = (String) SPUtil.getData(context, "new_key", "");
        String url = "api.php?g=api&c=Yun&a=index&new_key=" + new_key;
        // The inherited mapParam is sent as the body. onError and onFinish are empty, so a failed
        // request leaves the header unchanged.
        requestPostAll(url, mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                ParentsSchoolDataBean parentsSchoolDataBean = JSON.parseObject(result, ParentsSchoolDataBean.class);
                ParentsSchoolDataBean.MsgBean msgBean = parentsSchoolDataBean.getMsg();
                ParentsSchoolDataBean.MsgBean.UserBaseInfoBean user_base_info = msgBean.getUser_base_info();
                if (user_base_info != null) {
                    String avatar = user_base_info.getAvatar();
                    Glide.with(context).load(avatar).into(ivMineCircle);
                    SPUtil.saveData(context, "headimg", avatar);
                    String name = user_base_info.getName();
                    SPUtil.saveData(context, "name_yun", name);
                    tvMineName.setText(name);
                } else {
                    tvMineName.setText("云课学习平台");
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

    /**
     * Adds version "1.0" and device "Android" to mapParam and posts it to the update endpoint. A
     * dialog appears only when the outer status is 200 and the inner msg status is 0. It is titled
     * with msg info and shows the first entry of msg data as its message.
     */
    private void onApiUpdateVersion() {
        mapParam.put("version", "1.0");
        mapParam.put("device", "Android");
        requestPostAll(UrlConstant.apiUpdateVersion, mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                final ApiUpdateVersion apiUpdateVersion = JSON.parseObject(data, ApiUpdateVersion.class);
                int status = apiUpdateVersion.getStatus();
                if (status == 200) {
                    int msgStatus = apiUpdateVersion.getMsg().getStatus();
                    if (msgStatus == 0) {
                        new AlertDialog.Builder(context)
                                .setTitle(apiUpdateVersion.getMsg().getInfo())
                                .setMessage(apiUpdateVersion.getMsg().getData().get(0))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Reads msg url from the response captured in the final
                                        // local at the moment the button is pressed, and opens it
                                        // with ACTION_VIEW. Cancel only dismisses the dialog.
                                        Uri uri = Uri.parse(apiUpdateVersion.getMsg().getUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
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

    /**
     * Shows the privacy statement as a full-screen popup centered on viewFrameMain and loads the
     * statement page into its WebView. The two buttons either record consent or end the app.
     */
    private void onStatement() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_accompany_view, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow是否可触摸
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否可获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow外部区域是否可以点击
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(null);
        // Shown before its child views are set up; they belong to the inflated layout, so later
        // configuration still applies to the visible popup.
        popupWindow.showAtLocation(viewFrameMain, Gravity.CENTER, 0, 0);

        TextView tvAccompanyConsent = view.findViewById(R.id.tv_accompany_consent);
        TextView tvAccompanyOppose = view.findViewById(R.id.tv_accompany_oppose);
        WebView web_accompany = view.findViewById(R.id.web_accompany);
        web_accompany.loadUrl("http://app-host.example/xieyi/ayinsi.html");
        web_accompany.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = web_accompany.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        // Default zoom follows screen density: low gets CLOSE, medium gets MEDIUM, high gets FAR.
        // Any other density keeps the WebView's default zoom.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From KITKAT on, the WebView draws with a hardware layer and loads images automatically.
        // On older versions it uses a software layer and automatic image loading is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web_accompany.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            web_accompany.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false); //设置不自动加载图片
        }

        //进度条
        web_accompany.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Shows the inherited progress dialog while loading and hides it at 100;
                // showDialog is called again on every intermediate progress update.
                if (newProgress == 100) {
                    dismissDialog();
                } else {
                    showDialog();
                }
            }
        });

        web_accompany.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs containing "from=app" are loaded, again into this same WebView; any
                // other link is ignored.
                if (url.contains("from=app")) {
                    view.loadUrl(url);
                }
                // Because true is returned for every URL, the WebView never follows a link on its
                // own; the check above decides all navigation.
                return true;   //返回为true，拦截掉url跳转操作
            }

            //SSL证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes a page with a certificate error fail to load instead of
                // continuing.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
        tvAccompanyConsent.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      // Dismisses first, then saves "YES" so initView's
                                                      // check skips the popup on later launches.
                                                      popupWindow.dismiss();
                                                      SPUtil.saveData(context, "Statement", "YES");
                                                  }
                                              }
        );
        tvAccompanyOppose.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // Ends the whole process. Since "Statement" is not
                                                     // saved on this path, the popup appears again on the
                                                     // next launch.
                                                     System.exit(0);
                                                 }
                                             }

        );
    }
}
