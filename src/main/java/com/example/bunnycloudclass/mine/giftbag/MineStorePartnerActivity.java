/*
 * Runs a partner sign-up screen: it collects a store name, phone number, SMS verification code and
 * invitation code, then pays a recharge through WeChat. Tapping the verify button checks the
 * phone, posts it and, on a "200" reply, starts a 60-second countdown that locks that button.
 * Tapping the payment button checks every field in turn, stores them in fields and opens a bottom
 * sheet for choosing a payment method. Choosing WeChat there leads to wxBind, then requestWxPay,
 * which posts the stored fields, and then createOrder, which hands the server's signed order to
 * WeChat.
 */
package com.example.bunnycloudclass.mine.giftbag;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.example.bunnycloudclass.base.ValidatorUtils;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.wxapi.WXHelper;
import com.example.bunnycloudclass.wxapi.WXParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class MineStorePartnerActivity extends MyBaseRecedeActivity implements View.OnClickListener {


    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_phone)
    EditText etStorePhone;
    @BindView(R.id.et_store_code)
    EditText etStoreCode;
    @BindView(R.id.tv_pay_verify)
    TextView tvPayVerify;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.tv_payment)
    TextView tvPayment;

    private Bus busInstance;
    private Bus.ISubscriberArrayList subscriberArrayList;
    private String err_ok;
    /**
     * True means the next tap on that row selects it; false means the row is selected and the next
     * tap clears it.
     */
    private Boolean zfbSelectable = true;
    private Boolean wxSelectable = true;

    /**
     * These four are filled by onClick and read later by requestWxPay, so the request carries the
     * values from the last tap on the payment button.
     */
    private String phone;
    private String storeName;
    private String verifyCode;
    private String distributionIds;
    /**
     * This starts at 0, which is neither WX nor ZFB, so the dialog's pay button does nothing while
     * no row is checked.
     */
    private int payMethod;
    /**
     * Read from the "type_n" extra; it picks the payment button's label and is sent as type_n in
     * the recharge request.
     */
    private String typeN;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_store;
    }

    @Override
    protected String getAppBarTitle() {
        return "成为合伙人";
    }

    @Override
    protected String getAppBarTitleRight() {
        return null;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvPayVerify.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
        busInstance = Bus.getInstance();
        // The invitation field is prefilled from the stored "father_code", with an empty default.
        String fatherCode = (String) SPUtil.getData(mContext, "father_code", "");
        etInvitationCode.setText(fatherCode);
        typeN = getIntent().getExtras().getString("type_n");
        // Only "1", "2" and "3" change the label; any other value keeps the layout's text.
        if (typeN.equals("1")){
            tvPayment.setText("充值2980元立即成为合伙人");
        }else if (typeN.equals("2")){
            tvPayment.setText("充值9800元立即成为合伙人");
        }else if (typeN.equals("3")){
            tvPayment.setText("充值49800元立即成为合伙人");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_verify:
                phone = etStorePhone.getText().toString().trim();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                onSendAuthCode();
                break;
            case R.id.tv_payment:
                // Checks run in this order: phone, store name, code, invitation code; the first
                // failure shows a toast and returns, so the dialog never opens on incomplete
                // input.
                phone = etStorePhone.getText().toString().trim();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                //完善信息
                storeName = etStoreName.getText().toString().trim();
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtil.showToast(mContext, "请正确填写店名");
                    return;
                }
                //完善信息
                verifyCode = etStoreCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast(mContext, "请正确填写验证码");
                    return;
                }
                distributionIds = etInvitationCode.getText().toString().trim();
                // An empty invitation code blocks payment, and the toast says where one can be
                // obtained.
                if (TextUtils.isEmpty(distributionIds)) {
                    ToastUtil.showToast(mContext, "可以到“示例学堂”公众号，发送“邀约码”即可获取");
                    return;
                }
                showPayDialog();

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void onSendAuthCode() {
        // mapParam comes from the base class; this method puts only the "phone" key before
        // posting.
        mapParam.put("phone", phone);
        requestPost(UrlConstant.apiSendUserPhoneLogin, mapParam, true, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String code, String msg, String data) {
                // An empty code leaves the button as it is; "200" starts the countdown, and any
                // other code shows the server message and re-enables the button.
                if (!TextUtils.isEmpty(code)) {
                    if(code.equals("200")){
                        ToastUtil.showToast(mContext, msg);
                        startTimer();
                    }else{
                        ToastUtil.showToast(mContext, msg);
                        codeFail();
                    }
                }

            }

            @Override
            public void onError() {
                // A failed request resets the verify button so the user can retry at once.
                codeFail();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 选择支付方式
     */
    private void showPayDialog() {
        // 每次打开都从未选择开始
        payMethod = 0;
        wxSelectable = true;
        zfbSelectable = true;
        // The dialog and its views are built anew on each call, so no listener or check state
        // carries over between openings.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_order_pay_wx_alipay, null);
        RelativeLayout rootWx = contentView.findViewById(R.id.root_wx);
        RelativeLayout rootZFB = contentView.findViewById(R.id.root_zfb);
        final CheckBox cbZfb = contentView.findViewById(R.id.cb_pay_zfb);
        final CheckBox cbWx = contentView.findViewById(R.id.cb_pay_wx);
        TextView imCancel = contentView.findViewById(R.id.im_cancel);
        // The checkboxes are disabled so taps fall through to the row containers, and their state
        // changes only through the listeners below.
        cbZfb.setEnabled(false);
        cbWx.setEnabled(false);
        TextView tvGoPay = contentView.findViewById(R.id.tv_go_pay);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        imCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        rootWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting WeChat unchecks Alipay and re-arms it. A second tap unchecks
                // WeChat and clears payMethod.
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
        // Mirrors the WeChat row: selecting Alipay unchecks WeChat and makes it selectable again.
        rootZFB.setOnClickListener(new View.OnClickListener() {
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
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment starts only when WeChat is the chosen method; the flags are reset and
                // the sheet closed after the request is sent.
                if (payMethod == PayMethod.WX) {
                    //微信支付
                    wxBind();
                    wxSelectable = true;
                    zfbSelectable = true;
                    bottomDialog.dismiss();
                }
            }
        });

    }


    /**
     * 微信支付
     */
    private void wxBind() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // The install check comes before any network call, so no recharge order is requested when
        // WeChat is absent.
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            requestWxPay();
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * 支付方式
     */
    public static class PayMethod {
        public static final int WX = 1;
        public static final int ZFB = 2;
    }

    private void requestWxPay() {
        // new_key is read from preferences with an empty default and sent together with the fields
        // captured in onClick and typeN.
        String new_key = (String) SPUtil.getData(mContext, "new_key", "");
        mapParam.put("new_key", new_key);
        mapParam.put("type_n", typeN);
        mapParam.put("name", storeName);
        mapParam.put("phone", phone);
        mapParam.put("verify_code", verifyCode);
        mapParam.put("distribution_id_s", distributionIds);
        requestPost(UrlConstant.apiRechargeNumber, mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The reply is parsed as WXParam; code 0 carries the order data to sign, and
                    // any other code shows the server's message.
                    WXParam wxParam = JSON.parseObject(data, WXParam.class);
                    if (wxParam.getCode() == 0) {
                        WXParam.DataBean dataBean = wxParam.getData();
                        //创建支付订单
                        createOrder(dataBean);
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
     * 请求微信支付
     */
    private void createOrder(WXParam.DataBean dataBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        // packageValue is a fixed string, while every other field is copied unchanged from the
        // server reply so it matches the server-computed sign.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        // sendReq only hands the request to WeChat; the payment outcome does not come back through
        // this method.
        msgApi.sendReq(request);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new subscriber is made on each resume and registered under "err_ok"; onDestroy
        // unregisters it.
        subscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> obj) {
                if (obj != null) {
                    // Keeps only the first element of the published list.
                    err_ok = obj.get(0);
                }
            }
        };
        busInstance.registerArrayList("err_ok", subscriberArrayList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        busInstance.unregisterArrayList("err_ok", subscriberArrayList);
        cancelTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键时关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Runs 60 seconds with 1-second ticks. At 45,300 ms left the label reads "重新发送45s"; integer
     * division turns any remainder under 1000 ms into 0, which calls onFinish early so the label
     * is restored.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished / 1000 == 0) {
                downTimer.onFinish();
            } else {
                tvPayVerify.setText("重新发送" + millisUntilFinished / 1000 + "s");
                tvPayVerify.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            tvPayVerify.setText("获取验证码");
            tvPayVerify.setEnabled(true);
        }
    };

    /**
     * Restarting a running CountDownTimer begins again from the full 60 seconds.
     */
    public void startTimer() {
        if (downTimer != null) {
            downTimer.start();
        }
    }

    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Does the same as the timer's onFinish, but also stops any countdown in progress first.
     */
    public void codeFail() {
        cancelTimer();
        tvPayVerify.setText("获取验证码");
        tvPayVerify.setEnabled(true);
    }

}
