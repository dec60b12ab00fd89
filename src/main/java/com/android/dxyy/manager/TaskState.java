package com.android.dxyy.manager;

//线程的工作阶段
public enum TaskState {
    /**
     * Declaration order runs from Start to Error, and ordinal() follows it.
     */
    Start,//开始
    Pause,//暂停
    Continuee,//恢复
    Finished,//完成
    ForceStop,//强制停止
    Error,//错误状态
}
