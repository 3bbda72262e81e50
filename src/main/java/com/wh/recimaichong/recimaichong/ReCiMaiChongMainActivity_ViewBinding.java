/*
 * Binds the same thirteen ids, with the same view classes, as the ReCiMaiChongMainActivity3
 * binding, but into a ReCiMaiChongMainActivity. The constructor assigns each field from a lookup
 * under a root view. unbind() detaches them and keeps a single-use guard through the target field.
 * A field added to the activity needs a line in both the constructor and unbind().
 */
package com.wh.recimaichong.recimaichong;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.view.circleprogressview.CircleProgressView;
import com.wh.recimaichong.R;

public class ReCiMaiChongMainActivity_ViewBinding implements Unbinder {
  /**
   * Null means already unbound, and unbind() then throws.
   */
  private ReCiMaiChongMainActivity target;

  public ReCiMaiChongMainActivity_ViewBinding(ReCiMaiChongMainActivity target) {
    // Searches the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ReCiMaiChongMainActivity_ViewBinding(ReCiMaiChongMainActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom. A missing id or a view of the wrong class throws an
    // IllegalStateException naming the field, and the constructor stops there.
    target.ckChaoshengbo = Utils.findRequiredViewAsType(source, R.id.ck_chaoshengbo, "field 'ckChaoshengbo'", CheckBox.class);
    target.ckYaodai = Utils.findRequiredViewAsType(source, R.id.ck_yaodai, "field 'ckYaodai'", CheckBox.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.proview = Utils.findRequiredViewAsType(source, R.id.proview, "field 'proview'", CircleProgressView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.btnStartstop = Utils.findRequiredViewAsType(source, R.id.btn_startstop, "field 'btnStartstop'", Button.class);
    target.imgShang = Utils.findRequiredViewAsType(source, R.id.img_shang, "field 'imgShang'", ImageView.class);
    target.imgXia = Utils.findRequiredViewAsType(source, R.id.img_xia, "field 'imgXia'", ImageView.class);
    target.layJiaore = Utils.findRequiredViewAsType(source, R.id.lay_jiaore, "field 'layJiaore'", LinearLayout.class);
    target.layFubaore = Utils.findRequiredViewAsType(source, R.id.lay_fubaore, "field 'layFubaore'", LinearLayout.class);
    target.layFubaodong = Utils.findRequiredViewAsType(source, R.id.lay_fubaodong, "field 'layFubaodong'", LinearLayout.class);
    target.layShijian = Utils.findRequiredViewAsType(source, R.id.lay_shijian, "field 'layShijian'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReCiMaiChongMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated unbind() fail fast at the check above.
    this.target = null;

    // The activity's view fields read null from here on.
    target.ckChaoshengbo = null;
    target.ckYaodai = null;
    target.imgHome = null;
    target.proview = null;
    target.tvData = null;
    target.tvTag = null;
    target.btnStartstop = null;
    target.imgShang = null;
    target.imgXia = null;
    target.layJiaore = null;
    target.layFubaore = null;
    target.layFubaodong = null;
    target.layShijian = null;
  }
}
