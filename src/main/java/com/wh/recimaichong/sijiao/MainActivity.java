/*
 * Runs a timer for each of two hands. A row of tabs picks which setting of the chosen hand the up
 * and down buttons change, and the switch turns that hand on by stamping a start and an end time
 * as text. A Handler ticks every second on the main thread, switches off any hand whose end has
 * passed, and shows the chosen hand's seconds left. Everything here, the date format included, is
 * used only from clicks and that Handler. dataM and tag are the shared state that getValue,
 * setValue and the tabs rely on.
 */
package com.wh.recimaichong.sijiao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weigan.loopview.LoopView;
import com.wh.recimaichong.BaseActivity;
import com.wh.recimaichong.R;
import com.wh.recimaichong.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings of the left and the right hand: one DataM each.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextClock tvDate;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.lay_zuoshousetting)
    LinearLayout layZuoshousetting;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_youshousetting)
    LinearLayout layYoushousetting;
    @BindView(R.id.tv_zuoyoutag)
    TextView tvZuoyoutag;
    @BindView(R.id.lay_dingshi)
    LinearLayout layDingshi;
    @BindView(R.id.lay_dianliuqiangdu)
    LinearLayout layDianliuqiangdu;
    @BindView(R.id.lay_dianliumoshi)
    LinearLayout layDianliumoshi;
    @BindView(R.id.lay_zhendongqiangdu)
    LinearLayout layZhendongqiangdu;
    @BindView(R.id.lay_zhendongmoshi)
    LinearLayout layZhendongmoshi;
    @BindView(R.id.lay_dengguang)
    LinearLayout layDengguang;
    @BindView(R.id.loopView)
    LoopView loopView;
    @BindView(R.id.lay_switch)
    LinearLayout laySwitch;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.lay_jian)
    LinearLayout layJian;
    @BindView(R.id.lay_jia)
    LinearLayout layJia;
    @BindView(R.id.lay_exit)
    LinearLayout layExit;
    @BindView(R.id.tv_shengyu)
    TextView tvShengyu;

    /**
     * Each hand keeps its own DataM for the screen's life, so switching hands keeps both hands'
     * values and running timers.
     */
    private DataM zuoshouM = new DataM();
    private DataM youshouM = new DataM();
    private DataM dataM;// 选中的手
    int tag = 1;// 1定时，2电流强度，3电流模式，4振动强度，5振动模式，6灯光
    /**
     * Second precision: an end stamp drops its milliseconds, and getShengyu must parse with this
     * same pattern.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Ticks once a second: a hand whose time is up turns off, and the chosen hand's remaining
     * time is shown.
     */
    private Handler leftHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both hands are checked, so a hand that is not chosen still switches off when due.
            for (DataM m : new DataM[]{zuoshouM, youshouM}) {
                if (m.getIsOn() == 1 && getShengyu(m) <= 0) {
                    m.setIsOn(0);
                }
            }
            showShengyu();
            // Re-posts itself each time, and only onDestroy stops it. Drift in the tick doesn't
            // build up, because the seconds left come from the clock.
            leftHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // init must run before the first tick: its clicks set dataM, which showShengyu reads.
        init();
        leftHandler.sendEmptyMessage(1);
    }

    private void init() {
        layZuoshousetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHand(zuoshouM, layZuoshousetting, "左手");
            }
        });
        layYoushousetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHand(youshouM, layYoushousetting, "右手");
            }
        });
        LinearLayout[] tabs = {layDingshi, layDianliuqiangdu, layDianliumoshi, layZhendongqiangdu, layZhendongmoshi, layDengguang};
        for (int i = 0; i < tabs.length; i++) {
            // Tag i + 1 ties the array order to the tag numbers, so the tabs array must list the
            // tabs in that order.
            final int tabTag = i + 1;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBlock();
                    // setBlock greys all six tabs first, then only the tapped one turns white.
                    view.setBackgroundResource(R.mipmap.btnwhitebg);
                    tag = tabTag;
                    tvData.setText(getValue() + "");
                }
            });
        }
        layJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons go through setValue, so its lower limits hold; there is no upper
                // limit.
                setValue(getValue() + 1);
            }
        });
        layJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(getValue() - 1);
            }
        });
        laySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataM.getIsOn() == 1) {
                    dataM.setIsOn(0);
                } else {
                    // The end is fixed at switch-on: time 50 gives now plus 3,000,000 ms, and
                    // changing the time later doesn't move it.
                    long now = System.currentTimeMillis();
                    dataM.setStartTime(format.format(new Date(now)));
                    dataM.setEndTime(format.format(new Date(now + dataM.getTime() * 60 * 1000L)));
                    dataM.setIsOn(1);
                }
                showShengyu();
            }
        });
        layExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The hand is set first, so dataM exists before the time tab's click calls getValue.
        layZuoshousetting.performClick();
        layDingshi.performClick();
    }

    private void setHand(DataM hand, LinearLayout lay, String name) {
        // Only the picked hand's button is white; the value and remaining time then refresh for
        // that hand under the current tab.
        layZuoshousetting.setBackgroundResource(R.mipmap.btngraybg);
        layYoushousetting.setBackgroundResource(R.mipmap.btngraybg);
        lay.setBackgroundResource(R.mipmap.btnwhitebg);
        tvZuoyoutag.setText(name);
        dataM = hand;
        tvData.setText(getValue() + "");
        showShengyu();
    }

    private void setBlock() {
        layDingshi.setBackgroundResource(R.mipmap.btngraybg);
        layDianliuqiangdu.setBackgroundResource(R.mipmap.btngraybg);
        layDianliumoshi.setBackgroundResource(R.mipmap.btngraybg);
        layZhendongqiangdu.setBackgroundResource(R.mipmap.btngraybg);
        layZhendongmoshi.setBackgroundResource(R.mipmap.btngraybg);
        layDengguang.setBackgroundResource(R.mipmap.btngraybg);
    }

    private int getValue() {
        switch (tag) {
            case 1:
                return dataM.getTime();
            case 2:
                return dataM.getDianliuqiangdu();
            case 3:
                return dataM.getDianliumoshi();
            case 4:
                return dataM.getZhendongqiangdu();
            case 5:
                return dataM.getZhendongmoshi();
            // Any tag outside 1 to 5 reads dengguang, matching setValue's default branch.
            default:
                return dataM.getDengguang();
        }
    }

    /**
     * No value goes below 0, and time not below 1 minute.
     */
    private void setValue(int value) {
        // With time at 1, a down gives 0 < 1, so both the change and the display update are
        // skipped.
        if (value < (tag == 1 ? 1 : 0)) {
            return;
        }
        switch (tag) {
            case 1:
                dataM.setTime(value);
                break;
            case 2:
                dataM.setDianliuqiangdu(value);
                break;
            case 3:
                dataM.setDianliumoshi(value);
                break;
            case 4:
                dataM.setZhendongqiangdu(value);
                break;
            case 5:
                dataM.setZhendongmoshi(value);
                break;
            default:
                dataM.setDengguang(value);
                break;
        }
        // Shows the stored value; a refused change never reaches here.
        tvData.setText(value + "");
    }

    private void showShengyu() {
        // Only the chosen hand's time shows; the other hand keeps counting unseen.
        tvShengyu.setText(Utils.convertSecondsToHMS(getShengyu(dataM)));
    }

    /**
     * Seconds left until the hand's endTime; 0 while it is off.
     */
    private int getShengyu(DataM m) {
        if (m.getIsOn() != 1) {
            return 0;
        }
        try {
            long left = format.parse(m.getEndTime()).getTime() - System.currentTimeMillis();
            // Rounds up to whole seconds. A start 700 ms into a second with time 50 stamps an end
            // whose milliseconds are dropped, so left is 2,999,300 ms and (2,999,300 + 999) / 1000
            // gives 3000, shown as 00:50:00; past the end it stays at 0.
            return (int) Math.max(0, (left + 999) / 1000);
        } catch (ParseException e) {
            // An unreadable end gives 0, so the next tick switches that hand off.
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick; without this the Handler would keep re-posting itself after
        // the screen is gone.
        leftHandler.removeCallbacksAndMessages(null);
    }
}
