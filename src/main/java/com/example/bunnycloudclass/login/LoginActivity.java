/*
 * Runs the login screen, which offers two ways in: a phone number that gets a verification code,
 * and WeChat authorization. On creation it asks the server whether to show the phone quick-login
 * row. WeChat sign-in sends an authorization request; the profile data then arrives as a string
 * list through the Bus subscription registered in onResume, and onWeiXinLogin posts it to the
 * server. A successful WeChat login stores the user's profile and keys through SPUtil and opens
 * the home screen. Request parameters go into the inherited mapParam map before each requestPost
 * call.
 */
package com.example.bunnycloudclass.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.HomeActivity;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.BaseMapActivity;
import com.example.bunnycloudclass.base.Bus;
import com.example.bunnycloudclass.base.MyProgressBaseActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.base.ValidatorUtils;
import com.example.bunnycloudclass.base.WebViewHtmlActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述: 登录页面
 */

public class LoginActivity extends BaseMapActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.iv_person_exit)
    ImageView ivPersonExit;
    @BindView(R.id.tv_login_confirm)
    TextView tvLoginConfirm;
    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.iv_login_img)
    ImageView ivLoginImg;
    @BindView(R.id.tv_login_wei_xin)
    TextView tvLoginWeiXin;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.tv_login_xie_yi)
    TextView tvLoginXieYi;
    @BindView(R.id.tv_login_clause)
    TextView tvLoginClause;

    /**
     * Kept in a field so onDestroy can unregister the same subscriber instance that onResume
     * registered.
     */
    private Bus.ISubscriberArrayList iSubscriberArrayList; //微信登录数据
    private Bus busInstance;
    /**
     * The WeChat profile values below are copied from the Bus list in onResume and read back by
     * onWeiXinLogin when it builds the request and saves the login.
     */
    private String openId;
    private String nickname;
    private String sex;
    private String headimgurl;
    private String city;
    private String province;
    private Bundle bundle;
    private String unionid;
    /**
     * Trimmed phone input, set when confirm is tapped and read again by onSendAuthCode, both for
     * the request and for the Bundle passed on success.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ivPersonExit.setOnClickListener(this);
        tvLoginConfirm.setOnClickListener(this);
        ivLoginImg.setOnClickListener(this);
        tvLoginWeiXin.setOnClickListener(this);
        rlPhoneLogin.setOnClickListener(this);
        tvLoginXieYi.setOnClickListener(this);
        tvLoginClause.setOnClickListener(this);

        busInstance = Bus.getInstance();
        // Runs once per creation; the row keeps its layout visibility until the server answers.
        onPhoneConceal(); //显示或隐藏手机快捷登录

        // Hides the hint while the field has focus. On focus the hint is saved into the view's tag
        // and cleared; on blur it is restored from that tag.
        etPhoneLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText tempEt = (EditText) v;
                if (!hasFocus) {
                    // Relies on the tag set when focus was gained, since a field only loses focus
                    // after having gained it.
                    tempEt.setHint(tempEt.getTag().toString());
                } else {
                    String hintStr = tempEt.getHint().toString();
                    tempEt.setTag(hintStr);
                    tempEt.setHint("");
                }
            }
        });
    }

    /**
     * 手机快捷登录入口
     */
    private void onPhoneConceal() {
        // The reply is parsed as a WeiXinLoginDataBean, and only its status is used to decide
        // whether the phone quick-login row is shown.
        requestPost(UrlConstant.apiTestVersion, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    WeiXinLoginDataBean weiXinLoginDataBean = JSON.parseObject(data, WeiXinLoginDataBean.class);
                    // Status "200" shows the row and any other status hides it. Empty data leaves
                    // the visibility as it was.
                    if (weiXinLoginDataBean.getStatus().equals("200")) {
                        rlPhoneLogin.setVisibility(View.VISIBLE);
                    } else {
                        rlPhoneLogin.setVisibility(View.GONE);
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
        //接受微信登录的数据
        iSubscriberArrayList = new Bus.ISubscriberArrayList() {
            @Override
            public void onSubscribeArrayList(ArrayList<String> obj) {
                if (obj != null) {
                    openId = obj.get(0);
                    nickname = obj.get(1);
                    sex = obj.get(2);
                    headimgurl = obj.get(3);
                    province = obj.get(4);
                    city = obj.get(5);
                    unionid = obj.get(6);
                    onWeiXinLogin(); //微信登录
                }
            }
        };
        // The subscriber is registered under the "openId" key, and onDestroy uses the same key to
        // remove it.
        busInstance.registerArrayList("openId", iSubscriberArrayList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        busInstance.unregisterArrayList("openId", iSubscriberArrayList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_exit: //退出页面
                finish();
                break;
            case R.id.tv_login_confirm: //确定
                // The input is trimmed first, so surrounding spaces do not cause
                // ValidatorUtils.isMobile to reject it.
                phone = etPhoneLogin.getText().toString().trim();
                boolean isMobile = ValidatorUtils.isMobile(phone);//正确验证手机号
                if (isMobile) {
                    onSendAuthCode();//发送验证码
                } else {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                }
                break;
            case R.id.tv_login_wei_xin: //微信
                wxBind();
                break;
            case R.id.rl_phone_login: //手机快捷登录入口
                enterActivity(LoginPhoneActivity.class);
                break;
            case R.id.tv_login_xie_yi: //用户协议
                onIntenWebView("用户协议", "http://app.example/xieyi/ayinsi.html");
                break;
            case R.id.tv_login_clause: //服务条款
                onIntenWebView("服务条款", "http://app.example/xieyi/tiaokuan.html");
                break;

        }
    }

    /**
     * 跳转到WebView加载H5界面
     */
    private void onIntenWebView(String title, String urlAddress) {
        Intent intent = new Intent(mContext, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        startActivity(intent);
    }

    /**
     * 微信授权
     */
    private void wxBind() {
        // Creates the WeChat API and registers the app, then checks through WXHelper that the
        // WeChat client is installed before sending the request.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");

        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            final SendAuth.Req req = new SendAuth.Req();
            // "snsapi_userinfo" asks for the user's profile, not only the openid. This request
            // returns nothing directly; the user data this screen uses arrives later through the
            // Bus subscriber.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * 微信授权登录
     */
    private void onWeiXinLogin() {
        // The server receives avatar and union_id under its own key names; headimgurl and unionid
        // are the local field names.
        mapParam.put("openid", openId);
        mapParam.put("nickname", nickname);
        mapParam.put("sex", sex);
        mapParam.put("avatar", headimgurl);
        mapParam.put("province", province);
        mapParam.put("city", city);
        mapParam.put("union_id", unionid);
        Log.i("mapParam", "mapParam:" + mapParam);
        requestPost(UrlConstant.WEIXINLOGIN, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    WeiXinLoginDataBean weiXinLoginDataBean = JSON.parseObject(data, WeiXinLoginDataBean.class);
                    if (weiXinLoginDataBean.getStatus().equals("200")) {

                        // A null tel skips saving and the home screen, yet the activity still
                        // finishes and shows the success toast. Any non-null tel saves the session
                        // and opens HomeActivity.
                        if (weiXinLoginDataBean.getMsg().getTel() != null) {
                            SPUtil.saveData(mContext, "nickname", nickname);
                            SPUtil.saveData(mContext, "headimgurl", headimgurl);
                            SPUtil.saveData(mContext, "new_key", weiXinLoginDataBean.getMsg().getNew_key());
                            // is_store maps to a Y/N flag. For example, "0" stores open_shop "N",
                            // and "1" or any other value stores "Y". A null is_store throws here.
                            if (weiXinLoginDataBean.getMsg().getIs_store().equals("0")) { //开通了店铺则是Y反之N
                                SPUtil.saveData(mContext, "open_shop", "N");
                            } else {
                                SPUtil.saveData(mContext, "open_shop", "Y");
                            }
                            SPUtil.saveData(mContext, "phone", weiXinLoginDataBean.getMsg().getTel());
                            SPUtil.saveData(mContext, "father_code", weiXinLoginDataBean.getMsg().getFather_code());
                            SPUtil.saveData(mContext, "uid", weiXinLoginDataBean.getMsg().getUid());
                            SPUtil.saveData(mContext, "unionid", unionid);
                            SPUtil.saveData(mContext, "distribution_id", weiXinLoginDataBean.getMsg().getDistribution_id());
                            SPUtil.saveData(mContext, "father_distribution", weiXinLoginDataBean.getMsg().getFather_distribution());
                            enterActivity(HomeActivity.class);
                        }
                        // Runs for every "200" reply, whether or not a phone number came back.
                        // Other statuses leave the screen open and show the server's error
                        // message.
                        finish();
                        ToastUtil.showToast(mContext, "登录成功");
                    } else {
                        ToastUtil.showToast(mContext, weiXinLoginDataBean.getErrorMsg());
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
     * 发送验证码
     */
    private void onSendAuthCode() {
        mapParam.put("phone", phone);
        // Uses the RequestCallback form, which hands over code, msg and data already separated
        // instead of raw JSON.
        requestPost(UrlConstant.APISENDUSERPHONELOGIN, mapParam, true, new MyProgressBaseActivity.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String code, String msg, String data) {
                // The server's message is shown on success and on failure alike.
                ToastUtil.showToast(mContext, msg);
                // Only code "200" goes on to the code-entry screen, carrying the phone number so
                // that screen can use it.
                if ("200".equals(code)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    enterActivity(bundle, LoginPhoneActivity.class);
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
