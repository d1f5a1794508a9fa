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

    private static RetrofitHelper instance;
    private static ApiService apiService;
    public Retrofit retrofit;
    public static final int READ_TIME_OUT = 7676;
    public static final int CONNECT_TIME_OUT = 7676;

    private RetrofitHelper() {

        initRetrofit();

    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();

        OkHttpClient httpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("mall.baseUrl", "https://mall.example/web-client/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获得Retrofit单例对象
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class)
            {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    public Observable<CategoryNBanner> getCategoryAndBanner(String levelCode) {
        return apiService.getCategoryAndBanner(levelCode);
    }

    public Observable<GoodsBean> getGoodsBean(int pageNo, int pageSize, double longitude, double latitude, long cityId, String nearBy) {
        return apiService.getGoodsBean(pageNo, pageSize, longitude, latitude, cityId, nearBy);
    }

    public Observable<SubColumnBean> getSubColunmBean(String columnId, String nearBy) {
        return apiService.getSubColunmBean(columnId, nearBy);
    }

    public Observable<HistoryBean> getHistoryBean(long columnId, String nearBy) {
        return apiService.getHistoryBean(columnId, nearBy);
    }

    public Observable<NearBean> getNearBean(String nearBy) {
        return apiService.getNearBean(nearBy);
    }

    public Observable<BaseBean<FindNearColumBean>> getFindNearColumBean(String lng) {
        return apiService.getFindNearColumBean(lng);
    }

    public Observable<NearSubColumnBean> getNearSubColumnBean(long id, String nearBy) {
        return apiService.getNearSubColumBean(id, nearBy);
    }

    public Observable<ServiceBean> addSearch(String account, String token, String likeValue) {
        return apiService.addSearch(token, account, likeValue);
    }

    public Observable<ProductDetailBean> getO2OGoodsInfo(long id, double longitude, double latitude, String nearBy) {
        return apiService.getO2OGoodsInfo(id, longitude, latitude, nearBy);
    }

    public Observable<GoodsBean> getLocalHotGoods(int pageNo, int pageSize, long id, String nearBy) {
        return apiService.getLocalHotGoods(pageNo, pageSize, id, nearBy);
    }

    public Observable<GoodsBean> getColumnGoods(int pageNo, int pageSize, double longitude, double latitude,
                                                long columnId, String columnType, String orderType, String priceOrder, long provinceId, String nearBy) {
        return apiService.getColumnGoods(pageNo, pageSize, longitude, latitude, columnId, columnType, orderType, priceOrder, provinceId, nearBy);
    }

    public Observable<ServiceBean> shopOnline(String nearBy) {
        return apiService.shopOnline(nearBy);
    }

    public Observable<ActCartBean> getActCartBean(String cartIds, String account, String nearBy) {
        return apiService.getActCartBean(cartIds, account, nearBy);
    }

    public Observable<SelfInfoBean> getSelfInfoBean(String nearBy, String account) {
        return apiService.getSelfInfoBean(nearBy, account);
    }

    public Observable<UpdateSelfInfoBean> getUpdateSelfInfoBean(String id, String fileContent, String fileName, String nickName, String remark, String account, String nearBy) {
        return apiService.getUpdateSelfInfoBean(id, fileContent, fileName, nickName, remark, account, nearBy);
    }

    public Observable<MyQrBean> getMyQrBean(String nearBy, String account) {
        return apiService.getMyQrBean(nearBy, account);
    }

    public Observable<MyWalletBean> getMyWalletBean(String nearBy, String walletFlag, String account) {
        return apiService.getMyWalletBean(nearBy, walletFlag, account);
    }

    public Observable<MyCarBean> getMyCarBean(String nearBy, String account) {
        return apiService.getMyCarBean(nearBy, account);
    }

    public Observable<PaySettingBean> getPaySettingBean(String mobile, String pwd1, String pwd2, String token) {
        return apiService.getPaySettingBean(mobile, pwd1, pwd2, token);
    }

    public Observable<MyCollectBean> getMyCollectBean(String collectType, String nearBy, String pageNo, String pageSize, String account) {
        return apiService.getMyCollectBean(collectType, nearBy, pageNo, pageSize, account);
    }

    public Observable<GetMemberLowerLevelBean> getGetMemberLowerLevelBean(String account, String pageNo, String pageSize, String nearBy) {
        return apiService.getGetMemberLowerLevelBean(account, pageNo, pageSize, nearBy);
    }

    public Observable<GetMyAddressBean> getGetMyAddressBean(String nearBy, String account) {
        return apiService.getGetMyAddressBean(nearBy, account);
    }

    public Observable<AddNewsAddressBean> updateAddress(String id, String account, String consigneeName, String consigneeSex, String mobile, String proviceId, String cityId, String areaId, String addressDetail, String token) {
        return apiService.updateAddress(id, account, consigneeName, consigneeSex, mobile, proviceId, cityId, areaId, addressDetail, token);
    }

    public Observable<SetDefaultAddressBean> getSetDefaultAddressBean(String nearBy, String account, String id) {
        return apiService.getSetDefaultAddressBean(nearBy, account, id);
    }

    public Observable<DelAdressBean> getDelAdressBean(String nearBy, String account, String id) {
        return apiService.getDelAdressBean(nearBy, account, id);
    }

    public Observable<AddNewsAddressBean> getAddNewsAddressBean(String account, String addressDetail, String mobile, String consigneeName, String areaId, String proviceId, String cityId, String consigneeSex, String nearBy) {
        return apiService.getAddNewsAddressBean(account, addressDetail, mobile, consigneeName, areaId, proviceId, cityId, consigneeSex, nearBy);
    }

    public Observable<RealNameByAlyBean> getRealNameByAlyBean(String idCardNo, String idCardName, String account, String nearBy) {
        return apiService.getRealNameByAlyBean(idCardNo, idCardName, account, nearBy);
    }
    public Observable<GetOrderbean> getGetOrderbean(String pageSize, String pageNo, String status, String account, String token) {
        return apiService.getGetOrderbean(pageSize, pageNo, status, account, token);
    }
    public Observable<SuccessFulBean> getUpdateOrderStatusBean(String orderSn, String orderStatus, String account, String nearBy) {
        return apiService.getUpdateOrderStatusBean(orderSn, orderStatus, account, nearBy);
    }

    public Observable<SuccessFulBean> getNewProCommetBean(Map<String, String> productCommentsBuilder) {
        return apiService.getNewProCommetBean(productCommentsBuilder);
    }

    public Observable<UpdateCartNumBean> getUpdateCartNumBean(String account, String id, String nearBy, String num) {
        return apiService.getUpdateCartNumBean(account, id, nearBy, num);
    }

    public Observable<DelCartBean> getDelCartBean(String account, String id, String nearBy, String deptHierarchy) {
        return apiService.getDelCartBean(account, id, nearBy, deptHierarchy);
    }

    public Observable<FindMemberByMoblieBean> getFindMemberByMoblieBean(String mobile, String nearBy, String account) {
        return apiService.getFindMemberByMoblieBean(mobile, nearBy, account);
    }

    public Observable<ZhiFuBaoPayBean> payOrderSignZFB(String orderSn, String account, String nearBy) {
        return apiService.payOrderSignZFB(orderSn, account, nearBy);
    }
    public Observable<AddBenefitBean> payOrderSignWX(String orderSn, String account, String nearBy) {
        return apiService.payOrderSignWX(orderSn, account, nearBy);
    }

    public Observable<SmsCodeBean> getSmsCodeBean(String smsType, String mobile) {
        return apiService.getSmsCodeBean(smsType, mobile);
    }

    public Observable<RegisterBean> getRegisterBean(String mobile, String smsCode, String password, String recommend_phone) {
        return apiService.getRegisterBean(mobile, smsCode, password, recommend_phone);
    }

    public Observable<LoginBean> getLoginBean(String mobile, String password, String nearBy) {
        return apiService.getLoginBean(mobile, password, nearBy);
    }

    public Observable<ForgetPassWordBean> getForgetPassWordBean(String mobile, String newpassword, String modifyBy, String smsCode) {
        return apiService.getForgetPassWord(mobile, newpassword, modifyBy, smsCode);
    }

    public Observable<BindPhoneBean> bindPhone(String mobile, String smsCode, String unionid, String source) {
        return apiService.bindPhone(mobile, smsCode, unionid, source);
    }

    public Observable<GetMemberByUidBean> getMemberByUid(String mobile, String nearBy) {
        return apiService.getMemberByUid(mobile, nearBy);
    }

    public Observable<SelfInfoBean> weixinRegister(String mobile, String smsCode, String unionid, String source, String recommend_phone) {
        return apiService.weixinRegister(mobile, smsCode, unionid, source, recommend_phone);
    }

    public Observable<UpdataLoginPasswordBean> updataLoginPassword(String account, String oldPassword, String newPassword, String rePassword, String token) {
        return apiService.updataLoginPassword(account, oldPassword, newPassword, rePassword, token);
    }
    public Observable<ToDrawCashBean> getToDrawCash(String nearBy, String account) {
        return apiService.getToDrawCashBean(nearBy, account);
    }
    public Observable<AddDrawCash> getAddDrawCash(String nearBy, String bankId, String cash, String account, String currentMoney) {
        return apiService.getAddDrawCash(nearBy, bankId,cash,account,currentMoney);
    }
    public Observable<GetMyBankbean> getGetMyBankbean(String nearBy, String account, String id) {
        return apiService.getGetMyBankbean(nearBy, account, id);
    }
    public Observable<DrawHistoryBean> getDrawHistoryBean(String nearBy,String account,String pageNo,String pageSize) {
        return apiService.getDrawHistoryBean(nearBy, account, pageNo, pageSize);
    }
    public Observable<MyBankCardListBean> getMyBankCardListBean(String account,String nearBy) {
        return apiService.getMyBankCardListBean(account, nearBy);
    }
    public Observable<BindBankBean> getBindBankBean(String nearBy, String address, String cardNo, String bankName,
                                                    String toUserName, String account, String bankType) {
        return apiService.getBindBankBean(nearBy, address,cardNo,bankName,toUserName,account,bankType);
    }
    public Observable<AllBankCardBean> getAllBankCardBean(String nearBy) {
        return apiService.getAllBankCardBean(nearBy);
    }
    public Observable<ServiceBean> getDeleteMemBank(String nearBy, String account, String id) {
        return apiService.getDeleteMemBank(nearBy, account, id);
    }
    public Observable<InterestsBean> getInterestsBean(String ownLevel, String nearBy, String account) {
        return apiService.getInterestsBean(ownLevel, nearBy, account);
    }
    public Observable<ParticipateBean> getParticipateBean(String offeringDivide, String nearBy, String account) {
        return apiService.getParticipateBean(offeringDivide, nearBy, account);
    }
    public Observable<AddBenefitBean> getAddBenefitBean(String offeringDivide, String payType, String openid, String nearBy, String account) {
        return apiService.getAddBenefitBean(offeringDivide, payType, openid, nearBy, account);
    }
    public Observable<ZhiFuBaoPayBean> getAddBenefitBean1(String offeringDivide, String payType, String openid, String nearBy, String account) {
        return apiService.getAddBenefitBean1(offeringDivide, payType, openid, nearBy, account);
    }
    public Observable<SXZFBean> getSXZFBean(String tradeMoney,String tradeType,String payType,String openid,String account) {
        return apiService.getSXZFBean(tradeMoney, tradeType, payType, openid, account);
    }
    public Observable<AddShouXinBean> getAddShouXinBean(String tradeMoney, String tradeType, String nearBy, String account) {
        return apiService.getAddShouXinBean(tradeMoney, tradeType, nearBy, account);
    }
    public Observable<ZhiFuBaoPayBean> getAddShouXinBean1(String tradeMoney, String tradeType, String nearBy, String account) {
        return apiService.getAddShouXinBean1(tradeMoney, tradeType, nearBy, account);
    }
    public Observable<SellerBenefitsBean> getSellerBenefitsBean(String nearBy, String account) {
        return apiService.getSellerBenefitsBean(nearBy, account);
    }

    public Observable<AddPersonalStoreBean> addCompanyStore(Map<String, String> map) {
        return apiService.addCompanyStore(map);
    }

    public Observable<AddPersonalStoreBean> getAddPersonalStoreBean(String businessSphere, String sellerName,
                                                                    String sellerMobile, String sellerEmail, String storeCitys, String addressDetail, String businessLicenceNumber, String businessLicenceAddress,
                                                                     String businessLicenceStart,
                                                                    String businessLicenceEnd, String storeName, String bankAccountName, String bankAccountNumber, String fileName,
                                                                    String fileContent, String storeType, String storePro,String account,String nearBy) {
        return apiService.getAddPersonalStoreBean(businessSphere, sellerName,sellerMobile,sellerEmail,storeCitys,addressDetail,businessLicenceNumber,
                businessLicenceAddress,businessLicenceStart,businessLicenceEnd,storeName,bankAccountName,bankAccountNumber,fileName,fileContent,storeType,
                storePro,account,nearBy);
    }
    public Observable<MyStoreBean> getMyStoreBean(String account,String nearBy) {
        return apiService.getMyStoreBean(account, nearBy);
    }

    public Observable<ServiceBean> getAboutGjf(String nearBy) {
        return apiService.getAboutGjf(nearBy);
    }

    public Observable<ServiceBean> getBuyRule(String nearBy) {
        return apiService.getBuyRule(nearBy);
    }

    public Observable<ServiceBean> getServiceBean(String nearBy) {
        return apiService.getServiceBean(nearBy);
    }

    public Observable<ServiceBean> getAgent(String nearBy) {
        return apiService.getAgent(nearBy);
    }
    public Observable<ServiceBean> getDownload(String nearBy) {
        return apiService.getDownload(nearBy);
    }
    public Observable<ServiceBean> getUserAgreement(String nearBy) {
        return apiService.getUserAgreement(nearBy);
    }
    public Observable<ProvinceBean> getProvinceBean(String nearBy,String account) {
        return apiService.getProvinceBean(nearBy, account);
    }
    public Observable<CityBean> getCityBean(String addressArea,String account,String nearBy) {
        return apiService.getCityBean(addressArea,account,nearBy);
    }
    public Observable<DiviHisBean> getDiviHisBean(String nearBy,String account) {
        return apiService.getDiviHisBean(nearBy,account);
    }
    public Observable<SuccessFulBean> updateBanner(String fileName,String fileContent,String account,String nearBy) {
        return apiService.updateBanner(fileName,fileContent,account,nearBy);
    }
    public Observable<MyStoreProBean> getMyStoreProBean(String nearBy,String account) {
        return apiService.getMyStoreProBean(nearBy,account);
    }
    public Observable<SuccessFulBean> delStorePro(String id,String store_id,String nearBy) {
        return apiService.delStorePro(id,store_id,nearBy);
    }
    public Observable<SuccessFulBean> getAddProductBean(Map<String, String> map) {
        return apiService.getAddProductBean(map);
    }
    public Observable<SuccessFulBean> updatePro(Map<String, String> map) {
        return apiService.updatePro(map);
    }
    public Observable<FindO2oOrderByPageBean> getFindO2oOrderByPageBean(Map<String, String> map) {
        return apiService.getFindO2oOrderByPageBean(map);
    }
    public Observable<FirstClassificationBean> getFirstClassificationBean(String nearBy) {
        return apiService.getFirstClassificationBean(nearBy);
    }
    public Observable<SecondClassificationBean> getSecondClassificationBean(String nearBy) {
        return apiService.getSecondClassificationBean(nearBy);
    }
    public Observable<UpdateIntroBean> getUpdateIntro(String intro,String store_id,String nearBy) {
        return apiService.getUpdateIntro(intro,store_id,nearBy);
    }
    public Observable<SuccessFulBean> updateAddressInfo(String store_id,String mobile,String citiesStr,
                                                        String addressDetail,String nearBy) {
        return apiService.updateAddressInfo(store_id,mobile,citiesStr,addressDetail,nearBy);
    }
    public Observable<AddMyCollectBean> getAddMyCollectBean(String accout, String collectType,
                                                            String targetId, String nearBy) {
        return apiService.getAddMyCollectBean(accout, collectType, targetId, nearBy);
    }
    public Observable<DelectMyCollectBean> getDelectMyCollectBean(String collectId,String nearBy) {
        return apiService.getDelectMyCollectBean(collectId, nearBy);
    }
    public Observable<GetToUpdateInfo> getToUpdateInfo(String account, String remark,String nearBy) {
        return apiService.getToUpdateInfo(account, remark, nearBy);
    }

    public Observable<GoAllShouXin> getGoAllShouXin(String sort, String order, String pageSize, String pageNo) {
        return apiService.getGoAllShouXin(sort, order, pageSize, pageNo);
    }
    public Observable<AgentBean> getAgentBean(String nearBy,String account) {
        return apiService.getAgentBean(nearBy, account);
    }
    public Observable<FindNextAgentBean> findNextAgentBean(String account,String nearBy,String pageNo,String pageSize) {
        return apiService.findNextAgentBean(account, nearBy, pageNo, pageSize);
    }
    public Observable<AgentHistoryBean> agentHistoryBean(String account,String nearBy,String pageNo,String pageSize) {
        return apiService.agentHistoryBean(account, nearBy, pageNo, pageSize);
    }
    public Observable<SuccessFulBean> transferDividendsMoney(String account,String nearBy) {
        return apiService.transferDividendsMoney(account, nearBy);
    }
    public Observable<FindAppUpgredeBean> findAppUpgredeByType(String type,String nearBy) {
        return apiService.findAppUpgredeByType(type, nearBy);
    }
}
