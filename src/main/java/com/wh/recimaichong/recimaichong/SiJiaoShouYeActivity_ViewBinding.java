/*
 * Assigns SiJiaoShouYeActivity's single btnStartstop field from the layout and clears it on
 * unbind. The lookup throws if btn_startstop is absent or not a Button.
 */
package com.wh.recimaichong.recimaichong;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.recimaichong.R;

public class SiJiaoShouYeActivity_ViewBinding implements Unbinder {
  private SiJiaoShouYeActivity target;

  public SiJiaoShouYeActivity_ViewBinding(SiJiaoShouYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiJiaoShouYeActivity_ViewBinding(SiJiaoShouYeActivity target, View source) {
    this.target = target;

    target.btnStartstop = Utils.findRequiredViewAsType(source, R.id.btn_startstop, "field 'btnStartstop'", Button.class);
  }

  @Override
  public void unbind() {
    SiJiaoShouYeActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartstop = null;
  }
}
