/*
 * Plain mutable holder: the setters take any int without checks, so any limits a screen applies
 * must be enforced before calling them. A new instance starts at 50 minutes with every other value
 * at 0.
 */
package com.wh.recimaichong.model;

/**
 * Values of a control screen: time in minutes, foot heat, belly-pack heat and belly-pack motion.
 */
public class ReCiMaiChongM {
    private int time = 50;
    private int jiaore = 0;
    private int fubaore = 0;
    private int fubaodong = 0;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getJiaore() {
        return jiaore;
    }

    public void setJiaore(int jiaore) {
        this.jiaore = jiaore;
    }

    public int getFubaore() {
        return fubaore;
    }

    public void setFubaore(int fubaore) {
        this.fubaore = fubaore;
    }

    public int getFubaodong() {
        return fubaodong;
    }

    public void setFubaodong(int fubaodong) {
        this.fubaodong = fubaodong;
    }
}
