package com.wh.recimaichong.recimaichong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.recimaichong.BaseActivity;
import com.wh.recimaichong.R;

public class SiJiaoShouYeActivity extends BaseActivity {
    @BindView(R.id.btn_startstop)
    Button btnStartstop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_jiao_shou_ye);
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

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
