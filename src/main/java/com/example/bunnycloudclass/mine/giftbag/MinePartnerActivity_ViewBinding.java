/*
 * Connects MinePartnerActivity's view fields to its layout. The constructor finds each view by ID
 * under the source view, checks it against the field's type and stores it in the activity's field.
 * unbind sets those same fields back to null. The one-argument constructor uses the activity
 * window's decor view as the source, so the content layout must already be in place when it runs.
 */
package com.example.bunnycloudclass.mine.giftbag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bunnycloudclass.R;

public class MinePartnerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private MinePartnerActivity target;

    @UiThread
    public MinePartnerActivity_ViewBinding(MinePartnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePartnerActivity_ViewBinding(MinePartnerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is not found or the view is not of the given class; the
        // quoted text names the field in that error message.
        target.cbPayOne = Utils.findRequiredViewAsType(source, R.id.cb_pay_one, "field 'cbPayOne'", CheckBox.class);
        target.cbPayTwo = Utils.findRequiredViewAsType(source, R.id.cb_pay_two, "field 'cbPayTwo'", CheckBox.class);
        target.cbPayThree = Utils.findRequiredViewAsType(source, R.id.cb_pay_three, "field 'cbPayThree'", CheckBox.class);
        target.tvPayBuy = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy, "field 'tvPayBuy'", TextView.class);
        target.llPayOne = Utils.findRequiredViewAsType(source, R.id.ll_pay_one, "field 'llPayOne'", LinearLayout.class);
        target.llPayTwo = Utils.findRequiredViewAsType(source, R.id.ll_pay_two, "field 'llPayTwo'", LinearLayout.class);
        target.llPayThree = Utils.findRequiredViewAsType(source, R.id.ll_pay_three, "field 'llPayThree'", LinearLayout.class);
        target.tvCzOne = Utils.findRequiredViewAsType(source, R.id.tv_cz_one, "field 'tvCzOne'", TextView.class);
        target.tvJgOne = Utils.findRequiredViewAsType(source, R.id.tv_jg_one, "field 'tvJgOne'", TextView.class);
        target.tvLsOne = Utils.findRequiredViewAsType(source, R.id.tv_ls_one, "field 'tvLsOne'", TextView.class);
        target.tvLzOne = Utils.findRequiredViewAsType(source, R.id.tv_lz_one, "field 'tvLzOne'", TextView.class);
        target.tvCzTwo = Utils.findRequiredViewAsType(source, R.id.tv_cz_two, "field 'tvCzTwo'", TextView.class);
        target.tvJgTwo = Utils.findRequiredViewAsType(source, R.id.tv_jg_two, "field 'tvJgTwo'", TextView.class);
        target.tvLsTwo = Utils.findRequiredViewAsType(source, R.id.tv_ls_two, "field 'tvLsTwo'", TextView.class);
        target.tvLzTwo = Utils.findRequiredViewAsType(source, R.id.tv_lz_two, "field 'tvLzTwo'", TextView.class);
        target.tvCzThree = Utils.findRequiredViewAsType(source, R.id.tv_cz_three, "field 'tvCzThree'", TextView.class);
        target.tvJgThree = Utils.findRequiredViewAsType(source, R.id.tv_jg_three, "field 'tvJgThree'", TextView.class);
        target.tvLsThree = Utils.findRequiredViewAsType(source, R.id.tv_ls_three, "field 'tvLsThree'", TextView.class);
        target.tvLzThree = Utils.findRequiredViewAsType(source, R.id.tv_lz_three, "field 'tvLzThree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinePartnerActivity target = this.target;
        // A second call to unbind throws here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same nineteen fields that the constructor assigned.
        target.cbPayOne = null;
        target.cbPayTwo = null;
        target.cbPayThree = null;
        target.tvPayBuy = null;
        target.llPayOne = null;
        target.llPayTwo = null;
        target.llPayThree = null;
        target.tvCzOne = null;
        target.tvJgOne = null;
        target.tvLsOne = null;
        target.tvLzOne = null;
        target.tvCzTwo = null;
        target.tvJgTwo = null;
        target.tvLsTwo = null;
        target.tvLzTwo = null;
        target.tvCzThree = null;
        target.tvJgThree = null;
        target.tvLsThree = null;
        target.tvLzThree = null;
    }
}
