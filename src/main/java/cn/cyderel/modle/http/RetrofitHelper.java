/*
 * Builds one shared OkHttp client and Retrofit instance, and exposes the backend endpoints as
 * RxJava Observables through thin pass-through methods. The first getInstance call runs the
 * private constructor, which sets the timeouts, the base URL, a Gson converter and an RxJava call
 * adapter, then creates the ApiService proxy held in a static field. Every other method forwards
 * its arguments to the matching ApiService method and returns that Observable, so callers must get
 * the helper through getInstance before making any request. No request is sent until a caller
 * subscribes to the returned Observable.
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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * description：Retrofit 封装单例类，实现网络请求
 */

public class RetrofitHelper {

    /**
     * Lazily created single instance, assigned only inside the synchronized block of getInstance.
     */
    private static RetrofitHelper instance;
    /**
     * Retrofit proxy shared by every wrapper method. It is static but assigned only from
     * initRetrofit, so it stays null until the first getInstance call has constructed the helper.
     */
    private static ApiService apiService;
    /**
     * Public, so any caller can create further service proxies that reuse the same client,
     * converters and base URL.
     */
    public Retrofit retrofit;
    /**
     * Both timeouts are in milliseconds because initRetrofit passes TimeUnit.MILLISECONDS. A
     * connect or read that runs past the limit fails the request, and the error reaches the
     * subscriber's onError instead of a bean.
     */
    public static final int READ_TIME_OUT = 7676;
    public static final int CONNECT_TIME_OUT = 7676;

    /**
     * Private, so getInstance is the only way to build the helper and the whole app shares one
     * client and its connection pool.
     */
    private RetrofitHelper() {

        initRetrofit();

    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {

        // Fresh builder; the client keeps OkHttp defaults apart from the two timeouts set below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The builder methods change this builder in place, so the timeouts set here are present
        // in the client built on the next step.
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();

        // Client handed to Retrofit below; every ApiService call runs through it.
        OkHttpClient httpClient = builder.build();

        // The base URL comes from the mall.baseUrl system property when it is set, otherwise from
        // the built-in default, and Retrofit rejects a base URL that does not end in a slash, so
        // an override must keep the trailing slash. Gson maps JSON bodies onto the bean types, and
        // the RxJava adapter lets ApiService methods return Observable.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("mall.baseUrl", "https://mall.example/web-client/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Creates the dynamic proxy once. Its method annotations decide paths and parameter
        // encoding; the wrappers below only forward to it.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获得Retrofit单例对象
     */
    public static RetrofitHelper getInstance() {
        // The first check skips locking on every call after the instance exists.
        if (instance == null) {
            // Locking on the class object makes concurrent first calls take turns.
            synchronized (RetrofitHelper.class)
            {
                // The second check inside the lock stops a thread that waited on the lock from
                // building a second client after another thread has already done so.
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each wrapper returns a cold Observable: nothing is sent until subscribe, and subscribing
     * twice sends the request twice. The adapter is created without a scheduler, so the call runs
     * on the subscribing thread unless the caller adds subscribeOn.
     */
    public Observable<CategoryNBanner> getCategoryAndBanner(String token) {
        return apiService.getCategoryAndBanner(token);
    }

    /**
     * Paging values are ints passed as given, and longitude, latitude and cityId are forwarded
     * untouched, so any paging base or range check is left to the server.
     */
    public Observable<GoodsBean> getGoodsBean(int pageNo, int pageSize, double longitude, double latitude, long cityId, String token) {
        return apiService.getGoodsBean(pageNo, pageSize, longitude, latitude, cityId, token);
    }

    public Observable<SubColumnBean> getSubColunmBean(String columnId, String token) {
        return apiService.getSubColunmBean(columnId, token);
    }

    /**
     * memberId is a long here, while most account-based calls below take a String account.
     */
    public Observable<HistoryBean> getHistoryBean(long memberId, String token) {
        return apiService.getHistoryBean(memberId, token);
    }

    public Observable<NearBean> getNearBean(String token) {
        return apiService.getNearBean(token);
    }

    /**
     * The only result typed as BaseBean parameterised with a bean, unlike the plain bean types
     * elsewhere, so callers read the payload through that generic type.
     */
    public Observable<BaseBean<FindNearColumBean>> getFindNearColumBean(String token) {
        return apiService.getFindNearColumBean(token);
    }

    /**
     * Forwards to getNearSubColumBean, whose name is spelled differently from this wrapper.
     */
    public Observable<NearSubColumnBean> getNearSubColumnBean(long columId, String token) {
        return apiService.getNearSubColumBean(columId, token);
    }

    /**
     * The ApiService method takes token first and account second, so the arguments are reordered
     * here; a caller must follow this wrapper's order of account, token, likeValue.
     */
    public Observable<ServiceBean> addSearch(String account, String token, String likeValue) {
        return apiService.addSearch(token, account, likeValue);
    }

    public Observable<ProductDetailBean> getO2OGoodsInfo(long id, double longitude, double latitude, String token) {
        return apiService.getO2OGoodsInfo(id, longitude, latitude, token);
    }

    public Observable<GoodsBean> getLocalHotGoods(int pageNo, int pageSize, long id, String token) {
        return apiService.getLocalHotGoods(pageNo, pageSize, id, token);
    }

    /**
     * The widest query in the class. orderType, columnType and likeValue are plain strings
     * forwarded without validation or defaults, so the caller must pass values the server accepts.
     */
    public Observable<GoodsBean> getColumnGoods(int pageNo, int pageSize, double longitude, double latitude,
                                                long columnId, String orderType, String columnType, String likeValue, long cityId, String token) {
        return apiService.getColumnGoods(pageNo, pageSize, longitude, latitude, columnId, orderType, columnType, likeValue, cityId, token);
    }

    public Observable<ServiceBean> shopOnline(String token) {
        return apiService.shopOnline(token);
    }

    /**
     * cartIds is one string, so several cart ids must already be joined by the caller in whatever
     * form ApiService sends.
     */
    public Observable<ActCartBean> getActCartBean(String cartIds, String account, String token) {
        return apiService.getActCartBean(cartIds, account, token);
    }

    public Observable<SelfInfoBean> getSelfInfoBean(String token, String account) {
        return apiService.getSelfInfoBean(token, account);
    }

    /**
     * The file travels as a string in fileContent next to fileName; any encoding of the file into
     * that string is done by the caller.
     */
    public Observable<UpdateSelfInfoBean> getUpdateSelfInfoBean(String id, String fileContent, String fileName, String nickName, String remark, String account, String token) {
        return apiService.getUpdateSelfInfoBean(id, fileContent, fileName, nickName, remark, account, token);
    }

    public Observable<MyQrBean> getMyQrBean(String token, String account) {
        return apiService.getMyQrBean(token, account);
    }

    public Observable<MyWalletBean> getMyWalletBean(String token, String account, String type) {
        return apiService.getMyWalletBean(token, account, type);
    }

    public Observable<MyCarBean> getMyCarBean(String token, String account) {
        return apiService.getMyCarBean(token, account);
    }

    /**
     * Both password entries are sent unchanged; this method does not check that pwd1 and pwd2
     * match.
     */
    public Observable<PaySettingBean> getPaySettingBean(String mobile, String pwd1, String pwd2, String token) {
        return apiService.getPaySettingBean(mobile, pwd1, pwd2, token);
    }

    /**
     * Paging values are Strings here, unlike the int paging in getGoodsBean, so callers convert
     * them before calling.
     */
    public Observable<MyCollectBean> getMyCollectBean(String pageNo, String pageSize, String collectType, String account, String token) {
        return apiService.getMyCollectBean(pageNo, pageSize, collectType, account, token);
    }

    /**
     * pageSize comes before pageNo, the reverse of getGoodsBean, so positional mistakes compile
     * silently.
     */
    public Observable<GetMemberLowerLevelBean> getGetMemberLowerLevelBean(String superId, String pageSize, String pageNo, String token) {
        return apiService.getGetMemberLowerLevelBean(superId, pageSize, pageNo, token);
    }

    public Observable<GetMyAddressBean> getGetMyAddressBean(String account, String token) {
        return apiService.getGetMyAddressBean(account, token);
    }

    /**
     * Same fields as getAddNewsAddressBean plus the address id, and the same result type, so one
     * response handler can serve both adding and editing.
     */
    public Observable<AddNewsAddressBean> updateAddress(String id, String account, String consigneeName, String consigneeSex, String mobile, String proviceId, String cityId, String areaId, String addressDetail, String token) {
        return apiService.updateAddress(id, account, consigneeName, consigneeSex, mobile, proviceId, cityId, areaId, addressDetail, token);
    }

    public Observable<SetDefaultAddressBean> getSetDefaultAddressBean(String id, String account, String token) {
        return apiService.getSetDefaultAddressBean(id, account, token);
    }

    public Observable<DelAdressBean> getDelAdressBean(String id, String account, String token) {
        return apiService.getDelAdressBean(id, account, token);
    }

    public Observable<AddNewsAddressBean> getAddNewsAddressBean(String account, String consigneeName, String consigneeSex, String mobile, String proviceId, String cityId, String areaId, String addressDetail, String token) {
        return apiService.getAddNewsAddressBean(account, consigneeName, consigneeSex, mobile, proviceId, cityId, areaId, addressDetail, token);
    }

    public Observable<RealNameByAlyBean> getRealNameByAlyBean(String idCardNo, String idCardName, String account, String token) {
        return apiService.getRealNameByAlyBean(idCardNo, idCardName, account, token);
    }
    /**
     * pageSize again precedes pageNo.
     */
    public Observable<GetOrderbean> getGetOrderbean(String pageSize, String pageNo, String status, String account, String token) {
        return apiService.getGetOrderbean(pageSize, pageNo, status, account, token);
    }
    public Observable<SuccessFulBean> getUpdateOrderStatusBean(String status, String orderSn, String account, String token) {
        return apiService.getUpdateOrderStatusBean(status, orderSn, account, token);
    }

    /**
     * Takes a map of form values and no separate token parameter, so everything the request
     * carries must be put into the map by the caller.
     */
    public Observable<SuccessFulBean> getNewProCommetBean(Map<String, String> productCommentsBuilder) {
        return apiService.getNewProCommetBean(productCommentsBuilder);
    }

    public Observable<UpdateCartNumBean> getUpdateCartNumBean(String id, String goodsNum, String account, String token) {
        return apiService.getUpdateCartNumBean(id, goodsNum, account, token);
    }

    /**
     * Both cartId and id are forwarded; neither is checked or derived here.
     */
    public Observable<DelCartBean> getDelCartBean(String cartId, String id, String account, String token) {
        return apiService.getDelCartBean(cartId, id, account, token);
    }

    public Observable<FindMemberByMoblieBean> getFindMemberByMoblieBean(String account, String mobile, String token) {
        return apiService.getFindMemberByMoblieBean(account, mobile, token);
    }

    /**
     * Returns ZhiFuBaoPayBean while payOrderSignWX below returns AddBenefitBean, so each of the
     * two order payment calls needs its own result handling.
     */
    public Observable<ZhiFuBaoPayBean> payOrderSignZFB(String orderSn, String account, String token) {
        return apiService.payOrderSignZFB(orderSn, account, token);
    }
    public Observable<AddBenefitBean> payOrderSignWX(String orderSn, String account, String token) {
        return apiService.payOrderSignWX(orderSn, account, token);
    }

    public Observable<SmsCodeBean> getSmsCodeBean(String mobile, String token) {
        return apiService.getSmsCodeBean(mobile, token);
    }

    /**
     * Parameter order is account, password, token, nickname; token is not last here, unlike most
     * wrappers.
     */
    public Observable<RegisterBean> getRegisterBean(String account, String password, String token, String nickname) {
        return apiService.getRegisterBean(account, password, token, nickname);
    }

    public Observable<LoginBean> getLoginBean(String account, String password, String token) {
        return apiService.getLoginBean(account, password, token);
    }

    /**
     * Forwards to getForgetPassWord, whose name differs from this wrapper.
     */
    public Observable<ForgetPassWordBean> getForgetPassWordBean(String mobile, String newPassword, String reNewPassword, String token) {
        return apiService.getForgetPassWord(mobile, newPassword, reNewPassword, token);
    }

    public Observable<BindPhoneBean> bindPhone(String mobile, String password, String uid, String token) {
        return apiService.bindPhone(mobile, password, uid, token);
    }

    public Observable<GetMemberByUidBean> getMemberByUid(String uid, String token) {
        return apiService.getMemberByUid(uid, token);
    }

    /**
     * Returns SelfInfoBean, the same type as getSelfInfoBean, so the same profile handling can
     * consume it.
     */
    public Observable<SelfInfoBean> weixinRegister(String uid, String nickName, String img, String openid, String token) {
        return apiService.weixinRegister(uid, nickName, img, openid, token);
    }

    public Observable<UpdataLoginPasswordBean> updataLoginPassword(String account, String oldPassword, String newPassword, String rePassword, String token) {
        return apiService.updataLoginPassword(account, oldPassword, newPassword, rePassword, token);
    }
    /**
     * Forwards to getToDrawCashBean on the service, whose name differs from this wrapper.
     */
    public Observable<ToDrawCashBean> getToDrawCash(String account, String token) {
        return apiService.getToDrawCashBean(account, token);
    }
    /**
     * money is a string, so formatting and range rules for the amount are left to the caller and
     * the server.
     */
    public Observable<AddDrawCash> getAddDrawCash(String account, String myBankId, String money, String remark, String token) {
        return apiService.getAddDrawCash(account, myBankId,money,remark,token);
    }
    public Observable<GetMyBankbean> getGetMyBankbean(String account, String bankId, String token) {
        return apiService.getGetMyBankbean(account, bankId, token);
    }
    public Observable<DrawHistoryBean> getDrawHistoryBean(String account,String pageNo,String pageSize,String token) {
        return apiService.getDrawHistoryBean(account, pageNo, pageSize, token);
    }
    public Observable<MyBankCardListBean> getMyBankCardListBean(String account,String token) {
        return apiService.getMyBankCardListBean(account, token);
    }
    /**
     * cityValue is a single string, and bank and holder details are forwarded exactly as entered.
     */
    public Observable<BindBankBean> getBindBankBean(String bankId, String bankSub, String bankCard, String holder,
                                                    String cityValue, String account, String token) {
        return apiService.getBindBankBean(bankId, bankSub,bankCard,holder,cityValue,account,token);
    }
    public Observable<AllBankCardBean> getAllBankCardBean(String token) {
        return apiService.getAllBankCardBean(token);
    }
    public Observable<ServiceBean> getDeleteMemBank(String bankId, String account, String token) {
        return apiService.getDeleteMemBank(bankId, account, token);
    }
    public Observable<InterestsBean> getInterestsBean(String account, String type, String token) {
        return apiService.getInterestsBean(account, type, token);
    }
    public Observable<ParticipateBean> getParticipateBean(String account, String type, String token) {
        return apiService.getParticipateBean(account, type, token);
    }
    /**
     * Same parameters as getAddBenefitBean1 but a different response type. The two call separate
     * ApiService methods, so the caller picks one by the response it needs.
     */
    public Observable<AddBenefitBean> getAddBenefitBean(String amount, String mobile, String payType, String account, String token) {
        return apiService.getAddBenefitBean(amount, mobile, payType, account, token);
    }
    public Observable<ZhiFuBaoPayBean> getAddBenefitBean1(String amount, String mobile, String payType, String account, String token) {
        return apiService.getAddBenefitBean1(amount, mobile, payType, account, token);
    }
    /**
     * Same parameter list as the two benefit calls above, with its own SXZFBean result.
     */
    public Observable<SXZFBean> getSXZFBean(String amount,String mobile,String payType,String account,String token) {
        return apiService.getSXZFBean(amount, mobile, payType, account, token);
    }
    /**
     * getAddShouXinBean1 below takes the same arguments but returns ZhiFuBaoPayBean, the same
     * split as the benefit pair above.
     */
    public Observable<AddShouXinBean> getAddShouXinBean(String tradeMoney, String type, String account, String token) {
        return apiService.getAddShouXinBean(tradeMoney, type, account, token);
    }
    public Observable<ZhiFuBaoPayBean> getAddShouXinBean1(String tradeMoney, String type, String account, String token) {
        return apiService.getAddShouXinBean1(tradeMoney, type, account, token);
    }
    public Observable<SellerBenefitsBean> getSellerBenefitsBean(String account, String token) {
        return apiService.getSellerBenefitsBean(account, token);
    }

    /**
     * Map based like getNewProCommetBean, so every field, and any token the request needs, is set
     * by the caller.
     */
    public Observable<AddPersonalStoreBean> addCompanyStore(Map<String, String> map) {
        return apiService.addCompanyStore(map);
    }

    /**
     * Nineteen positional strings forwarded in the same order. Swapping two adjacent arguments
     * still compiles, unlike the map-based addCompanyStore where each value is keyed.
     */
    public Observable<AddPersonalStoreBean> getAddPersonalStoreBean(String storeName, String sellerName,
                                                                    String sellerMobile, String sellerEmail, String storeCitys, String addressDetail, String businessLicenceNumber, String businessLicenceAddress,
                                                                     String businessLicenceStart,
                                                                    String businessLicenceEnd, String businessSphere, String bankAccountName, String bankAccountNumber, String fileContent,
                                                                    String fileName, String storePro, String storeType,String account,String token) {
        return apiService.getAddPersonalStoreBean(storeName, sellerName,sellerMobile,sellerEmail,storeCitys,addressDetail,businessLicenceNumber,
                businessLicenceAddress,businessLicenceStart,businessLicenceEnd,businessSphere,bankAccountName,bankAccountNumber,fileContent,fileName,storePro,
                storeType,account,token);
    }
    public Observable<MyStoreBean> getMyStoreBean(String account,String token) {
        return apiService.getMyStoreBean(account, token);
    }

    /**
     * These token-only calls all return ServiceBean, so one response type serves each of them.
     */
    public Observable<ServiceBean> getAboutGjf(String token) {
        return apiService.getAboutGjf(token);
    }

    public Observable<ServiceBean> getBuyRule(String token) {
        return apiService.getBuyRule(token);
    }

    public Observable<ServiceBean> getServiceBean(String token) {
        return apiService.getServiceBean(token);
    }

    public Observable<ServiceBean> getAgent(String token) {
        return apiService.getAgent(token);
    }
    public Observable<ServiceBean> getDownload(String token) {
        return apiService.getDownload(token);
    }
    public Observable<ServiceBean> getUserAgreement(String token) {
        return apiService.getUserAgreement(token);
    }
    public Observable<ProvinceBean> getProvinceBean(String addressType,String token) {
        return apiService.getProvinceBean(addressType, token);
    }
    /**
     * fatherId is forwarded together with addressType; the lookup itself happens on the server.
     */
    public Observable<CityBean> getCityBean(String fatherId,String addressType,String token) {
        return apiService.getCityBean(fatherId,addressType,token);
    }
    public Observable<DiviHisBean> getDiviHisBean(String account,String token) {
        return apiService.getDiviHisBean(account,token);
    }
    /**
     * Banner upload uses the same fileContent and fileName pair as the profile update, keyed by
     * storeId rather than account.
     */
    public Observable<SuccessFulBean> updateBanner(String fileContent,String fileName,String storeId,String token) {
        return apiService.updateBanner(fileContent,fileName,storeId,token);
    }
    public Observable<MyStoreProBean> getMyStoreProBean(String account,String token) {
        return apiService.getMyStoreProBean(account,token);
    }
    public Observable<SuccessFulBean> delStorePro(String id,String account,String token) {
        return apiService.delStorePro(id,account,token);
    }
    /**
     * Adding, updating and paged order lookup all take maps, so field names and paging keys come
     * from the caller.
     */
    public Observable<SuccessFulBean> getAddProductBean(Map<String, String> map) {
        return apiService.getAddProductBean(map);
    }
    public Observable<SuccessFulBean> updatePro(Map<String, String> map) {
        return apiService.updatePro(map);
    }
    public Observable<FindO2oOrderByPageBean> getFindO2oOrderByPageBean(Map<String, String> map) {
        return apiService.getFindO2oOrderByPageBean(map);
    }
    public Observable<FirstClassificationBean> getFirstClassificationBean(String token) {
        return apiService.getFirstClassificationBean(token);
    }
    public Observable<SecondClassificationBean> getSecondClassificationBean(String token) {
        return apiService.getSecondClassificationBean(token);
    }
    public Observable<UpdateIntroBean> getUpdateIntro(String description,String storeId,String token) {
        return apiService.getUpdateIntro(description,storeId,token);
    }
    /**
     * Store contact and location update; like the other store edits it returns SuccessFulBean.
     */
    public Observable<SuccessFulBean> updateAddressInfo(String storeId,String sellerMobile,String cityValue,
                                                        String addressDetail,String token) {
        return apiService.updateAddressInfo(storeId,sellerMobile,cityValue,addressDetail,token);
    }
    public Observable<AddMyCollectBean> getAddMyCollectBean(String account, String collectType,
                                                            String id, String token) {
        return apiService.getAddMyCollectBean(account, collectType, id, token);
    }
    /**
     * Removes a collection entry with colId and token only; no account is sent.
     */
    public Observable<DelectMyCollectBean> getDelectMyCollectBean(String colId,String token) {
        return apiService.getDelectMyCollectBean(colId, token);
    }
    public Observable<GetToUpdateInfo> getToUpdateInfo(String id, String account,String token) {
        return apiService.getToUpdateInfo(id, account, token);
    }

    /**
     * Token comes before the paging values here, while most wrappers put token last; the two agent
     * calls below use the same order.
     */
    public Observable<GoAllShouXin> getGoAllShouXin(String account, String token, String pageNo, String pageSize) {
        return apiService.getGoAllShouXin(account, token, pageNo, pageSize);
    }
    public Observable<AgentBean> getAgentBean(String account,String token) {
        return apiService.getAgentBean(account, token);
    }
    public Observable<FindNextAgentBean> findNextAgentBean(String account,String token,String pageNo,String pageSize) {
        return apiService.findNextAgentBean(account, token, pageNo, pageSize);
    }
    public Observable<AgentHistoryBean> agentHistoryBean(String account,String token,String pageNo,String pageSize) {
        return apiService.agentHistoryBean(account, token, pageNo, pageSize);
    }
    public Observable<SuccessFulBean> transferDividendsMoney(String account,String token) {
        return apiService.transferDividendsMoney(account, token);
    }
    /**
     * Like every wrapper here it adds no caching, retry or error mapping, so a failed request
     * reaches the subscriber's onError unchanged.
     */
    public Observable<FindAppUpgredeBean> findAppUpgredeByType(String type,String token) {
        return apiService.findAppUpgredeByType(type, token);
    }
}
