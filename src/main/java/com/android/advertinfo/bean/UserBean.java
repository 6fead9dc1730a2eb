/*
 * Public-field user profile split into registration data (bank card, phone, identity document,
 * name, sex, birthday) and profile-completion data (address, education, work, contact, marriage,
 * avatar). Every field is a String with no checks, and the class defines no toString.
 */
package com.android.advertinfo.bean;

public class UserBean {
    /*-------------------注册信息----------------------*/
    public String KEY_BANKCARDNO;//银行卡号
    public String KEY_BANKNAME;//银行名称
    public String KEY_BANKCARDTYPE;//银行卡类型
    public String KEY_BANKCARDID;
    public String KEY_UID;
    public String KEY_PHONE;//手机号码

    public String KEY_NATIONALITY;//国籍
    public String KEY_HOUSE;
    public String KEY_CARDTYPE;
    public String recomCode;
    public String KEY_CARDNO;//证件号码
    public String KEY_SESSION;
    public String KEY_ISSUING;//签发机关
    public String KEY_USERNAME;//姓名
    public String KEY_SEX;//性别
    public String KEY_BIRTHDAY;//出生日期
    /*-------------------完善信息----------------------*/
    public String KEY_HOUSEADDR;//户籍地址
    public String KEY_EDUCATE;//最高学历
    public String KEY_COMPANY;//就职公司
    public String KEY_POST;//工作岗位
    public String KEY_QQ_EMAIl;//qq／邮箱
    public String KEY_MARRIAGE;//婚姻状态
    /**
     * The avatar is spread over three fields, headimgUrl, heagimgContent and localheadimgurl, each
     * set on its own.
     */
    public String headimgUrl;//头像路径
    public String heagimgContent;
    public String localheadimgurl;




}
