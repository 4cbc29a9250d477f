/*
 * Describes a bound card as plain string fields with read-only getters. It is Serializable with a
 * fixed serialVersionUID, so the stream id stays the same when fields are added.
 */
package cn.garnevex.jobking.bean.bankcard;

import java.io.Serializable;

/**
 * A bound bank card. Handed between screens in an Intent.
 */
public class BankCardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String bankCard;
    public String bankCode;
    public String bankName;
    public String cardType;

    public BankCardInfo() {
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getId() {
        return id;
    }
}
