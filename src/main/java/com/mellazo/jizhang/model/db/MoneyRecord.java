/*
 * A ledger entry stored through LitePal, holding amount, item name, remark, date, timestamp, a
 * type code, account, account book and category links, plus two view-only values (percentage and
 * adapter item type). Instances are filled by one of the constructors and then the setters.
 * LitePalSupport supplies the persistence calls, such as the updateAll that RecordPresenter uses
 * to overwrite rows. compareTo orders records by amount, largest first, so sorting a list of them
 * ranks the biggest entries at the top.
 */
package com.mellazo.jizhang.model.db;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class MoneyRecord extends LitePalSupport implements Comparable<MoneyRecord>, Serializable{

    private double money;                  //金额
    private String itemName;               //项目名称
    private String remark;                 //备注
    private Date recordDate;               //日期--计算时间
    /**
     * Besides ordering, this value is sent to the server as published_at and is the fallback row
     * key in RecordPresenter.updateLocal when uniqueId is empty.
     */
    private long timeStamp;                //时间戳--排序
    private int type;   //0,收入(转账入账) 1,支出(转账出账) 2,预算
    private String dateStr;       //yyyy-MM-dd
    /**
     * Starts at -1, so a record from any constructor reports -1 until setAccountId is called.
     */
    private int accountId=-1; //该条账单的记账时是记入了哪个账户
    /**
     * When non-empty, RecordPresenter.updateLocal matches database rows by this value instead of
     * by timeStamp.
     */
    private String uniqueId;
    public String accountBookId;   //账簿id

    private int categoryId;   //分类id
    private String categoryicon;  //分类图标
    /**
     * Only the four-argument constructor fills this; the others leave it at 0.
     */
    public double percentage;         //分类所占支出（收入）百分比
    public int ItemType;  //Adpter类型


    /**
     * Leaves dateStr, uniqueId, category and account fields unset, so accountId stays -1 and
     * uniqueId stays null.
     */
    public MoneyRecord(String itemName,
                       String remark,
                       int type,
                       double money,
                       Date recordDate,
                       long timeStamp){
        this.itemName=itemName;
        this.type=type;
        this.money=money;
        this.recordDate=recordDate;
        this.timeStamp=timeStamp;
        this.remark=remark;
    }

    /**
     * Every field keeps its default here, apart from accountId, which is -1.
     */
    public MoneyRecord(){

    }

    /**
     * Builds a summary row with name, type, amount and share; date, timeStamp and uniqueId stay
     * unset, so timeStamp is 0.
     */
    public MoneyRecord(String itemName, int type, double money, double percentage){
        this.itemName=itemName;
        this.type=type;
        this.money=money;
        this.percentage=percentage;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**get and set*/
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryicon() {
        return categoryicon;
    }

    public void setCategoryicon(String categoryicon) {
        this.categoryicon = categoryicon;
    }

    public int getAccountId(){
        return this.accountId;
    }

    public void setAccountId(int accountid){
        this.accountId=accountid;
    }

    public String getDateStr(){
        return this.dateStr;
    }

    public void setDateStr(String dateStr){
        this.dateStr=dateStr;
    }

    public long getTimeStamp(){
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp){
        this.timeStamp=timeStamp;
    }

    public Date getRecordDate(){
        return this.recordDate;
    }

    public void setRecordDate(Date recordDate){
        this.recordDate=recordDate;
    }

    public String getItemName(){
        return this.itemName;
    }

    public void setItemName(String itemName){
        this.itemName=itemName;
    }

    public String getRemark(){
        return this.remark;
    }

    public void setRemark(String remark){
        this.remark=remark;
    }

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type=type;
    }

    public double getMoney(){
        return this.money;
    }

    public void setMoney(double money){
        this.money=money;
    }


    /**
     * Larger amounts sort first: this returns 1 when this money is smaller, -1 when it is larger
     * and 0 for equal amounts.
     */
    @Override
    public int compareTo(MoneyRecord other) {
        return Double.compare(other.money, money);
    }


}
