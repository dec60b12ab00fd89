/*
 * Carries up to four string parameters between screens. BaseActivity fills it from Intent JSON
 * with Gson, and the withParam overloads build it in code.
 */
package com.android.dxyy.base;

public class BaseModel {

    private String param0;
    private String param1;
    private String param2;
    private String param3;

    /**
     * The first three getters turn an unset value into "", while getParam3 returns null when
     * unset.
     */
    public String getParam0() {
        return param0 == null ? "" : param0;
    }

    public String getParam1() {
        return param1 == null ? "" : param1;
    }

    public String getParam2() {
        return param2 == null ? "" : param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam0(String param0) {
        this.param0 = param0;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public BaseModel(){

    }
    public static BaseModel withParam(String param){

        BaseModel param1 = new BaseModel();
        param1.setParam0(param);
        return param1;
    }
    /**
     * Each overload delegates to the shorter one and sets one more slot: withParam("a", "b") gives
     * param0 "a", param1 "b", getParam2() "" and getParam3() null.
     */
    public static BaseModel withParam(String param,String param1){

        BaseModel baseModel = withParam(param);
        baseModel.setParam1(param1);
        return baseModel;
    }
    public static BaseModel withParam(String param,String param1,String param2){

        BaseModel baseModel = withParam(param,param1);
        baseModel.setParam2(param2);
        return baseModel;
    }
    public static BaseModel withParam(String param,String param1,String param2,String param3){

        BaseModel baseModel = withParam(param,param1,param2);
        baseModel.setParam3(param3);
        return baseModel;
    }
}
