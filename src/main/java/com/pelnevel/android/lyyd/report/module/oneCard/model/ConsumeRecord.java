/*
 * Holds one consumption entry as plain strings, filled field by field by ConsumeCallback. Amount
 * and balance stay text, so any numeric work falls to the code that reads them.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.model;

public class ConsumeRecord {
    /**
     * Values are stored exactly as received, with no validation or defaults, so each field stays
     * null until its setter runs.
     */
    private String consumeTime;
    private String consumeType;
    private String merchant;
    private String amount;
    private String balance;
    private String cardType;

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }
}
