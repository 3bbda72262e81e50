/*
 * Drives a control screen for a device attached over a serial port. Four panels (layJiaore,
 * layFubaore, layFubaodong, layShijian) pick which setting the up and down buttons change. Each
 * change updates dataM, the circular progress view and the number text, then writes a fixed hex
 * command to /dev/ttyS3 through SerialPortManager. The start button flips isStart, which
 * leftHandler reads once a second to count daojishiLeft down and to reset everything when it runs
 * out. onCreate binds the views, creates dataM, runs init, starts the tick, opens the port and
 * asks the server for a newer app version. The other methods turn hex text into bytes and delete
 * files.
 */
package com.wh.recimaichong.recimaichong;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jackiepenghe.serialportlibrary.OnSerialPortDataChangedListener;
import com.jackiepenghe.serialportlibrary.SerialPortManager;
import com.king.view.circleprogressview.CircleProgressView;
import com.wh.recimaichong.BaseActivity;
import com.wh.recimaichong.ComAssistant.MyFunc;
import com.wh.recimaichong.R;
import com.wh.recimaichong.http.CallServer;
import com.wh.recimaichong.http.CustomHttpListener;
import com.wh.recimaichong.model.BanBenM;
import com.wh.recimaichong.model.ReCiMaiChongM;
import com.wh.recimaichong.share.Params;
import com.wh.recimaichong.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

public class ReCiMaiChongMainActivity3 extends BaseActivity {

    @BindView(R.id.ck_chaoshengbo)
    CheckBox ckChaoshengbo;
    @BindView(R.id.ck_yaodai)
    CheckBox ckYaodai;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.proview)
    CircleProgressView proview;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.btn_startstop)
    Button btnStartstop;
    @BindView(R.id.img_shang)
    ImageView imgShang;
    @BindView(R.id.img_xia)
    ImageView imgXia;
    @BindView(R.id.lay_jiaore)
    LinearLayout layJiaore;
    @BindView(R.id.lay_fubaore)
    LinearLayout layFubaore;
    @BindView(R.id.lay_fubaodong)
    LinearLayout layFubaodong;
    @BindView(R.id.lay_shijian)
    LinearLayout layShijian;
    /**
     * Selects what setJia and setJian change: 1 layJiaore (max 20), 2 layFubaore (max 10), 3
     * layFubaodong (max 10), 4 layShijian, the time in minutes (max 99). The panel click listeners
     * set it.
     */
    int tag = 1;
    /**
     * True while running. leftHandler counts down only when it is set.
     */
    boolean isStart = false;

    // Re-enables the up/down buttons shortly after a command has been sent
    private Handler handler_code = new Handler() {
        // The Handler is created with the activity, so this runs on the main thread and may touch
        // views.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgShang.setEnabled(true);
            imgXia.setEnabled(true);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qi_xue_tong_main);

        ButterKnife.bind(this);
        // dataM must exist before init(), because init's performClick on layShijian already reads
        // dataM.getTime().
        dataM = new ReCiMaiChongM();
        init();
        // Starts the one-second tick. leftHandler reposts itself each time, so this single send
        // keeps it going until onDestroy removes its messages.
        leftHandler.sendEmptyMessageDelayed(1, 1000);
        initCom();
        getBanBen();

    }

    private void initCom() {
        // An open port is closed first, so the open below always starts fresh.
        if (SerialPortManager.isOpened()) {
            Utils.showToast(this, "已经被打开");
            SerialPortManager.closeSerialPort();
        }

        //打开指定串口
        if (SerialPortManager.openSerialPort("/dev/ttyS3", 19200/*波特率*/)) {
            Utils.showToast(this, "串口已打开");
            sendCode("AA780300",1);
        } else {
            Utils.showToast(this, "串口打开失败");
        }

        // The listener is registered even when opening failed.
        SerialPortManager.setOnSerialPortDataChangedListener(new OnSerialPortDataChangedListener() {


                    @Override
                    public void serialPortDataReceived(byte[] bytes, final int length) {


                        String msg = MyFunc.ByteArrToHex(bytes);

                    }
                }

        );
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Reads ext as an unsigned hex number using a digit table of 0-9 and uppercase A-F only. A
     * lowercase letter or any other character makes map.get return null, and unboxing it throws a
     * NullPointerException.
     */
    public int convert(String ext) {
        String[] tempStr = {"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<String, Integer>();
        // 字母和对应的数字放入到MAP中，好提取
        for (int i = 0; i <= 9; i++) { // 先获取数字
            map.put(i + "", i);
        }
        for (int i = 10; i < tempStr.length + 10; i++) {
            // 再获取字母
            map.put(tempStr[i - 10], i);
        }

        String[] temp = new String[ext.length()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = ext.substring(i, i + 1);
        }
        int sum = 0;
        for (int i = 0; i < temp.length; i++) {
            // Each digit is weighted by 16 to the power of its distance from the end. For example,
            // "1F" gives 1*16 + 15*1 = 31.
            sum += map.get(temp[i]) * Math.pow(16, temp.length - 1 - i);
        }
        return sum;
    }

    private void init() {

        // Placeholder value. The performClick below replaces it with the time panel's values.
        proview.setProgress(10);


        layShijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlock();
                layShijian.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("时间");
                tvData.setText("" + dataM.getTime());
                proview.setMax(99);
                proview.setProgress(dataM.getTime());
                tag = 4;

            }
        });


        layJiaore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlock();
                layJiaore.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("脚热强度");
                tvData.setText("" + dataM.getJiaore());
                proview.setMax(20);
                proview.setProgress(dataM.getJiaore());
                tag = 1;
            }
        });

        layFubaore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlock();
                layFubaore.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("腹包热强度");
                tvData.setText("" + dataM.getFubaore());
                proview.setMax(10);
                proview.setProgress(dataM.getFubaore());
                tag = 2;
            }
        });
        layFubaodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlock();
                layFubaodong.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("腹包动强度");
                tvData.setText("" + dataM.getFubaodong());
                proview.setMax(10);
                proview.setProgress(dataM.getFubaodong());
                tag = 3;
            }
        });
        // Selects the time panel at start, so tag is 4. This runs before daojishiLeft is set to
        // 3000 further down, so the first number shown comes from dataM's own time, not from
        // daojishiLeft.
        layShijian.performClick();

        imgShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setJia();
            }
        });
        imgXia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setJian();
            }
        });

        btnStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows the action the next tap will take. isStart is flipped only after
                // the command is sent.
                if (isStart) {
                    btnStartstop.setText("开始");
                    sendCode("AA780364",1);
                } else {
                    btnStartstop.setText("暂停");
                    sendCode("AA780363",1);
                }
                isStart = !isStart;
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The countdown is kept in seconds. 3000 is 50 minutes, the same value leftHandler
        // restores after a run ends.
        daojishiLeft = 3000;
    }

    private void setBlock() {
        layFubaodong.setBackgroundResource(R.mipmap.btngraybg);
        layShijian.setBackgroundResource(R.mipmap.btngraybg);
        layFubaore.setBackgroundResource(R.mipmap.btngraybg);
        layJiaore.setBackgroundResource(R.mipmap.btngraybg);
    }

    /**
     * Raises the selected setting by one step. It returns without sending anything when the step
     * would pass the panel's maximum, so the device only gets commands for accepted changes.
     */
    private void setJia() {
        switch (tag) {
            case 1:
                // The text is set to the new value before dataM is updated, so both show the same
                // number.
                if ((dataM.getJiaore() + 1) > 20) return;
                tvData.setText("" + (dataM.getJiaore() + 1));
                dataM.setJiaore(dataM.getJiaore() + 1);
                proview.setProgress(dataM.getJiaore());
                sendCode("AA7803A0",1);
                break;
            case 2:
                if ((dataM.getFubaore() + 1) > 10) return;
                tvData.setText("" + (dataM.getFubaore() +     1));
                dataM.setFubaore(dataM.getFubaore() + 1);
                proview.setProgress(dataM.getFubaore());
                sendCode("AA7803A2",1);
                break;
            case 3:
                if ((dataM.getFubaodong() + 1) > 10) return;
                tvData.setText("" + (dataM.getFubaodong() + 1));
                dataM.setFubaodong(dataM.getFubaodong() + 1);
                proview.setProgress(dataM.getFubaodong());
                sendCode("AA7803A4",1);
                break;
            case 4:


                // Time goes up in 60-second steps, capped at 5940 seconds, which is 99 minutes and
                // matches the progress max of 99. For example, 3000 becomes 3060 and the shown
                // time 51.
                if (daojishiLeft + 60 > 5940) return;
                daojishiLeft += 60;
                dataM.setTime(daojishiLeft / 60);
                tvData.setText("" + dataM.getTime());
                proview.setProgress(dataM.getTime());
                sendCode("AA780360",1);
                break;
        }
    }

    /**
     * Lowers the selected setting by one step, with a floor of 0 for the three strength panels.
     */
    private void setJian() {
        switch (tag) {
            case 1:
                if ((dataM.getJiaore() - 1) < 0) return;
                tvData.setText("" + (dataM.getJiaore() - 1));
                dataM.setJiaore(dataM.getJiaore() - 1);
                proview.setProgress(dataM.getJiaore());
                sendCode("AA7803A1",1);
                break;
            case 2:
                if ((dataM.getFubaore() - 1) < 0) return;
                tvData.setText("" + (dataM.getFubaore() - 1));
                dataM.setFubaore(dataM.getFubaore() - 1);
                proview.setProgress(dataM.getFubaore());
                sendCode("AA7803A3",1);
                break;
            case 3:
                if ((dataM.getFubaodong() - 1) < 0) return;
                tvData.setText("" + (dataM.getFubaodong() - 1));
                dataM.setFubaodong(dataM.getFubaodong() - 1);
                proview.setProgress(dataM.getFubaodong());
                sendCode("AA7803A5",1);
                break;
            case 4:

                // The time can't drop to 0 or below, so the lowest value reachable here is 60
                // seconds, shown as 1. For example, from 120 a tap gives 60; from 60 it returns.
                if (daojishiLeft - 60 <= 0) return;
                daojishiLeft -= 60;
                dataM.setTime(daojishiLeft / 60);
                tvData.setText("" + dataM.getTime());
                proview.setProgress(dataM.getTime());
                sendCode("AA780361",1);
                break;
        }
    }

    /**
     * caozuo is not read. The up and down buttons stay disabled for 200 ms after each write, until
     * handler_code turns them back on, which limits how fast commands can be sent.
     */
    private void sendCode(final String code,int caozuo) {

        imgShang.setEnabled(false);
        imgXia.setEnabled(false);

        // Spaces are removed first, so "AA 78 03 00" and "AA780300" produce the same bytes.
        SerialPortManager.writeData (hexToByteArray(code.replace(" ","")));

        handler_code.sendEmptyMessageDelayed(1, 200);
    }


    /**
     * HEX字符串转byte数组
     */
    public byte[] hexToByteArray(String hex) {
        // Pairs of characters become one byte each. An odd-length string gets a leading "0" first,
        // so "ABC" is read as "0ABC" and gives 0x0A, 0xBC.
        int m = 0, n = 0;
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        if (hex.length() % 2 == 1) {// 补齐偶数
            byteLen = byteLen + 1;
            byte[] ret = new byte[byteLen];
            hex = "0" + hex;
            for (int i = 0; i < byteLen; i++) {
                m = i * 2 + 1;
                n = m + 1;
                // The two substrings together are just the pair of characters at positions i*2 and
                // i*2+1.
                ret[i] = hexToByte(hex.substring(i * 2, m) + hex.substring(m, n));
            }
            return ret;
        } else {
            byte[] ret = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                m = i * 2 + 1;
                n = m + 1;
                ret[i] = hexToByte(hex.substring(i * 2, m) + hex.substring(m, n));
            }
            return ret;
        }

    }

    public byte hexToByte(String hex) {
        // The cast keeps the low 8 bits, so "FF" parses to 255 and becomes the byte -1.
        return (byte) Integer.parseInt(hex, 16);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The port is closed and leftHandler's pending tick is removed, so the countdown stops
        // with the activity. handler_code's delayed message is not removed here.
        SerialPortManager.closeSerialPort();
        leftHandler.removeCallbacksAndMessages(null);
    }

    private void getBanBen() {

        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);

        // The server is queried with the fixed code "19". The answer arrives in doWork as a parsed
        // BanBenM.
        mRequest.add("code", "19");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class) {
            @Override
            public void doWork(BanBenM banBenM, String json, String result) {
                System.out.print(result);

                try {

                    // An update is offered only when the server's appnum, parsed as an integer, is
                    // greater than Params.BanBen. A missing field or a non-numeric value throws,
                    // and the empty catch skips the update without any message.
                    if (Integer.valueOf(banBenM.getData().getAppnum()) > Params.BanBen) {

                        // Before the update starts, the app's folder on external storage is
                        // removed recursively.
                        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.wh.recimaichong");
                        UpdateConfig updateConfig = new UpdateConfig();
                        // Only the exact string "1" makes the update forced. Any other value
                        // allows it to be skipped.
                        if (banBenM.getData().getAppisqiangzhi().equals("1")) {
                            updateConfig.setForce(true);
                        } else {
                            updateConfig.setForce(false);
                        }
                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(Params.ImagePath + banBenM.getData().getApppath())
                                .updateConfig(updateConfig)
                                .updateTitle("软件更新")
                                .updateContent("本次更新提供更好的服务")
                                .update();
                    }

                } catch (Exception ex) {

                }


            }

            @Override
            public void onFinally(JSONObject jsonObject, String result, boolean isSuccess) {
                super.onFinally(jsonObject, result, isSuccess);
                try {
                    if (result.equals("1")) {

                    }

                } catch (Exception ex) {

                }


            }

            @Override
            public void onFailed(int what, String url, Object tag1, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag1, exception, responseCode, networkMillis);

            }
        }, true, true);

    }


    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {
        // Deletes a folder depth first: files are removed directly, subfolders by recursion, and
        // the folder itself last. The first failure stops the loop and returns false, so part of
        // the tree may already be gone.
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath 要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public boolean DeleteFolder(String filePath) {
        // Sends a file to deleteFile and a directory to deleteDirectory. A missing path returns
        // false.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(filePath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(filePath);
            }
        }
    }


    /**
     * Holds the current strengths and time shown on screen. setJia, setJian and leftHandler's
     * reset change it.
     */
    private ReCiMaiChongM dataM;



    /**
     * Remaining run time in seconds. The time panel shows it divided by 60 as minutes.
     */
    int daojishiLeft = 0;
    // Counts down the remaining time once per second while running
    private Handler leftHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When paused, the tick only reposts itself, so daojishiLeft stays frozen until start
            // is pressed again.
            if (isStart) {
                daojishiLeft--;
                // The countdown ends one tick after 0, because the reset happens only when the
                // value goes negative.
                if (daojishiLeft < 0) {


                    // Sends a command, then sets all three strengths to 0 and the time to 50
                    // minutes (3000 s). It stops the run and reselects the time panel so the reset
                    // values are shown.
                    sendCode("AA780363",1);
                    dataM.setFubaodong(0);
                    dataM.setFubaore(0);
                    dataM.setJiaore(0);
                    dataM.setTime(50);
                    daojishiLeft = 3000;
                    btnStartstop.setText("开始");
                    isStart = false;
                    layShijian.performClick();


                } else {
                    switch (tag) {
                        case 4:

                            proview.setMax(99);
                            proview.setProgress(daojishiLeft / 60);
                            Integer fen = daojishiLeft / 60;
                            Integer miao = daojishiLeft % 60;
                            tvData.setText(fen + ":" + miao);
                            break;
                    }
                }
            }
            // Reposted on every tick, running or not, so the loop ends only when onDestroy removes
            // its messages.
            leftHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * XORs a list of hex bytes separated by single spaces and returns the result as lowercase hex,
     * padded to two digits when below 16. For example, "0A 0F" gives 0x0A ^ 0x0F = 5, returned as
     * "05". A token that isn't hex throws a NumberFormatException.
     */
    public String yihuo(String a) {
        String b[] = a.split(" ");
        int shu = 0;
        for (int i = 0; i < b.length; i++) {

            int l = Integer.parseInt(b[i], 16);
            shu = shu ^ l;
        }

        if (shu < 16) {
            return "0" + Integer.toHexString(shu);
        } else {
            return Integer.toHexString(shu);
        }
    }

}
