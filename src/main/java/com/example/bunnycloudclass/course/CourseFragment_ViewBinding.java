/*
 * Binds seven views of CourseFragment by id from a given root view into its fields and clears them
 * again on unbind. Only a root-taking constructor exists, so the caller must pass the fragment's
 * inflated view. Each lookup throws, naming the field, when the id is missing or the view has
 * another type.
 */
package com.example.bunnycloudclass.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bunnycloudclass.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    // The target is stored first so that unbind clears the same fields.
    this.target = target;

    // Fields are assigned in order. A failed lookup leaves the earlier fields already set.
    target.llNotAlready = Utils.findRequiredViewAsType(source, R.id.ll_not_already, "field 'llNotAlready'", LinearLayout.class);
    target.rbSubscribeFor = Utils.findRequiredViewAsType(source, R.id.rb_subscribe_for, "field 'rbSubscribeFor'", RadioButton.class);
    target.rbCourseCourse = Utils.findRequiredViewAsType(source, R.id.rb_course_course, "field 'rbCourseCourse'", RadioButton.class);
    target.rbCourseSpell = Utils.findRequiredViewAsType(source, R.id.rb_course_spell, "field 'rbCourseSpell'", RadioButton.class);
    target.rgCourseOrder = Utils.findRequiredViewAsType(source, R.id.rg_course_order, "field 'rgCourseOrder'", RadioGroup.class);
    target.flCourse = Utils.findRequiredViewAsType(source, R.id.fl_course, "field 'flCourse'", FrameLayout.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to views that are no longer in use.
    target.llNotAlready = null;
    target.rbSubscribeFor = null;
    target.rbCourseCourse = null;
    target.rbCourseSpell = null;
    target.rgCourseOrder = null;
    target.flCourse = null;
    target.tvGoLogin = null;
  }
}
