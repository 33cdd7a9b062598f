package com.mivalin.beautyshop.bean.response.setting;

import java.io.Serializable;

/**
 * 提现
 */
public class CashWithdrawalInfoResponse implements Serializable {

    /**
     * Amounts are Integer, so an absent value stays null; unbox only after a null check.
     */
    public Integer allmoney;//总金额
    public String ctime;//申请时间
    public String batch;//转账批次号
    public String zfb;//账户
    public String type;//方式
    public Integer money;//实际到账
    public Integer waitMoney;//提现金额
    public Integer txMoney;//可提现金额
    //    "canTxmoney" : 1区别于账户可提现，作为上部分展示金额
    public Integer canTxmoney;//汇款后可提现金额 - 当状态为申请失败时有此字段
    public String zfbName;
    public int status;
    public Integer poundage;//手续费
    public String statusName;

}
