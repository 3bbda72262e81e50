/*
 * Static shared settings: server base paths, request-method aliases, endpoint URLs, a version
 * number and one mutable report slot.
 */
package com.wh.recimaichong.share;

import com.wh.recimaichong.model.TiCeBaoGaoListM;
import com.yanzhenjie.nohttp.RequestMethod;

public class Params {
    /**
     * Can be overridden by the BaseIp system property. The endpoint strings below are joined when
     * the class loads, so changing BaseIp afterwards leaves them unchanged.
     */
    public static String BaseIp = System.getProperty("BaseIp", "http://203.0.113.10/API/");

    public static String ImagePath = System.getProperty("ImagePath", "http://203.0.113.10/Images/");

    public static RequestMethod POST = RequestMethod.POST;
    public static RequestMethod GET = RequestMethod.GET;


    public static String Login = BaseIp + "Login.ashx";
    public static String AddBaoGao = BaseIp + "AddBaoGao.ashx";
    public static String GetBaoGao = BaseIp + "getBaoGao.ashx";
    public static TiCeBaoGaoListM.DataBean Temp_BaoGao = null;

    public static String GetBanBen = BaseIp + "getBanBen.ashx";
    public static int BanBen = 1;

}
