/*
 * Wires MineStorePartnerActivity's six annotated view fields to the views with matching ids. The
 * constructor looks each one up in the given root view, which defaults to the window's decor view,
 * and throws if a view is missing or has the wrong type. unbind nulls those fields and drops the
 * activity reference.
 */
package com.example.bunnycloudclass.mine.giftbag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bunnycloudclass.R;

public class MineStorePartnerActivity_ViewBinding implements Unbinder {
  private MineStorePartnerActivity target;

  @UiThread
  public MineStorePartnerActivity_ViewBinding(MineStorePartnerActivity target) {
    // Uses the decor view so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineStorePartnerActivity_ViewBinding(MineStorePartnerActivity target, View source) {
    this.target = target;

    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etStorePhone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'etStorePhone'", EditText.class);
    target.etStoreCode = Utils.findRequiredViewAsType(source, R.id.et_store_code, "field 'etStoreCode'", EditText.class);
    target.tvPayVerify = Utils.findRequiredViewAsType(source, R.id.tv_pay_verify, "field 'tvPayVerify'", TextView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineStorePartnerActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStoreName = null;
    target.etStorePhone = null;
    target.etStoreCode = null;
    target.tvPayVerify = null;
    target.etInvitationCode = null;
    target.tvPayment = null;
  }
}
