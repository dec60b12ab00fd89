/*
 * Defines the three play orders for recent sections. The chosen order is stored as an integer code
 * under RecentTypeKey.
 */
package com.android.dxyy.tab0.recent;

import com.android.dxyy.manager.LocalManager;

public enum RecentOrderType {
    List(0,"顺序"),
    Random(1,"随机"),
    Single(2,"单篇");

    private int code;
    private String label;

    RecentOrderType(int code,String label) {
        this.code = code;
        this.label = label;
    }

    public static void saveType(RecentOrderType type){
        LocalManager.setAllInt(LocalManager.RecentTypeKey,type.getCode());
    }

    /**
     * Defaults to code 0 when nothing is saved. Any stored code that matches no constant also
     * falls back to List.
     */
    public static RecentOrderType getType(){
        int code = LocalManager.getAllInt(LocalManager.RecentTypeKey,0);
        for(RecentOrderType orderType:values()){
            if(orderType.getCode() == code) return orderType;
        }
        return List;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
