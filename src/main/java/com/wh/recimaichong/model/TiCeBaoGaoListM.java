/*
 * Holds only the empty nested DataBean type; there is no list field.
 */
package com.wh.recimaichong.model;

/**
 * A list of test reports; Params keeps one of them.
 */
public class TiCeBaoGaoListM {
    public static class DataBean {
    }
}
