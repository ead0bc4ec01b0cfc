/*
 * Request payload whose four constructors fill different subsets of fields: a roll-out amount, a
 * query time with selector, paging, or everything except the amount. There are no accessors.
 */
package com.fendato.xishuashua.model;

public class ModifyUserChenCoinRollOutRequestBean {
    private int userId;
    private int pageNum;
    private int pageSize;
    private int chenCoinTypeId;
    private int selId;
    private long queryTime;
    //转出
    private Integer follOutMoney;

    /**
     * Takes the amount first and userId second, the reverse of the other constructors.
     */
    public ModifyUserChenCoinRollOutRequestBean(Integer follOutMoney, int userId) {
        this.follOutMoney = follOutMoney;
        this.userId = userId;
    }

    public ModifyUserChenCoinRollOutRequestBean(int userId, long queryTime, int selId){
        this.userId = userId;
        this.queryTime = queryTime;
        this.selId = selId;
    }

    /**
     * A call such as (7, 1, 20) binds here as paging, because three ints match exactly. The
     * queryTime form is chosen only when the second argument is a long, as in (7, 1000L, 3).
     */
    public ModifyUserChenCoinRollOutRequestBean(int userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public ModifyUserChenCoinRollOutRequestBean(int userId, int chenCoinTypeId, int selId, long queryTime, int pageNum, int pageSize) {
        this.userId = userId;
        this.chenCoinTypeId = chenCoinTypeId;
        this.selId = selId;
        this.queryTime = queryTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
