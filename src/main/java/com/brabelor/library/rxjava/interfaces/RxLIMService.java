package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.limss.ClinicData;
import com.brabelor.library.model.limss.ConsumableListRes;
import com.brabelor.library.model.limss.FileData;
import com.brabelor.library.model.limss.LIMOfficialPreOrderRes;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderDetailRes;
import com.brabelor.library.model.limss.LIMOrderStaticRes;
import com.brabelor.library.model.limss.LIMOrderSubmitPatientRes;
import com.brabelor.library.model.limss.LIMOrderSubmitRes;
import com.brabelor.library.model.limss.LIMPreConfigRes;
import com.brabelor.library.model.limss.LIMPreOrderSubmitRes;
import com.brabelor.library.model.limss.LIMProjectDetailRes;
import com.brabelor.library.model.limss.LIMReportCountRes;
import com.brabelor.library.model.limss.LIMReportDetailRes;
import com.brabelor.library.model.limss.LIMSsPreOrderData;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.SalesManConfig;
import com.brabelor.library.model.limss.ShareSMSRes;
import com.brabelor.library.model.report.LIMReportDataRes;
import com.brabelor.library.model.report.LIMReportDetailDataRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：接口管理
 */
public interface RxLIMService {

    /**
     * 1.1获取订单列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=get")
    Observable<CommonJson<CommonPager<LIMOrderData>>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * 1.2提交订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=submit")
    Observable<CommonJson<LIMOrderSubmitRes>> submitOrder(@FieldMap Map<String, String> params);

    /**
     * 1.8更新订单备注
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=setpayremarks")
    Observable<CommonJson> setPayRemarks(@FieldMap Map<String, String> params);

    /**
     * 1.9取消订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPatientOrder.ashx?action=cancel")
    Observable<CommonJson> cancelTest(@FieldMap Map<String, String> params);

    /**
     * 1.10修改订单的病患信息
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPatientOrder.ashx?action=editpatient")
    Observable<CommonJson> editPatient(@FieldMap Map<String, String> params);

    /**
     * 1.11提交患者订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPatientOrder.ashx?action=submit")
    Observable<CommonJson<LIMOrderSubmitPatientRes>> submitPatientOrder(@FieldMap Map<String, String> params);

    /**
     * 1.13获取订单文件列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=getfile")
    Observable<CommonJson<List<FileData>>> getFileList(@FieldMap Map<String, String> params);

    /**
     * 1.14获取检测订单详情
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=getorder")
    Observable<CommonJson<LIMOrderDetailRes>> getOrder(@FieldMap Map<String, String> params);

    /**
     * 1.15获取检测订单的报告
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrder.ashx?action=getreport")
    Observable<CommonJson<LIMReportDetailRes>> getReport(@FieldMap Map<String, String> params);

    /**
     * 2.1获取项目列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=getlist")
    Observable<CommonJson<CommonPager<ProjectData>>> getProjectList(@FieldMap Map<String, String> params);

    /**
     * 2.3获取项目详情
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=get")
    Observable<CommonJson<LIMProjectDetailRes>> getProject(@FieldMap Map<String, String> params);

    /**
     * 2.4获取项目标签列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProjectClassify.ashx?action=get")
    Observable<CommonJson<MallMedicineClassifyRes>> getProjectClassify(@FieldMap Map<String, String> params);

    /**
     * 2.5通过id获取列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=getlistforids")
    Observable<CommonJson<CommonPager<ProjectData>>> getProjectListForIds(@FieldMap Map<String, String> params);

    /**
     * 3.1	获取耗材列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsConsumables.ashx?action=getlist")
    Observable<CommonJson<ConsumableListRes>> getConsumableList(@FieldMap Map<String, String> params);

    /**
     * 4.1	获取订单统计数据
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=getpay")
    Observable<CommonJson<LIMOrderStaticRes>> getOrderStatic(@FieldMap Map<String, String> params);

    /**
     * 4.2	获取已支付订单、待支付订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=getorderforpaid")
    Observable<CommonJson<CommonPager<OrderStateicData>>> getOrderForPaid(@FieldMap Map<String, String> params);

    /**
     * 4.3	获取已支付列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=getpaid")
    Observable<CommonJson<List<OrderStateicData>>> getPaidOrderList(@FieldMap Map<String, String> params);

    /**
     * 4.4	获取待支付列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=getunpaid")
    Observable<CommonJson<CommonPager<OrderStateicData>>> getUnPaidOrderList(@FieldMap Map<String, String> params);

    /**
     * 4.5	获取订单的数量
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=getcount")
    Observable<CommonJson<LIMReportCountRes>> getReportCount(@FieldMap Map<String, String> params);

    /**
     * 4.6	医生获取支付列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsOrderStatic.ashx?action=doctorgetpaylist")
    Observable<CommonJson<CommonPager<OrderStateicData>>> getDoctorPayList(@FieldMap Map<String, String> params);

    /**
     * 5.1	获取预订单列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=getlist")
    Observable<CommonJson<CommonPager<LIMSsPreOrderData>>> getPreOrderList(@FieldMap Map<String, String> params);

    /**
     * 5.2	获取预订单详情
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=getdetail")
    Observable<CommonJson<LIMSsPreOrderData>> getPreOrder(@FieldMap Map<String, String> params);

    /**
     * 5.3	取消预订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=cancel")
    Observable<CommonJson> cancelPreOrder(@FieldMap Map<String, String> params);

    /**
     * 5.4	确认预订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=confirm")
    Observable<CommonJson> confirmPreOrder(@FieldMap Map<String, String> params);

    /**
     * 5.5	删除预订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=delete")
    Observable<CommonJson> deletePreOrder(@FieldMap Map<String, String> params);

    /**
     * 5.6	获取用于正式订单的预订单详情
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=getdetailforofficialorder")
    Observable<CommonJson<LIMOfficialPreOrderRes>> getDetailForOfficialOrder(@FieldMap Map<String, String> params);

    /**
     * 5.7	提交预订单
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPreOrder.ashx?action=submit")
    Observable<CommonJson<LIMPreOrderSubmitRes>> submitPreOrder(@FieldMap Map<String, String> params);

    /**
     * 7.1	获取业务员预配置
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsSalesMan.ashx?action=getpreconfig")
    Observable<CommonJson<LIMPreConfigRes>> getPreConfig(@FieldMap Map<String, String> params);

    /**
     * 7.2	获取业务员配置
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsSalesMan.ashx?action=getconfig")
    Observable<CommonJson<SalesManConfig>> getSalesManConfig(@FieldMap Map<String, String> params);

    /**
     * 8.1 给医生打赏
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsDoctor.ashx?action=tipdoctorpay")
    Observable<CommonJson> tipDoctorPay(@FieldMap Map<String, String> params);

    /**
     * 8.2 获取分享短信
     */
    @FormUrlEncoded
    @POST("LIMSs/Share.ashx?action=sms")
    Observable<CommonJson<ShareSMSRes>> getSms(@FieldMap Map<String, String> params);

    /**
     * 8.3 获取医生列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsDoctor.ashx?action=getlist")
    Observable<CommonJson<CommonPager<ClinicData>>> getDoctorList(@FieldMap Map<String, String> params);

    /**
     * 8.4 	查询是否能在线沟通项目
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=checkonline")
    Observable<CommonJson<List<Long>>> checkOnline(@FieldMap Map<String, String> params);

    /**
     * 8.5 	查询是否可以添加项目联系
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=check")
    Observable<CommonJson> checkProjectContact(@FieldMap Map<String, String> params);

    /**
     * 8.6 	获取特殊项目列表
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsProject.ashx?action=getlistforspecial")
    Observable<CommonJson<CommonPager<ProjectData>>> getProjectListForSpecial(@FieldMap Map<String, String> params);

    /**************************
     * HIS系统的检验报告相关接口
     *********************************************/

    /**
     * 获取检验报告详情数据
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSHISReport.ashx?action=getreportdetail")
    Observable<CommonJson<LIMReportDetailDataRes>> getReportDetail(@FieldMap Map<String, String> params);

    /**
     * 获取检验报告数据
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSHISReport.ashx?action=getreportlist")
    Observable<CommonJson<LIMReportDataRes>> getReportList(@FieldMap Map<String, String> params);

    /**
     * 患者自己的检验订单列表(与getOrderList同参同结果)
     */
    @FormUrlEncoded
    @POST("LIMSs/LIMSsPatientOrder.ashx?action=get")
    Observable<CommonJson<CommonPager<LIMOrderData>>> getOrderPatientList(@FieldMap Map<String, String> params);
}
