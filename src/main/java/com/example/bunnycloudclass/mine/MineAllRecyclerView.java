/*
 * Builds a fixed six-row account screen as a RecyclerView adapter: getItemViewType maps positions
 * 0 to 5 onto six view types, onCreateViewHolder inflates one layout and inner holder per type,
 * and onBindViewHolder casts the holder back and calls its setData. Most tappable areas are gated
 * the same way: an empty stored new_key sends the user to LoginActivity through openLogin, and
 * otherwise a screen for that area opens. The header holder and the transaction holder both post
 * to the same personal-center endpoint built from new_key. The header's response also stores uid
 * and open_shop, which the option row, the VIP row and the invitation popup read back later, so
 * those readers see current values only after a header response has succeeded.
 */
package com.example.bunnycloudclass.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.base.WebViewBlendActivity;
import com.example.bunnycloudclass.base.WebViewVideoActivity;
import com.example.bunnycloudclass.base.WebViewHtmlActivity;
import com.example.bunnycloudclass.base.WebViewPosterActivity;
import com.example.bunnycloudclass.base.fragment.MyProgressRecyclerView;
import com.example.bunnycloudclass.base.fragment.RecyclerViewHolderBase;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.account.MineAccountActivity;
import com.example.bunnycloudclass.mine.balance.MineBalanceActivity;
import com.example.bunnycloudclass.mine.detail.MineBoughtAllAdapter;
import com.example.bunnycloudclass.mine.detail.MineVipRebateAdapter;
import com.example.bunnycloudclass.mine.found.MineFoundRecommendActivity;
import com.example.bunnycloudclass.mine.giftbag.MinePartnerActivity;
import com.example.bunnycloudclass.mine.privilege.MineVipPrivilegeActivity;
import com.example.bunnycloudclass.mine.store.MineStoreActivity;
import com.example.bunnycloudclass.mine.team.MineTeamActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class MineAllRecyclerView extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> list;
    /**
     * Scratch value that getItemViewType overwrites and returns on each call; nothing else reads
     * it, so it holds no state between calls.
     */
    private int currentType = 0;

    /**
     * Holds the last captured share image passed to WebViewVideoActivity.saveImageToGallery.
     */
    private Bitmap shareBitmap;

    /**
     * View-type ids handed out by getItemViewType in this order, so position 0 is RV_MATERIAL and
     * position 5 is RV_TRANSACTION_DETAIL.
     */
    public static final int RV_MATERIAL = 0;
    public static final int RV_OPTION = 1;
    public static final int RV_NOTICE = 2;
    public static final int RV_BANNER = 3;
    public static final int RV_VIP_PRIVILEGE = 4;
    public static final int RV_TRANSACTION_DETAIL = 5;

    /**
     * Replaced on every showPayDialog call; the share click listener dismisses whichever window
     * this field holds when the click arrives.
     */
    private PopupWindow popupWindow;

    /**
     * The context is kept both for inflating rows and for starting every activity the holders
     * open; the inflater is built once here and reused by onCreateViewHolder.
     */
    public MineAllRecyclerView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RV_MATERIAL) {
            return new MaterialViewHolder(context, inflater.inflate(R.layout.mine_material_view, null));
        } else if (viewType == RV_OPTION) {
            return new OptionViewHolder(context, inflater.inflate(R.layout.mine_special_view, null));
        } else if (viewType == RV_NOTICE) {
            return new NoticeViewHolder(context, inflater.inflate(R.layout.mine_notice_view, null));
        } else if (viewType == RV_BANNER) {
            return new BannerViewHolder(context, inflater.inflate(R.layout.mine_banner_view, null));
        } else if (viewType == RV_VIP_PRIVILEGE) {
            return new VipPrivilegeHolder(context, inflater.inflate(R.layout.mine_vip_privilege_view, null));
        } else if (viewType == RV_TRANSACTION_DETAIL) {
            return new TransactionDetail(context, inflater.inflate(R.layout.mine_transaction_detail_view, null));
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is called again for each branch, but it is a pure switch on position, so
        // each call gives the same type and the cast matches the holder that onCreateViewHolder
        // built for that type.
        if (getItemViewType(position) == RV_MATERIAL) {
            MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
            materialViewHolder.setData();
        } else if (getItemViewType(position) == RV_OPTION) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            optionViewHolder.setData();
        } else if (getItemViewType(position) == RV_NOTICE) {
            NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
            noticeViewHolder.setData();
        } else if (getItemViewType(position) == RV_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.setData();
        } else if (getItemViewType(position) == RV_VIP_PRIVILEGE) {
            VipPrivilegeHolder vipPrivilegeHolder = (VipPrivilegeHolder) holder;
            vipPrivilegeHolder.setData();
        } else if (getItemViewType(position) == RV_TRANSACTION_DETAIL) {
            TransactionDetail transactionDetail = (TransactionDetail) holder;
            transactionDetail.setData();
        }
    }

    /**
     * Header row with avatar, nickname, shop line, balance, order count, VIP badge and a places
     * counter, filled from the personal-center response when a key is stored.
     */
    class MaterialViewHolder extends RecyclerViewHolderBase implements View.OnClickListener {
        private Context context;
        private CircleImageView civMinePicture;
        private TextView tvAccountTitle;
        private RelativeLayout rlInformation;
        private LinearLayout llMaterial;
        private TextView tvMineClass;
        private TextView tvMineBalance;
        private TextView tvMineOrdersTotal;
        private LinearLayout llMineBalance;
        private LinearLayout llMineOrdersTotal;
        private LinearLayout llMinePlaces;
        private TextView tvMinePlaces;
        private ImageView ivMineVip;

        public MaterialViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            llMaterial = itemView.findViewById(R.id.ll_material);
            rlInformation = itemView.findViewById(R.id.rl_information);
            tvAccountTitle = itemView.findViewById(R.id.tv_account_title);
            civMinePicture = itemView.findViewById(R.id.civ_mine_picture);
            tvMineClass = itemView.findViewById(R.id.tv_mine_class);
            tvMineBalance = itemView.findViewById(R.id.tv_mine_balance);
            tvMineOrdersTotal = itemView.findViewById(R.id.tv_mine_orders_total);
            llMineBalance = itemView.findViewById(R.id.ll_mine_balance);
            llMineOrdersTotal = itemView.findViewById(R.id.ll_mine_orders_total);
            llMinePlaces = itemView.findViewById(R.id.ll_mine_places);
            tvMinePlaces = itemView.findViewById(R.id.tv_mine_places);
            ivMineVip = itemView.findViewById(R.id.iv_mine_vip);
        }

        /**
         * Listeners are attached again on every bind, and the header background is rebuilt each
         * time by rounding the mine_head bitmap with a 30-pixel corner radius.
         */
        public void setData() {
            rlInformation.setOnClickListener(this);
            llMineBalance.setOnClickListener(this);
            llMineOrdersTotal.setOnClickListener(this);
            llMinePlaces.setOnClickListener(this);
            Drawable drawable = context.getResources().getDrawable(R.drawable.mine_head);
            // This cast holds only while mine_head resolves to a bitmap resource; a vector or
            // shape drawable here would throw ClassCastException.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            BitmapDrawable roundDrawable = new BitmapDrawable(toRoundCorner(bitmap, 30));
            llMaterial.setBackgroundDrawable(roundDrawable);
            // An empty new_key is the signed-out state used across this adapter; that branch shows
            // placeholder texts and zero counts and hides the VIP badge and the places row.
            String newKey = (String) SPUtil.getData(context, "new_key", "");
            if (TextUtils.isEmpty(newKey)) {
                civMinePicture.setImageResource(R.drawable.lin_txx);
                tvAccountTitle.setText("昵称");
                tvMineClass.setText("登录获取邀约码");
                tvMineBalance.setText("0");
                tvMineOrdersTotal.setText("0");
                ivMineVip.setVisibility(View.GONE);
                llMinePlaces.setVisibility(View.GONE);
            } else {
                // Signed in: the avatar loads from the stored headimgurl while the post below
                // fetches the remaining fields.
                String headImgUrl = (String) SPUtil.getData(context, "headimgurl", "");
                Glide.with(context).load(headImgUrl).into(civMinePicture);
                // The URL is the endpoint constant with the key appended; besides filling views, a
                // success stores uid and open_shop, which other rows read back later, so until one
                // success has stored them those readers get an older stored value or the empty
                // default.
                requestPostAll(UrlConstant.APIPERSONALCENTERYUNKE + newKey, mapParam, true, new MyProgressRecyclerView.RequestCallbackNoData() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The body is parsed with fastjson into MineAllRecyclerBean, and msg and
                        // store_uinfo are then read without null checks, so the response has to
                        // contain both.
                        MineAllRecyclerBean mineAllRecyclerBean = JSON.parseObject(response, MineAllRecyclerBean.class);
                        MineAllRecyclerBean.MsgBean msgBean = mineAllRecyclerBean.getMsg();
                        MineAllRecyclerBean.MsgBean.StoreUinfoBean storeUinfoBean = msgBean.getStore_uinfo();
                        SPUtil.saveData(context, "uid", msgBean.getUid());
                        tvMineClass.setText("我的云店：" + msgBean.getUid());
                        tvAccountTitle.setText(msgBean.getNickname());
                        tvMineBalance.setText(msgBean.getDistribute_money());
                        tvMineOrdersTotal.setText(msgBean.getOrder_num());
                        // A yunke_vip_type of "0" stores open_shop as N; any other value stores Y,
                        // shows the badge and checks the recharge type. Example: vip type "2" with
                        // recharge type "0" stores Y, shows the badge and hides the places row. In
                        // the "0" case the badge and places row keep whatever visibility they had
                        // before.
                        if (storeUinfoBean.getYunke_vip_type().equals("0")) {
                            SPUtil.saveData(context, "open_shop", "N");
                        } else {
                            SPUtil.saveData(context, "open_shop", "Y");
                            ivMineVip.setVisibility(View.VISIBLE);
                            // The places count appears only for a non-"0" recharge type, and then
                            // now_number fills it.
                            if (msgBean.getStore_uinfo().getYunke_recharge_type().equals("0")) {
                                llMinePlaces.setVisibility(View.GONE);
                            } else {
                                llMinePlaces.setVisibility(View.VISIBLE);
                                tvMinePlaces.setText(msgBean.getNow_number());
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
        }


        /**
         * Returns a same-size ARGB_8888 copy: an opaque rounded rectangle is drawn first, then
         * SRC_IN keeps the bitmap's pixels only where that shape was painted, so the corners
         * outside the radius stay transparent. Example: a 300x120 bitmap with pixels 30 gives a
         * 300x120 output whose corners have a 30-pixel radius.
         */
        public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            float roundPx = pixels;
            paint.setAntiAlias(true);
            // Starts from full transparency so any area the rounded shape does not cover ends with
            // alpha 0 in the result.
            canvas.drawARGB(0, 0, 0, 0);
            // Only the alpha of this colour matters: it is opaque, and under SRC_IN the bitmap's
            // own colours replace it.
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Using the same rect as source and destination copies the bitmap one to one, with no
            // scaling.
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }

        /**
         * The balance and profile areas open their screens only when a key is stored, and
         * otherwise the login screen; a tap on the orders-total area changes nothing.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_mine_balance:
                    String newKeyBalance = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyBalance)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineBalanceActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                case R.id.ll_mine_orders_total:
                    break;
                case R.id.rl_information:
                    String newKey = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKey)) {
                        openLogin();
                    } else {
                        Intent intent = new Intent(context, MineAccountActivity.class);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Row of five shortcut labels, each gated on the stored key and routed by view id in onClick.
     */
    class OptionViewHolder extends RecyclerViewHolderBase implements View.OnClickListener {
        private TextView tvFoundRecommend;
        private TextView tvFoundTopic;
        private TextView tvFoundDownload;
        private TextView tvFoundShop;
        private TextView tvFoundSpecial;
        private Context context;

        public OptionViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            tvFoundRecommend = itemView.findViewById(R.id.tv_found_recommend);
            tvFoundTopic = itemView.findViewById(R.id.tv_found_topic);
            tvFoundDownload = itemView.findViewById(R.id.tv_found_download);
            tvFoundShop = itemView.findViewById(R.id.tv_found_shop);
            tvFoundSpecial = itemView.findViewById(R.id.tv_found_special);
        }


        public void setData() {
            tvFoundRecommend.setOnClickListener(this);
            tvFoundTopic.setOnClickListener(this);
            tvFoundDownload.setOnClickListener(this);
            tvFoundShop.setOnClickListener(this);
            tvFoundSpecial.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // This shortcut opens the invitation-code popup, anchored to the tapped view,
                // instead of starting an activity.
                case R.id.tv_found_special:
                    String newKeySpecial = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeySpecial)) {
                        openLogin();
                    } else {
                        showPayDialog(view);
                    }
                    break;
                case R.id.tv_found_recommend:
                    String newKey = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKey)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineFoundRecommendActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                // open_shop Y, written by the header response, shows a toast and opens the partner
                // screen; N or an empty value opens the store screen. Example: a last header
                // response with vip type "0" stored N, so this tap opens MineStoreActivity.
                case R.id.tv_found_topic:
                    String newKeyTopic = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyTopic)) {
                        openLogin();
                    } else {
                        String openShop = (String) SPUtil.getData(context, "open_shop", "");
                        if (openShop.equals("Y")) {
                            ToastUtil.showToast(context, "您已经开通云店，加入我们成为合伙人");
                            Intent intent = new Intent(context, MinePartnerActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MineStoreActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    break;
                // This label and the header's balance area both open MineBalanceActivity.
                case R.id.tv_found_download:
                    String newKeyDownload = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyDownload)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineBalanceActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                // The shop label opens the team screen, not the store screen.
                case R.id.tv_found_shop:
                    String newKeyDownShop = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyDownShop)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineTeamActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
            }
        }


    }

    /**
     * Scrolling notice bar that gets the same four text entries on each bind; a tap with a stored
     * key opens the partner screen.
     */
    class NoticeViewHolder extends RecyclerViewHolderBase implements View.OnClickListener {
        private NoticeView noticeView;
        private Context context;
        private ArrayList<String> arrayList;

        public NoticeViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            noticeView = itemView.findViewById(R.id.nv_notice_view);
        }


        /**
         * A new list is built on every bind and passed to start, so rebinding never adds to an
         * earlier list.
         */
        public void setData() {
            arrayList = new ArrayList<>();
            arrayList.add("立即充值名额成为合伙人，赚取高额佣金！");
            arrayList.add("立即充值名额成为合伙人，赚取高额佣金！");
            arrayList.add("立即充值名额成为合伙人，赚取高额佣金！");
            arrayList.add("立即充值名额成为合伙人，赚取高额佣金！");
            noticeView.start(arrayList);
            noticeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.nv_notice_view:
                    String newKeyTopic = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyTopic)) {
                        openLogin();
                    } else {
                        Intent intent = new Intent(context, MinePartnerActivity.class);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Two-image auto-playing carousel clipped to rounded corners; a tap on any slide opens the
     * partner screen.
     */
    class BannerViewHolder extends RecyclerViewHolderBase implements OnBannerListener {
        private Context context;
        private Banner banner;
        private MyImageLoader mMyImageLoader;

        public BannerViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            banner = itemView.findViewById(R.id.mine_banner);
        }


        /**
         * Titles pair with image URLs by index, so both lists hold two entries, and the slides
         * change every 2000 ms with the ZoomOutSlide animation.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void setData() {
            //创建集合，添集合内容
            List<String> imageUrls = new ArrayList<>();
            List<String> imageTitles = new ArrayList<>();
            imageUrls.add("http://www.app-server.example/tpl/Wap/default/static/images/newvip/banner.jpg");
            imageUrls.add("http://www.app-server.example/tpl/Wap/default/static/images/tj/my-yun-banner2.jpg");
            imageTitles.add("1");
            imageTitles.add("2");
            //设置图片加载器
            mMyImageLoader = new MyImageLoader();
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(mMyImageLoader);
            banner.setBannerAnimation(Transformer.ZoomOutSlide);
            //设置图片网址或地址的集合
            banner.setImages(imageUrls);
            //设置轮播的间隔时间
            banner.setDelayTime(2000);
            banner.isAutoPlay(true);
            //设置轮播图片标题
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.setBannerTitles(imageTitles);
            banner.start();
            // The outline provider together with setClipToOutline clips the banner to a rounded
            // rectangle over its full bounds with a radius of 20 px; both calls need API 21, which
            // is why this method and onBindViewHolder carry the LOLLIPOP requirement.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),20);
                }
            });
            banner.setClipToOutline(true);
            // Slide taps are handled by this anonymous listener, which opens the partner screen
            // whatever the position.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(context, MinePartnerActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void OnBannerClick(int position) {

        }

        /**
         * Loader the banner calls for each slide; it loads the path, a URL string here, through
         * Glide bound to the application context, so the loads follow the application's lifecycle
         * rather than an activity's.
         */
        private class MyImageLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext())
                        .load(path)
                        .into(imageView);
            }
        }
    }

    /**
     * Four VIP shortcuts, each gated on the stored key; the shop entry uses the same open_shop
     * routing as the option row.
     */
    class VipPrivilegeHolder extends RecyclerViewHolderBase implements View.OnClickListener {
        private TextView tvMineVipNewKey;
        private Context context;
        private LinearLayout llVipShop;
        private LinearLayout llGiftPacks;
        private LinearLayout llMineUserManage;
        private LinearLayout llFaddishTool;

        public VipPrivilegeHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            tvMineVipNewKey = itemView.findViewById(R.id.tv_mine_vip_new_key);
            llVipShop = itemView.findViewById(R.id.ll_vip_shop);
            llGiftPacks = itemView.findViewById(R.id.ll_gift_packs);
            llFaddishTool = itemView.findViewById(R.id.ll_faddish_tool);
            llMineUserManage = itemView.findViewById(R.id.ll_mine_user_manage);
        }

        public void setData() {
            llVipShop.setOnClickListener(this);
            llGiftPacks.setOnClickListener(this);
            llMineUserManage.setOnClickListener(this);
            llFaddishTool.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The poster tool, gift packs and user management entries each open their own
                // screen with no extras.
                case R.id.ll_faddish_tool:
                    String newKeyTool = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyTool)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, WebViewPosterActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                case R.id.ll_gift_packs:
                    String newKeyGift = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyGift)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, WebViewBlendActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                case R.id.ll_mine_user_manage:
                    String newKey = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKey)) {
                        openLogin();
                    } else {
                        Intent intentDownload = new Intent(context, MineVipPrivilegeActivity.class);
                        context.startActivity(intentDownload);
                    }
                    break;
                case R.id.ll_vip_shop:
                    String newKeyTopic = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyTopic)) {
                        openLogin();
                    } else {
                        String openShop = (String) SPUtil.getData(context, "open_shop", "");
                        if (openShop.equals("Y")) {
                            ToastUtil.showToast(context, "您已经开通云店，加入我们成为合伙人");
                            Intent intent = new Intent(context, MinePartnerActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MineStoreActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * stringDeal and stringVipRebate record with "Y" or "N" whether each order list has orders. They
     * stay null until the response comes, and null is treated like "N" by the radio handlers.
     */
    class TransactionDetail extends RecyclerViewHolderBase implements View.OnClickListener {
        private Context context;
        private RadioGroup rgBoughtOrder;
        private RadioButton rbBoughtAll;
        private RadioButton rbBoughtAlreadyPay;
        private RecyclerView rvMineDeal;
        private RecyclerView rvSubordinateDeal;
        private RecyclerView rvVipRebate;
        private TextView tvMineNotAvailable;
        private String stringDeal, stringSubordinate, stringVipRebate;
        private LinearLayout llTransactionView;

        public TransactionDetail(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            rgBoughtOrder = itemView.findViewById(R.id.rg_bought_order);
            rbBoughtAll = itemView.findViewById(R.id.rb_bought_all);
            rbBoughtAlreadyPay = itemView.findViewById(R.id.rb_bought_already_pay);
            rvMineDeal = itemView.findViewById(R.id.rv_mine_deal);
            rvSubordinateDeal = itemView.findViewById(R.id.rv_subordinate_deal);
            rvVipRebate = itemView.findViewById(R.id.rv_vip_rebate);
            tvMineNotAvailable = itemView.findViewById(R.id.tv_mine_not_available);
            llTransactionView = itemView.findViewById(R.id.ll_transaction_view);
        }

        /**
         * Signed out, the list area is hidden and the placeholder asks the user to log in; signed
         * in, the area is shown with an empty-list placeholder until the response sets the
         * placeholder's visibility.
         */
        public void setData() {
            rbBoughtAll.setOnClickListener(this);
            rbBoughtAlreadyPay.setOnClickListener(this);
            String newKey = (String) SPUtil.getData(context, "new_key", "");
            if (TextUtils.isEmpty(newKey)) {
                tvMineNotAvailable.setText("请先登录您的账户");
                llTransactionView.setVisibility(View.GONE);
            } else {
                llTransactionView.setVisibility(View.VISIBLE);
                tvMineNotAvailable.setText("暂无分销用户");
                // Posts to the same endpoint as the header row; this holder reads only the
                // order_all and yunke_vip_order lists from the response.
                requestPostAll(UrlConstant.APIPERSONALCENTERYUNKE + newKey, mapParam, true, new MyProgressRecyclerView.RequestCallbackNoData() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        MineAllRecyclerBean mineAllRecyclerBean = JSON.parseObject(response, MineAllRecyclerBean.class);
                        MineAllRecyclerBean.MsgBean msgBean = mineAllRecyclerBean.getMsg();
                        List<MineAllRecyclerBean.MsgBean.OrderAllBean> orderAllBeans = msgBean.getOrder_all();
                        // An empty list counts as "N", like a missing one.
                        if (orderAllBeans != null && !orderAllBeans.isEmpty()) {
                            // A new adapter and layout manager are set on each successful
                            // response, so a later bind replaces the earlier list.
                            MineBoughtAllAdapter mineBoughtAllAdapter = new MineBoughtAllAdapter(orderAllBeans, context);
                            rvMineDeal.setLayoutManager(new LinearLayoutManager(context));
                            rvMineDeal.setAdapter(mineBoughtAllAdapter);
                            stringDeal = "Y";
                        } else {
                            stringDeal = "N";
                        }
                        List<MineAllRecyclerBean.MsgBean.YunkeVipOrderBean> orderBeans = msgBean.getYunke_vip_order();
                        if (orderBeans != null && !orderBeans.isEmpty()) {
                            MineVipRebateAdapter mineVipRebateAdapter = new MineVipRebateAdapter(orderBeans, context);
                            rvVipRebate.setLayoutManager(new LinearLayoutManager(context));
                            rvVipRebate.setAdapter(mineVipRebateAdapter);
                            stringVipRebate = "Y";
                        } else {
                            stringVipRebate = "N";
                        }
                        // 占位文字跟随当前显示的列表
                        String shown = rvVipRebate.getVisibility() == View.VISIBLE ? stringVipRebate : stringDeal;
                        tvMineNotAvailable.setVisibility("Y".equals(shown) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }

        /**
         * Radio taps switch which list is visible, and the placeholder follows the Y/N flags set
         * by the last response, so a tap before any response treats the chosen list as empty.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rb_bought_already_pay:
                    String newKeyAlready = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyAlready)) {
                        openLogin();
                    } else {
                        if ("Y".equals(stringVipRebate)) {
                            tvMineNotAvailable.setVisibility(View.GONE);
                        } else {
                            tvMineNotAvailable.setVisibility(View.VISIBLE);
                        }
                        // The subordinate list is hidden under both tab choices, so only the two
                        // order lists are ever shown.
                        rvMineDeal.setVisibility(View.GONE);
                        rvSubordinateDeal.setVisibility(View.GONE);
                        rvVipRebate.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_bought_all:
                    String newKeyBalance = (String) SPUtil.getData(context, "new_key", "");
                    if (TextUtils.isEmpty(newKeyBalance)) {
                        openLogin();
                    } else {
                        if ("Y".equals(stringDeal)) {
                            tvMineNotAvailable.setVisibility(View.GONE);
                        } else {
                            tvMineNotAvailable.setVisibility(View.VISIBLE);
                        }
                        rvMineDeal.setVisibility(View.VISIBLE);
                        rvSubordinateDeal.setVisibility(View.GONE);
                        rvVipRebate.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a full-screen, focusable popup with the stored uid as an invitation code and a QR
     * image requested for the stored distribution_id; the window is shown before its views are
     * filled, which works because the content view is already inflated and the popup displays it
     * directly.
     */
    private void showPayDialog(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_blend, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);


        LinearLayout share_daysign = view.findViewById(R.id.share_daysign);
        TextView tv_invitation_code = view.findViewById(R.id.tv_invitation_code);
        ImageView iv_invitation_code = view.findViewById(R.id.iv_invitation_code);
         // uid comes from the header row's last successful response; with nothing stored, the
         // empty default follows the label.
         String uid = (String) SPUtil.getData(context, "uid", "");
         tv_invitation_code.setText("邀约码:"+uid);
        String distributionId = (String) SPUtil.getData(context, "distribution_id", "");
        // distribution_id is sent as the shareid query value; this class never writes that key, so
        // it must already be stored by the time this runs.
        Glide.with(context).load("http://www.app-server.example/api.php?g=Api&c=YunkeTwo&a=qrpng&shareid="+ distributionId).into(iv_invitation_code);
        final RelativeLayout rl_ss = view.findViewById(R.id.rl_ss);

        share_daysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first; rl_ss is then measured with UNSPECIFIED specs and
                // laid out at its natural size, so the capture covers the whole layout rather than
                // its size on screen.
                popupWindow.dismiss();
                /*rl_ss截屏*/
                rl_ss.setDrawingCacheEnabled(true);
                rl_ss.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rl_ss.layout(0, 0, rl_ss.getMeasuredWidth(), rl_ss.getMeasuredHeight());
                // createBitmap copies the drawing cache, so the image survives the next line,
                // which disables and releases that cache.
                shareBitmap = Bitmap.createBitmap(rl_ss.getDrawingCache());
                rl_ss.setDrawingCacheEnabled(false);
                WebViewVideoActivity.saveImageToGallery(context, shareBitmap);
            }
        });
    }

    /**
     * Shared redirect for every gated tap when no key is stored.
     */
    private void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens WebViewHtmlActivity with the title and urlAddress extras under exactly those keys.
     */
    private void onIntenWebView(String title, String urlAddress) {
        Intent intent = new Intent(context, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        context.startActivity(intent);
    }

    /**
     * Fixed at six rows, one per view type; adding a type means changing this count and the
     * position switch together.
     */
    @Override
    public int getItemCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 map one to one onto the six types, and any other position falls back to
        // the transaction row.
        switch (position) {
            case 0:
                currentType = RV_MATERIAL;
                break;
            case 1:
                currentType = RV_OPTION;
                break;
            case 2:
                currentType = RV_NOTICE;
                break;
            case 3:
                currentType = RV_BANNER;
                break;
            case 4:
                currentType = RV_VIP_PRIVILEGE;
                break;
            case 5:
                currentType = RV_TRANSACTION_DETAIL;
                break;
            default:
                currentType = RV_TRANSACTION_DETAIL;
                break;
        }
        return currentType;
    }
}
