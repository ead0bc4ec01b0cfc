/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, grouped by area: login, home,
 * orders, cart, payment, member info, addresses, goods, recharge, team and earnings, group buying,
 * live rooms, OCR, bank cards, after-sales and image upload. Retrofit builds the implementation at
 * runtime, and each relative path is resolved against the base URL of the Retrofit instance that
 * creates it. Returning io.reactivex.Observable needs an RxJava 2 call adapter on that instance;
 * the request is then sent when a subscriber subscribes, not when the method is called. @Body
 * beans are serialized by the configured converter, and raw RequestBody arguments are sent as they
 * are. Some paths are mapped twice, with different body or response types, and the same logical
 * call may appear with and without a trailing slash, which the server treats as distinct URLs.
 */
package com.fendato.xishuashua.httpNet;

import com.fendato.xishuashua.model.AddAddressRequestBean;
import com.fendato.xishuashua.model.AddChargeRequestBean;
import com.fendato.xishuashua.model.AddLogisticsListRequestBean;
import com.fendato.xishuashua.model.AddressAllRequestBean;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.AfterSalePieChartBean;
import com.fendato.xishuashua.model.AfterSaleReasonBean;
import com.fendato.xishuashua.model.AfterSaleTypeBean;
import com.fendato.xishuashua.model.AfterSalesDetailBean;
import com.fendato.xishuashua.model.AfterSalesLogisticsInfo;
import com.fendato.xishuashua.model.AllBankListBean;
import com.fendato.xishuashua.model.AppUserTradeBean;
import com.fendato.xishuashua.model.AppVersionBean;
import com.fendato.xishuashua.model.AppVersionRequestBean;
import com.fendato.xishuashua.model.ApplyRefundBean;
import com.fendato.xishuashua.model.AuditChargeRequestBean;
import com.fendato.xishuashua.model.BalanceBean;
import com.fendato.xishuashua.model.BalanceHomeScoreBean;
import com.fendato.xishuashua.model.BalancePayResult;
import com.fendato.xishuashua.model.BalanceRollOutInfoBean;
import com.fendato.xishuashua.model.BalanceRollOutWayBean;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.model.BannerInfoActiveAdSlo;
import com.fendato.xishuashua.model.BannerInfoBean;
import com.fendato.xishuashua.model.BannerInfoBeanTop;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;
import com.fendato.xishuashua.model.BenefitTradeInfoDetailBean;
import com.fendato.xishuashua.model.BonusReportBean;
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.model.BuildOrderEntity;
import com.fendato.xishuashua.model.BuildOrderInfoSuccessBean;
import com.fendato.xishuashua.model.CbRollOutRateBean;
import com.fendato.xishuashua.model.ChangeAfterSaleBean;
import com.fendato.xishuashua.model.ChannelInfo;
import com.fendato.xishuashua.model.CheckOrderBean;
import com.fendato.xishuashua.model.CheckSmsCodeRequestBean;
import com.fendato.xishuashua.model.ChenCoinCollectBean;
import com.fendato.xishuashua.model.ChenCoinRollOutInfoDetailBean;
import com.fendato.xishuashua.model.ChengCoinDataBean;
import com.fendato.xishuashua.model.ChengCoinTradeInfoBean;
import com.fendato.xishuashua.model.ChengCoinTrandeInfoDetailBean;
import com.fendato.xishuashua.model.CommitAfterSaleEntity;
import com.fendato.xishuashua.model.CreateBankCardEntity;
import com.fendato.xishuashua.model.DayBenefitInfoBean;
import com.fendato.xishuashua.model.DayBenefitInfoDetailBean;
import com.fendato.xishuashua.model.DayBenefitInfoRequestBean;
import com.fendato.xishuashua.model.DelAfterSaleRequestBean;
import com.fendato.xishuashua.model.DeleteAddressRequestBean;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.model.DialogAddressItemRequestBean;
import com.fendato.xishuashua.model.DisburseAndIncomeBean;
import com.fendato.xishuashua.model.FightGroupRequestBean;
import com.fendato.xishuashua.model.FreightAmount;
import com.fendato.xishuashua.model.GetFreghtBody;
import com.fendato.xishuashua.model.GifEntity;
import com.fendato.xishuashua.model.GoodsPictures;
import com.fendato.xishuashua.model.GoodsRechargeBean;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.GoodsSpuBean;
import com.fendato.xishuashua.model.GroupDetailBean;
import com.fendato.xishuashua.model.GroupDetailRequestBean;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.model.HomeInfo;
import com.fendato.xishuashua.model.HomeSearchBean;
import com.fendato.xishuashua.model.IdAuthResultBean;
import com.fendato.xishuashua.model.IdentityBackBean;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.model.IntegerResultBean;
import com.fendato.xishuashua.model.JuniorTeamMemberBean;
import com.fendato.xishuashua.model.ListStringBean;
import com.fendato.xishuashua.model.LivePosterResBean;
import com.fendato.xishuashua.model.LoginBean;
import com.fendato.xishuashua.model.ModifyInfoRequestBean;
import com.fendato.xishuashua.model.ModifyPwdOrPayPawRequestBean;
import com.fendato.xishuashua.model.ModifyUserCbRollOutRequestBean;
import com.fendato.xishuashua.model.ModifyUserChenCoinRollOutRequestBean;
import com.fendato.xishuashua.model.ModifyUserPhoneRequestBean;
import com.fendato.xishuashua.model.MonthBenefitBean;
import com.fendato.xishuashua.model.MonthBenefitReportBean;
import com.fendato.xishuashua.model.MonthScoreInfo;
import com.fendato.xishuashua.model.MyGroupBean;
import com.fendato.xishuashua.model.NegotiationHistoryBean;
import com.fendato.xishuashua.model.NewUserInfoBean;
import com.fendato.xishuashua.model.NewUserInfoRequestBean;
import com.fendato.xishuashua.model.OrderCountKindBean;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.model.OrderGoodsDetailBean;
import com.fendato.xishuashua.model.OrderStatusCountBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.model.PGoodsDetailInfoBean;
import com.fendato.xishuashua.model.PGoodsTodayBean;
import com.fendato.xishuashua.model.PStoreBannerBean;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.model.PTeamNunBean;
import com.fendato.xishuashua.model.PassPortVerifyRequestBean;
import com.fendato.xishuashua.model.PassportRetrrnBean;
import com.fendato.xishuashua.model.PayStatusBean;
import com.fendato.xishuashua.model.PersonDetailBean;
import com.fendato.xishuashua.model.PersonalInfoBean;
import com.fendato.xishuashua.model.PersonalPosterBean;
import com.fendato.xishuashua.model.PtHomeBannerBean;
import com.fendato.xishuashua.model.ReadForPay;
import com.fendato.xishuashua.model.ReasonBean;
import com.fendato.xishuashua.model.RechargeRecordBean;
import com.fendato.xishuashua.model.RechargeRecordRequestBean;
import com.fendato.xishuashua.model.RecommendBean;
import com.fendato.xishuashua.model.RefundListBean;
import com.fendato.xishuashua.model.RegPostEntity;
import com.fendato.xishuashua.model.RegistGoodsBean;
import com.fendato.xishuashua.model.RegisterCheckBean;
import com.fendato.xishuashua.model.ResponeOcrbean;
import com.fendato.xishuashua.model.ResultPay;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.SCartChangrCount;
import com.fendato.xishuashua.model.SalesRankingBean;
import com.fendato.xishuashua.model.SalesRankingRequestBean;
import com.fendato.xishuashua.model.SalesTargetBean;
import com.fendato.xishuashua.model.SelAddressLikeRequestBean;
import com.fendato.xishuashua.model.SelOrderHistBean;
import com.fendato.xishuashua.model.SendCheckCodeRequestBean;
import com.fendato.xishuashua.model.SetDefaultRequestBean;
import com.fendato.xishuashua.model.ShareGoodsPosterResBean;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.model.ShopStoreBean;
import com.fendato.xishuashua.model.TeamInfoBean;
import com.fendato.xishuashua.model.TotalMonthlySalesBean;
import com.fendato.xishuashua.model.UploadPicResult;
import com.fendato.xishuashua.model.UserAccountBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.model.WeChatConfig;
import com.fendato.xishuashua.ui.live.model.LiveGoodsListBean;
import com.fendato.xishuashua.ui.live.model.LiveRoomListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口汇总
 */
public interface HttpAPI {
    /****************************************************************************************登录*******************************************************************************************************/
    //获取验证码
    @POST("paLogin/sendCheckCode")
    Observable<BaseReturnInfo> getSmsCode(@Body SendCheckCodeRequestBean checkCodeRequestBean);

    // 短信获取验证码
    @POST("paLogin/sendCheckCode/")
    Observable<ResultString> sendCheckCode(@Body RequestBody branch);

    //校验验证码
    @POST("paLogin/checkCheckCode")
    Observable<BaseReturnInfo> checkCheckCode(@Body
                                                      CheckSmsCodeRequestBean checkCodeRequestBean);

    //验证码登录
    @POST("paLogin/messageLogin/")
    Observable<LoginBean> messageLogin(@Body RequestBody body);

    //密码登录
    @POST("paLogin/login/")
    Observable<LoginBean> login(@Body RequestBody body);

    //发送注册验证码
    @POST("paLogin/sendRegisterCheckCode/")
    Observable<ResultString> getVerifyCode(@Body RegPostEntity regPostEntity);

    //注册用户检查
    @POST("paLogin/registerUserCheck/")
    Observable<RegisterCheckBean> registerUserCheck();

    // 个人信息
    @GET("paUser/selBuyerInfoByUserId")
    Observable<PersonalInfoBean> getBuyerInfoBySessionId();

    //注册提交
    @POST("paLogin/checkRegisterCheckCode/")
    Observable<ResultString> commitRegister(@Body RegPostEntity regPostEntity);

    //忘记密码
    @POST("paLogin/forgetPassword/")
    Observable<BaseReturnInfo> forgetPassword(@Body ModifyPwdOrPayPawRequestBean pwdOrPayPawRequestBean);

    /****************************************************************************************首页*******************************************************************************************************/
    //广告栏
    @GET("paHome/selActiveAdSlot/")
    Observable<BannerInfoActiveAdSlo> selActiveAdSlot();

    //优选内容
    @GET("paHome/selHomeCarouselMap/")
    Observable<BannerInfoBean> selBannerInfo(@Query("type") String type,
                                             @Query("adPlaceid") Integer adPlaceid);
    //获取首页入口广告栏
    @GET("paActivity/selChannelInfo")
    Observable<ChannelInfo> selChannelInfo();

    //开机广告
    @GET("paHome/selAppAdvertisement")
    Observable<GifEntity> selAppAdvertisement();

    //首页活跃用户数
    @GET("paUser/selectAppUserHomeInfo")
    Observable<HomeInfo> selectAppUserHomeInfo();

    //首页商品
    @GET("paHome/selAllGoods/")
    Observable<HomeAllGoodsBean> selAllGoods(@Query("pageNum") Integer pageNum,
                                             @Query("pageSize") Integer pageSize);

    //搜索商品
    @GET("paHome/selCloudSpuInfoByCloudSpuTitle/")
    Observable<HomeSearchBean> selCloudSpuInfoByCloudSpuTitle(
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("title") String cspuName);

    //更新地址
    @POST("paOrder/updateOrderAddressByOrderId/")
    Observable<ResultString> updateOrderAddressByOrderId(@Body RequestBody branch);
    //检查版本更新
    @POST("assist/queryAppVersionInfo")
    Observable<AppVersionBean> queryAppVersion(@Body AppVersionRequestBean appVersionRequestBean);

    //首页渠道相关商品
    @GET("paHome/selHomeChannelGoodsByChannelId/")
    Observable<ShopStoreBean> selHomeChannelGoodsByChannelId(@Query("pageNum") Integer pageNum,
                                                             @Query("pageSize") Integer pageSize,
                                                             @Query("channelid") Integer channelid);

    /****************************************************************************************订单*******************************************************************************************************/
    //获取各类型订单数
    @POST("paOrder/orderStatusCountNew")
    Observable<OrderStatusCountBean> orderStatusCount();

    //订单列表
    @POST("paOrder/searchUserAllOrderListNew/")
    Observable<OrdersBean> searchUserAllOrderListNew(@Body RequestBody branch);

    //订单列表
    @POST("paOrder/searchUserAllOrderListNew/")
    Observable<OrdersBean> searchUserAllOrderListNew(@Body FightGroupRequestBean requestBean);

    //用户全部订单列表
    @POST("paOrder/selUserAllOrderList/")
    Observable<OrdersBean> selUserAllOrderList(@Body RequestBody branch);

    //用户全部订单列表
    @POST("paOrder/selUserAllOrderListNew/")
    Observable<OrdersBean> selUserAllOrderListNew(@Body FightGroupRequestBean requestBean);

    //用户全部订单列表
    @POST("paOrder/selUserAllOrderListNew/")
    Observable<OrdersBean> selUserAllOrderListNew(@Body RequestBody branch);

    //删除订单
    @POST("paOrder/delUserOrder/")
    Observable<ResultString> delUserOrder(@Body RequestBody branch);

    //退款原因
    @GET("refund/selRefundReasonList/")
    Observable<ReasonBean> selRefundReasonList();
    //确认订单
    @POST("paOrder/orderConfirmReceipt")
    Observable<BoolenBean> orderConfirmReceipt(@Body RequestBody branch);

    //申请退款
    @POST("refund/applyRefund/")
    Observable<ResultString> applyRefund(@Body ApplyRefundBean refundBean);

    //取消订单
    @POST("paOrder/cancelUserOrder/")
    Observable<ResultString> cancelUserOrder(@Body RequestBody branch);


    //申请退款订单详情
    @POST("refund/selUserRefundOrderDetail/")
    Observable<OrderDetailBean> selUserRefundOrderDetail(@Body RequestBody branch);

    //订单详情
    @POST("paOrder/selUserOrderDetail/")
    Observable<OrderDetailBean> selOrdersDetail(@Body RequestBody branch);

    /************************************************************************************购物车*************************************************************************/
    //购物车商品
    @POST("shoppingCart/selShoppingCartList/")
    Observable<ShopCartBean> selShoppingCartList(@Body RequestBody branch);

    //白名单判断
    @GET("paGoods/selWhiteListToJudge/")
    Observable<IntegerResultBean> selWhiteListToJudge();

    //购物车商品数量增加
    @POST("shoppingCart/addGoodsToShoppingCart/")
    Observable<BaseResultInfo> addGoodsToShoppingCart(@Body RequestBody branch);

    //购物车商品数量减少
    @POST("shoppingCart/reduceGoodsFromShoppingCart/")
    Observable<BaseResultInfo> delGoodsFromShoppingCart(@Body SCartChangrCount shopCartBody);

    /************************************************************付款*****************************************************************/

    //支付宝下单
    @POST("paPay/preOrderForAliPay/")
    Observable<ResultPay> preOrderForAliPay(@Body RequestBody branch);

    //微信下单
    @POST("paPay/preOrderForWechatPay/")
    Observable<ResultPay> preOrderForWechatPay(@Body RequestBody branch);

    //余额支付
    @POST("paPay/balancePay/")
    Observable<BalancePayResult> balancePay(@Body RequestBody branch);

    //准备支付
    @POST("paPay/readyForPay/")
    Observable<ReadForPay> readyForPay(@Body RequestBody branch);

    /********************************************会员信息*********************************************************************************************/
    //获取用户其它信息
    @GET("paLogin/getUser")
    Observable<UserInfo> getUserInfo();

    // 余额
    @GET("paUserAccount/selUserAccountByUserId")
    Observable<UserAccountBean> getUserAccountUrl(@Query("userId") Integer userId);

    // 余额
    @GET("paUserAccount/selBalance")
    Observable<UserAccountBean> selBalance();

    //个人信息
    @GET("paUser/selBuyerInfoByUserId")
    Observable<GoodsRechargeBean> getRechargeUserInfo();

    //新用户信息
    @POST("paUser/selectAppNewUserInfo")
    Observable<NewUserInfoBean> queryAppNewUserInfo(@Body NewUserInfoRequestBean requestBean);

    //个人邀请海报
    @GET("paPersonCenter/invitationPoster")
    Observable<PersonalPosterBean> invitationPoster();

    //修改用户信息
    @POST("paUser/updAppBuyerInfo/")
    Observable<BaseReturnInfo> modifyInfo(@Body ModifyInfoRequestBean requestBean);

    //修改用户密码
    @POST("paUser/modifyPasswordOrPayPassword")
    Observable<BaseReturnInfo> modifyPwd(@Body ModifyPwdOrPayPawRequestBean requestBean);

    //修改用户手机号
    @POST("paUser/modifyUserPhone")
    Observable<BaseReturnInfo> modifyUserPhone(@Body ModifyUserPhoneRequestBean requestBean);

    //微信配置
    @GET("PaGetConfig/getWeChatConfig")
    Observable<WeChatConfig> getWeChatConfig();

    //用户交易记录
    @GET("paUserAccount/selAppUserTrade")
    Observable<AppUserTradeBean> getUserTrade(@Query("userId") Integer userId,
                                              @Query("flow") String flow,
                                              @Query("beginTime") long beginTime,
                                              @Query("pageNum") Integer pageNum,
                                              @Query("pageSize") Integer pageSize);

    //支出与收入
    @GET("paUserAccount/selDisburseAndIncome")
    Observable<DisburseAndIncomeBean> getDisburseAndIncome(@Query("userId") Integer userId,
                                                           @Query("beginTime") long beginTime);


    /**************************************************************************************地址接口********************************************************************************************/
    //添加地址
    @POST("paAddress/addAddress")
    Observable<ResultString> addAddress(@Body AddAddressRequestBean request);

    //删除地址
    @POST("paAddress/delAddress")
    Observable<BaseReturnInfo> deleteAddress(@Body DeleteAddressRequestBean request);

    //获取地址列表
    @POST("paAddress/selAddressAll")
    Observable<AddressItemBean> getAddressAll(@Body AddressAllRequestBean request);

    //修改地址
    @POST("paAddress/modAddress")
    Observable<BaseReturnInfo> modifyAddress(@Body AddAddressRequestBean request);

    //设置默认地址
    @POST("paAddress/modIsDefault")
    Observable<BaseReturnInfo> setDefault(@Body SetDefaultRequestBean request);

    //获取该地址三级地址列表
    @POST("paRegion/selRegionByParentIdOrAreaLevel")
    Observable<DialogAddressItemBean> searchDialogAddressItem(@Body DialogAddressItemRequestBean requestBean);

    //搜索地址
    @POST("paAddress/selAddressLike")
    Observable<AddressItemBean> selAddressLike(@Body SelAddressLikeRequestBean request);

    /********************************************************云简************************************************************/
    //商品详情
    @GET("paGoods/selAppCloudSpuInfoByCloudSpuId/")
    Observable<GoodsSpuBean> getGoodsSpuInfo(@Query("cloudSpuId") Integer cloudSpuId);

    //商品规格
    @GET("paGoods/selCloudSkuInfoByCloudSpuId/")
    Observable<GoodsSkuBean> getGoodsSkuInfo(@Query("cloudSpuId") Integer cloudSpuId);

    //商品注册规格
    @GET("paGoods/selBgAppIsRegisterSkuVOByCspuid/")
    Observable<GoodsSkuBean> selRegisterSku(@Query("cspuid") int cspuInteger);

    //商品图片
    @GET("paGoods/selCspumedia/")
    Observable<GoodsPictures> getGoodsPictures(@Query("cspuid") Integer cspuid);

    // 获取商品详情推荐列表
    @GET("paGoods/selRecommendByCloudSpuId/")
    Observable<RecommendBean> getRecommendInfo(@Query("cloudSpuId") Integer cloudSpuId);

    // 商品分享海报
    @GET("paGoods/appShareGoods")
    Observable<ShareGoodsPosterResBean> shareGoods(@Query("cloudSpuId") int cloudSpuId);

    // 商品分享海报
    @GET("paGoods/appShareGoods2")
    Observable<ShareGoodsPosterResBean> shareGoods2(@Query("cloudSpuId") int cloudSpuId);

    // 获取支付状态
    @GET("paPay/selPayStatus/")
    Observable<PayStatusBean> selPayStatus(@Query("payId") String payId);

    // 新下单平台
    @POST("paOrder/buildOrder/")
    Observable<BuildOrderInfoSuccessBean> buildOrder(@Body BuildOrderEntity entity);

    // 根据规格获取金额和运费
    @POST("paGoods/selAmountAndFreghtBySkuIds/")
    Observable<FreightAmount> selAmountAndFreghtBySkuIds(@Body GetFreghtBody freghtBody);

    // 验证身份证Ocr
    @Multipart
    @POST("paOcr/identityOcr")
    Observable<IdAuthResultBean> identityOcr(@Part MultipartBody.Part imgFile, @Query("type") Integer type, @Query("validStartTime") String validStartTime, @Query("validEndTime") String validEndTime);

    // 订单更新Ocr
    @POST("paOcr/copyInfoOcr")
    Observable<IdAuthResultBean> copyInfoOcr(@Body RequestBody branch);

    // 订单更新Ocr
    @POST("paOrder/updateOrderOcrByOrderId")
    Observable<ResultString> updateOrderOcrByOrderId(@Body RequestBody branch);

    // 获取Ocr信息
    @GET("paOcr/selOneOcr")
    Observable<ResponeOcrbean> selOneOcr(@Query("ocrId") int ocrId);

    // 修改Ocr
    @Multipart
    @POST("paOcr/modidentityOcr")
    Observable<ResultString> modidentityOcr(@Part MultipartBody.Part imgFile, @Query("ocrId") Integer ocrId, @Query("validStartTime") String validStartTime, @Query("validEndTime") String validEndTime);

    // 判定是否可以填写Ocr
    @GET("paCharge/selCountChargeIdByStatus")
    Observable<CheckOrderBean> getisCheckOrder(@Query("userId") Integer userId, @Query("type") Integer type);

    // 验证邀请码是否有效
    @POST("paLogin/checkInviteCode/")
    Observable<BaseResultInfo> checkInviteCode(@Body RequestBody branch);

    /***************************************************************************************************充值**********************************************************************************/
    // 添加充值
    @POST("paCharge/addCharge")
    Observable<BaseReturnInfo> getaddCharge(@Body AddChargeRequestBean requestBean);

    // 审核充值
    @POST("paCharge/auditChargeByChargeId")
    Observable<BaseResultInfo> getauditChargeByChargeId(@Body AuditChargeRequestBean requestBean);

    // 充值记录
    @POST("paCharge/selChargeList")
    Observable<RechargeRecordBean> getselChargeList(@Body RechargeRecordRequestBean requestBean);

    /***************************************************************************************************俱乐部**********************************************************************************/
    //acquire the super team member info by superiorId
    // 根据上级id获取该上级下的团队成员信息
    @GET("paUser/selTeamInfoBySuperiorId")
    Observable<JuniorTeamMemberBean> selTeamInfoBySuperiorId(@Query("userId") Integer userId);

    // 团队信息
    @GET("paUser/selectAppUserTeamInfo")
    Observable<TeamInfoBean> queryTeamInfo();

    //管理员对用户的提现的修改和默认提现方式
    @GET("paChenCoin/queryAppUserBalanceRollOutWay")
    Observable<BalanceRollOutWayBean> queryAppUserBalanceRollOutWay();

    //获取云朵宝提现比例和提现比例设置的可用状态
    @GET("paChenCoin/queryAppUserChenCoinRollOutRate")
    Observable<CbRollOutRateBean> queryAppUserChenCoinRollOutRate(@Query("typeId") Integer typeId);

    // 获取管理员配置账户资金归集（判断分销中心是否显示资金归集）
    @GET("paUserTeam/selectMangerConfigEnable")
    Observable<BaseReturnInfo> queryMangerConfigEnable();

    //返回提现方式，用返回的typeId去调queryAppUserChenCoinRollOutRate方法
    @GET("paChenCoin/queryAppUserChenCoinRollOutWay")
    Observable<BalanceRollOutWayBean> queryAppUserChenCoinRollOutWay();

    //主动修改云朵宝提现方式
    // 修改默认提现方式
    @POST("paChenCoin/modifyUserBalanceRollOutBankCard")
    Observable<BaseReturnInfo> modifyUserBalanceRollOutBankCard(@Body ModifyUserCbRollOutRequestBean requestBean);

    //主动修改陈币提现方式
    @POST("paChenCoin/modifyUserChenCoinRollOut")
    Observable<BaseReturnInfo> modifyUserChenCoinRollOut(@Body ModifyUserChenCoinRollOutRequestBean requestBean);

    //普通用户查看自己的提现方式
    @POST("paChenCoin/queryAppUserBalanceRollOutInfo")
    Observable<BalanceRollOutInfoBean> queryAppUserBalanceRollOutInfo(@Body ModifyUserChenCoinRollOutRequestBean requestBean);



    //查看最近云朵宝归集
    @POST("paChenCoin/queryUserChenCoinCollect")
    Observable<ChenCoinCollectBean> queryUserChenCoinCollect(@Body ModifyUserChenCoinRollOutRequestBean requestBean);

    //查看云朵宝所有信息
    @GET("paChenCoin/queryUserChenCoinDataInfo")
    Observable<ChengCoinDataBean> queryUserChenCoinDataInfo(@Query("userId") Integer userId);

    //获取该上级骨干信息
    @GET("paUser/selectAppUserTeamPersonInfo")
    Observable<PersonDetailBean> queryPersonDetail(@Query("targetId") Integer targetId);

    //获取云朵宝细化记录
    @POST("paChenCoin/queryUserChenCoinTradeInfo")
    Observable<ChengCoinTradeInfoBean> queryUserChenCoinTradeInfo(@Body ModifyUserChenCoinRollOutRequestBean requestBean);

    //获取云朵宝详细记录
    @GET("paChenCoin/queryUserChenCoinTradeInfoDetail")
    Observable<ChengCoinTrandeInfoDetailBean> queryUserChenCoinTradeInfoDetail(@Query("userTradeId") String userTradeId);

    //提交提现
    @POST("paChenCoin/chenCoinSubmitCheck")
    Observable<BaseReturnInfo> chenCoinSubmitCheck(@Body ModifyUserCbRollOutRequestBean requestBean);

    //获取提现详情
    @GET("paChenCoin/queryAppUserChenCoinRollOutInfoDetail")
    Observable<ChenCoinRollOutInfoDetailBean> queryAppUserChenCoinRollOutInfoDetail(@Query("transferAccountId") String transferAccountId);

    //===================================================================================收益
    // 修改用户的提现方式
    @POST("paBenefit/updateAppUserBenefitRollOut")
    Observable<BaseReturnInfo> updateAppUserBenefitRollOut(@Query("userId") Integer userId, @Query("follOutMoney") Integer follOutMoney);

    // 修改用户的提现成乐享分
    @POST("paBenefit/updateAppUserScoreExchange")
    Observable<BaseReturnInfo> updateScoreExchange(@Query("userId") Integer userId, @Query("convertMoney") Integer convertMoney);

    // 获取总的销售额目标/已完成的
    @GET("paBenefit/selAppUserSalesTarget")
    Observable<SalesTargetBean> getSalesTarget(@Query("userId") Integer userId);

    // 获取月度总销售额
    @GET("paBenefit/selAppUserOrderSalesKind")
    Observable<TotalMonthlySalesBean> getOrderSalesKind(@Query("userId") Integer userId, @Query("queryTime") long queryTime);

    // 获取单量
    @GET("paBenefit/selAppUserOrderCountKind")
    Observable<OrderCountKindBean> getOrderCountKind(@Query("userId") Integer userId, @Query("queryTime") long queryTime);

    // 销售排行总账
    @POST("paUser/selectAppBoldUserTeamRank")
    Observable<SalesRankingBean> queryTeamRank(@Body SalesRankingRequestBean requestBean);

    // 销售排行
    @POST("paUser/selectAppBoldUserDriveRank")
    Observable<SalesRankingBean> queryBoldUserDriveRank(@Body SalesRankingRequestBean requestBean);

    // 销售排行
    @POST("paUser/selectAppMajorUserRank")
    Observable<SalesRankingBean> queryMajorTeamRank(@Body SalesRankingRequestBean requestBean);

    // 销售排行
    @POST("paUser/selectAppSmallBoldPersonDriveRank")
    Observable<SalesRankingBean> querySmallBoldPersonDriveRank(@Body SalesRankingRequestBean requestBean);

    // 销售排行
    @POST("paUser/selectAppSmallBoldTeamDriveRank")
    Observable<SalesRankingBean> querySmallBoldTeamDriveRank(@Body SalesRankingRequestBean requestBean);

    // 销售排行
    @POST("paUser/selectAppSmallBoldUserDriveRank")
    Observable<SalesRankingBean> querySmallBoldUserDriveRank(@Body SalesRankingRequestBean requestBean);

    // 查看乐享值基本信息
    @GET("paBenefit/selAppUserMonthScoreInfo")
    Observable<MonthScoreInfo> getMonthScoreInfo(@Query("userId") Integer userId, @Query("queryTime") long queryTime, @Query("type") Integer type);

    // 乐享值明细
    @GET("paBenefit/selectAppUserMonthScoreReport")
    Observable<BonusReportBean> getMonthScoreReport(@Query("userId") Integer userId, @Query("queryTime") long queryTime, @Query("type") Integer type,
                                                    @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    // 查看绘图基本信息
    @GET("paBenefit/selAppUserMonthBenefitInfo")
    Observable<MonthBenefitBean> getUserMonthBenefitInfo(@Query("userId") Integer userId, @Query("queryTime") long queryTime);

    // 查看绘图明细
    @GET("paBenefit/selectAppUserMonthBenefitReport")
    Observable<MonthBenefitReportBean> getMonthBenefitReport(@Query("userId") Integer userId, @Query("queryTime") long queryTime,
                                                             @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    // 查看首页乐享值和团队数
    @GET("paBenefit/selAppUserHomeScoreInfo")
    Observable<BalanceHomeScoreBean> getselAppUserHomeScoreInfo(@Query("userId") Integer userId);

    // 查看收益首页信息
    @GET("paBenefit/selAppUserHomeBenefitInfo")
    Observable<BalanceBean> getselAppUserHomeBenefitInfo(@Query("userId") Integer userId);

    //查看明细详情
    @GET("paBenefit/selAppUserBenefitTradeInfoDetail")
    Observable<BenefitTradeInfoDetailBean> queryBenefitTradeInfoDetail(@Query("tradeId") String tradeId);

    //查看收益细化记录
    @GET("paBenefit/selAppUserBenefitTradeInfo")
    Observable<BenefitTradeInfoBean> getBenefitTradeInfo(@Query("userId") Integer userId, @Query("typeId") Integer typeId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //查看之前的乐享值归集记录
    @GET("paBenefit/selAppUserScoreTradeInfo")
    Observable<BenefitTradeInfoBean> getBenefitScoreInfo(@Query("userId") Integer userId, @Query("typeId") Integer typeId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //查看乐享值提成明细
    @POST("paBenefit/selectAppUserDayBenefitInfo")
    Observable<DayBenefitInfoBean> queryDayBenefitInfo(@Body DayBenefitInfoRequestBean requestBean);

    //查看每天的乐享值详情
    @GET("paBenefit/selectAppUserDayBenefitInfoDetail")
    Observable<DayBenefitInfoDetailBean> queryDayBenefitInfoDetail(@Query("benefitId") String benefitId);

    // ========================================================================== 物流信息
    @GET("paAfterSale/selAfterSaleLogisticsInfo")
    Observable<AfterSalesLogisticsInfo> selAfterSaleLogisticsInfo(@Query("deliveryNo") String deliveryNo, @Query("orderId") String orderId);


    //======================================================================= 拼团
    //获取首页的顶部banner
    @GET("paHome/selAdSlot/")
    Observable<BannerInfoBeanTop> selAdSlot();


    //拼团商品列表
    @POST("paActivity/selActivtyGoodsInfo")
    Observable<PStoreDataBean> selActivityGoodsInfo(@Body RequestBody requestBody);

    // 拼团详情
    @GET("paActivity/selActivtyGoodsDetailById")
    Observable<PGoodsDetailInfoBean> selActivityGoodsDetailById(@Query("cloudSpuId") int cludeSpuId);


    // 获取今日必拼作品合集
    @GET("paActivity/selActivityGroupToday")
    Observable<PGoodsTodayBean> selActivityGroupToday();


    // 获取店铺轮播图及标语
    @GET("paActivity/selActivityBanner")
    Observable<PStoreBannerBean> selActivityBanner();

    // 获取首页活动数据
    @GET("paActivity/selHomeActivityData")
    Observable<PtHomeBannerBean> selHomeActivityData();

    // 获取团的人数
    @GET("paActivity/selActivityNumByCspuId")
    Observable<PTeamNunBean> selActivityNumByCspuId(@Query("cloudSpuId") int cloudSpuId);

    // 拼团详情
    @POST("paGroupInfo/selGroupDetail")
    Observable<GroupDetailBean> queryGroupDetail(@Body GroupDetailRequestBean requestBean);

    // 我的拼团
    @POST("paGroupInfo/selMyGroup")
    Observable<MyGroupBean> queryMyGroup();

    // 注册商品列表
    @GET("paGoods/selAllisRegisterSpu/")
    Observable<RegistGoodsBean> selAllisRegisterSpu();

    /**********************************************************直播*********************************************************/
    // 直播海报
    @POST("paLive/LivePoster")
    Observable<LivePosterResBean> livePoster(@Body RequestBody requestBody);

    // 直播间商品列表
    @POST("paLive/selPageRoomGoodsInfo")
    Observable<LiveGoodsListBean> selPageRoomGoodsInfo(@Body RequestBody requestBody);

    // 直播间列表
    @POST("paLive/selPageRoomInfo")
    Observable<LiveRoomListBean> selPageRoomInfo(@Body RequestBody requestBody);

    /**********************************************************OCR*********************************************************/
    @Multipart
    @POST("paOcr/identityOcrDiscern")
    Observable<IdentityFrontBean> identityOcrDiscernFront(@Part MultipartBody.Part imgFile, @Query("type") Integer type);

    @Multipart
    @POST("paOcr/identityOcrDiscern")
    Observable<IdentityBackBean> identityOcrDiscernBack(@Part MultipartBody.Part imgFile, @Query("type") Integer type);

    /**
     * The request has one multipart part and no other parameters, so everything the server needs
     * must be in that part. As in the identity-card calls, the part's form name and filename are
     * set when the caller builds the MultipartBody.Part, for example with
     * MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("paOcr/passportOcrDiscern")
    Observable<PassportRetrrnBean> passportOcrDiscern(@Part MultipartBody.Part imgFile);

    /**
     * This call is not multipart, unlike the recognition calls above it. The whole
     * PassPortVerifyRequestBean is serialized by the converter as the request body, and the
     * server's verdict arrives as a BaseReturnInfo.
     */
    @POST("paOcr/passportOcr")
    Observable<BaseReturnInfo> passportOcr(@Body PassPortVerifyRequestBean requestBean);

    //获取订单硕数量
    @POST("paOrder/selXcxOrderCount")
    Observable<IntegerResultBean> selXcxOrderCount();
    //获取订单列表
    @POST("paOrder/selXcxOrderList")
    Observable<OrdersBean> selXcxOrderList(@Body RequestBody requestBody);

    //bankCardOcr
    @Multipart
    @POST("paOcr/bankCardOcr/")
    Observable<IdentityFrontBean> bankCardOcr(@Part MultipartBody.Part imgFile);

    //selBankCardList
    @GET("paBankCard/selBankCardList/")
    Observable<BankCardListEntity> selBankCardList(@Query("pageSize") int pageSize, @Query("pageNum") Integer pageNum);

    //addBankCard
    @POST("paBankCard/addBankCard/")
    Observable<BoolenBean> addBankCard(@Body CreateBankCardEntity createBankCardEntity);

    //modBankCard
    @POST("paBankCard/modBankCard/")
    Observable<BoolenBean> modBankCard(@Body RequestBody requestBody);

    //delBankCard
    @POST("paBankCard/delBankCard/")
    Observable<BoolenBean> delBankCard(@Body RequestBody requestBody);

    //selAllBankList
    @GET("paBankCard/selAllBankList/")
    Observable<AllBankListBean> selAllBankList();

    //提交售后申请
    @POST("paAfterSale/addAfterSale")
    Observable<ResultString> commitAfterSale(@Body CommitAfterSaleEntity commitAfterSaleEntity);

    //修改售后申请
    @POST("paAfterSale/modAfterSaleInfoByAfterSaleId")
    Observable<ResultString> modAfterSaleInfoByAfterSaleId(@Body CommitAfterSaleEntity commitAfterSaleEntity);

    //获取所有售后类型
    @GET("paAfterSale/selAllAfterSaleType/")
    Observable<AfterSaleTypeBean> selAllAfterSaleType();
    //获取售后原因
    @GET("paAfterSale/selAllAfterSaleReasonByAfterSaleTypeId/")
    Observable<AfterSaleReasonBean> selAllAfterSaleReason(@Query("afterSaleTypeId") Integer afterSaleTypeId);
    //获取售后申请信息
    @GET("paAfterSale/selAfterSaleInfoByAfterSaleId")
    Observable<ChangeAfterSaleBean> selAfterSaleInfoByAfterSaleId(@Query("afterSaleId") String afterSaleId);

    //售后列表
    @GET("paAfterSale/selAfterSaleList")
    Observable<RefundListBean> selAfterSaleList(@Query("pageNum") Integer pageNum,@Query("pageSize") Integer pageSize,@Query("remark") String remark);
    //售后饼图
    @GET("paAfterSale/selAfterSalePieChart")
    Observable<AfterSalePieChartBean> selAfterSalePieChart(@Query("remark") String remark);
    //售后详情
    @GET("paAfterSale/selAfterSaleDetail")
    Observable<AfterSalesDetailBean> queryAfterSaleDetail(@Query("afterSaleId") String afterSaleId);
    //协商历史
    @GET("paAfterSale/selNegotiationHistoryByafterSaleId")
    Observable<NegotiationHistoryBean> queryNegotiationHistory(@Query("afterSaleId") String afterSaleId);
    //售后订单信息
    @GET("paAfterSale/selOrderInfoByOrderId")
    Observable<OrderGoodsDetailBean> queryOrderDetail(@Query("orderId") String orderId);
    //订单售后历史
    @GET("paAfterSale/selOrderHistoryByOrderId/")
    Observable<SelOrderHistBean> selOrderHistoryByOrderId(@Query("orderId") String orderId);
    //删除售后申请
    @POST("paAfterSale/delAfterSale")
    Observable<BaseReturnInfo> delAfterSale(@Body DelAfterSaleRequestBean delAfterSaleRequestBean);
    /**
     * Sends the logistics entries for an after-sale case as one serialized
     * AddLogisticsListRequestBean body. The result is a BaseReturnInfo, like delAfterSale above,
     * rather than the ResultString used when adding or changing the after-sale request itself. The
     * path has no leading slash, so it stays relative to the base URL's path; a leading slash
     * would resolve from the host root instead.
     */
    @POST("paAfterSale/addLogisticsList")
    Observable<BaseReturnInfo> addLogisticsList(@Body AddLogisticsListRequestBean addLogisticsListRequestBean);

    /**********************************************************上传图片*********************************************************/
    @Multipart
    @POST("pmCos/uploadImageToCos")
    Observable<UploadPicResult> uploadImageToCos(@Part MultipartBody.Part imgFile, @Part("scene") RequestBody scene,
                                                 @Part("compress") RequestBody compress);

    /**
     * Each element of the list becomes its own part of one multipart request, in list order.
     * Unlike uploadImageToCos, which sends scene and compress as multipart form fields, this
     * method sends scene as a URL query parameter, and Retrofit leaves it out when it is null. An
     * empty or null list adds no parts, and OkHttp refuses to build a multipart body with zero
     * parts, so the call then fails before anything is sent.
     */
    @Multipart
    @POST("pmCos/uploadListImageToCos")
    Observable<ListStringBean> uploadListImageToCos(@Part List<MultipartBody.Part> imgFileList, @Query("scene") String scene);
}
