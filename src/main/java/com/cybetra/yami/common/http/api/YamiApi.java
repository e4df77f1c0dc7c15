package com.cybetra.yami.common.http.api;

import com.alibaba.fastjson.a.b_2;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.family.bean.ApplyInfoBean;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;
import com.cybetra.yami.ui.family.bean.CheckFamilyPermissionBean;
import com.cybetra.yami.ui.family.bean.FamilyHomeBean;
import com.cybetra.yami.ui.family.bean.FamilyIdBean;
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean;
import com.cybetra.yami.ui.family.bean.FamilyRankingBean;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import com.cybetra.yami.ui.home.bean.BanStateBean;
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.home.bean.DefendAngelBean;
import com.cybetra.yami.ui.home.bean.DefenderBean;
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean;
import com.cybetra.yami.ui.home.bean.HomeNearUserBean;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.home.bean.VerifyFaceBean;
import com.cybetra.yami.ui.msg.bean.BlackUserBean;
import com.cybetra.yami.ui.msg.bean.ChatGroupPermissionBean;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.RelationBean;
import com.cybetra.yami.ui.msg.bean.WalthLevelBean;
import com.cybetra.yami.ui.user.bean.AccountInfoBean;
import com.cybetra.yami.ui.user.bean.AppConfigDictionary;
import com.cybetra.yami.ui.user.bean.BindBankBean;
import com.cybetra.yami.ui.user.bean.BindPhoneStatusBean;
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean;
import com.cybetra.yami.ui.user.bean.GoldInfo;
import com.cybetra.yami.ui.user.bean.IntimacyBean;
import com.cybetra.yami.ui.user.bean.NewUsercheckSessionBean;
import com.cybetra.yami.ui.user.bean.RealNameInfoBean;
import com.cybetra.yami.ui.user.bean.TradeRecordBean;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.bean.UserAppearanceBean;
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.verify.SendCodeRequester;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface YamiApi {
    /**
     * 登录
     */
    @b_2
    @POST("user-info/login")
    Observable<BaseResponse<User>> login(@Body RequestBody requestBody);

    /**
     * 微信登录 获取用户信息
     */
    @b_2
    @POST("multiport/weixin/userInfo")
    Observable<BaseResponse<LoginWxBean>> getWeixinUserInfo(@Body RequestBody requestBody);

    /**
     * 获取用户信息
     */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> getUserCenterInfo(@Query("customerId") String customerId);

    /**
     * 设置签名
     */
    @FormUrlEncoded
    @POST("user-info/update/signName")
    Observable<BaseResponse> setSignName(@Field("signName") String signName);

    /**
     * 设置昵称
     */
    @FormUrlEncoded
    @POST("user-info/update/nickName")
    Observable<BaseResponse> setNickName(@Field("nickName") String nickName);

    /**
     * 设置出生日期
     */
    @FormUrlEncoded
    @POST("user-info/update/birthday")
    Observable<BaseResponse> setBirthday(@Field("birthday") String birthday);

    /**
     * 检测身份信息修改审核状态
     */
    @GET("user-info/identity/audit/check")
    Observable<BaseResponse> checkIdentityAudit();

    /**
     * 提交身份信息修改审核
     */
    @b_2
    @POST("user-info/identity/audit")
    Observable<BaseResponse> submitIdentityAudit(@Body RequestBody requestBody);

    /**
     * 人脸认证结果通知
     */
    @b_2
    @POST("verify/face/ali/notify")
    Observable<BaseResponse<VerifyFaceBean>> notifyFaceVerify(@Body RequestBody requestBody);

    /**
     * 获取真人认证列表
     */
    @GET("verify/face/real/person/list")
    Observable<BaseResponse<List<CertifiedPersonBean>>> listCertifiedPersons();

    /**
     * 获取开始页面弹框
     */
    @GET("user-info/start-up/check")
    Observable<BaseResponse<NewUsercheckSessionBean>> checkStartUp();

    /**
     * 短信验证码校验
     */
    @b_2
    @POST("user-info/sms/check")
    Observable<BaseResponse> checkSms(@Body RequestBody requestBody);

    /**
     * 获取金币交易记录列表
     */
    @POST("account/gold/trade/record")
    Observable<BaseResponse<List<TradeRecordBean>>> getTradeRecords(@Body HashMap<String, Integer> map);

    /**
     * 获取金币信息
     */
    @POST("account/gold/info")
    Observable<BaseResponse<GoldInfo>> getGoldInfo(@Body HashMap<String, String> map);

    /**
     * 获取防守天使信息
     */
    @b_2
    @POST("defend/angel/info")
    Observable<BaseResponse<DefendAngelBean>> getDefendAngelInfo(@Body RequestBody requestBody);

    /**
     * 获取防守天使列表
     */
    @b_2
    @POST("defend/list")
    Observable<BaseResponse<DefenderBean>> listDefenders(@Body RequestBody requestBody);

    /**
     * 获取启动配置
     */
    @GET("user-info/start-up/config")
    Observable<BaseResponse<AppConfigDictionary>> getStartUpConfig();

    /**
     * 查询黑名单
     */
    @b_2
    @POST("relation/blacklist")
    Observable<BaseResponse<List<BlackUserBean>>> listBlacklist(@Body RequestBody requestBody);

    /**
     * 查询关系
     */
    @b_2
    @POST("user/checkRelation")
    Observable<BaseResponse<RelationBean>> checkRelation(@Body RequestBody requestBody);

    /**
     * 获取财富等级
     */
    @GET("level/wealth/info")
    Observable<BaseResponse<WalthLevelBean>> getWealthLevel();

    /**
     * 屏蔽/解屏用户
     */
    @b_2
    @POST("relation/black")
    Observable<BaseResponse> blockUser(@Body RequestBody requestBody);

    /**
     * 粉丝列表
     */
    @b_2
    @POST("relation/fans/list")
    Observable<BaseResponse<List<IntimacyBean>>> listFans(@Body RequestBody requestBody);

    /**
     * 好友列表
     */
    @b_2
    @POST("relation/friend/list")
    Observable<BaseResponse<List<IntimacyBean>>> listFriends(@Body RequestBody requestBody);

    /**
     * 亲密度列表
     */
    @b_2
    @POST("relation/intimacy/list")
    Observable<BaseResponse<List<IntimacyBean>>> listIntimacy(@Body RequestBody requestBody);

    /**
     * 设置防守天使可见配置
     */
    @b_2
    @POST("defend/visible/config")
    Observable<BaseResponse> updateDefenderVisibleConfig(@Body RequestBody requestBody);

    /**
     * 设置防守天使隐藏
     */
    @b_2
    @POST("defend/visible")
    Observable<BaseResponse<DefenderVisibleBean>> getDefenderVisible(@Body RequestBody requestBody);

    /**
     * 最近联系人列表
     */
    @b_2
    @POST("relation/recently/list")
    Observable<BaseResponse<List<IntimacyBean>>> listRecentContacts(@Body RequestBody requestBody);

    /**
     * 移除防守天使
     */
    @b_2
    @POST("defend/remove")
    Observable<BaseResponse> removeDefender(@Body RequestBody requestBody);

    /**
     * 修改个人信息
     */
    @b_2
    @POST("user-info/updateCustomerBaseInfo")
    Observable<BaseResponse<User>> updateCustomerBaseInfo(@Body RequestBody requestBody);

    /**
     * 注销账号
     */
    @POST("user-info/cancel")
    Observable<BaseResponse> cancelAccount();

    /**
     * 钻石兑换
     */
    @b_2
    @POST("account/diamonds/exchange")
    Observable<BaseResponse> exchangeDiamonds(@Body RequestBody requestBody);

    /**
     * 钻石兑换校验
     */
    @b_2
    @POST("account/diamonds/exchange/check")
    Observable<BaseResponse> checkDiamondExchange(@Body RequestBody requestBody);

    /**
     * 获取钻石账户信息
     */
    @b_2
    @POST("account/diamonds/info")
    Observable<BaseResponse<AccountInfoBean>> getDiamondsInfo(@Body RequestBody requestBody);

    /**
     * 获取钻石兑换配置列表
     */
    @GET("account/diamonds/exchange/list")
    Observable<BaseResponse<List<ExchangeCoinConfigBean>>> listDiamondExchangeConfigs();


    /**
     * 创建家族
     */
    @b_2
    @POST("family/create")
    Observable<BaseResponse<FamilyIdBean>> createFamily(@Body RequestBody requestBody);

    /**
     * 根据客户id获取家族信息
     */
    @GET("family/info/customerId")
    Observable<BaseResponse<UserFamilyHomeBean>> getFamilyInfoByCustomer(@Query("customerId") String customerId);

    /**
     * 获取家族成员权限
     */
    @b_2
    @POST("family/permission/customer")
    Observable<BaseResponse<ChatGroupPermissionBean>> getFamilyPermission(@Body RequestBody requestBody);

    /**
     * 请求发送验证码
     */
    @b_2
    @POST("user-info/sendMsg")
    Observable<BaseResponse<SendCodeRequester.SendCodeResult>> sendMsg(@Body RequestBody requestBody);

    /**
     * 更新语音签名
     */
    @b_2
    @POST("user-info/update/voiceSign")
    Observable<BaseResponse> updateVoiceSign(@Body RequestBody requestBody);

    /**
     * 图片过滤
     */
    @b_2
    @POST("common/image/filter")
    Observable<BaseResponse> filterImage(@Body RequestBody requestBody);

    /**
     * 关注用户
     */
    @b_2
    @POST("relation/attention")
    Observable<BaseResponse> attentionUser(@Body RequestBody requestBody);

    /**
     * 关注列表
     */
    @b_2
    @POST("relation/attention/list")
    Observable<BaseResponse<List<IntimacyBean>>> listAttentions(@Body RequestBody requestBody);


    /**
     * 更新用户扩展信息
     */
    @b_2
    @POST("user-info/update/customerExtDate")
    Observable<BaseResponse> updateCustomerExtDate(@Body RequestBody requestBody);

    /**
     * 获取聊天详情
     */
    @b_2
    @POST("relation/chat/info")
    Observable<BaseResponse<ConversationUserInfo>> getChatInfo(@Body RequestBody requestBody);

    /**
     * 根据群组id获取家族信息
     */
    @GET("family/info/groupId")
    Observable<BaseResponse<ChatGroup2Family>> getFamilyByGroup(@Query("groupId") String groupId);


    /**
     * 上传头像
     */
    @b_2
    @POST("user-info/head/url")
    Observable<BaseResponse> updateHeadUrl(@Body RequestBody requestBody);

    /**
     * 配置家族名称
     */
    @b_2
    @POST("family/set/familyName")
    Observable<BaseResponse> setFamilyName(@Body RequestBody requestBody);

    /**
     * 配置家族名称
     */
    @b_2
    @POST("family/set/familyName")
    Observable<BaseResponse> setFamilyNameAgain(@Body RequestBody requestBody);

    /**
     * 配置家族签名
     */
    @b_2
    @POST("family/set/familySign")
    Observable<BaseResponse> setFamilySign(@Body RequestBody requestBody);

    /**
     * 配置家族头像
     */
    @b_2
    @POST("family/set/headUrl")
    Observable<BaseResponse> setFamilyHeadUrl(@Body RequestBody requestBody);

    /**
     * 校验家族权限
     */
    @GET("family/check/userinfo")
    Observable<BaseResponse<CheckFamilyPermissionBean>> checkFamilyPermission();

    /**
     * 家族群聊禁言
     */
    @b_2
    @POST("family/chat/ban/speak")
    Observable<BaseResponse> banFamilyChatSpeak(@Body RequestBody requestBody);

    /**
     * 申请加入
     */
    @b_2
    @POST("family/apply/join")
    Observable<BaseResponse<Object>> joinFamilyApply(@Body RequestBody requestBody);

    /**
     * 家族申请列表
     */
    @b_2
    @POST("family/apply/list")
    Observable<BaseResponse<List<ApplyInfoBean>>> listFamilyApplies(@Body RequestBody requestBody);

    /**
     * 拒绝家族申请
     */
    @b_2
    @POST("family/apply/refuse")
    Observable<BaseResponse> refuseFamilyApply(@Body RequestBody requestBody);

    /**
     * 通过家族申请
     */
    @b_2
    @POST("family/apply/pass")
    Observable<BaseResponse> passFamilyApply(@Body RequestBody requestBody);


    /**
     * 人脸认证
     */
    @b_2
    @POST("verify/face/ali/auth")
    Observable<BaseResponse<VerifyFaceBean>> authFace(@Body RequestBody requestBody);

    /**
     * 比对人脸情况
     */
    @b_2
    @POST("verify/face/ali/compare")
    Observable<BaseResponse<VerifyFaceBean>> compareFace(@Body RequestBody requestBody);

    /**
     * 绑定手机号
     */
    @b_2
    @POST("user-info/binding/phone")
    Observable<BaseResponse<Object>> bindPhone(@Body RequestBody requestBody);

    /**
     * 获取实名信息
     */
    @GET("user-info/identity/info")
    Observable<BaseResponse<RealNameInfoBean>> getRealNameInfo();

    /**
     * 查询用户是否已注册
     */
    @FormUrlEncoded
    @POST("user/regUserExist")
    Observable<BaseResponse<String>> checkUserExist(@Field("tel") String tel, @Field("wechatOpenId") String wechatOpenId,
                                                    @Field("qqOpenId") String qqOpenId, @Field("microblogOpenId") String microblogOpenId,
                                                    @Field("nickName") String nickName, @Field("scource") int source);

    /**
     * 补全用户资料
     */
    @Deprecated
    @FormUrlEncoded
    @POST("user/repairCode")
    Observable<BaseResponse> repairCode(@Field("photo") String photo, @Field("nickName") String nickName, @Field("customerId") String customerId);

    /**
     * 绑定手机
     */
    @POST("user/phone/bind")
    Observable<BaseResponse> bindUserPhone(@Body RequestBody requestBody);

    /**
     * 银联打款
     */
    @POST("recharge/china-ums/pay")
    Observable<BaseResponse<YlAlipayInfo>> payUms(@Body HashMap<String, String> map);


    /**
     * 邀请加入家族
     */
    @b_2
    @POST("family/invite/join")
    Observable<BaseResponse<Object>> inviteJoinFamily(@Body RequestBody requestBody);

    /**
     * 家族成员列表
     */
    @b_2
    @POST("family/members/list")
    Observable<BaseResponse<List<FamilyMembersListBean>>> listFamilyMembers(@Body RequestBody requestBody);

    /**
     * 踢出家族成员
     */
    @b_2
    @POST("family/members/kick")
    Observable<BaseResponse> kickFamilyMember(@Body RequestBody requestBody);


    /**
     * 退出家族
     */
    @b_2
    @POST("family/members/quit")
    Observable<BaseResponse> quitFamily();

    /**
     * 首页推荐用户
     */
    @b_2
    @POST("homePage/list/recommend")
    Observable<BaseResponse<List<HomeNearUserBean>>> listRecommendUsers(@Body RequestBody requestBody);

    /**
     * 校验手机号绑定
     */
    @GET("user-info/binding/phone/check")
    Observable<BaseResponse<Object>> checkPhoneBinding(@Query("phone") String phone);

    /**
     * 获取家族详情
     */
    @GET("family/center/info")
    Observable<BaseResponse<FamilyHomeBean>> getFamilyCenter(@Query("familyId") String familyId);

    /**
     * 获取我的中心信息
     */
    @GET("user-info/my/center")
    Observable<BaseResponse<CustomerCenterBean>> getMyCenter();

    /**
     * 家族排行榜
     */
    @GET("family/ranking")
    Observable<BaseResponse<List<FamilyRankingBean>>> getFamilyRanking(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * 获取提现银行卡信息
     */
    @GET("withdraw/bank/info")
    Observable<BaseResponse<BindBankBean>> getBankInfo();

    /**
     * 保存形象照
     */
    @FormUrlEncoded
    @POST("user-info/save/appearance")
    Observable<BaseResponse> saveAppearance(@Field("appearanceUrl") String url);

    /**
     * 获取形象照列表
     */
    @GET("user-info/list/appearance")
    Observable<BaseResponse<List<UserAppearanceBean>>> listAppearances(@Query("customerId") String customerId);

    /**
     * 删除形象照
     */
    @FormUrlEncoded
    @POST("user-info/delete/appearance")
    Observable<BaseResponse> deleteAppearance(@Field("id") String id);

    /**
     * 查询形象照
     */
    @GET("user-info/query/appearance")
    Observable<BaseResponse<List<UserAppearanceBean>>> queryAppearances(@Query("customerId") String customerId);

    /**
     * 修改形象照
     */
    @b_2
    @POST("user-info/update/appearance")
    Observable<BaseResponse> updateAppearance(@Body RequestBody requestBody);

    /**
     * 获取绑定手机信息
     */
    @GET("user-info/query/phone/info")
    Observable<BaseResponse<BindPhoneStatusBean>> getPhoneBindStatus();

    /**
     * 申请提现
     */
    @b_2
    @POST("withdraw/apply")
    Observable<BaseResponse> applyWithdraw(@Body RequestBody requestBody);

    /**
     * 获取提现额度配置
     */
    @GET("withdraw/quota/config")
    Observable<BaseResponse<List<WithdrawConfigBean>>> getWithdrawQuotaConfig();

    /**
     * 生成文件地址
     */
    @b_2
    @POST("common/file/url/generate")
    Observable<BaseResponse<List<String>>> generateFileUrls(@Body RequestBody body);

    /**
     * 当前用户是否被封禁
     */
    @GET("user-info/ban/state")
    Observable<BaseResponse<BanStateBean>> getBanState();

    /**
     * 用户退出
     */
    @POST("user-info/loginOut")
    Observable<BaseResponse> logout();

}
