/*
 * Logs in with a phone number and an SMS code. initView wires the send and submit buttons and may
 * prefill the number from the "phone" extra. onClick checks the number for either button, puts it
 * into the base class's mapParam, and then either requests a code or, once a code is typed, posts
 * the login. A successful code request starts downTimer. A successful login saves the user's
 * fields with SPUtil, opens HomeActivity and closes this screen.
 */
package com.example.bunnycloudclass.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.HomeActivity;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.MyBaseRecedeActivity;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.base.ValidatorUtils;
import com.example.bunnycloudclass.okgo.UrlConstant;

/**
 * 功能描述: 手机快捷登录（手机号 + 短信验证码）
 */
public class LoginPhoneActivity extends MyBaseRecedeActivity implements View.OnClickListener {

    private EditText etLoginPhone;
    private EditText etLoginCode;
    /**
     * Also written by downTimer, which relabels and disables it while the countdown runs.
     */
    private TextView tvLoginSend;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected String getAppBarTitle() {
        return "手机快捷登录";
    }

    @Override
    protected void initView() {
        etLoginPhone = findViewById(R.id.et_login_phone);
        etLoginCode = findViewById(R.id.et_login_code);
        tvLoginSend = findViewById(R.id.tv_login_send);
        tvLoginSend.setOnClickListener(this);
        // onClick treats every click that is not on tv_login_send as a submit, so this is the only
        // other view the listener may be set on.
        findViewById(R.id.tv_login_submit).setOnClickListener(this);
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            etLoginPhone.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = etLoginPhone.getText().toString().trim();
        if (!ValidatorUtils.isMobile(phone)) {
            ToastUtil.showToast(mContext, "请正确填写手机号");
            return;
        }
        // Put in before the branch, so the code request and the login request both send the same
        // number.
        mapParam.put("phone", phone);
        if (v.getId() == R.id.tv_login_send) {
            onSendAuthCode();
        } else {
            String code = etLoginCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, "请输入验证码");
                return;
            }
            mapParam.put("code", code);
            onPhoneLogin();
        }
    }

    /**
     * 获取验证码
     */
    private void onSendAuthCode() {
        requestPost(UrlConstant.APISENDUSERPHONELOGIN, mapParam, true, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String code, String msg, String data) {
                ToastUtil.showToast(mContext, msg);
                // The toast above shows the server message whatever the code is. Only "200" starts
                // the countdown, so after a failed send the button stays usable.
                if ("200".equals(code)) {
                    downTimer.start();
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
     * 验证码登录，保存的登录信息与微信登录相同
     */
    private void onPhoneLogin() {
        requestPost(UrlConstant.APIVERIFYUSERPHONELOGIN, mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                WeiXinLoginDataBean loginDataBean = JSON.parseObject(data, WeiXinLoginDataBean.class);
                // status is a String in WeiXinLoginDataBean, so it is compared with "200" as text;
                // any other value shows errorMsg instead.
                if ("200".equals(loginDataBean.getStatus())) {
                    WeiXinLoginDataBean.MsgBean msg = loginDataBean.getMsg();
                    SPUtil.saveData(mContext, "new_key", msg.getNew_key());
                    // Stored as a flag: "0" saves "N", and any other value, for example "1", saves
                    // "Y".
                    SPUtil.saveData(mContext, "open_shop", msg.getIs_store().equals("0") ? "N" : "Y");
                    SPUtil.saveData(mContext, "phone", msg.getTel());
                    SPUtil.saveData(mContext, "father_code", msg.getFather_code());
                    SPUtil.saveData(mContext, "uid", msg.getUid());
                    SPUtil.saveData(mContext, "distribution_id", msg.getDistribution_id());
                    SPUtil.saveData(mContext, "father_distribution", msg.getFather_distribution());
                    ToastUtil.showToast(mContext, "登录成功");
                    enterActivity(HomeActivity.class);
                    // finish removes the login form from the back stack, so pressing back from
                    // HomeActivity does not return here.
                    finish();
                } else {
                    ToastUtil.showToast(mContext, loginDataBean.getErrorMsg());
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
     * 60 秒倒计时，结束前不能再次发送
     */
    private final CountDownTimer downTimer = new CountDownTimer(60000L, 1000L) {
        // The timer is created with the activity but reads tvLoginSend only while ticking, which
        // starts after initView has set the view. millisUntilFinished / 1000 is integer division,
        // so 59400 ms shows "重新发送59s". The button is disabled on each tick, not when the timer is
        // started.
        @Override
        public void onTick(long millisUntilFinished) {
            tvLoginSend.setText("重新发送" + millisUntilFinished / 1000 + "s");
            tvLoginSend.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvLoginSend.setText("获取验证码");
            tvLoginSend.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not write to the views of a destroyed screen.
        downTimer.cancel();
    }
}
