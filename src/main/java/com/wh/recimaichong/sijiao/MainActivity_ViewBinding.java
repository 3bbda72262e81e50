/*
 * Wires sijiao MainActivity's nineteen view fields to their layout ids and releases them again.
 * Lookups run in declaration order under a root view. Each one fails with an IllegalStateException
 * naming the field if its id is missing or its class differs. unbind() nulls the same nineteen
 * fields and the stored target, so a bound field added here must appear in both methods.
 */
package com.wh.recimaichong.sijiao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.wh.recimaichong.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which is how a repeated unbind is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The cast requires a TextClock or a subclass of it; a plain TextView with this id makes the
    // lookup throw.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextClock.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.layZuoshousetting = Utils.findRequiredViewAsType(source, R.id.lay_zuoshousetting, "field 'layZuoshousetting'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layYoushousetting = Utils.findRequiredViewAsType(source, R.id.lay_youshousetting, "field 'layYoushousetting'", LinearLayout.class);
    target.tvZuoyoutag = Utils.findRequiredViewAsType(source, R.id.tv_zuoyoutag, "field 'tvZuoyoutag'", TextView.class);
    target.layDingshi = Utils.findRequiredViewAsType(source, R.id.lay_dingshi, "field 'layDingshi'", LinearLayout.class);
    target.layDianliuqiangdu = Utils.findRequiredViewAsType(source, R.id.lay_dianliuqiangdu, "field 'layDianliuqiangdu'", LinearLayout.class);
    target.layDianliumoshi = Utils.findRequiredViewAsType(source, R.id.lay_dianliumoshi, "field 'layDianliumoshi'", LinearLayout.class);
    target.layZhendongqiangdu = Utils.findRequiredViewAsType(source, R.id.lay_zhendongqiangdu, "field 'layZhendongqiangdu'", LinearLayout.class);
    target.layZhendongmoshi = Utils.findRequiredViewAsType(source, R.id.lay_zhendongmoshi, "field 'layZhendongmoshi'", LinearLayout.class);
    target.layDengguang = Utils.findRequiredViewAsType(source, R.id.lay_dengguang, "field 'layDengguang'", LinearLayout.class);
    // The view with id loopView must be a LoopView or a subclass of it, or binding stops here.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
    target.laySwitch = Utils.findRequiredViewAsType(source, R.id.lay_switch, "field 'laySwitch'", LinearLayout.class);
    // The recimaichong bindings look up tv_data too. The search only covers views under source, so
    // each activity gets the view from its own layout.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.layJian = Utils.findRequiredViewAsType(source, R.id.lay_jian, "field 'layJian'", LinearLayout.class);
    target.layJia = Utils.findRequiredViewAsType(source, R.id.lay_jia, "field 'layJia'", LinearLayout.class);
    target.layExit = Utils.findRequiredViewAsType(source, R.id.lay_exit, "field 'layExit'", LinearLayout.class);
    // If any earlier lookup threw, this field and the ones after it stay unassigned while those
    // before it remain set, and the exception propagates out of the constructor.
    target.tvShengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengyu'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws at the check above instead of nulling the fields
    // again.
    this.target = null;

    // From here on, activity code that reads any of these nineteen fields gets null.
    target.tvDate = null;
    target.tvLeft = null;
    target.layZuoshousetting = null;
    target.tvRight = null;
    target.layYoushousetting = null;
    target.tvZuoyoutag = null;
    target.layDingshi = null;
    target.layDianliuqiangdu = null;
    target.layDianliumoshi = null;
    target.layZhendongqiangdu = null;
    target.layZhendongmoshi = null;
    target.layDengguang = null;
    target.loopView = null;
    target.laySwitch = null;
    target.tvData = null;
    target.layJian = null;
    target.layJia = null;
    target.layExit = null;
    target.tvShengyu = null;
  }
}
