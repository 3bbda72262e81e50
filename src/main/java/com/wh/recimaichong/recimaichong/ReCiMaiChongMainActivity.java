/*
 * Runs a treatment device over the serial port /dev/ttyS2 at 115200 baud. Four tiles choose which
 * setting (tag) the up and down arrows change, the start button flips the run state, and every
 * change goes to sendCode, which writes one hex frame. That frame is built from the current
 * foot-heat level and the run state. A Handler reschedules itself every second; while running, it
 * counts down the session, which starts at 3000 seconds, and when time runs out it zeroes the heat
 * and leaves through the home button. All shared state (dataM, tag, isStart, daojishiLeft) is read
 * and written on the main thread. The class also holds hex, XOR, version-check and
 * recursive-delete helpers.
 */
package com.wh.recimaichong.recimaichong;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

public class ReCiMaiChongMainActivity extends BaseActivity {
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.ck_yaodai)
    CheckBox ckYaodai;
    @BindView(R.id.ck_chaoshengbo)
    CheckBox ckChaoshengbo;
    @BindView(R.id.btn_startstop)
    Button btnStartstop;
    @BindView(R.id.lay_shijian)
    LinearLayout layShijian;
    @BindView(R.id.lay_jiaore)
    LinearLayout layJiaore;
    @BindView(R.id.lay_fubaore)
    LinearLayout layFubaore;
    @BindView(R.id.lay_fubaodong)
    LinearLayout layFubaodong;
    @BindView(R.id.img_xia)
    ImageView imgXia;
    @BindView(R.id.img_shang)
    ImageView imgShang;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.proview)
    CircleProgressView proview;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    /**
     * Holds the current levels and the time value the tiles display. The bounds in setJia and
     * setJian keep foot heat in 0..20 and the two belly settings in 0..10.
     */
    private ReCiMaiChongM dataM;
    private boolean ISPLAY = false;
    int tag = 1;// 1代表加热，2代表腹部热，3代表腹部动，4代表时间
    /**
     * Gates the arrows in setJia and setJian, gates the countdown, and becomes the run-state byte
     * of every frame sendCode builds.
     */
    boolean isStart = false;
    /**
     * sendCode disables both arrows and posts here 10 ms later to enable them again, so a tap
     * cannot land while a frame is being sent.
     */
    private Handler handler_code = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            imgShang.setEnabled(true);
            imgXia.setEnabled(true);
        };
    };

    /**
     * Seconds left in the session. The arrows move it in 60-second steps, and the time tile shows
     * it as a minute count (0..99) and as H:M:S.
     */
    int daojishiLeft = 0;// 倒计时的时候
    private Handler leftHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Decrements only while running. Because it stops only when the value goes below 0, a
            // session of 3000 seconds lasts 3001 ticks.
            if (isStart) {
                daojishiLeft--;
                if (daojishiLeft < 0) {
                    // The heat is zeroed and isStart cleared before sendCode, so the frame sent
                    // carries level 00 and the stopped state.
                    dataM.setJiaore(0);
                    isStart = false;
                    sendCode("F1939406000001504148", 1);
                    imgHome.performClick();
                }
            }
            if (tag == 4) {
                proview.setMax(99);
                // Integer division turns seconds into whole minutes; for example, 3000 s gives 50
                // and 59 s gives 0, against a max of 99.
                proview.setProgress(daojishiLeft / 60);
                tvData.setText(Utils.convertSecondsToHMS(daojishiLeft));
            }
            // Reposts on every tick, whether or not the session is running, so the display keeps
            // refreshing. Only removeCallbacksAndMessages stops this loop.
            leftHandler.sendEmptyMessageDelayed(1, 1000);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_xue_tong_main);
        // Views must be bound before init, because init attaches listeners and clicks a tile.
        // dataM must exist before init as well, because that click reads dataM.getTime().
        ButterKnife.bind(this);
        dataM = new ReCiMaiChongM();

        init();
        leftHandler.sendEmptyMessageDelayed(1, 1000);
        // Runs after init because sendCode uses the bound arrow views and dataM.
        initCom();
    }

    private void initCom() {
        boolean isOpen = SerialPortManager.isOpened();
        // A port that is already open is closed first, so the open below always starts fresh with
        // the given device and baud rate.
        if(isOpen) {
            Utils.showToast(this, "已经被打开");
            SerialPortManager.closeSerialPort();
        }
        isOpen = SerialPortManager.openSerialPort("/dev/ttyS2", 115200);
        if(isOpen) {
            Utils.showToast(this, "串口已打开");
            // On success this sends a frame at once. Because isStart is still false, the frame
            // carries the current heat level and the stopped state.
            sendCode("F1939406000001504148", 1);
        } else {
            Utils.showToast(this, "串口打开失败");
        }
        SerialPortManager.setOnSerialPortDataChangedListener(new OnSerialPortDataChangedListener() {
            @Override
            public void serialPortDataReceived(byte[] bytes, int size) {
                // Incoming bytes are turned into an uppercase-free-form hex string by
                // MyFunc.ByteArrToHex.
                String data = MyFunc.ByteArrToHex(bytes);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads a hex string one character at a time, most significant first; for example, "1F" gives
     * 1·16 + 15 = 31. Only the digits 0-9 and uppercase A-F are in the map, so any other character
     * makes map.get return null, and unboxing that throws NullPointerException. An empty string
     * returns 0.
     */
    public int convert(String str ){
        String[] strs = {"A","B","C","D","E","F"};
        Map<String,Integer> map = new HashMap<>();
        int sum = 0;
        for (int i = 0; i <=9 ; i++) {
            map.put(i+"", i);
        }
        for (int i = 10; i <strs.length+10 ; i++) {
            map.put(strs[i-10], i);
        }
        //拆分字符
        String[] strs2 = new String[str.length()];
        for (int i = 0; i <strs2.length ; i++) {
            strs2[i] = str.substring(i, i+1);
        }
        for (int i = 0; i <strs2.length ; i++) {
            int a = map.get(strs2[i]);
            // The product is a double, and the compound assignment narrows it back to int.
            sum += a*Math.pow(16, strs2.length-1-i);
        }
        return sum;
    }

    private void init() {
        proview.setProgress(10);
        layShijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlock();
                layShijian.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("时间");
                tvData.setText(dataM.getTime() + "");
                proview.setMax(99);
                proview.setProgress(dataM.getTime());
                tag = 4;
            }
        });
        layJiaore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlock();
                layJiaore.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("脚热强度");
                tvData.setText(dataM.getJiaore() + "");
                proview.setMax(20);
                proview.setProgress(dataM.getJiaore());
                tag = 1;
            }
        });
        layFubaore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlock();
                layFubaore.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("腹包热强度");
                tvData.setText(dataM.getFubaore() + "");
                proview.setMax(10);
                proview.setProgress(dataM.getFubaore());
                tag = 2;
            }
        });
        layFubaodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlock();
                layFubaodong.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("腹包动强度");
                tvData.setText(dataM.getFubaodong() + "");
                proview.setMax(10);
                proview.setProgress(dataM.getFubaodong());
                tag = 3;
            }
        });
        // Selects the time tile at startup, so tag starts as 4. The text set here is replaced by
        // the H:M:S countdown on the first tick.
        layShijian.performClick();
        imgShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setJia();
            }
        });
        imgXia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setJian();
            }
        });
        btnStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label names the next action: it reads "开始" after stopping and "暂停" after
                // starting.
                if (isStart) {
                    btnStartstop.setText("开始");
                } else {
                    btnStartstop.setText("暂停");
                }
                // The flag is flipped before sendCode so that the frame carries the new run state.
                isStart = !isStart;
                sendCode("AA780363", 1);
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The heat and the run state are cleared before sending, so the device receives
                // level 00 and stopped. The ticker is removed only after the activity has started
                // closing.
                dataM.setJiaore(0);
                isStart = false;
                sendCode("F1939406000001504148", 1);
                onBackPressed();
                leftHandler.removeCallbacksAndMessages(null);
            }
        });
        // Sets the session length to 50 minutes, which is 3000 seconds.
        daojishiLeft = 50 * 60;

    }

    private void setBlock() {
        layFubaodong.setBackgroundResource(R.mipmap.btngraybg);
        layShijian.setBackgroundResource(R.mipmap.btngraybg);
        layFubaore.setBackgroundResource(R.mipmap.btngraybg);
        layJiaore.setBackgroundResource(R.mipmap.btngraybg);
    }

    private void setJia() {
        // All arrow presses are ignored until the session has been started.
        if (!isStart) {
            return;
        }
        switch (tag) {
            case 1:
                if (dataM.getJiaore() + 1 > 20) {
                    return;
                }
                // The model is updated before sendCode because the frame is built from
                // dataM.getJiaore(); for example, going from 4 to 5 sends level byte "05".
                tvData.setText((dataM.getJiaore() + 1) + "");
                dataM.setJiaore(dataM.getJiaore() + 1);
                proview.setProgress(dataM.getJiaore());
                sendCode("", 1);
                break;
            case 2:
                if (dataM.getFubaore() + 1 > 10) {
                    return;
                }
                tvData.setText((dataM.getFubaore() + 1) + "");
                dataM.setFubaore(dataM.getFubaore() + 1);
                proview.setProgress(dataM.getFubaore());
                sendCode("AA7803A2", 1);
                break;
            case 3:
                if (dataM.getFubaodong() + 1 > 10) {
                    return;
                }
                tvData.setText((dataM.getFubaodong() + 1) + "");
                dataM.setFubaodong(dataM.getFubaodong() + 1);
                proview.setProgress(dataM.getFubaodong());
                sendCode("AA7803A4", 1);
                break;
            case 4:
                // Adds a minute only if the result stays within 99 minutes (5940 s). For example,
                // 5900 is refused because 5960 > 5940. The tick that follows refreshes the
                // display.
                if ((daojishiLeft + 60) > 99 * 60) {
                    return;
                }
                daojishiLeft += 60;
                sendCode("AA780360", 1);

                break;
            default:
                break;
        }
    }

    private void setJian() {
        if (!isStart) {
            return;
        }
        switch (tag) {
            case 1:
                if (dataM.getJiaore() - 1 < 0) {
                    return;
                }
                tvData.setText((dataM.getJiaore() - 1) + "");
                dataM.setJiaore(dataM.getJiaore() - 1);
                proview.setProgress(dataM.getJiaore());
                sendCode("AA7803A1", 1);
                break;
            case 2:
                if (dataM.getFubaore() - 1 < 0) {
                    return;
                }
                tvData.setText((dataM.getFubaore() - 1) + "");
                dataM.setFubaore(dataM.getFubaore() - 1);
                proview.setProgress(dataM.getFubaore());
                sendCode("AA7803A3", 1);
                break;
            case 3:
                if (dataM.getFubaodong() - 1 < 0) {
                    return;
                }
                tvData.setText((dataM.getFubaodong() - 1) + "");
                dataM.setFubaodong(dataM.getFubaodong() - 1);
                proview.setProgress(dataM.getFubaodong());
                sendCode("AA7803A5", 1);
                break;
            case 4:
                // This guard checks dataM.getTime(), not the countdown. The countdown itself drops
                // a minute only if the result stays above 0: 120 becomes 60, but 60 stays 60. The
                // frame is sent in both cases.
                if (dataM.getTime() - 1 < 0) {
                    return;
                }
                if ((daojishiLeft - 60) > 0) {
                    daojishiLeft -= 60;
                }

                sendCode("AA780361", 1);
                break;
            default:
                break;
        }
    }



    private void sendCode(String code, int msg) {
        imgShang.setEnabled(false);
        imgXia.setEnabled(false);
        // Pads the level to two hex digits, so 5 gives "05" and 20 gives "14". Levels reach at
        // most 20 through the arrows, so one byte is enough.
        String jiaoreHex = Integer.toHexString(dataM.getJiaore());
        if (jiaoreHex.length() == 1) {
            jiaoreHex = "0" + jiaoreHex;
        }
        // 发送的指令由当前脚热强度和运行状态拼成，传入的 code 不参与
        code = "F1939406" + jiaoreHex + (isStart ? "01" : "00") + "01504148";
        System.out.println("xx发送：" + code);
        // Spaces are removed before parsing. If the write fails, a toast appears, but the arrows
        // are still enabled again by the delayed message below.
        boolean isWritten = SerialPortManager.writeData(hexToByteArray(code.replace(" ", "")));
        if (!isWritten) {
            Utils.showToast(this, "发送失败");
        }
        handler_code.sendEmptyMessageDelayed(1, 10);
    }
    /**
     * An odd-length string gets a leading "0", so "ABC" becomes "0ABC" and yields {0x0A, 0xBC}.
     * Any non-hex pair throws NumberFormatException.
     */
    public byte[] hexToByteArray(String hex){
        int hexLen = hex.length();
        byte[] result;
        if(hexLen % 2 == 1){
            //奇数
            hexLen++;
            result = new byte[(hexLen/2)];
            hex = "0"+hex;
        }else{
            //偶数
            result = new byte[(hexLen/2)];
        }
        int n = 0;
        for(int i=0;i<hexLen;i+=2){
            result[n] = hexToByte(hex.substring(i,i+2)); //将hex 转换成 byte "050A" 2个byte
            n++;
        }
        return result;
    }
    public byte hexToByte(String inHex){
        // parseInt gives 0..255 for two digits, and the cast wraps values above 127, so "F1" gives
        // 241 and then -15.
        return (byte)Integer.parseInt(inHex,16);
    }
    /**
     * XORs the space-separated hex tokens and returns the result as lowercase hex, padded to two
     * digits when below 16. For example, "AA 78" gives 0xAA ^ 0x78 = 0xD2, returned as "d2".
     */
    public String yihuo(String s) {
        String[] s1 = s.split(" ");
        int begin = 0;
        for(int i = 0;i<s1.length;i++){
            int num = Integer.parseInt(s1[i], 16);
            begin = begin ^ num;
        }
        if (begin < 16) {
            return "0"+Integer.toHexString(begin);
        }
        return Integer.toHexString(begin);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SerialPortManager.closeSerialPort();
        leftHandler.removeCallbacksAndMessages(null);
    }
    private void getBanBen() {
        // Asks the server for version data using code "19". CustomHttpListener parses the reply
        // into BanBenM before doWork is called.
        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);
        mRequest.add("code", "19");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class) {
            @Override
            public void doWork(BanBenM banBenM, String json, String result) {
                System.out.print(result);
                try {
                    // Updates only if the server's version number is higher than Params.BanBen. A
                    // non-numeric or missing field throws, and the empty catch below swallows it,
                    // so no update happens.
                    if (Integer.valueOf(banBenM.getData().getAppnum()) > Params.BanBen) {
                        // Deletes the app's folder on external storage before the new package is
                        // downloaded.
                        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.wh.recimaichong");
                        UpdateConfig config = new UpdateConfig();
                        // An appisqiangzhi value of exactly "1" makes the update forced; any other
                        // value leaves it optional.
                        if (banBenM.getData().getAppisqiangzhi().equals("1")) {
                            config.setForce(true);
                        } else {
                            config.setForce(false);
                        }
                        UpdateAppUtils.getInstance()
                                .apkUrl(Params.ImagePath+ banBenM.getData().getApppath())
                                .updateConfig(config)
                                .updateTitle("软件更新")
                                .updateContent("本次更新提供更好的服务")
                                .update();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFinally(JSONObject jo, String result, boolean isSuccess) {
                super.onFinally(jo, result, isSuccess);
                try {
                    if (result.equals("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }
        }, true, true);
    }
    @Override
    public boolean deleteFile(String filePath) {
        // 删除单个文件
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    public boolean deleteDirectory(String filePath) {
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
        // Deletes the children depth-first, stopping at the first failure, because a directory can
        // be deleted only once it is empty. An empty directory skips the loop and is deleted
        // directly.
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
     * Sends a path to deleteFile or deleteDirectory depending on what exists on disk; a path that
     * does not exist returns false.
     */
    public  boolean DeleteFolder(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) {  // 不存在返回 false
            return flag;
        } else {
            // 判断是否为文件
            if (file.isFile()) {  // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else {  // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }
}
