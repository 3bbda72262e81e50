/*
 * A mutable settings record of ints and two strings, with one getter and one setter per field.
 * There are no checks, so any int, or a null string, is stored as given.
 */
package com.wh.recimaichong.sijiao;

public class DataM {
    private int isOn = 0;//开关
    /**
     * 5 is the only non-zero numeric default. Every other int field starts at 0.
     */
    private int time = 5;//每次训练时间
    private int dianliuqiangdu = 0;//电流强度
    private int dianliumoshi = 0;//电流模式
    private int dengguang = 0;//灯光
    /**
     * The two fields with no comment also start at 0 and, like the rest, accept negative values.
     */
    private int zhendongqiangdu = 0;
    private int zhendongmoshi = 0;
    /**
     * The time strings start empty, so their getters return non-null values until a setter stores
     * null.
     */
    private String startTime = "";
    private String endTime = "";

    public int getIsOn() {
        return isOn;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public int getTime() {
        return time;
    }

    /**
     * No range check: zero or negative values are kept as given.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public int getDianliuqiangdu() {
        return dianliuqiangdu;
    }

    public void setDianliuqiangdu(int dianliuqiangdu) {
        this.dianliuqiangdu = dianliuqiangdu;
    }

    public int getDianliumoshi() {
        return dianliumoshi;
    }

    public void setDianliumoshi(int dianliumoshi) {
        this.dianliumoshi = dianliumoshi;
    }

    public int getDengguang() {
        return dengguang;
    }

    public void setDengguang(int dengguang) {
        this.dengguang = dengguang;
    }

    public int getZhendongqiangdu() {
        return zhendongqiangdu;
    }

    public void setZhendongqiangdu(int zhendongqiangdu) {
        this.zhendongqiangdu = zhendongqiangdu;
    }

    public int getZhendongmoshi() {
        return zhendongmoshi;
    }

    public void setZhendongmoshi(int zhendongmoshi) {
        this.zhendongmoshi = zhendongmoshi;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
