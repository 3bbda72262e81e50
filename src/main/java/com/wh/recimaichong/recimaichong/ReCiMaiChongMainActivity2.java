/*
 * Runs a control screen for a device on serial port /dev/ttyS2 at 9600 baud. Four tiles choose
 * which setting the up and down arrows change. Each change updates the shared ReCiMaiChongM model
 * and the circular progress view, and for the three strength settings it also sends a hex frame to
 * the port. A Handler loop that ticks once a second counts down the seconds left, redraws the
 * clock while the time tile is selected, and sends a fixed frame once the count passes zero.
 * Incoming serial data is queued and handed to the UI thread by a background thread, and a version
 * request at start-up may launch an app update.
 */
package com.wh.recimaichong.recimaichong;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.view.circleprogressview.CircleProgressView;
import com.wh.recimaichong.BaseActivity;
import com.wh.recimaichong.ComAssistant.MyFunc;
import com.wh.recimaichong.ComAssistant.SerialHelper;
import com.wh.recimaichong.R;
import com.wh.recimaichong.bean.ComBean;
import com.wh.recimaichong.http.CallServer;
import com.wh.recimaichong.http.CustomHttpListener;
import com.wh.recimaichong.model.BanBenM;
import com.wh.recimaichong.model.ReCiMaiChongM;
import com.wh.recimaichong.share.Params;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

/**
 * 首页
 */
public class ReCiMaiChongMainActivity2 extends BaseActivity {

    /**
     * Holds the hex text of the most recently displayed received chunk; each new chunk overwrites
     * it.
     */
    String msgStr = "";


    /**
     * Created in initCom, opened in onResume and closed in onDestroy; every outgoing frame goes
     * through sendPortData on this port.
     */
    SerialControl ComA;
    /**
     * Started once in initCom and interrupted in onDestroy, which ends its polling loop.
     */
    DispQueueThread DispQueue;
    /**
     * Set only after ComA.open() returns without throwing, on the worker thread started by
     * OpenComPort.
     */
    private boolean isOpen = false;//串口是否开启


    @BindView(R.id.lay_shijian)
    LinearLayout layShijian;
    @BindView(R.id.lay_jiaore)
    LinearLayout layJiaore;
    @BindView(R.id.lay_fubaore)
    LinearLayout layFubaore;
    @BindView(R.id.lay_fubaodong)
    LinearLayout layFubaodong;


    @BindView(R.id.ck_yaodai)
    CheckBox ckYaodai;
    @BindView(R.id.ck_chaoshengbo)
    CheckBox ckChaoshengbo;
    @BindView(R.id.btn_startstop)
    Button btnStartstop;

    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_shang)
    ImageView imgShang;
    @BindView(R.id.img_xia)
    ImageView imgXia;


    @BindView(R.id.proview)
    CircleProgressView proview;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_tag)
    TextView tvTag;


    /**
     * Single model for the current time and the three strengths; the arrow handlers read it,
     * bound-check it and write the new value back.
     */
    private ReCiMaiChongM dataM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_xue_tong_main);
        ButterKnife.bind(this);

        // The model must exist before init, because init's default performClick on the time tile
        // reads dataM.getTime().
        dataM = new ReCiMaiChongM();
        init();
        // Starts the countdown loop one second after creation; init has already set daojishiLeft
        // to 1800, so the first tick shows 29:59.
        leftHandler.sendEmptyMessageDelayed(1, 1000);
        initCom();

        getBanBen();
    }

    private void initCom() {
        // The port is only configured here, not opened; OpenComPort in onResume performs the open
        // off the UI thread.
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        DispQueue.start();

        ComA.setPort("/dev/ttyS2");
        ComA.setBaudRate("9600");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the initial frame is sent again each time the screen returns to
        // the foreground.
        OpenComPort(ComA);
    }


    private void sendPortData(SerialHelper ComPort, String showhex
    ) {
        // Frames are silently skipped when the port is null or not open, for example while
        // OpenComPort is still running its background thread.
        if (ComPort != null && ComPort.isOpen()) {
            ComPort.sendHex(showhex);
        }
    }

    private class SerialControl extends SerialHelper {
        public SerialControl() {

        }

        /**
         * Only enqueues the chunk, so the receiving side never waits on view work; DispQueueThread
         * picks it up later.
         */
        @Override
        protected void onDataReceived(ComBean ComRecData) {
            //缓冲区
            DispQueue.AddQueue(ComRecData);


        }
    }

    /**
     * 自定义线程，即通过缓冲区使长时间的显示不阻塞接收（用于显示）
     */
    private class DispQueueThread extends Thread {

        /**
         * ConcurrentLinkedQueue lets the receive callback add items while this thread polls them,
         * with no extra locking.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();

        @Override
        public void run() {
            super.run();
            // When the queue is empty, poll returns null and the loop goes straight to the next
            // poll.
            while (!isInterrupted()) {
                final ComBean ComData = QueueList.poll();
                if (ComData != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示
                            DispRecData(ComData);
                        }
                    });
                    try {
                        // Limits display to at most ten chunks per second; chunks arriving faster
                        // wait in the queue.
                        Thread.sleep(100);//显示性能高的话，可以把此数值调小。
                    } catch (Exception e) {
                        e.printStackTrace();
                        // sleep clears the interrupt flag when it throws, so the flag is set again
                        // here; otherwise the while condition would never see the interrupt from
                        // onDestroy.
                        interrupt();
                    }
                }
            }
        }

        //添加数据到缓冲区
        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);

        }
    }

    /**
     * 显示接收到的数据
     *
     * @param ComRecData ComRecData
     */
    private void DispRecData(ComBean ComRecData) {


        // Converts the raw bRec bytes with MyFunc.ByteArrToHex; the empty-string prefix only
        // forces a String result.
        msgStr = "" + MyFunc.ByteArrToHex(ComRecData.bRec);

    }


    /**
     * Parses an uppercase hexadecimal string digit by digit. For example, "1A" gives 1*16 + 10 =
     * 26, and an empty string gives 0. A lowercase letter or any other character has no map entry,
     * so unboxing the null lookup throws NullPointerException.
     */
    public int convert(String str16) {
        int sum = 0;
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        String[] wArr = {"A", "B", "C", "D", "E", "F"};
        for (int i = 10; i < wArr.length + 10; i++) {
            map.put(wArr[i - 10], i);

        }
        String[] strArr = new String[str16.length()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = str16.substring(i, i + 1);
        }
        for (int i = 0; i < strArr.length; i++) {
            // Math.pow yields a double; the compound += narrows the sum back to int on each step.
            sum += map.get(strArr[i]) * (Math.pow(16, (strArr.length - 1 - i)));
        }
        return sum;
    }


    //打开串口

    private void OpenComPort(SerialHelper ComPort) {


        new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    // Opening can block, which is why this runs on a separate thread rather than
                    // inside onResume.
                    ComPort.open();
                    isOpen = true;
                    // Waits half a second after opening before the first frame is written.
                    SystemClock.sleep(500);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The frame must be sent from the UI thread, because sendCode also
                            // disables the arrow images and posts to handler_code.
                            sendCode("AA780000cc33c33c",1);
                        }
                    });

                } catch (SecurityException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:没有串口读/写权限!");
                        }
                    });

                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:未知错误!");
                        }
                    });
                } catch (InvalidParameterException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:参数错误!");
                        }
                    });
                }
            }
        }.start();

    }



    private void ShowMessage(String sMsg) {
        Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
    }


    private void init() {

        // A placeholder value; the default tile click a few lines below replaces it with the time
        // value and a max of 60.
        proview.setProgress(10);

        layShijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile first greys all four tiles, then whitens itself, so exactly one tile
                // is highlighted at a time.
                setBlock();
                layShijian.setBackgroundResource(R.mipmap.btnwhitebg);
                tvTag.setText("时间");

                tvData.setText("" + dataM.getTime());
                // Time uses a scale of 60 (minutes in steps of 5), while the three strengths below
                // use 20; tag records which setting the arrows now act on.
                proview.setMax(60);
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

                tvData.setText("" + dataM.getJiaore());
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

                tvData.setText("" + dataM.getFubaore());
                proview.setMax(20);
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

                tvData.setText("" + dataM.getFubaodong());
                proview.setMax(20);
                proview.setProgress(dataM.getFubaodong());
                tag = 3;
            }
        });
        // Field initializers run before onCreate, so this call changes tag from its initial 1 to
        // 4, and the time tile is the starting selection.
        layShijian.performClick();//默认第一个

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
                // isStart starts false, so the first press sends the start frame and relabels the
                // button to its pause text; the label always names the next action.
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
            public void onClick(View view) {
                sendCode("AA780350",1);
                onBackPressed();
                // Stops the countdown loop so it does not keep ticking or sending frames after
                // leaving the screen.
                leftHandler.removeCallbacksAndMessages(null);
            }
        });



        // 1800 seconds gives 30 minutes on the countdown; the arrow handlers change it by 300
        // seconds per time step.
        daojishiLeft=1800;
    }

    private void setBlock() {
        layFubaodong.setBackgroundResource(R.mipmap.btngraybg);
        layShijian.setBackgroundResource(R.mipmap.btngraybg);
        layFubaore.setBackgroundResource(R.mipmap.btngraybg);
        layJiaore.setBackgroundResource(R.mipmap.btngraybg);
    }

    /**
     * Field initializer only; init's default performClick sets it to 4 before any arrow can be
     * pressed.
     */
    int tag = 1;       //1,脚热强度  2 腹包热  3腹包动  4 时间

    boolean isStart=false;

    /**
     * In each strength case the bound is checked before anything changes, so at 20 a press does
     * nothing. Otherwise the view is updated first, then the model, then the frame is built from
     * the new value; for example, foot-heat strength 7 becomes 8 and getSendCode(8) is sent.
     */
    private void setJia() {
        switch (tag) {
            case 1:    //脚热强度
                if (dataM.getJiaore() + 1 > 20) {
                    return;
                }
                proview.setProgress(dataM.getJiaore() + 1);
                tvData.setText((dataM.getJiaore() + 1) + "");
                dataM.setJiaore(dataM.getJiaore() + 1);
                sendCode(getSendCode(dataM.getJiaore()),1);
                break;
            case 2:   //腹包热
                if (dataM.getFubaore() + 1 > 20) {
                    return;
                }
                proview.setProgress(dataM.getFubaore() + 1);
                tvData.setText((dataM.getFubaore() + 1) + "");
                dataM.setFubaore(dataM.getFubaore() + 1);
                sendCode(getSendCode(dataM.getFubaore()),1);
                break;
            case 3:        //腹包动
                if (dataM.getFubaodong() + 1 > 20) {
                    return;
                }
                proview.setProgress(dataM.getFubaodong() + 1);
                tvData.setText((dataM.getFubaodong() + 1) + "");
                dataM.setFubaodong(dataM.getFubaodong() + 1);
                sendCode(getSendCode(dataM.getFubaodong()),1);
                break;

            case 4:         //时间
                if (dataM.getTime() + 5 > 60) {
                    return;
                }
                // The time case sends no frame; it only adds 300 seconds to the countdown and 5 to
                // the displayed minutes, capped at 60.
                daojishiLeft += 300;


                proview.setProgress(dataM.getTime() + 5);
                tvData.setText((dataM.getTime() + 5) + "");
                dataM.setTime(dataM.getTime() + 5);
                break;
        }
    }

    /**
     * Maps a strength from 0 to 20 to a fixed frame string; any other value falls through every
     * case and returns an empty string.
     */
    private String getSendCode(int qiangdu) {
        String code = "";
        switch (qiangdu) {
            case 0:
                code = "AA780500";
                break;
            case 1:
                code = "AA780501";
                break;
            case 2:
                code = "AA780502";
                break;
            case 3:
                code = "AA780503";
                break;
            case 4:
                code = "AA780504";
                break;
            case 5:
                code = "AA780505";
                break;
            case 6:
                code = "AA780506";
                break;
            case 7:
                code = "AA780507";
                break;
            case 8:
                code = "AA780508";
                break;
            case 9:
                code = "AA780509";
                break;
            case 10:
                code = "AA78050A";
                break;
            case 11:
                code = "AA78050B";
                break;
            case 12:
                code = "AA78050C";
                break;
            case 13:
                code = "AA78050D";
                break;
            case 14:
                code = "AA78050E";
                break;
            case 15:
                code = "AA78050F";
                break;
            case 16:
                code = "AA78051F";
                break;
            case 17:
                code = "AA78052F";
                break;
            case 18:
                code = "AA78053F";
                break;
            case 19:
                code = "AA78054F";
                break;
            case 20:
                code = "AA78055F";
                break;
        }
        return code;
    }

    private void setJian() {
        switch (tag) {
            case 1:
                // The lower bound is 0, and getSendCode(0) has its own frame, so lowering a
                // strength to zero still sends a command.
                if (dataM.getJiaore() - 1 < 0) {
                    return;
                }
                proview.setProgress(dataM.getJiaore() - 1);
                tvData.setText((dataM.getJiaore() - 1) + "");
                dataM.setJiaore(dataM.getJiaore() - 1);
                sendCode(getSendCode(dataM.getJiaore()),1);

                break;
            case 2:
                if (dataM.getFubaore() - 1 < 0) {
                    return;
                }
                proview.setProgress(dataM.getFubaore() - 1);
                tvData.setText((dataM.getFubaore() - 1) + "");
                dataM.setFubaore(dataM.getFubaore() - 1);
                sendCode(getSendCode(dataM.getFubaore()),1);
                break;
            case 3:
                if (dataM.getFubaodong() - 1 < 0) {
                    return;
                }
                proview.setProgress(dataM.getFubaodong() - 1);
                tvData.setText((dataM.getFubaodong() - 1) + "");
                dataM.setFubaodong(dataM.getFubaodong() - 1);
                sendCode(getSendCode(dataM.getFubaodong()),1);
                break;

            case 4:
                if (dataM.getTime() - 5 < 0) {
                    return;
                }
                // The countdown is reduced only when it would stay above zero. For example, with
                // 250 seconds left it stays at 250 while the minutes value still drops by 5.
                if((daojishiLeft-300)>0){
                    daojishiLeft -= 300;
                }

                proview.setProgress(dataM.getTime() - 5);
                tvData.setText((dataM.getTime() - 5) + "");
                dataM.setTime(dataM.getTime() - 5);
                break;
        }
    }


    /**
     * The count argument is not read. After each write, both arrow images are disabled for 300 ms,
     * which spaces out frames from rapid presses.
     */
    private void sendCode(String str,int count) {
        sendPortData(ComA, str);

        imgShang.setEnabled(false);
        imgXia.setEnabled(false);
        handler_code.sendEmptyMessageDelayed(1,300);
    }

    /**
     * Re-enables the arrows when the delayed message from sendCode arrives; overlapping presses
     * each queue their own message.
     */
    private Handler handler_code=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgShang.setEnabled(true);
            imgXia.setEnabled(true);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Port closing happens before the display thread is interrupted; the countdown loop is
        // then cleared so no frame is sent to a closed port.
        CloseComPort(ComA);//关闭串口
        DispQueue.interrupt();

        leftHandler.removeCallbacksAndMessages(null);
    }

    //关闭串口
    private void CloseComPort(SerialHelper ComPort) {
        if (ComPort != null) {
            ComPort.stopSend();
            ComPort.close();
        }
    }

    /**
     * Seconds left on the countdown; 0 until init sets it to 1800.
     */
    int daojishiLeft=0;

    private Handler leftHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the count drops below zero, every later tick sends the fixed end frame again,
            // because the loop keeps rescheduling itself.
            daojishiLeft--;
            if(daojishiLeft<0){
                sendCode("A55A0101000055AA",1);
            }else {
                if(tag==4){
                    // Progress is shown in whole minutes, matching the max of 60 set by the time
                    // tile. For example, 1799 seconds gives progress 29 and the text "29:59",
                    // while 65 seconds gives "1:5" because there is no zero padding.
                    proview.setProgress(daojishiLeft/60);
                    Integer fen=(daojishiLeft/60)%60;
                    Integer miao=daojishiLeft%60;
                    tvData.setText(fen+":"+miao);
                }
            }


            // Re-posting at the end keeps a one-second tick alive until removeCallbacksAndMessages
            // is called from the home button or onDestroy.
            leftHandler.sendEmptyMessageDelayed(1,1000);
        }
    };


    private void getBanBen() {
        // Asks the server for the latest version record; the parameter code "7" is sent with the
        // request unchanged.
        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);
        mRequest.add("code","7");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class) {
            @Override
            public void doWork(BanBenM banBenM, String json, String result) {
                System.out.print(result);
                try {
                    // appnum arrives as a string and is parsed as an integer before comparing it
                    // with Params.BanBen. A parse error or missing data is caught by the empty
                    // catch below, so a bad response never shows the update dialog.
                    if(Integer.valueOf(banBenM.getData().getAppnum())>Params.BanBen){
                        // Clears earlier downloads under the external storage folder before
                        // starting a new one.
                        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.wh.recimaichong");   //删除之前下载的文件


                        UpdateConfig config = new UpdateConfig();
                        // Only the exact string "1" makes the update forced; any other value gives
                        // an optional update.
                        if(banBenM.getData().getAppisqiangzhi().equals("1")){
                            config.setForce(true);
                        }else {
                            config.setForce(false);
                        }

                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(Params.ImagePath + banBenM.getData().getApppath())//下载地址
                                .updateConfig(config)
                                .updateTitle("软件更新")
                                .updateContent("本次更新提供更好的服务")
                                .update();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String result, boolean isSuccess) {
                super.onFinally(jsonObject, result, isSuccess);

                try {
                    if(result.equals("1")){

                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }
        }, true, true);
    }


    /**
     * 删除单个文件
     * @param fileName 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    @Override
    public boolean deleteFile(String fileName) {
        // Overrides Context.deleteFile, so on this activity the argument is treated as a full path
        // rather than an app-private file name.
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {

            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     * @param dir 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // The trailing separator is added before the File is built, so the same path works
            // with or without a slash at the end.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {

            // A missing path or a regular file returns false without deleting anything.
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion is depth-first: files are removed directly and subdirectories recursively. The
        // first failure stops the loop, leaving the remaining entries in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // The directory itself can only be removed once it is empty, so it is not attempted after
        // a failed child deletion.
        if (!flag) {

            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     * @param filePath 要删除的目录或文件
     * @return 删除成功返回 true，false 失败
     */
    public boolean DeleteFolder(String filePath) {
        // Dispatches on the kind of path: a missing path returns false, a file goes to deleteFile,
        // and a directory goes to the recursive deleteDirectory.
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

}
