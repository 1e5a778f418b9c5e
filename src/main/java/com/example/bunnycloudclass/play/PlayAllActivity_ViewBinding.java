/*
 * Binds PlayAllActivity's view fields for Butter Knife: the constructor looks up each id in the
 * given root view, checks its type and stores it in the matching field, and unbind sets the fields
 * back to null and drops the activity reference. ButterKnife.bind(this) in PlayAllActivity runs it
 * after setContentView, so the ids exist when they are looked up.
 */
package com.example.bunnycloudclass.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bunnycloudclass.R;

public class PlayAllActivity_ViewBinding implements Unbinder {
  private PlayAllActivity target;

  @UiThread
  public PlayAllActivity_ViewBinding(PlayAllActivity target) {
    // Uses the window's decor view as the root, so any id in the activity layout can be found; it
    // has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAllActivity_ViewBinding(PlayAllActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_play_all, "field 'recyclerView'", RecyclerView.class);
    target.ivPlayExit = Utils.findRequiredViewAsType(source, R.id.iv_play_exit, "field 'ivPlayExit'", ImageView.class);
    target.llPlayExit = Utils.findRequiredViewAsType(source, R.id.ll_play_exit, "field 'llPlayExit'", LinearLayout.class);
    target.llPlayAttention = Utils.findRequiredViewAsType(source, R.id.ll_play_attention, "field 'llPlayAttention'", LinearLayout.class);
    target.llPlayPurchase = Utils.findRequiredViewAsType(source, R.id.ll_play_purchase, "field 'llPlayPurchase'", LinearLayout.class);
    target.tvPlayPrice = Utils.findRequiredViewAsType(source, R.id.tv_play_price, "field 'tvPlayPrice'", TextView.class);
    target.tvPlayAttention = Utils.findRequiredViewAsType(source, R.id.tv_play_attention, "field 'tvPlayAttention'", TextView.class);
    target.llPlayYg = Utils.findRequiredViewAsType(source, R.id.ll_play_yg, "field 'llPlayYg'", LinearLayout.class);
    target.llPlayDb = Utils.findRequiredViewAsType(source, R.id.ll_play_db, "field 'llPlayDb'", LinearLayout.class);
    target.tvPlayShare = Utils.findRequiredViewAsType(source, R.id.tv_play_share, "field 'tvPlayShare'", ImageView.class);
    target.llPlayMusic = Utils.findRequiredViewAsType(source, R.id.ll_play_music, "field 'llPlayMusic'", LinearLayout.class);
    target.tvPlayOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_play_old_price, "field 'tvPlayOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAllActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.recyclerView = null;
    target.ivPlayExit = null;
    target.llPlayExit = null;
    target.llPlayAttention = null;
    target.llPlayPurchase = null;
    target.tvPlayPrice = null;
    target.tvPlayAttention = null;
    target.llPlayYg = null;
    target.llPlayDb = null;
    target.tvPlayShare = null;
    target.llPlayMusic = null;
    target.tvPlayOldPrice = null;
  }
}
