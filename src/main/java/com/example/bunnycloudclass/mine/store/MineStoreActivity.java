/*
 * Collects a shop name, phone, SMS code and invitation code, requests a verification code, and
 * then runs a WeChat payment. Tapping the verify button validates the phone and posts it to the
 * send-code API. A "200" reply starts a 60-second countdown on that button, while any other code
 * or an error restores it. Tapping pay validates all four inputs into fields and opens a bottom
 * dialog to pick a payment row. Confirming with WeChat picked checks that the client is installed,
 * posts the stored key and form values for a prepay order, and passes the returned fields to the
 * WeChat SDK as a PayReq.
 */
package com.example.bunnycloudclass.mine.store;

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

public class MineStoreActivity extends MyBaseRecedeActivity implements View.OnClickListener {
    private static final String APP_ID_WX = "YOUR_WX_APP_ID";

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
    /**
     * 0 while no payment row is checked; only PayMethod.WX leads to a payment request.
     */
    private int payMethod;
    private String err_ok;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onResume registered.
     */
    private Bus.ISubscriberArrayList iSubscriberArrayList;
    private Bus busInstance;
    /**
     * A true flag means the next tap on that row selects it; false means the next tap clears its
     * box. Clearing a box resets payMethod to 0.
     */
    private Boolean zfbSelectable = true;
    private Boolean wxSelectable = true;
    /**
     * These four are filled during validation in onClick and read later by requestWxPay, so the
     * order uses the values present when pay was tapped.
     */
    private String storeName;
    private String verifyCode;
    private String distributionIds;
    private String phone;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_store;
    }

    @Override
    protected String getAppBarTitle() {
        return "我的店铺";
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

        // Obtained here so it is ready for onResume, which registers the subscriber on it.
        busInstance = Bus.getInstance();

        //邀请码
        String father_code = (String) SPUtil.getData(mContext, "father_code", "");
        // Pre-fills the invitation code from the stored "father_code" value; with nothing stored
        // the field starts empty and the pay check below rejects it.
        etInvitationCode.setText(father_code);

    }

    /**
     * Values compared against payMethod; 0 is used elsewhere for "nothing selected".
     */
    public static class PayMethod {
        public static final int WX = 1;
        public static final int ZFB = 2;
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
                // The phone is read again on every tap, so edits after a previous request are
                // picked up.
                phone = etStorePhone.getText().toString().trim();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                onSendAuthCode();
                break;
            case R.id.tv_payment:
                // Checks run in order phone, name, code, invitation code; the first failure shows
                // its toast and returns before the dialog opens.
                phone = etStorePhone.getText().toString().trim();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                storeName = etStoreName.getText().toString().trim();
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtil.showToast(mContext, "请正确填写店名");
                    return;
                }
                verifyCode = etStoreCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast(mContext, "请正确填写验证码");
                    return;
                }
                distributionIds = etInvitationCode.getText().toString().trim();
                if (TextUtils.isEmpty(distributionIds)) {
                    ToastUtil.showToast(mContext, "可以到“兔小蕾云课”公众号，发送“邀约码”即可获取");
                    return;
                }
                //支付
               showPayDialog();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void onSendAuthCode() {
        mapParam.put("phone", phone);
        requestPost(UrlConstant.apiSendUserPhoneLogin, mapParam, true, new MyProgressBaseActivity.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String code, String msg, String data) {
                // A reply with an empty code shows nothing and leaves the button unchanged.
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("200")) {
                        ToastUtil.showToast(mContext, msg);
                        // Starts the countdown only on "200", which keeps the button disabled
                        // until it ends.
                        startTimer();
                    } else {
                        ToastUtil.showToast(mContext, msg);
                        codeFail();
                    }
                }
            }

            @Override
            public void onError() {
                codeFail();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 支付dialog
     */
    private void showPayDialog() {

        // 每次打开都从未选择开始
        payMethod = 0;
        // Both flags return to true together with payMethod, so the first tap on either row
        // selects it.
        wxSelectable = true;
        zfbSelectable = true;
        //Dialog对话框的设置
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_order_pay_wx_alipay, null);

        RelativeLayout rootWx = contentView.findViewById(R.id.root_wx);//微信布局
        RelativeLayout root_zfb = contentView.findViewById(R.id.root_zfb);//支付宝布局
        final CheckBox cbZfb = contentView.findViewById(R.id.cb_pay_zfb);
        final CheckBox cbWx = contentView.findViewById(R.id.cb_pay_wx);

        TextView imCancel = contentView.findViewById(R.id.im_cancel);
        // Disabled boxes ignore direct taps, so only the row listeners change them and the boxes
        // stay in step with the flags.
        cbZfb.setEnabled(false);//禁用
        cbWx.setEnabled(false);
        final TextView tvGoPay = contentView.findViewById(R.id.tv_go_pay);
        bottomDialog.setContentView(contentView);

        // Read after setContentView, which attached the view to the dialog window and so gave it
        // layout params; the width is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//dialog显示在底部
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        bottomDialog.show();
        //点X的响应事件
        imCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        /**
         * 微信
         */
        rootWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: first tap sets the WX box, payMethod 1, wxSelectable false; a second tap
                // clears the box, sets payMethod 0 and wxSelectable true again.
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
        /**
         * 支付宝
         */
        root_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the WeChat row: selecting sets payMethod 2 and clears the other box, and
                // re-enables selection of the WeChat row.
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
        /**
         * 底部弹框确定按钮
         */
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With payMethod 0 or ZFB a tap does nothing and the dialog stays open.
                if (payMethod == PayMethod.WX) {//微信支付
                    wxBind();//发起Wx支付
                    wxSelectable = true;
                    zfbSelectable = true;
                    bottomDialog.dismiss();
                }
            }
        });

    }
    /**
     * 微信注册
     */
    private void wxBind() {
        // The app id is registered before the install check; if the client is missing, only a
        // toast is shown and no order is requested.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(MineStoreActivity.this, APP_ID_WX, true);
        mIWXApi.registerApp(APP_ID_WX);
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            requestWxPay();
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * 请求微信支付信息
     */
    private void requestWxPay() {

        // The stored "new_key" (empty if none) is sent with the form values captured in onClick.
        String new_key = (String) SPUtil.getData(mContext, "new_key", "");
        mapParam.put("new_key", new_key);
        mapParam.put("name", storeName);
        mapParam.put("phone", phone);
        mapParam.put("verify_code", verifyCode);
        mapParam.put("distribution_id_s", distributionIds);
        // This callback variant receives the raw data string, which fastjson parses into WXParam;
        // a code of 0 means the prepay fields are present.
        requestPost(UrlConstant.PLAYPREPAY, mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // An empty body is dropped silently, with no toast.
                if (!TextUtils.isEmpty(data)) {
                    WXParam wxParam = JSON.parseObject(data, WXParam.class);
                    if (wxParam.getCode() == 0) {
                        WXParam.DataBean dataBean = wxParam.getData();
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
     * 发起微信支付
     */
    private void createOrder(WXParam.DataBean dataBean) {
        //创建IWXApi对象，参数分别为上下文、appid、是否进行签名校验
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, APP_ID_WX, true);
        // A fresh IWXAPI is created and registered here, separate from the one used for the
        // install check.
        iwxapi.registerApp(APP_ID_WX);
        //1、创建支付请求对象
        PayReq request = new PayReq();

        //2、初始化支付请求参数
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        // Fixed package value for app payments; every other PayReq field is copied unchanged from
        // the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();

        //3、发起支付请求
        iwxapi.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscriber is made on each resume; for a non-null list it stores the first element
        // in err_ok.
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> list) {
                if (list != null) {
                    err_ok = list.get(0);
                }
            }
        };
        busInstance.registerArrayList("err_ok", iSubscriberArrayList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber from the last onResume; the countdown is cancelled so its ticks
        // stop touching the button.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);
        cancelTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true, so the superclass does not handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts down 60000 ms with 1000 ms ticks.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            long showTime = millisUntilFinished / 1000;
            // Trace: 59400 ms left shows "重新发送59s"; below 1000 ms integer division gives 0, so the
            // label is restored at once instead of showing 0s.
            if (showTime == 0) {
                downTimer.onFinish();
            } else {
                tvPayVerify.setText("重新发送" + (millisUntilFinished / 1000) + "s");
                tvPayVerify.setEnabled(false);
            }

        }

        @Override
        public void onFinish() {
            tvPayVerify.setText("获取验证码");
            tvPayVerify.setEnabled(true);
        }
    };

    public void startTimer() {
        // Guards the start in case the field is null.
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
     * Stops any countdown and restores the label and enabled state, so the user can request a code
     * again.
     */
    public void codeFail() {
        cancelTimer();
        tvPayVerify.setText("获取验证码");
        tvPayVerify.setEnabled(true);
    }
}
