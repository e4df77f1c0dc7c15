/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation and resolves each relative path against its configured base URL. Each call
 * becomes an RxJava 1 Observable that emits the server's BaseResponse envelope, with the payload
 * typed where the declaration gives a type. With Retrofit's RxJava adapter the Observables are
 * cold: nothing is sent until a caller subscribes, and each new subscription sends the request
 * again. The interface holds no state. Many later declarations reuse an earlier path, so several
 * Java methods reach one endpoint and have to be kept in step by hand.
 */
package com.cybetra.yami.common.http.api;

import com.alibaba.fastjson.a.b_2;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.family.bean.ApplyInfoBean;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;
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

import java.util.Map;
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
    Observable<BaseResponse<LoginWxBean>> loginWx(@Body RequestBody requestBody);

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
    Observable<BaseResponse> updateNick(@Field("nickName") String nickName);

    /**
     * 设置出生日期
     */
    @FormUrlEncoded
    @POST("user-info/update/birthday")
    Observable<BaseResponse> modifyBirthday(@Field("birthday") String birthday);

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
    Observable<BaseResponse> verifyRealName(@Body RequestBody requestBody);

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
    Observable<BaseResponse<NewUsercheckSessionBean>> checkNewUser();

    /**
     * 短信验证码校验
     */
    @b_2
    @POST("user-info/sms/check")
    Observable<BaseResponse> checkVerifyCode(@Body RequestBody requestBody);

    /**
     * 获取金币交易记录列表
     */
    @POST("account/gold/trade/record")
    Observable<BaseResponse<List<TradeRecordBean>>> queryTradeRecords(@Body HashMap<String, Integer> map);

    /**
     * 获取金币信息
     */
    @POST("account/gold/info")
    Observable<BaseResponse<GoldInfo>> getGoldInfo(@Body Map<String, String> map);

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
    Observable<BaseResponse<AppConfigDictionary>> getAppConfig();

    /**
     * 查询黑名单
     */
    @b_2
    @POST("relation/blacklist")
    Observable<BaseResponse<List<BlackUserBean>>> getBlackList(@Body RequestBody requestBody);

    /**
     * 查询关系
     */
    @b_2
    @POST("user/checkRelation")
    Observable<BaseResponse<RelationBean>> getAnchorRelation(@Body RequestBody requestBody);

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
    Observable<BaseResponse<List<IntimacyBean>>> getIntimacyList(@Body RequestBody requestBody);

    /**
     * 设置防守天使可见配置
     */
    @b_2
    @POST("defend/visible/config")
    Observable<BaseResponse> updatePrivacySetting(@Body RequestBody requestBody);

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
    Observable<BaseResponse<List<IntimacyBean>>> getRecentMemberList(@Body RequestBody requestBody);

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
    Observable<BaseResponse<User>> updateUserInfo(@Body RequestBody requestBody);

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
    Observable<BaseResponse> confirmExchangeCoin(@Body RequestBody requestBody);

    /**
     * 钻石兑换校验
     */
    @b_2
    @POST("account/diamonds/exchange/check")
    Observable<BaseResponse> exchangeCoin(@Body RequestBody requestBody);

    /**
     * 获取钻石账户信息
     */
    @b_2
    @POST("account/diamonds/info")
    Observable<BaseResponse<AccountInfoBean>> getAccountInfo(@Body RequestBody requestBody);

    /**
     * 获取钻石兑换配置列表
     */
    @GET("account/diamonds/exchange/list")
    Observable<BaseResponse<List<ExchangeCoinConfigBean>>> getExchangeCoinConfig();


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
    Observable<BaseResponse<ChatGroupPermissionBean>> checkFamilyMember(@Body RequestBody requestBody);

    /**
     * 请求发送验证码
     */
    @b_2
    @POST("user-info/sendMsg")
    Observable<BaseResponse<SendCodeRequester.SendCodeResult>> sendSmsCode(@Body RequestBody requestBody);

    /**
     * 更新语音签名
     */
    @b_2
    @POST("user-info/update/voiceSign")
    Observable<BaseResponse> saveVoiceSign(@Body RequestBody requestBody);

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
    Observable<BaseResponse> modifyUserInfo(@Body RequestBody requestBody);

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
    Observable<BaseResponse> updateHeadPortrait(@Body RequestBody requestBody);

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
    Observable<BaseResponse> modifyFamilyName(@Body RequestBody requestBody);

    /**
     * 配置家族签名
     */
    @b_2
    @POST("family/set/familySign")
    Observable<BaseResponse> modifyFamilySign(@Body RequestBody requestBody);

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
    Observable<BaseResponse> banFamilyMember(@Body RequestBody requestBody);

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
    Observable<BaseResponse<List<ApplyInfoBean>>> getApplyList(@Body RequestBody requestBody);

    /**
     * 拒绝家族申请
     */
    @b_2
    @POST("family/apply/refuse")
    Observable<BaseResponse> rejectApply(@Body RequestBody requestBody);

    /**
     * 通过家族申请
     */
    @b_2
    @POST("family/apply/pass")
    Observable<BaseResponse> approveApply(@Body RequestBody requestBody);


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
    Observable<BaseResponse<VerifyFaceBean>> verifyFace(@Body RequestBody requestBody);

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
    Observable<BaseResponse<String>> sendVerifyCode(@Field("tel") String tel, @Field("wechatOpenId") String wechatOpenId,
                                                    @Field("qqOpenId") String qqOpenId, @Field("microblogOpenId") String microblogOpenId,
                                                    @Field("nickName") String nickName, @Field("scource") int source);

    /**
     * 补全用户资料
     */
    @Deprecated
    @FormUrlEncoded
    @POST("user/repairCode")
    Observable<BaseResponse> getImToken(@Field("photo") String photo, @Field("nickName") String nickName, @Field("customerId") String customerId);

    /**
     * 绑定手机
     */
    @POST("user/phone/bind")
    Observable<BaseResponse> bindUserPhone(@Body RequestBody requestBody);

    /**
     * 银联打款
     */
    @POST("recharge/china-ums/pay")
    Observable<BaseResponse<YlAlipayInfo>> createAlipayOrder(@Body Map<String, String> map);


    /**
     * 邀请加入家族
     */
    @b_2
    @POST("family/invite/join")
    Observable<BaseResponse<Object>> joinFamily(@Body RequestBody requestBody);

    /**
     * 家族成员列表
     */
    @b_2
    @POST("family/members/list")
    Observable<BaseResponse<List<FamilyMembersListBean>>> getFamilyMembers(@Body RequestBody requestBody);

    /**
     * 踢出家族成员
     */
    @b_2
    @POST("family/members/kick")
    Observable<BaseResponse> removeFamilyMember(@Body RequestBody requestBody);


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
    Observable<BaseResponse<List<HomeNearUserBean>>> getNearUsers(@Body RequestBody requestBody);

    /**
     * 校验手机号绑定
     */
    @GET("user-info/binding/phone/check")
    Observable<BaseResponse<Object>> checkPhoneAvailable(@Query("phone") String phone);

    /**
     * 获取家族详情
     */
    @GET("family/center/info")
    Observable<BaseResponse<FamilyHomeBean>> getFamilyCenter(@Query("familyId") String familyId);

    /**
     * 获取我的中心信息
     */
    @GET("user-info/my/center")
    Observable<BaseResponse<CustomerCenterBean>> getCustomerCenter();

    /**
     * 家族排行榜
     */
    @GET("family/ranking")
    Observable<BaseResponse<List<FamilyRankingBean>>> getFamilyRanking(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * 获取提现银行卡信息
     */
    @GET("withdraw/bank/info")
    Observable<BaseResponse<BindBankBean>> getBindBank();

    /**
     * 保存形象照
     */
    @FormUrlEncoded
    @POST("user-info/save/appearance")
    Observable<BaseResponse> addAppearance(@Field("appearanceUrl") String url);

    /**
     * 获取形象照列表
     */
    @GET("user-info/list/appearance")
    Observable<BaseResponse<List<UserAppearanceBean>>> queryUserAppearanceInfo(@Query("customerId") String customerId);

    /**
     * 删除形象照
     */
    @FormUrlEncoded
    @POST("user-info/delete/appearance")
    Observable<BaseResponse> removeAppearance(@Field("id") String id);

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
    Observable<BaseResponse<BindPhoneStatusBean>> getBindPhoneStatus();

    /**
     * 申请提现
     */
    @b_2
    @POST("withdraw/apply")
    Observable<BaseResponse> withdraw(@Body RequestBody requestBody);

    /**
     * 获取提现额度配置
     */
    @GET("withdraw/quota/config")
    Observable<BaseResponse<List<WithdrawConfigBean>>> getWithdrawConfigList();

    /**
     * 生成文件地址
     */
    @b_2
    @POST("common/file/url/generate")
    Observable<BaseResponse<List<String>>> getUploadUrls(@Body RequestBody body);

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

    // Further names the callers use. Where a caller's name is a second name for an endpoint
    // declared above, the method repeats that endpoint's path.

    @FormUrlEncoded
    @POST("user-info/sendMsg")
    Observable<BaseResponse> sendSmsCode(@Field("phoneNum") String phoneNum);

    /**
     * Posts the caller's JSON body to the same path as sendSmsCode(RequestBody), but declares a
     * raw BaseResponse, so the SendCodeResult payload that method parses is not typed here. The
     * sendSmsCode(String) overload just above also targets this path, yet it sends a form-encoded
     * phoneNum field instead of a caller-built body. The server therefore sees a different content
     * type from that overload.
     */
    @b_2
    @POST("user-info/sendMsg")
    Observable<BaseResponse> checkPhone(@Body RequestBody requestBody);

    /**
     * Second name for checkNewUser: the same parameterless GET parsed into the same
     * NewUsercheckSessionBean. A change to the path or bean type must be copied into both
     * declarations.
     */
    @GET("user-info/start-up/check")
    Observable<BaseResponse<NewUsercheckSessionBean>> checkSession();

    /**
     * Posts to the same path as blockUser with the same raw response. The doc comment there covers
     * both blocking and unblocking, and the body is the only input, so callers of either name must
     * build it the same way.
     */
    @b_2
    @POST("relation/black")
    Observable<BaseResponse> setBlackStatus(@Body RequestBody requestBody);

    /**
     * A third declaration of the relation/black request, identical to blockUser and setBlackStatus
     * in path, body handling and raw response. Editing one of the three leaves the other two
     * unchanged.
     */
    @b_2
    @POST("relation/black")
    Observable<BaseResponse> l(@Body RequestBody requestBody);

    /**
     * Same request and ConversationUserInfo parsing as getChatInfo. Retrofit treats it as an
     * independent method, so its annotations must be edited separately if that endpoint moves.
     */
    @b_2
    @POST("relation/chat/info")
    Observable<BaseResponse<ConversationUserInfo>> L(@Body RequestBody requestBody);

    /**
     * Overloads getUserInfo by parameter type. This form posts a RequestBody to the chat-info
     * path, while the String form below sends a GET to the user-center path and parses
     * UserInfoBean. Which endpoint a call reaches therefore depends only on the static type of the
     * argument.
     */
    @b_2
    @POST("relation/chat/info")
    Observable<BaseResponse<ConversationUserInfo>> getUserInfo(@Body RequestBody requestBody);

    /**
     * Reaches the chat-info path and yields ConversationUserInfo, exactly as getChatInfo does. No
     * separate path or payload type is declared under this name.
     */
    @b_2
    @POST("relation/chat/info")
    Observable<BaseResponse<ConversationUserInfo>> queryGift(@Body RequestBody requestBody);

    /**
     * Same GET as getUserCenterInfo, with customerId as the query parameter. If the argument is
     * null, Retrofit leaves the parameter out and the server receives the bare path.
     */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("customerId") String customerId);

    /**
     * Another identical alias of getUserCenterInfo: customerId is the only query parameter, and
     * the result is parsed into UserInfoBean.
     */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> i(@Query("customerId") String customerId);

    /**
     * Alias of getUserCenterInfo. For an argument of "1024" the request is GET
     * user-info/center/info?customerId=1024, resolved against the base URL.
     */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> getCustomerInfo(@Query("customerId") String customerId);

    /**
     * One of five declarations that send customerId to this GET, alongside getUserCenterInfo,
     * getUserInfo(String), i and getCustomerInfo. The parameterless updateUserInfo() below hits
     * the same path without the parameter, and it overloads the POST updateUserInfo(RequestBody)
     * declared earlier.
     */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> queryUserEditInfo(@Query("customerId") String customerId);

    /** The signed-in user's own info (the server reads the user from the access token). */
    @GET("user-info/center/info")
    Observable<BaseResponse<UserInfoBean>> updateUserInfo();

    /**
     * Sends the same head-url request as updateHeadPortrait, built the same way from the caller's
     * body. The only difference is that the payload is declared as Object instead of a raw
     * BaseResponse.
     */
    @b_2
    @POST("user-info/head/url")
    Observable<BaseResponse<Object>> updateAvatar(@Body RequestBody requestBody);

    /**
     * Alias of checkIdentityAudit: a parameterless GET with a raw BaseResponse. Any audit status
     * must be read from the envelope itself, since no typed payload is declared.
     */
    @GET("user-info/identity/audit/check")
    Observable<BaseResponse> getRealNameStatus();

    /**
     * Unlike the aliases around it, this path has no earlier declaration. The body is posted as
     * the caller built it, and only the envelope is typed.
     */
    @b_2
    @POST("user-info/customer/status")
    Observable<BaseResponse> updateCustomerStatus(@Body RequestBody requestBody);

    /**
     * Returns topic names as plain strings from a user-info path. getDynamicHotTopics further down
     * uses a different path and parses HotTopicNameBean items, so the two results are different
     * types and not interchangeable.
     */
    @GET("user-info/hot/topics")
    Observable<BaseResponse<List<String>>> getHotTopics();

    /**
     * Sends the wealth-level GET, the same request as getWealthLevel, and parses WalthLevelBean.
     * No room-specific path or payload is declared under this name.
     */
    @GET("level/wealth/info")
    Observable<BaseResponse<WalthLevelBean>> getRoomInfo();

    /**
     * Alias of listDefenders. The response is a single DefenderBean rather than a list, so any
     * entries have to be read from inside that bean.
     */
    @b_2
    @POST("defend/list")
    Observable<BaseResponse<DefenderBean>> getDefenderList(@Body RequestBody requestBody);

    /**
     * Same request as getDefenderVisible at defend/visible, parsed into DefenderVisibleBean.
     * Writes to this visibility setting go through updatePrivacySetting, which uses the separate
     * path defend/visible/config.
     */
    @b_2
    @POST("defend/visible")
    Observable<BaseResponse<DefenderVisibleBean>> queryPrivacySettings(@Body RequestBody requestBody);

    /**
     * Posts to the fans-list path, so the IntimacyBean items are those listFans returns. Only
     * getIntimacyList reaches relation/intimacy/list.
     */
    @b_2
    @POST("relation/fans/list")
    Observable<BaseResponse<List<IntimacyBean>>> getIntimacyPageList(@Body RequestBody requestBody);

    /**
     * Reaches the attention-list path shared with listAttentions. The result is parsed into
     * IntimacyBean items, like the other relation lists.
     */
    @b_2
    @POST("relation/attention/list")
    Observable<BaseResponse<List<IntimacyBean>>> getIntimacyUpgradeList(@Body RequestBody requestBody);

    /**
     * Reaches the friend-list path shared with listFriends. The three getIntimacy…List aliases
     * here map to the fans, attention and friend lists respectively, and none of them reaches the
     * intimacy list.
     */
    @b_2
    @POST("relation/friend/list")
    Observable<BaseResponse<List<IntimacyBean>>> getIntimacyCheckList(@Body RequestBody requestBody);

    /**
     * Posts to relation/attention, the same path as attentionUser, with a raw response. The
     * caller's body is the only input the server receives.
     */
    @b_2
    @POST("relation/attention")
    Observable<BaseResponse> updateIntimacyStatus(@Body RequestBody requestBody);

    /**
     * Alias of getFamilyInfoByCustomer: customerId goes in the query string and the result is a
     * UserFamilyHomeBean. That differs from the FamilyHomeBean that getFamilyHome returns.
     */
    @GET("family/info/customerId")
    Observable<BaseResponse<UserFamilyHomeBean>> getUserFamilyHome(@Query("customerId") String customerId);

    /**
     * Alias of getFamilyCenter. It is keyed by familyId rather than customerId, so the caller must
     * already hold the family's id before calling.
     */
    @GET("family/center/info")
    Observable<BaseResponse<FamilyHomeBean>> getFamilyHome(@Query("familyId") String familyId);

    /**
     * Same request as joinFamilyApply. joinFamily posts to family/invite/join instead, so choosing
     * between these names chooses between the apply and invite endpoints.
     */
    @b_2
    @POST("family/apply/join")
    Observable<BaseResponse<Object>> applyJoinFamily(@Body RequestBody requestBody);

    /**
     * Posts to the same members-list path as getFamilyMembers, but declares the items as
     * IntimacyBean instead of FamilyMembersListBean. The same response JSON is therefore mapped
     * onto a different bean class, and the converter's field matching decides which fields get
     * filled.
     */
    @b_2
    @POST("family/members/list")
    Observable<BaseResponse<List<IntimacyBean>>> getMemberList(@Body RequestBody requestBody);

    /**
     * Member ranking for a family. No other method in the interface declares this path, and its
     * items use the same IntimacyBean type as getMemberList.
     */
    @b_2
    @POST("family/members/ranking")
    Observable<BaseResponse<List<IntimacyBean>>> getMemberRankingList(@Body RequestBody requestBody);

    /**
     * Same request as setFamilyHeadUrl, with the payload declared as Object instead of a raw
     * BaseResponse.
     */
    @b_2
    @POST("family/set/headUrl")
    Observable<BaseResponse<Object>> uploadFamilyAvatar(@Body RequestBody requestBody);

    /**
     * 家族招募红包列表
     */
    @POST("family/redpackage/list")
    Observable<BaseResponse<List<DrawRedPackageItemBean>>> getFamilyRedPackageList(@Body RequestBody requestBody);
    /**
     * 我的标签（已选）
     */
    @POST("label/personal/list")
    Observable<BaseResponse<java.util.ArrayList<com.cybetra.yami.ui.home.bean.LabelBean>>> queryPersonalLabelList(@Body RequestBody requestBody);

    /**
     * 标签分组列表，labelType "0" 兴趣标签 "1" 个性标签
     */
    @POST("label/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.home.bean.HobbiesLabelBean>>> queryLabelList(@Body RequestBody requestBody);

    /**
     * 保存我选中的标签
     */
    @POST("label/save")
    Observable<BaseResponse<Object>> saveLabels(@Body RequestBody requestBody);

    /**
     * 创建自定义标签
     */
    @POST("label/create")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.LabelIdBean>> createLabel(@Body RequestBody requestBody);

    /**
     * 删除自定义标签
     */
    @POST("label/remove")
    Observable<BaseResponse<Object>> removeLabel(@Body RequestBody requestBody);

    /**
     * 动态列表（type 1 关注 2 推荐 3 最新 4 个人 5 视频 6 图片；pageIndex、pageSize、loadTime、targetCustomerId）
     */
    @b_2
    @POST("dynamic/list")
    Observable<BaseResponse<com.cybetra.yami.ui.community.model.DynamicHomeOutModel>> getDynamicList(@Body RequestBody requestBody);

    /**
     * 动态热门话题
     */
    @GET("dynamic/hot/topics")
    Observable<BaseResponse<List<com.cybetra.yami.ui.community.bean.HotTopicNameBean>>> getDynamicHotTopics();

    /**
     * 删除动态（id）
     */
    @b_2
    @POST("dynamic/delete")
    Observable<BaseResponse<Object>> deleteDynamic(@Body RequestBody requestBody);

    /**
     * 动态分享上报（id）
     */
    @b_2
    @POST("dynamic/share")
    Observable<BaseResponse<Object>> reportDynamicShare(@Body RequestBody requestBody);

    /**
     * 发布动态（content、urls、dyType）
     */
    @b_2
    @POST("dynamic/publish")
    Observable<BaseResponse<com.cybetra.yami.ui.community.bean.DynamicItemModel>> publishDynamic(@Body RequestBody requestBody);

    /**
     * 社区动态列表（pageType 推荐/关注/我的/他人，targetCustomerId，pageIndex，pageSize）
     */
    @b_2
    @POST("community/article/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.community.bean.CommunifyItemBean>>> queryArticleList(@Body RequestBody requestBody);

    /**
     * 社区动态详情
     */
    @GET("community/article/detail")
    Observable<BaseResponse<com.cybetra.yami.ui.community.bean.CommunifyItemBean>> queryArticleDetail(@Query("articleId") String articleId);

    /**
     * 动态点赞 / 取消点赞（articleId、status 1 赞 0 取消）
     */
    @b_2
    @POST("community/article/good")
    Observable<BaseResponse<com.cybetra.yami.ui.community.bean.CommunifyItemBean>> setArticleGood(@Body RequestBody requestBody);

    /**
     * 动态搭讪（articleId、targetCustomerId）
     */
    @b_2
    @POST("community/article/chatUp")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.ChatUpBean>> chatUpArticle(@Body RequestBody requestBody);

    /**
     * 删除社区动态（articleId）
     */
    @b_2
    @POST("community/article/delete")
    Observable<BaseResponse<Object>> deleteArticle(@Body RequestBody requestBody);

    /**
     * 亲密度等级列表
     */
    @POST("relation/intimacy/level/info")
    Observable<BaseResponse<com.cybetra.yami.ui.msg.bean.IntimacyLevelBean>> getIntimacyLevelInfo(@Body RequestBody requestBody);

    /**
     * 游戏 tab 在线小游戏
     */
    @GET("game/online/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.home.bean.GameOnlineInfoBean>>> getOnlineGames();

    /**
     * 游戏大厅房间（pageIndex、pageSize、lastSeqId）
     */
    @b_2
    @POST("game/room/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.home.bean.GameRoomBean>>> getGameRooms(@Body RequestBody requestBody);

    /**
     * 游戏快速匹配（gameId）
     */
    @b_2
    @POST("game/match")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.MatchGameInfoBean>> matchGame(@Body RequestBody requestBody);

    /**
     * 在线玩友（pageIndex、pageSize、lastCustomerId）
     */
    @b_2
    @POST("game/online/player/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.home.bean.OnlinePlayerBean>>> getOnlinePlayers(@Body RequestBody requestBody);

    /**
     * 跟随玩友进房（targetCustomerId）
     */
    @b_2
    @POST("relation/follow/room")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.UserFollowBean>> followUserRoom(@Body RequestBody requestBody);

    /**
     * 社区通知：我的动态收到的赞和搭讪（pageIndex、pageSize）
     */
    @b_2
    @POST("community/notice/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.community.bean.CommunityNoticeBean>>> queryCommunityNotice(@Body RequestBody requestBody);

    /**
     * 动态互动消息（kind 1 我的动态收到的赞 2 我赞过的动态）
     */
    @b_2
    @POST("community/interactive/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.community.bean.DynamicInteractiveListBean>>> queryInteractiveList(@Body RequestBody requestBody);

    /**
     * 动态收到的赞（commentId、pageIndex、pageSize）
     */
    @b_2
    @POST("community/interactive/kudos/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.community.bean.DynamicInteractiveKudosListBean>>> queryInteractiveKudos(@Body RequestBody requestBody);

    /**
     * 删除一条互动消息（messageId）
     */
    @b_2
    @POST("community/interactive/delete")
    Observable<BaseResponse<Object>> deleteInteractiveMessage(@Body RequestBody requestBody);

    /**
     * 语音主播列表（pageSize、offset、categoryType、categoryId）
     */
    @b_2
    @POST("homePage/list/voicer")
    Observable<BaseResponse<List<com.cybetra.yami.ui.home.bean.DavListInfoBean>>> listVoicers(@Body RequestBody requestBody);

    /**
     * 用户在线状态（customerIds）
     */
    @b_2
    @POST("user-info/online/status")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.OnlineStatusBean>> queryOnlineStatus(@Body RequestBody requestBody);

    /**
     * 榜单隐身特权：配置（说明、是否已开通、是否有资格、价格）
     */
    @b_2
    @POST("privilege/hider/config")
    Observable<BaseResponse<com.cybetra.yami.ui.user.bean.HiderPermissionConfigBean>> getHiderPermissionConfig(@Body RequestBody requestBody);

    /**
     * 榜单隐身特权：购买（金币在服务端扣除）
     */
    @b_2
    @POST("privilege/hider/buy")
    Observable<BaseResponse<Object>> buyHiderPermission(@Body RequestBody requestBody);

    /**
     * 我的余额（充值金币、红音符）
     */
    @b_2
    @POST("account/balance")
    Observable<BaseResponse<com.cybetra.yami.ui.user.bean.MyBalanceBean>> getMyBalance(@Body RequestBody requestBody);

    /**
     * 美颜设置：当前档位、各项数值、滤镜，以及可选的档位和滤镜
     */
    @GET("user-info/beauty/setting")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.BeautyConfig>> queryBeautySetting();

    /**
     * 保存美颜设置（beautyGear、customerBeautyList、customerFilter）
     */
    @b_2
    @POST("user-info/beauty/setting/save")
    Observable<BaseResponse<Object>> saveBeautySetting(@Body RequestBody requestBody);
}
