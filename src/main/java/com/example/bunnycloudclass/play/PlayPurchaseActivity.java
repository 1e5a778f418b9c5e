/*
 * Shows a purchase confirmation screen for an item passed in by intent extras, checks the typed
 * phone number, then opens a bottom dialog where the user picks a payment method. Confirming with
 * the WX method checks that the WX client is installed, posts a prepay request built from intent
 * and shared-preference values, parses the JSON reply into WXParam and hands its fields to the WX
 * SDK as a PayReq. The payMethod field and the two selectable flags are shared by the dialog's
 * click listeners and reset each time the dialog opens. A Bus subscription under "err_ok" is
 * registered in onResume and removed in onDestroy.
 */
package com.example.bunnycloudclass.play;

import android.app.Dialog;
import android.os.Bundle;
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

public class PlayPurchaseActivity extends MyBaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.tv_play_name)
    TextView tvPlayName;
    @BindView(R.id.tv_play_phone)
    EditText tvPlayPhone;
    @BindView(R.id.tv_play_purchase)
    TextView tvPlayPurchase;
    @BindView(R.id.tv_play_purchase_zong)
    TextView tvPlayPurchaseZong;
    @BindView(R.id.tv_purchase_pay)
    TextView tvPurchasePay;

    /**
     * Read from the intent, shown in tvPlayName and sent as the s_name request parameter.
     */
    private String s_name;
    /**
     * Set to the first string of the latest "err_ok" bus message.
     */
    private String err_ok;
    /**
     * Starts as the intent value, then holds the trimmed, validated text from tvPlayPhone once pay
     * is tapped.
     */
    private String phone;
    /**
     * Shown with a "元" suffix in both the price and total fields.
     */
    private String commission;
    /**
     * Sent as group_id in the prepay request.
     */
    private String groupId;
    /**
     * Holds a PayMethod constant; 0 while no row in the pay dialog is checked.
     */
    private int payMethod;

    private Bus busInstance;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onResume registered.
     */
    private Bus.ISubscriberArrayList iSubscriberArrayList;

    public static class PayMethod {
        public static final int WX = 1;//微信
        public static final int ZFB = 2;//支付宝
    }

    /**
     * A true flag means the next tap on that row checks it; false means the row is checked and the
     * next tap unchecks it. Checking one row sets the other row's flag back to true.
     */
    private Boolean zfbSelectable = true;
    private Boolean wxSelectable = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is consumed by returning true, so super never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.play_purchase_activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected String getAppBarTitle() {
        return "确认支付";
    }

    @Override
    protected String getAppBarTitleRight() {
        return "";
    }

    @Override
    protected void initView() {
        // onResume and onDestroy rely on this bus reference.
        busInstance = Bus.getInstance();
        tvPurchasePay.setOnClickListener(this);
        initIntent();
    }

    private void initIntent() {
        // The extras must carry these keys; a missing string key gives null, and commission would
        // then show as "null元".
        Bundle bundle = getIntent().getExtras();
        groupId = bundle.getString("groupId");
        s_name = bundle.getString("s_name");
        commission = bundle.getString("commission");
        phone = bundle.getString("phone");
        tvPlayPhone.setText(phone);
        tvPlayName.setText(s_name);
        tvPlayPurchase.setText(commission + "元");
        tvPlayPurchaseZong.setText(commission + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_purchase_pay:
                phone = tvPlayPhone.getText().toString().trim();
                // An invalid number shows a toast and returns before the dialog opens.
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                showPayDialog();
                break;
        }
    }

    private void showPayDialog() {
        // 每次打开都从未选择开始
        payMethod = 0;
        wxSelectable = true;
        zfbSelectable = true;
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_order_pay_wx_alipay, null);
        RelativeLayout rootWx = contentView.findViewById(R.id.root_wx);
        RelativeLayout rootZFB = contentView.findViewById(R.id.root_zfb);
        final CheckBox cbZfb = contentView.findViewById(R.id.cb_pay_zfb);
        final CheckBox cbWx = contentView.findViewById(R.id.cb_pay_wx);
        TextView imCancel = contentView.findViewById(R.id.im_cancel);
        // The checkboxes are disabled so their checked state changes only through the row
        // listeners below.
        cbZfb.setEnabled(false);
        cbWx.setEnabled(false);

        TextView tv_go_pay = contentView.findViewById(R.id.tv_go_pay);

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Setting the width to the screen width and the gravity to bottom makes the dialog a
        // full-width bottom sheet.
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

        // Example: a first tap checks WX, sets payMethod to WX and wxSelectable to false. A second
        // tap unchecks it and sets payMethod to 0. A tap on the other row in between moves the
        // check there and sets wxSelectable back to true.
        rootWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        cbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxSelectable) {
                    cbWx.setChecked(true);
                    cbZfb.setChecked(false);
                    payMethod = PayMethod.WX;

                    wxSelectable = false;
                    zfbSelectable = true;
                } else {
                    cbWx.setChecked(false);
                    wxSelectable = true;
                }
            }
        });

        // Mirrors the WX row: it checks ZFB, unchecks WX and sets payMethod to ZFB, or clears ZFB
        // and sets payMethod to 0 when ZFB is already checked.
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

        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other payMethod, including 0 and ZFB, the tap does nothing and the
                // dialog stays open.
                if (payMethod == PayMethod.WX) {
                    wxBind();
                    wxSelectable = true;
                    zfbSelectable = true;
                    bottomDialog.dismiss();
                }
            }
        });
    }

    private void wxBind() {
        // The app id is registered with the SDK before WXHelper checks whether the WX client is
        // installed. If it is not installed, a toast is shown and no request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, api)) {
            requestWxPay();
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    private void requestWxPay() {
        // Both values come from shared preferences and default to an empty string when absent.
        String new_key = (String) SPUtil.getData(mContext, "new_key", "");
        String distributionIds = (String) SPUtil.getData(mContext, "father_distribution", "");
        mapParam.put("group_id", groupId);
        mapParam.put("new_key", new_key);
        // Exactly one unit is requested.
        mapParam.put("num", "1");
        mapParam.put("s_name", s_name);
        mapParam.put("distribution_id", distributionIds);
        requestPost(UrlConstant.prepay, mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // An empty body is ignored. Code 0 passes the parsed data on to createOrder, and
                // any other code shows the server's msg as a toast.
                if (!TextUtils.isEmpty(data)) {
                    final WXParam wxParam = JSON.parseObject(data, WXParam.class);
                    if (wxParam.getCode() == 0) {
                        final WXParam.DataBean dataBean = wxParam.getData();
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

    private void createOrder(WXParam.DataBean dataBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Each PayReq field is copied from the server's prepay data, except packageValue, which
        // the WX app-pay request takes as the fixed "Sign=WXPay". sendReq then hands the request
        // to the WX client.
        PayReq payReq = new PayReq();
        payReq.appId = dataBean.getAppid();
        payReq.partnerId = dataBean.getPartnerid();
        payReq.prepayId = dataBean.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = dataBean.getNoncestr();
        payReq.timeStamp = dataBean.getTimestamp();
        payReq.sign = dataBean.getSign();
        api.sendReq(payReq);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new subscriber is made and registered on every resume. The field keeps only the latest
        // one, and that is the one onDestroy unregisters.
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {

            @Override
            public void onSubscribeArrayList(ArrayList<String> strings) {
                if (strings != null) {
                    // A non-null list needs at least one element, or get(0) throws.
                    err_ok = strings.get(0);
                }
            }
        };
        busInstance.registerArrayList("err_ok", iSubscriberArrayList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same "err_ok" key used in onResume.
        busInstance.unregisterArrayList("err_ok", iSubscriberArrayList);
    }


}
