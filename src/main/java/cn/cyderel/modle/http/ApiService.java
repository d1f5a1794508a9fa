/*
 * Describes the app's HTTP calls to one backend as a Retrofit interface. Each method is one POST
 * endpoint under BASE_URL: its parameters are sent as a form-urlencoded body, with an
 * app-version:v1.0 header. Retrofit generates the implementation. Each call returns an RxJava 1
 * Observable that makes the request when subscribed and emits the response body converted into the
 * named bean. Nearly every request carries a token field and most carry account; nothing here
 * stores them, so the caller passes them on every call. A few methods fill a URL segment with
 * @Path, and several take a ready-built field map instead.
 */
package cn.cyderel.modle.http;

import cn.cyderel.modle.bean.ActCartBean;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.AddDrawCash;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.AddNewsAddressBean;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.AddShouXinBean;
import cn.cyderel.modle.bean.AllBankCardBean;
import cn.cyderel.modle.bean.BaseBean;
import cn.cyderel.modle.bean.BindPhoneBean;
import cn.cyderel.modle.bean.CategoryNBanner;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.DelAdressBean;
import cn.cyderel.modle.bean.DelCartBean;
import cn.cyderel.modle.bean.DelectMyCollectBean;
import cn.cyderel.modle.bean.DiviHisBean;
import cn.cyderel.modle.bean.DrawHistoryBean;
import cn.cyderel.modle.bean.FindAppUpgredeBean;
import cn.cyderel.modle.bean.FindMemberByMoblieBean;
import cn.cyderel.modle.bean.FindNearColumBean;
import cn.cyderel.modle.bean.FindO2oOrderByPageBean;
import cn.cyderel.modle.bean.FirstClassificationBean;
import cn.cyderel.modle.bean.ForgetPassWordBean;
import cn.cyderel.modle.bean.GetMemberByUidBean;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.modle.bean.GetMyAddressBean;
import cn.cyderel.modle.bean.GetMyBankbean;
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.modle.bean.GetToUpdateInfo;
import cn.cyderel.modle.bean.GoAllShouXin;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.HistoryBean;
import cn.cyderel.modle.bean.InterestsBean;
import cn.cyderel.modle.bean.LoginBean;
import cn.cyderel.modle.bean.MyBankCardListBean;
import cn.cyderel.modle.bean.MyCarBean;
import cn.cyderel.modle.bean.MyCollectBean;
import cn.cyderel.modle.bean.MyQrBean;
import cn.cyderel.modle.bean.MyStoreBean;
import cn.cyderel.modle.bean.MyStoreProBean;
import cn.cyderel.modle.bean.MyWalletBean;
import cn.cyderel.modle.bean.NearBean;
import cn.cyderel.modle.bean.NearSubColumnBean;
import cn.cyderel.modle.bean.ParticipateBean;
import cn.cyderel.modle.bean.PaySettingBean;
import cn.cyderel.modle.bean.ProductDetailBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.RealNameByAlyBean;
import cn.cyderel.modle.bean.RegisterBean;
import cn.cyderel.modle.bean.SXZFBean;
import cn.cyderel.modle.bean.SecondClassificationBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.bean.SellerBenefitsBean;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.modle.bean.SetDefaultAddressBean;
import cn.cyderel.modle.bean.SmsCodeBean;
import cn.cyderel.modle.bean.SubColumnBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.modle.bean.ToDrawCashBean;
import cn.cyderel.modle.bean.UpdataLoginPasswordBean;
import cn.cyderel.modle.bean.UpdateCartNumBean;
import cn.cyderel.modle.bean.UpdateIntroBean;
import cn.cyderel.modle.bean.UpdateSelfInfoBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;
import cn.cyderel.ui.main.myself.activity.BindBankBean;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentBean;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentHistoryBean;
import cn.cyderel.ui.main.myself.addmodule.bean.FindNextAgentBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Description: 网络请求接口
 */
public interface ApiService {
    String BASE_URL = "https://shop.example/gjfeng-web-client/";

    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/getAreaByType")
    Observable<CityBean> getCityBean(@Field("fatherId") String fatherId, @Field("addressType") String addressType, @Field("token") String token);


    /**
     * Sends only addressType and token to the shared getAreaByType endpoint and reads the reply as
     * a ProvinceBean. The path, header and encoding all match getCityBean. A server-side change to
     * this endpoint therefore affects both methods, and both bean classes must still map the
     * returned JSON. Calling this method sends nothing by itself: the returned Observable must be
     * subscribed, and each new subscription issues a fresh request.
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/getAreaByType")
    Observable<ProvinceBean> getProvinceBean(@Field("addressType") String addressType, @Field("token") String token);


    /**
     * Posts type and token and converts the reply into a FindAppUpgredeBean. The header value is
     * the fixed v1.0 string from the annotation, not something read at run time, so it is the same
     * whatever build of the app makes the call. The request is made only when the returned
     * Observable is subscribed. A network or conversion failure arrives through the Observable's
     * error path, not as an exception thrown from this method.
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/upgrede/v1_0/findAppUpgredeByType")
    Observable<FindAppUpgredeBean> findAppUpgredeByType(@Field("type") String type, @Field("token") String token);


    // 获取我的钱包信息  我的钱包信息接口
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/countMemberInfo")
    Observable<MyWalletBean> getMyWalletBean(@Field("token") String token, @Field("account") String account, @Field("type") String type);

    //验证码
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("sms/send")
    Observable<SmsCodeBean> getSmsCodeBean(@Field("mobile") String mobile, @Field("token") String token);

    //注册
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/register")
    Observable<RegisterBean> getRegisterBean(@Field("account") String account, @Field("password") String password, @Field("token") String token, @Field("nickname") String nickname);

    //登录
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/login")
    Observable<LoginBean> getLoginBean(@Field("account") String account, @Field("password") String password, @Field("token") String token);

    //根据uid获取用户信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/getMemberByUid")
    Observable<GetMemberByUidBean> getMemberByUid(@Field("uid") String uid, @Field("token") String token);

    //获取我的购物车信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/cart/v1_0/myCart")
    Observable<MyCarBean> getMyCarBean(@Field("token") String token, @Field("account") String account);


    //获取购物车商品结算详细
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/actCart")
    Observable<ActCartBean> getActCartBean(@Field("cartIds") String cartIds, @Field("account") String account, @Field("token") String token);


    //获取自身信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/my")
    Observable<SelfInfoBean> getSelfInfoBean(@Field("token") String token, @Field("account") String account);


    //新的获取地址列表接口
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/getMyAddress")
    Observable<GetMyAddressBean> getGetMyAddressBean(@Field("account") String account, @Field("token") String token);

    //获取我的收藏信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/myCollect")
    Observable<MyCollectBean> getMyCollectBean(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize,
                                               @Field("collectType") String collectType, @Field("account") String account,
                                               @Field("token") String token);

    //取消关注信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/delectMyCollect")
    Observable<DelectMyCollectBean> getDelectMyCollectBean(@Field("colId") String colId, @Field("token") String token);

    //购物车删除
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/cart/v1_0/delCart/{id}")
    Observable<DelCartBean> getDelCartBean(@Path("id") String cartId, @Field("id") String id, @Field("account") String account, @Field("token") String token);

    //新增收货地址
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/newsAddress")
    Observable<AddNewsAddressBean> getAddNewsAddressBean(@Field("account") String account, @Field("consigneeName") String consigneeName, @Field("consigneeSex") String consigneeSex, @Field("mobile") String mobile, @Field("proviceId") String proviceId, @Field("cityId") String cityId, @Field("areaId") String areaId, @Field("addressDetail") String addressDetail, @Field("token") String token);

    //修改收货地址
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/updateAddress")
    Observable<AddNewsAddressBean> updateAddress(@Field("id") String id, @Field("account") String account, @Field("consigneeName") String consigneeName, @Field("consigneeSex") String consigneeSex, @Field("mobile") String mobile, @Field("proviceId") String proviceId, @Field("cityId") String cityId, @Field("areaId") String areaId, @Field("addressDetail") String addressDetail, @Field("token") String token);


    //微信注册
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/weixinRegister")
    Observable<SelfInfoBean> weixinRegister(@Field("uid") String uid, @Field("nickName") String nickName,
                                            @Field("img") String img, @Field("openid") String openid,
                                            @Field("token") String token);


    //地址删除
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/delAdress")
    Observable<DelAdressBean> getDelAdressBean(@Field("id") String id, @Field("account") String account, @Field("token") String token);

    //设置默认地址
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/address/v1_0/default")
    Observable<SetDefaultAddressBean> getSetDefaultAddressBean(@Field("id") String id, @Field("account") String account, @Field("token") String token);

    //实名认证
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/realNameByAly")
    Observable<RealNameByAlyBean> getRealNameByAlyBean(@Field("idCardNo") String idCardNo, @Field("idCardName") String idCardName, @Field("account") String account, @Field("token") String token);

    //忘记密码
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/forgetPassWord")
    Observable<ForgetPassWordBean> getForgetPassWord(@Field("mobile") String mobile, @Field("newPassword") String newPassword, @Field("reNewPassword") String reNewPassword, @Field("token") String token);

    //设置支付密码
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/setPay")
    Observable<PaySettingBean> getPaySettingBean(@Field("mobile") String mobile, @Field("pwd1") String pwd1, @Field("pwd2") String pwd2, @Field("token") String token);

    //绑定新的手机号码
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/bind")
    Observable<BindPhoneBean> bindPhone(@Field("mobile") String mobile, @Field("password") String password, @Field("uid") String uid, @Field("token") String token);

    //个人信息修改
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/update")
    Observable<UpdateSelfInfoBean> getUpdateSelfInfoBean(@Field("id") String id, @Field("fileContent") String fileContent, @Field("fileName") String fileName, @Field("nickName") String nickName, @Field("remark") String remark, @Field("account") String account, @Field("token") String token);

    //修改登录密码
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/v1_0/updataLoginPassword")
    Observable<UpdataLoginPasswordBean> updataLoginPassword(@Field("account") String account, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("rePassword") String rePassword, @Field("token") String token);

    //查找我的上下级信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/getMemberLowerLevel")
    Observable<GetMemberLowerLevelBean> getGetMemberLowerLevelBean(@Field("superId") String superId, @Field("pageSize") String pageSize, @Field("pageNo") String pageNo, @Field("token") String token);

    //查找用户信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/findMemberByMoblie")
    Observable<FindMemberByMoblieBean> getFindMemberByMoblieBean(@Field("account") String account, @Field("mobile") String mobile, @Field("token") String token);


    //取消交易
    //确认收货
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/updateOrderStatus")
    Observable<SuccessFulBean> getUpdateOrderStatusBean(@Field("status") String status, @Field("orderSn") String orderSn, @Field("account") String account, @Field("token") String token);

    //o2o模块

    //搜索页面历史记录
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/o2o/search")
    Observable<HistoryBean> getHistoryBean(@Field("memberId") long memberId, @Field("token") String token);

    //热词库的新增功能
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/o2o/addSearch")
    Observable<ServiceBean> addSearch(@Field("token") String token, @Field("account") String account, @Field("likeValue") String likeValue);

    //搜索结果的显示
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/o2o/like")
    Observable<GoodsBean> getGoodsBean(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("longitude") double longitude,
                                       @Field("latitude") double latitude, @Field("cityId") long cityId, @Field("token") String token);


    //添加收藏
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/addMyCollect")
    Observable<AddMyCollectBean> getAddMyCollectBean(@Field("account") String account, @Field("collectType") String collectType, @Field("id") String id, @Field("token") String token);

    //获取我的小店信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/myStore")
    Observable<MyStoreBean> getMyStoreBean(@Field("account") String account, @Field("token") String token);

    //获取我的小店商品信息
    @POST("app/product/v1_0/myStorePro")
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    Observable<MyStoreProBean> getMyStoreProBean(@Field("account") String account, @Field("token") String token);

    //删除店铺商品
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/delStorePro")
    Observable<SuccessFulBean> delStorePro(@Field("id") String id, @Field("account") String account, @Field("token") String token);

    //获取待修改的商品信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/toUpdate")
    Observable<GetToUpdateInfo> getToUpdateInfo(@Field("id") String id, @Field("account") String account, @Field("token") String token);

    //修改购物车数量

    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/cart/v1_0/updateCartNum")
    Observable<UpdateCartNumBean> getUpdateCartNumBean(@Field("id") String id, @Field("goodsNum") String goodsNum, @Field("account") String account, @Field("token") String token);

    //查找附近的小区
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/near")
    Observable<NearBean> getNearBean(@Field("token") String token);

    //线上商城
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/online")
    Observable<ServiceBean> shopOnline(@Field("token") String token);


    //修改店铺简介
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/updateIntro")
    Observable<UpdateIntroBean> getUpdateIntro(@Field("description") String description, @Field("storeId") String storeId, @Field("token") String token);

    //修改店铺地址信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/updateAddressInfo")
    Observable<SuccessFulBean> updateAddressInfo(@Field("storeId") String storeId, @Field("sellerMobile") String sellerMobile, @Field("cityValue") String cityValue, @Field("addressDetail") String addressDetail, @Field("token") String token);

    //找出周边栏日多级列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/findNearColum")
    Observable<BaseBean<FindNearColumBean>> getFindNearColumBean(@Field("token") String token);

    //找到周边栏日下级列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/findNearSubColum")
    Observable<NearSubColumnBean> getNearSubColumBean(@Field("columId") long columId, @Field("token") String token);

    // 根据一级分类查询二级分类
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/o2o/subColumn/{columnId}")
    Observable<SubColumnBean> getSubColunmBean(@Path("columnId") String columnId, @Field("token") String token);

    //O2O推荐商品数据展示
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/o2o/hotProduct")
    Observable<GoodsBean> getLocalHotGoods(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("id") long id, @Field("token") String token);

    //查询商品的详情信息
    //O2O商品详情
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/o2o/productDetail/{id}")
    Observable<ProductDetailBean> getO2OGoodsInfo(@Path("id") long id, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("token") String token);

    //公司找到分类和广告　.
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/index/v1_0/o2o")
    Observable<CategoryNBanner> getCategoryAndBanner(@Field("token") String token);

    //个人申请添加店铺
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/addStore")
    Observable<AddPersonalStoreBean> getAddPersonalStoreBean(@Field("storeName") String storeName, @Field("sellerName") String sellerName, @Field("sellerMobile") String sellerMobile, @Field("sellerEmail") String sellerEmail, @Field("storeCitys") String storeCitys, @Field("addressDetail") String addressDetail, @Field("businessLicenceNumber") String businessLicenceNumber, @Field("businessLicenceAddress") String businessLicenceAddress, @Field("businessLicenceStart") String businessLicenceStart, @Field("businessLicenceEnd") String businessLicenceEnd, @Field("businessSphere") String businessSphere, @Field("bankAccountName") String bankAccountName, @Field("bankAccountNumber") String bankAccountNumber, @Field("fileContent") String fileContent, @Field("fileName") String fileName, @Field("storePro") String storePro, @Field("storeType") String storeType, @Field("account") String account, @Field("token") String token);

    //公司添加商店
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/addStore")
    Observable<AddPersonalStoreBean> addCompanyStore(@FieldMap Map<String, String> map);


    //添加商店的商品信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/toAdd")
    Observable<FirstClassificationBean> getFirstClassificationBean(@Field("token") String token);


    //所有子类的列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/subColumn")
    Observable<SecondClassificationBean> getSecondClassificationBean(@Field("token") String token);


    //添加商店的商品信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/addProduct")
    Observable<SuccessFulBean> getAddProductBean(@FieldMap Map<String, String> map);

    //获取O2O页面需要展示的商品列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/o2o/products")
    Observable<GoodsBean> getColumnGoods(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("longitude") double longitude,
                                         @Field("latitude") double latitude, @Field("columnId") long columnId, @Field("orderType") String orderType,
                                         @Field("columnType") String columnType, @Field("likeValue") String likeValue, @Field("cityId") long cityId,
                                         @Field("token") String token);

    //商品申请店铺的用户协议
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/memService")
    Observable<ServiceBean> getUserAgreement(@Field("token") String token);

    //服务使用条例
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/service")
    Observable<ServiceBean> getServiceBean(@Field("token") String token);

    //购买规则
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/consumption")
    Observable<ServiceBean> getBuyRule(@Field("token") String token);

    //股东招募协议
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/agent")
    Observable<ServiceBean> getAgent(@Field("token") String token);

    //app下载链接
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/download")
    Observable<ServiceBean> getDownload(@Field("token") String token);

    //关于我们
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/rule/v1_0/aboutGjf")
    Observable<ServiceBean> getAboutGjf(@Field("token") String token);

    //获得代理人信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/agent")
    Observable<AgentBean> getAgentBean(@Field("account") String account, @Field("token") String token);


    /**
     * 代理人历史记录
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/agentHistory")
    Observable<AgentHistoryBean> agentHistoryBean(@Field("account") String account,@Field("token") String token,@Field("pageNo") String pageNo
                ,@Field("pageSize") String pageSize);

    /**
     * 查看下级历史记录
     */

    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/findNextAgent")
    Observable<FindNextAgentBean> findNextAgentBean(@Field("account") String account,@Field("token") String token,@Field("pageNo") String pageNo
                ,@Field("pageSize") String pageSize);

    //影像资料上传
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/store/v1_0/updateBanner")
    Observable<SuccessFulBean> updateBanner(@Field("fileContent") String fileContent, @Field("fileName") String fileName, @Field("storeId") String storeId, @Field("token") String token);

    //线下门店
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/findO2oOrderByPage")
    Observable<FindO2oOrderByPageBean> getFindO2oOrderByPageBean(@FieldMap Map<String, String> map);

    //线上商城账单需求列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/getOrder")
    Observable<GetOrderbean> getGetOrderbean(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo, @Field("status") String status, @Field("account") String account,
                                             @Field("token") String token);


    //新增评论（针对于订单商品）
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/comment/v1_0/newProCommet")
    Observable<SuccessFulBean> getNewProCommetBean(@FieldMap Map<String, String> map);


    //推广二维码地址
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/myQr")
    Observable<MyQrBean> getMyQrBean(@Field("token") String token, @Field("account") String account);

    //1.获取全部我的银行卡　/trade/v1_0/myBanks
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/myBanks")
    Observable<MyBankCardListBean> getMyBankCardListBean(@Field("account") String account, @Field("token") String token);

    //1.获取全部的银行列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/getAllBank")
    Observable<AllBankCardBean> getAllBankCardBean(@Field("token") String token);

    //    2.绑定银行卡信息    /trade/v1_0/bindBank
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/bindBank")
    Observable<BindBankBean> getBindBankBean(@Field("bankId") String bankId, @Field("bankSub") String bankSub, @Field("bankCard") String bankCard, @Field("holder") String holder, @Field("cityValue") String cityValue, @Field("account") String account, @Field("token") String token);

    //修改商品信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/product/v1_0/updatePro")
    Observable<SuccessFulBean> updatePro(@FieldMap Map<String, String> map);

    //获取历史提现列表
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/getDrawHistory")
    Observable<DrawHistoryBean> getDrawHistoryBean(@Field("account") String account, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("token") String token);

    //删除银行卡信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/deleteMemBank")
    Observable<ServiceBean> getDeleteMemBank(@Field("bankId") String bankId, @Field("account") String account, @Field("token") String token);

    //获取用户的默认卡信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/getMyBank")
    Observable<GetMyBankbean> getGetMyBankbean(@Field("account") String account, @Field("bankId") String bankId, @Field("token") String token);


    //提现信息配置
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/toDrawCash")
    Observable<ToDrawCashBean> getToDrawCashBean(@Field("account") String account, @Field("token") String token);


    //提现申请
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addDrawCash")
    Observable<AddDrawCash> getAddDrawCash(@Field("account") String account, @Field("myBankId") String myBankId, @Field("money") String money, @Field("remark") String remark, @Field("token") String token);

    //股息记录
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/diviHis")
    Observable<DiviHisBean> getDiviHisBean(@Field("account") String account, @Field("token") String token);

    //转出分红金额
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/transferDividendsMoney")
    Observable<SuccessFulBean> transferDividendsMoney(@Field("account") String account, @Field("token") String token);

    //查询投资的信息的统计
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/getInterests")
    Observable<InterestsBean> getInterestsBean(@Field("account") String account, @Field("type") String type, @Field("token") String token);

    //获取参与统计信息
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/getParticipate")
    Observable<ParticipateBean> getParticipateBean(@Field("account") String account, @Field("type") String type, @Field("token") String token);

    //福利支付
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/benefits")
    Observable<SellerBenefitsBean> getSellerBenefitsBean(@Field("account") String account, @Field("token") String token);


    /**
     * First of three methods that post the identical form (amount, mobile, payType, account,
     * token) to addBenefit; getSXZFBean and getAddBenefitBean1 differ only in their return type.
     * Choosing among them changes nothing in the request, only which bean class the reply body is
     * converted into. The caller must therefore pick the method whose bean fits the reply it
     * expects. AddBenefitBean is also the result of payOrderSignWX, so changing that bean affects
     * both endpoints. The amount is sent as the exact string given, such as "100.00", with no
     * numeric formatting.
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addBenefit")
    Observable<AddBenefitBean> getAddBenefitBean(@Field("amount") String amount, @Field("mobile") String mobile, @Field("payType") String payType, @Field("account") String account, @Field("token") String token);


    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addBenefit")
    Observable<SXZFBean> getSXZFBean(@Field("amount") String amount, @Field("mobile") String mobile, @Field("payType") String payType, @Field("account") String account, @Field("token") String token);


    //订单支付签名（微信）
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/payOrderSign")
    Observable<AddBenefitBean> payOrderSignWX(@Field("orderSn") String orderSn, @Field("account") String account, @Field("token") String token);


    //订单支付签名（支付宝）
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/order/v1_0/payOrderSign")
    Observable<ZhiFuBaoPayBean> payOrderSignZFB(@Field("orderSn") String orderSn,
                                                @Field("account") String account, @Field("token") String token);

    /**
     * Third variant of the addBenefit request, returning a ZhiFuBaoPayBean. That bean is also
     * produced by payOrderSignZFB and getAddShouXinBean1, so it must fit the replies of three
     * different endpoints. The same pattern repeats for addShouXin: getAddShouXinBean and
     * getAddShouXinBean1 post the same tradeMoney, type, account and token fields and differ only
     * in result type. To read another reply shape from an existing endpoint, add a method with the
     * same path and fields and a different return type.
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addBenefit")
    Observable<ZhiFuBaoPayBean> getAddBenefitBean1(@Field("amount") String amount, @Field("mobile") String mobile, @Field("payType") String payType, @Field("account") String account, @Field("token") String token);

    //添加授信交易
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addShouXin")
    Observable<AddShouXinBean> getAddShouXinBean(@Field("tradeMoney") String tradeMoney, @Field("type") String type, @Field("account") String account, @Field("token") String token);

    /**
     * 线下门店快速收款
     */
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/trade/v1_0/addShouXin")
    Observable<ZhiFuBaoPayBean> getAddShouXinBean1(@Field("tradeMoney") String tradeMoney, @Field("type") String type, @Field("account") String account, @Field("token") String token);

    //全部授信记录
    @FormUrlEncoded
    @Headers("app-version:v1.0")
    @POST("app/member/v1_0/goAllShouXin")
    Observable<GoAllShouXin> getGoAllShouXin(@Field("account") String account, @Field("token") String token, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


}
