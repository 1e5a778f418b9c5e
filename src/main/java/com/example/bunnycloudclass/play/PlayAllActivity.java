/*
 * Shows one course: it takes groupId from the launching intent, loads the course name, intro,
 * prices and first video cover, and fills the list through PlayAllRecyclerView. When a login key
 * is stored in SPUtil, it also asks the server whether the user follows the course and may already
 * play it, and switches between the purchase bar and the owned bar. Without a key the buttons lead
 * to LoginActivity; with one they toggle following, open purchase (a bound phone is needed first)
 * or share through WeChat. onResume re-reads the key and repeats both user queries.
 */
package com.example.bunnycloudclass.play;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.BaseMapActivity;
import com.example.bunnycloudclass.base.Bus;
import com.example.bunnycloudclass.base.MyProgressBaseActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.login.MineAmendPhoneActivity;
import com.example.bunnycloudclass.music.CustomActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

//商品详情界面
public class PlayAllActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.rv_play_all)
    RecyclerView recyclerView;

    @BindView(R.id.iv_play_exit)
    ImageView ivPlayExit;

    @BindView(R.id.ll_play_exit)
    LinearLayout llPlayExit;

    @BindView(R.id.ll_play_attention)
    LinearLayout llPlayAttention;

    @BindView(R.id.ll_play_purchase)
    LinearLayout llPlayPurchase;

    @BindView(R.id.tv_play_price)
    TextView tvPlayPrice;

    @BindView(R.id.tv_play_attention)
    TextView tvPlayAttention;

    @BindView(R.id.tv_play_old_price)
    TextView tvPlayOldPrice;

    @BindView(R.id.ll_play_yg)
    LinearLayout llPlayYg;

    @BindView(R.id.ll_play_db)
    LinearLayout llPlayDb;

    @BindView(R.id.tv_play_share)
    ImageView tvPlayShare;

    @BindView(R.id.ll_play_music)
    LinearLayout llPlayMusic;

    /**
     * Course group id from the intent; it goes into every request and into the share link.
     */
    private String groupId;
    private String phone;
    /**
     * Login key from SPUtil; the default "" stands for not logged in, which every isEmpty check in
     * this class relies on.
     */
    private String new_key;
    /**
     * Sharer id from SPUtil; when it is empty the share dialog is blocked with a toast.
     */
    private String distributionId;
    /**
     * s_name, intro, price and cover stay null until initView's response arrives, so a purchase or
     * share before then passes nulls along.
     */
    private String s_name;
    private String intro;
    private String price;
    private String cover;
    private Bus busInstance;
    private Bus.ISubscriberArrayList iSubscriberArrayList;
    /**
     * Holds the first element of the list posted on the bus under "err_ok".
     */
    private String err_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_details_all_activity);
        ButterKnife.bind(this);

        ivPlayExit.setOnClickListener(this);
        llPlayAttention.setOnClickListener(this);
        llPlayPurchase.setOnClickListener(this);
        tvPlayShare.setOnClickListener(this);
        llPlayMusic.setOnClickListener(this);

        new_key = (String) SPUtil.getData(mContext, "new_key", "");

        distributionId = (String) SPUtil.getData(mContext, "distribution_id", "");

        busInstance = Bus.getInstance();

        groupId = this.getIntent().getExtras().getString("groupId");

        // With no group id, no request is sent and no adapter is set; only the toast appears.
        if (!TextUtils.isEmpty(groupId)) {

            //没有空值时请求
            if (!TextUtils.isEmpty(new_key)) {

                onIfusercollect();

                onApiUserIfGroup();
            }

            // The course detail loads for everyone, logged in or not; only the follow and
            // permission queries need the key.
            initView();

            PlayAllRecyclerView adapter = new PlayAllRecyclerView(mContext, groupId, recyclerView);
            // A one-column grid, so the items lay out as a vertical list.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerView.setAdapter(adapter);
        } else {
            ToastUtil.showToast(mContext, "此课程暂未上架，详情请联系客服");
        }
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player consumed the press, for example to leave full
        // screen; the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground, so playback does not go on in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_exit:
                finish();
                break;

            case R.id.ll_play_attention:
                // Following needs the key; without it the user is sent to log in, and onResume
                // picks up the key on return.
                if (TextUtils.isEmpty(new_key)) {

                    enterActivity(LoginActivity.class);
                } else {
                    onAttention();
                }
                break;

            case R.id.ll_play_purchase:
                //购买课程、以及商品
                if (TextUtils.isEmpty(new_key)) {

                    enterActivity(LoginActivity.class);
                } else {

                    // Read fresh on each tap, so a phone bound in MineAmendPhoneActivity counts as
                    // soon as the user comes back.
                    phone = (String) SPUtil.getData(mContext, "phone", "");

                    if (!phone.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", groupId);
                        bundle.putString("s_name", s_name);
                        // The course price travels under the key "commission", so
                        // PlayPurchaseActivity has to read it by that name.
                        bundle.putString("commission", price);
                        bundle.putString("phone", phone);
                        enterActivity(bundle, PlayPurchaseActivity.class);
                    } else {
                        enterActivity(MineAmendPhoneActivity.class);
                    }
                }
                break;

            case R.id.tv_play_share:
                //设置分享渠道
                if (TextUtils.isEmpty(new_key)) {

                    enterActivity(LoginActivity.class);
                } else {

                    //用户没有权限返回
                    if(TextUtils.isEmpty(distributionId)){
                        ToastUtil.showToast(mContext,"您没有分享权限");
                        return;
                    }
                    wxBindShare();
                }
                break;

            case R.id.ll_play_music:
                enterActivity(CustomActivity.class);
                break;
        }
    }

    private void onAttention() {

        // Uses the base class mapParam, the same map onIfusercollect fills with these two keys.
        mapParam.put("new_key", new_key);
        mapParam.put("group_id", groupId);

        requestPost(UrlConstant.COLLECT, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {

                    CollectBean collectBean = JSON.parseObject(data, CollectBean.class);

                    // Status 200 means the follow state changed, so onIfusercollect re-reads it to
                    // flip the label; the server's info text is shown whether or not the call
                    // succeeded.
                    if (collectBean.getStatus() == 200) {

                        onIfusercollect();
                        ToastUtil.showToast(mContext, collectBean.getInfo());
                    } else {
                        ToastUtil.showToast(mContext, collectBean.getInfo());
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

    private void initView() {

        // The group id goes in the URL; the map is posted as it stands.
        requestPost(UrlConstant.groupCourseDetail + groupId, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

                PlayAllDataBean dataBean = JSON.parseObject(data, PlayAllDataBean.class);

                if (dataBean.getStatus() == 200) {

                    s_name = dataBean.getMsg().getS_name();

                    intro = dataBean.getMsg().getIntro();

                    // The cover comes from the first video, and only when the list is non-null and
                    // non-empty; otherwise it keeps its earlier value.
                    if (dataBean.getMsg().getVideolist_new() != null && !dataBean.getMsg().getVideolist_new().isEmpty()) {

                        cover = dataBean.getMsg().getVideolist_new().get(0).getCover();
                    }

                    //已有播放权限时不再显示购买栏
                    if (llPlayYg.getVisibility() != View.VISIBLE) {
                        // The detail and permission responses can arrive in either order; checking
                        // llPlayYg keeps this response from showing the purchase bar again after
                        // onApiUserIfGroup has found the user may play.
                        llPlayDb.setVisibility(View.VISIBLE);
                    }

                    price = dataBean.getMsg().getPrice();

                    // For example, price "99" shows "¥99元".
                    tvPlayPrice.setText("¥" + price + "元");

                    tvPlayOldPrice.setText(dataBean.getMsg().getOld_price());

                    // Strikes through the old price so it reads as the former price next to the
                    // current one.
                    tvPlayOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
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

    //判断用户是否收藏该课程
    private void onIfusercollect() {

        mapParam.put("new_key", new_key);
        mapParam.put("group_id", groupId);

        requestPost(UrlConstant.APIIFUSERCOLLECT, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

                CollectBean collectBean = JSON.parseObject(data, CollectBean.class);

                // Status 0 means not followed; any other status, including one from a failed call,
                // shows the unfollow label.
                if (collectBean.getStatus() == 0) {

                    tvPlayAttention.setText("关注该课程");

                } else {

                    tvPlayAttention.setText("取消关注");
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

    //判断用户是否无视频权限
    private void onApiUserIfGroup() {

        // Key and group id travel in the URL itself, built as apiUserIfGroup + key + "&group_id="
        // + id.
        requestPost(UrlConstant.apiUserIfGroup + new_key + "&group_id=" + groupId, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

                PlayUserIfGroupDataBean dataBean = JSON.parseObject(data, PlayUserIfGroupDataBean.class);

                PlayUserIfGroupDataBean.MsgBean msgBean = dataBean.getMsg();

                // Responses other than 200 leave both bars as they were.
                if (dataBean.getStatus() == 200) {

                    //0为没有权限 1为有权限
                    if (msgBean.getRes().equals("0")) {

                        //没有播放权限
                        llPlayDb.setVisibility(View.VISIBLE);

                        llPlayYg.setVisibility(View.GONE);

                        // The purchase button follows llPlayDb, so a user without play permission
                        // can buy and one with permission cannot.
                        llPlayPurchase.setVisibility(View.VISIBLE);

                    } else {
                        //拥有播放权限
                        llPlayDb.setVisibility(View.GONE);

                        llPlayYg.setVisibility(View.VISIBLE);

                        llPlayPurchase.setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();

        //登录后返回本页时重新读取
        new_key = (String) SPUtil.getData(mContext, "new_key", "");
        distributionId = (String) SPUtil.getData(mContext, "distribution_id", "");

        // A new subscriber is made on every resume and registered under "err_ok"; it keeps the
        // first element of the list and ignores a null list.
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> ok) {
                if (ok != null) {
                    err_ok = ok.get(0);
                }
            }
        };

        busInstance.registerArrayList("err_ok", iSubscriberArrayList);

        //没有空值时请求
        if (!TextUtils.isEmpty(new_key)) {

            // onResume runs right after onCreate, so on first open with a stored key these two
            // queries go out twice; later resumes refresh them after login or purchase.
            onIfusercollect();

            onApiUserIfGroup();
        }
    }

    private void wxBindShare() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share, null);
        TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);
        TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);
        LinearLayout llShareOff = contentView.findViewById(R.id.ll_share_off);

        bottomDialog.setContentView(contentView);
        // The view was inflated with no parent, so it has layout params only after setContentView
        // adds it to the dialog window; they are then widened to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Anchors the dialog at the bottom of the screen and gives it the bottom-dialog animation
        // style.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        llShareOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tvShareHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the dialog before starting its share.
                bottomDialog.dismiss();
                wxBindShareFriend();// 分享到好友
            }
        });

        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                wxBindShareCircle();// 分享朋友圈
            }
        });
    }

    private void wxBindShareFriend() {
        // A WeChat API object is created and registered on every share rather than kept in a
        // field.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {

            // The link carries the course and the sharer's distribution id, e.g. group 12 and
            // distribution 7 give "...group_id=12&share_distribution_id=7".
            String url = "http://www.courses.example/wap.php?g=Wap&c=Yunke&a=groupdetail&group_id=" + groupId + "&share_distribution_id=" + distributionId;

            // 创建一个 WXWebpageObject 用于封装要发送的数据
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Title and description come from the detail response and are null if it has not
            // arrived yet.
            msg.title = s_name;
            msg.description = intro;

            // 构造一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到好友会话

            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * Same steps as wxBindShareFriend except the scene, which posts to the WeChat Moments timeline
     * instead of a chat.
     */
    private void wxBindShareCircle() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {

            String url = "http://www.courses.example/wap.php?g=Wap&c=Yunke&a=groupdetail&group_id=" + groupId + "&share_distribution_id=" + distributionId;

            // 创建一个 WXWebpageObject 用于封装要发送的数据
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = s_name;
            msg.description = intro;

            // 构造一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈

            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber that onResume registered most recently.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed and consumed, so the video player gets the
        // first chance to handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
