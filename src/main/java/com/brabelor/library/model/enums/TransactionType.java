/*
 * Lists transaction record categories, covering earnings such as CaseGet and spending such as
 * CaseBuy, each labelled in Chinese through getType.
 */
package com.brabelor.library.model.enums;

/**
 * 交易记录类型
 *
 */
public enum TransactionType {

    ClinicsMoney("接诊诊金"),
    AssistantMoney("助手诊金"),
    TeacherMoney("导师诊金"),
    CommentMoney("推荐佣金"),
    Balance("余额提现"),
    GetError("提现失败"),
    CaseBuy("购买病例"),
    CaseGet("病例收入"),
    MavinSubscribe("订阅专栏"),
    MavinGet("订阅收入"),
    LuckDraw("抽奖兑换"),
    ZiXunGet("咨询收入"),
    SignInGet("签到收入"),
	ClinicGet("诊单收入"),
    ;
    private String type;

    private TransactionType(String value) {
        type = value;
    }

    /**
     * Returns the label set at construction, for example 提现失败 for GetError.
     */
    public String getType() {
        return type;
    }
}
