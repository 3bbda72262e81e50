/*
 * Start screen with one button that opens ReCiMaiChongMainActivity. It also puts a DifferentDislay
 * on the first presentation-category display when one is attached. onResume creates and shows that
 * screen whenever none is showing, and onDestroy dismisses the instance created last.
 */
package com.wh.recimaichong.recimaichong;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.recimaichong.BaseActivity;
import com.wh.recimaichong.R;

public class SiJiaoShouYeActivity extends BaseActivity {
    @BindView(R.id.btn_startstop)
    Button btnStartstop;
    private DifferentDislay differentDislay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_jiao_shou_ye);
        // Must follow setContentView, because binding searches the window's decor view and
        // btnStartstop would not be found earlier.
        ButterKnife.bind(this);

        btnStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SiJiaoShouYeActivity.this,ReCiMaiChongMainActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display[] displays = ((DisplayManager) getSystemService(DISPLAY_SERVICE))
                .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        // Checked on every resume, so a dismissed or never-created screen is replaced. Only
        // displays[0] is used, and with no presentation display nothing is shown.
        if (displays.length > 0 && (differentDislay == null || !differentDislay.isShowing())) {
            differentDislay = new DifferentDislay(this, displays[0]);
            differentDislay.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (differentDislay != null) {
            differentDislay.dismiss();
        }
    }

}
