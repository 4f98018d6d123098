/*
 * Maps six launch actions to the lowercase keyword returned by getType, so AddUser gives
 * "adduser". Since valueOf matches constant names, looking up "adduser" must compare getType
 * values instead.
 */
package com.brabelor.library.model.enums;

/**
 * 应用从链接启动时的动作（链接中含的关键字）
 */
public enum AppLaunchActionType {

    AddUser("adduser"),                  //添加好友
    AudioPlayer("audioplayer"),          //播放音频
    CaseDemo("casedemo"),                //病例示范
    LuckDrawResult("luckdrawresult"),    //抽奖结果
    Access("access"),                    //访问应用
    LuckDrawContact("luckdrawcontact");  //抽奖联系

    private String type;

    AppLaunchActionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
