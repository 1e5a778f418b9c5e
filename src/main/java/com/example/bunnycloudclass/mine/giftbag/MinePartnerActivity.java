/*
 * Lets the user pick one of three partner tiers and pay for it. Tapping a tier row restyles all
 * three rows and stores that tier's number in typeN. The buy button posts to the store-status
 * endpoint, and the server's answer decides between opening the store screen and showing the
 * payment sheet. Choosing WeChat there and confirming checks for the WeChat app, asks
 * apiRechargeNumber for signed order data using new_key and typeN, and passes that data to WeChat
 * as a PayReq. The steps are linked through typeN and the inherited request map mapParam.
 */
package com.example.bunnycloudclass.mine.giftbag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.Bus;
import com.example.bunnycloudclass.base.MyBaseRecedeActivity;
import com.example.bunnycloudclass.base.MyProgressBaseActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.wxapi.WXHelper;
import com.example.bunnycloudclass.wxapi.WXParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Screen for buying a partner tier. Three tier rows set typeN. The buy button first asks the
 * server about store status: a status of 0 opens MineStorePartnerActivity with type_n, and a
 * status of 1 opens the payment dialog.
 */
public class MinePartnerActivity extends MyBaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.cb_pay_one)
    CheckBox cbPayOne;
    @BindView(R.id.cb_pay_two)
    CheckBox cbPayTwo;
    @BindView(R.id.cb_pay_three)
    CheckBox cbPayThree;
    @BindView(R.id.tv_pay_buy)
    TextView tvPayBuy;
    @BindView(R.id.ll_pay_one)
    LinearLayout llPayOne;
    @BindView(R.id.ll_pay_two)
    LinearLayout llPayTwo;
    @BindView(R.id.ll_pay_three)
    LinearLayout llPayThree;

    /**
     * Each row has four text views that its listener recolours as a group; the One, Two and Three
     * suffixes match the ll_pay row they sit in.
     */
    @BindView(R.id.tv_cz_one)
    TextView tvCzOne;
    @BindView(R.id.tv_jg_one)
    TextView tvJgOne;
    @BindView(R.id.tv_ls_one)
    TextView tvLsOne;
    @BindView(R.id.tv_lz_one)
    TextView tvLzOne;

    @BindView(R.id.tv_cz_two)
    TextView tvCzTwo;
    @BindView(R.id.tv_jg_two)
    TextView tvJgTwo;
    @BindView(R.id.tv_ls_two)
    TextView tvLsTwo;
    @BindView(R.id.tv_lz_two)
    TextView tvLzTwo;

    @BindView(R.id.tv_cz_three)
    TextView tvCzThree;
    @BindView(R.id.tv_jg_three)
    TextView tvJgThree;
    @BindView(R.id.tv_ls_three)
    TextView tvLsThree;
    @BindView(R.id.tv_lz_three)
    TextView tvLzThree;

    /**
     * The tier sent as type_n, both to MineStorePartnerActivity and to apiRechargeNumber. It
     * starts at "1", so buying before any row is tapped uses tier one.
     */
    private String typeN = "1";
    /***
     * 最近一次 err_ok 通知的内容
     */
    private String err_ok;
    /**
     * The err_ok subscriber is registered in onResume and removed in onDestroy, using the same key
     * and the same listener field.
     */
    private Bus busInstance;
    private Bus.ISubscriberArrayList iSubscriberArrayList;
    /**
     * 0 while no row in the pay dialog is checked, else a PayMethod value.
     */
    private int payMethod;//选择支付方式
    //支付方式再次点击时取消选中
    private Boolean wxSelectable = true;
    private Boolean zfbSelectable = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_partner_view;
    }

    @Override
    protected String getAppBarTitle() {
        return "成为合伙人";
    }

    @Override
    protected String getAppBarTitleRight() {
        return "";
    }

    @Override
    protected void initView() {
        //直接购买合伙人
        tvPayBuy.setOnClickListener(this);

        // onResume and onDestroy call methods on busInstance, so it must be assigned before either
        // of them runs.
        busInstance = Bus.getInstance();
        onClickButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MinePartnerActivity_ViewBinding. The row listeners
        // and the buy label read these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // Only tv_pay_buy registers this activity as its click listener, so every other ID falls
        // through to default.
        switch (view.getId()) {
            case R.id.tv_pay_buy:
                onBuyPartner();
                break;
            default:
                break;
        }
    }

    /**
     * 购买合伙人
     */
    private void onBuyPartner() {
        // The stored new_key, or an empty string when none is stored, is appended to the URL
        // rather than sent as a parameter.
        String newkey = (String) SPUtil.getData(mContext, "new_key", "");
        String url = UrlConstant.YUNKEDREDGE + newkey;
        // mapParam is sent as it stands. After a WeChat payment request it still holds new_key and
        // type_n from requestWxPay, so later status checks send them as well.
        requestPost(url, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                MinePartnerBean minePartnerBean = JSON.parseObject(json, MinePartnerBean.class);
                // The outer status must be 200. Then msg.status picks the action: 0 opens the
                // store screen with the current tier, 1 opens the payment sheet, and any other
                // value shows the error message as a toast.
                if (minePartnerBean.getStatus() == 200) {
                    MinePartnerBean.MsgBean partnerBeanMsg = minePartnerBean.getMsg();
                    int status = partnerBeanMsg.getStatus();
                    if (status == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type_n", typeN);
                        enterActivity(bundle, MineStorePartnerActivity.class);
                    } else if (status == 1) {
                        showPayDialog();
                    } else {
                        ToastUtil.showToast(mContext, minePartnerBean.getErrorMsg());
                    }
                } else {
                    ToastUtil.showToast(mContext, minePartnerBean.getErrorMsg());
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
     * Values that the two rows of the payment sheet store in payMethod.
     */
    public static class PayMethod {
        public static final int WX = 1;
        public static final int ZFB = 2;
    }

    /**
     * Bottom sheet for choosing WeChat or Alipay. A new Dialog and view are built on every call,
     * and the selection flags and payMethod start over with them.
     */
    private void showPayDialog() {
        // 每次打开都从未选择开始
        payMethod = 0;
        wxSelectable = true;
        zfbSelectable = true;
        final Dialog bottomDialog = new Dialog(MinePartnerActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(MinePartnerActivity.this).inflate(R.layout.item_order_pay_wx_alipay, null);
        RelativeLayout rootWx = contentView.findViewById(R.id.root_wx);
        RelativeLayout rootZFB = contentView.findViewById(R.id.root_zfb);

        CheckBox cbZfb = contentView.findViewById(R.id.cb_pay_zfb);
        CheckBox cbWx = contentView.findViewById(R.id.cb_pay_wx);
        TextView imCancel = contentView.findViewById(R.id.im_cancel);

        // Disabled boxes ignore direct taps, so only the row listeners change their checked state
        // and the boxes stay in step with payMethod and the flags.
        cbZfb.setEnabled(false);
        cbWx.setEnabled(false);

        TextView tvGoPay = contentView.findViewById(R.id.tv_go_pay);
        bottomDialog.setContentView(contentView);
        // The view inflated with a null parent gets layout params only when setContentView
        // attaches it, so this read must come after that call. The width is then set to the full
        // screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Bottom gravity plus the animation style make the dialog slide in as a sheet along the
        // screen's lower edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //取消支付
        imCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        //微信支付
        rootWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap checks WeChat, clears Alipay and records WX. A second tap on the same
                // row unchecks the box and clears payMethod.
                if (wxSelectable) {
                    cbWx.setChecked(true);
                    cbZfb.setChecked(false);
                    payMethod = PayMethod.WX;
                    wxSelectable = false;
                    zfbSelectable = true;
                } else {
                    cbWx.setChecked(false);
                    payMethod = 0;
                    wxSelectable = true;
                }
            }
        });

        //支付宝
        rootZFB.setOnClickListener(new View.OnClickListener() {
            // Mirrors the WeChat row. Selecting Alipay unchecks WeChat and sets the WeChat flag
            // back to true; a second tap on this row clears the selection.
            @Override
            public void onClick(View v) {
                if (zfbSelectable) {
                    cbZfb.setChecked(true);
                    cbWx.setChecked(false);
                    payMethod = PayMethod.ZFB;
                    zfbSelectable = false;
                    wxSelectable = true;
                } else {
                    cbZfb.setChecked(false);
                    payMethod = 0;
                    zfbSelectable = true;
                }
            }
        });

        //去支付
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row checked, payMethod is 0, so the tap is ignored and the sheet stays
                // open.
                if (payMethod == PayMethod.WX) {
                    // wxBind only starts an asynchronous request, and the sheet closes at once
                    // without waiting for the result.
                    wxBind();
                    wxSelectable = true;
                    zfbSelectable = true;
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Registers the app with the WeChat SDK, then checks that the WeChat client is installed. If
     * it is missing, a toast is shown and no order request is sent.
     */
    private void wxBind() {
        //微信绑定
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");

        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            requestWxPay();
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    private void requestWxPay() {
        // These entries overwrite any earlier new_key and type_n in the shared mapParam, so the
        // tier sent is always the row tapped last.
        String new_key = (String) SPUtil.getData(mContext, "new_key", "");
        mapParam.put("new_key", new_key);
        mapParam.put("type_n", typeN);
        requestPost(UrlConstant.apiRechargeNumber, mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                // An empty response ends without feedback. A code of 0 means data carries the
                // signed prepay fields; any other code shows the server's message.
                if (!TextUtils.isEmpty(json)) {
                    WXParam wxParam = JSON.parseObject(json, WXParam.class);
                    if (wxParam.getCode() == 0) {
                        WXParam.DataBean wxParamData = wxParam.getData();
                        createOrder(wxParamData);
                    } else {
                        ToastUtil.showToast(mContext, wxParam.getMsg());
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
     * Copies each server-signed field into a PayReq unchanged. packageValue is the fixed
     * "Sign=WXPay" that WeChat app payment expects. sendReq only hands the request to the WeChat
     * app, and this method receives no payment result.
     */
    private void createOrder(WXParam.DataBean wxParamData) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxParamData.getAppid();
        request.partnerId = wxParamData.getPartnerid();
        request.prepayId = wxParamData.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxParamData.getNoncestr();
        request.timeStamp = wxParamData.getTimestamp();
        request.sign = wxParamData.getSign();
        iwxapi.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscriber is built on each resume. It keeps the first string of each non-null
        // list posted under "err_ok".
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> obj) {
                if (obj != null) {
                    err_ok = obj.get(0);
                }
            }
        };
        busInstance.registerArrayList("err_ok", iSubscriberArrayList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber built by the latest onResume, under the same key it was
        // registered with.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true, so the event goes no further. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the three tier rows. Each tap highlights its own row with bj_kuang_h and resets the
     * others to bj_kuang. Its four text views turn colorFFFB480F and the rest turn colorFF727272.
     * It also updates the buy label and typeN; for example, tier two shows "立即充值¥9800    >" and
     * sets typeN to "2".
     */
    private void onClickButton() {
        // The three handlers differ only in which row gets bj_kuang_h and the orange text, in the
        // price label and in typeN. Tier one shows ¥2980 with "1", and tier three shows ¥49800
        // with "3".
        llPayOne.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                llPayOne.setBackgroundResource(R.drawable.bj_kuang_h);
                llPayTwo.setBackgroundResource(R.drawable.bj_kuang);
                llPayThree.setBackgroundResource(R.drawable.bj_kuang);

                tvCzOne.setTextColor(tvCzOne.getResources().getColor(R.color.colorFFFB480F));
                tvJgOne.setTextColor(tvJgOne.getResources().getColor(R.color.colorFFFB480F));
                tvLsOne.setTextColor(tvLsOne.getResources().getColor(R.color.colorFFFB480F));
                tvLzOne.setTextColor(tvLzOne.getResources().getColor(R.color.colorFFFB480F));

                tvCzTwo.setTextColor(tvCzTwo.getResources().getColor(R.color.colorFF727272));
                tvJgTwo.setTextColor(tvJgTwo.getResources().getColor(R.color.colorFF727272));
                tvLsTwo.setTextColor(tvLsTwo.getResources().getColor(R.color.colorFF727272));
                tvLzTwo.setTextColor(tvLzTwo.getResources().getColor(R.color.colorFF727272));

                tvCzThree.setTextColor(tvCzThree.getResources().getColor(R.color.colorFF727272));
                tvJgThree.setTextColor(tvJgThree.getResources().getColor(R.color.colorFF727272));
                tvLsThree.setTextColor(tvLsThree.getResources().getColor(R.color.colorFF727272));
                tvLzThree.setTextColor(tvLzThree.getResources().getColor(R.color.colorFF727272));
                tvPayBuy.setText("立即充值" + "\u00A5" + "2980    >");

                typeN = "1";
            }
        });

        llPayTwo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                llPayOne.setBackgroundResource(R.drawable.bj_kuang);
                llPayTwo.setBackgroundResource(R.drawable.bj_kuang_h);
                llPayThree.setBackgroundResource(R.drawable.bj_kuang);

                tvCzOne.setTextColor(tvCzOne.getResources().getColor(R.color.colorFF727272));
                tvJgOne.setTextColor(tvJgOne.getResources().getColor(R.color.colorFF727272));
                tvLsOne.setTextColor(tvLsOne.getResources().getColor(R.color.colorFF727272));
                tvLzOne.setTextColor(tvLzOne.getResources().getColor(R.color.colorFF727272));

                tvCzTwo.setTextColor(tvCzTwo.getResources().getColor(R.color.colorFFFB480F));
                tvJgTwo.setTextColor(tvJgTwo.getResources().getColor(R.color.colorFFFB480F));
                tvLsTwo.setTextColor(tvLsTwo.getResources().getColor(R.color.colorFFFB480F));
                tvLzTwo.setTextColor(tvLzTwo.getResources().getColor(R.color.colorFFFB480F));

                tvCzThree.setTextColor(tvCzThree.getResources().getColor(R.color.colorFF727272));
                tvJgThree.setTextColor(tvJgThree.getResources().getColor(R.color.colorFF727272));
                tvLsThree.setTextColor(tvLsThree.getResources().getColor(R.color.colorFF727272));
                tvLzThree.setTextColor(tvLzThree.getResources().getColor(R.color.colorFF727272));
                tvPayBuy.setText("立即充值" + "\u00A5" + "9800    >");

                typeN = "2";
            }
        });

        llPayThree.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                llPayOne.setBackgroundResource(R.drawable.bj_kuang);
                llPayTwo.setBackgroundResource(R.drawable.bj_kuang);
                llPayThree.setBackgroundResource(R.drawable.bj_kuang_h);

                tvCzOne.setTextColor(tvCzOne.getResources().getColor(R.color.colorFF727272));
                tvJgOne.setTextColor(tvJgOne.getResources().getColor(R.color.colorFF727272));
                tvLsOne.setTextColor(tvLsOne.getResources().getColor(R.color.colorFF727272));
                tvLzOne.setTextColor(tvLzOne.getResources().getColor(R.color.colorFF727272));

                tvCzTwo.setTextColor(tvCzTwo.getResources().getColor(R.color.colorFF727272));
                tvJgTwo.setTextColor(tvJgTwo.getResources().getColor(R.color.colorFF727272));
                tvLsTwo.setTextColor(tvLsTwo.getResources().getColor(R.color.colorFF727272));
                tvLzTwo.setTextColor(tvLzTwo.getResources().getColor(R.color.colorFF727272));

                tvCzThree.setTextColor(tvCzThree.getResources().getColor(R.color.colorFFFB480F));
                tvJgThree.setTextColor(tvJgThree.getResources().getColor(R.color.colorFFFB480F));
                tvLsThree.setTextColor(tvLsThree.getResources().getColor(R.color.colorFFFB480F));
                tvLzThree.setTextColor(tvLzThree.getResources().getColor(R.color.colorFFFB480F));
                tvPayBuy.setText("立即充值" + "\u00A5" + "49800    >");
                typeN = "3";
            }
        });
    }



}
