/*
 * Fills the six @BindView fields of MineStoreActivity by finding each id in a source view and
 * checking its type. A missing view or a view of the wrong type makes the binding throw instead of
 * leaving a null field. The one-argument constructor uses the activity's decor view as the source.
 * unbind nulls every field and works only once.
 */
package com.example.bunnycloudclass.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bunnycloudclass.R;

public class MineStoreActivity_ViewBinding implements Unbinder {
  private MineStoreActivity target;

  @UiThread
  public MineStoreActivity_ViewBinding(MineStoreActivity target) {
    // Uses the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineStoreActivity_ViewBinding(MineStoreActivity target, View source) {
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
    MineStoreActivity target = this.target;
    // A second call throws; the target is cleared first, so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views.
    target.etStoreName = null;
    target.etStorePhone = null;
    target.etStoreCode = null;
    target.tvPayVerify = null;
    target.etInvitationCode = null;
    target.tvPayment = null;
  }
}
