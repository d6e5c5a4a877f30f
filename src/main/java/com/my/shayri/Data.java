/*
 * Holds one shayari string, which the adapter reads through getShayri.
 */
package com.my.shayri;

public class Data {
    String shayri;
    public Data(String shayri){
        this.shayri=shayri;
    }

    public String getShayri() {
        return shayri;
    }
}
