/*
 * Message classes for the lab inspection booking flow: project selection and submission, order
 * state counts for tab badges, payment results, order edits and family inquiry selection. Most
 * carry an order ID string, a project list or a count, and the payload-free ones signal by type
 * alone. Each constructor only stores its arguments, so IDs and counts reach receivers unvalidated
 * and list references are shared with the sender.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;

import java.util.List;

/**
 * eventBus事件
 */

public class InspectionEvent {

    /**
     * 继续添加检验预约
     */
    public static class ContinueAddInspectionOrderEvent {
    }

    /**
     * 提交（添加)预约完成
     */
    public static class FinishInspectionOrderEvent {
    }

    /**
     * 提交预约完成
     */
    public static class FinishInspectionPreOrderEvent {
    }

    /**
     * 提交后续预约完成
     */
    public static class FinishInspectionUserOrderEvent {
    }

    /**
     * 确认预约
     */
    public static class ConfirmInspectionPreOrderEvent {
        /**
         * ID of the order to confirm; a String here, unlike the long IDs used in the medical and
         * drug store events.
         */
        public String mOrderID;

        public ConfirmInspectionPreOrderEvent(String orderID) {
            mOrderID = orderID;
        }
    }

    /**
     * 项目列表点击事件
     */
    public static class InspectionProjectListEvent {
        /**
         * List of projects from the clicked list, shared by reference with the sender.
         */
        public List<ProjectData> mDataList;

        public InspectionProjectListEvent(List<ProjectData> dataList) {
            mDataList = dataList;
        }
    }

    /**
     * 新增项目保存后事件
     */
    public static class InspectionProjectAddEvent {
        /**
         * Stored together with the project; the constructor keeps mProjectData even when this is
         * false.
         */
        public boolean mAddSuccess;
        public ProjectData mProjectData;

        public InspectionProjectAddEvent(boolean addSuccess, ProjectData projectData) {
            mAddSuccess = addSuccess;
            mProjectData = projectData;
        }
    }

    /**
     * 项目列表提交按钮事件
     */
    public static class InspectionProjectsSubmitEvent {
        public LIMOrderSubmitReq mSubmitReq;
        public String mUserRole;

        public InspectionProjectsSubmitEvent(String userRole, LIMOrderSubmitReq submitReq) {
            mSubmitReq = submitReq;
            mUserRole = userRole;
        }
    }

    /**
     * 项目列表提交网格按钮事件
     */
    public static class InspectionProjectGridSubmitEvent {
        /**
         * Projects checked in the grid; the list reference is kept, not copied.
         */
        public List<ProjectData> mCheckProjects;

        public InspectionProjectGridSubmitEvent(List<ProjectData> checkProjects) {
            mCheckProjects = checkProjects;
        }
    }

    /**
     * 更新项目列表事件
     */
    public static class InspectionProjectUpdateEvent {
        public String mUserRole;
        /**
         * Pairs with mUserRole to say which project, for which role, needs updating in the list.
         */
        public long mProjectID;

        public InspectionProjectUpdateEvent(String userRole, long projectID) {
            mUserRole = userRole;
            mProjectID = projectID;
        }
    }

    /**
     * 更新项目列表总数事件
     */
    public static class InspectionProjectTotalCountEvent {
        /**
         * New total for the project list; stored as given, so zero or negative values are passed
         * on unchanged.
         */
        public int mTotalCount;

        public InspectionProjectTotalCountEvent(int totalCount) {
            mTotalCount = totalCount;
        }
    }

    /**
     * 更新待付款页签角标数量事件
     */
    public static class InspectionUnPayCountEvent {
        /**
         * Badge number for the unpaid tab; like the received-sample count, it is a plain int with
         * no range check.
         */
        public int mCount;

        public InspectionUnPayCountEvent(int count) {
            mCount = count;
        }
    }

    /**
     * 更新待收样页签角标数量事件
     */
    public static class InspectionUnReceiveCountEvent {
        public int mCount;

        public InspectionUnReceiveCountEvent(int count) {
            mCount = count;
        }
    }

    /**
     * 订单某一状态列表改变事件
     * 数量增加，返回的列表数据err，需要调用一次count接口
     */
    public static class InspectionSubscribeCountEvent {
        /**
         * Order state string whose list changed, paired with mCount for that state; both are
         * stored without validation.
         */
        public String mOrderState;
        public int mCount;

        public InspectionSubscribeCountEvent(String orderState, int count) {
            mOrderState = orderState;
            mCount = count;
        }
    }

    /**
     * 本地删除一条数据事件
     */
    public static class InspectionSubscribeDeleteEvent {
        /**
         * ID string of the order to delete; the event holds no other order data.
         */
        public String mOrderID;

        public InspectionSubscribeDeleteEvent(String orderID) {
            mOrderID = orderID;
        }
    }

    /**
     * 支付成功后检测支付回调事件
     */
    public static class InspectionPayCallbackEvent {

    }

    /**
     * 支付成功后从确认支付页退出出发到订单详情事件
     * 需要刷新数据
     */
    public static class InspectionPaySuccessEvent {
        /**
         * Order ID string used to locate the order after payment; stored as given.
         */
        public String mOrderID;

        public InspectionPaySuccessEvent(String orderID) {
            mOrderID = orderID;
        }
    }

    /**
     * 未付款点击图片返回刷新页面事件
     */
    public static class InspectionUnPayBackEvent {
        public String mOrderID;

        public InspectionUnPayBackEvent(String orderID) {
            mOrderID = orderID;
        }

    }

    /**
     * 有非定制化通知的消息事件
     */
    public static class InspectionOrderNoticeEvent {

    }

    /**
     * 修改订单中就诊人信息事件
     */
    public static class InspectionUpdatePatientEvent {
        /**
         * Order whose patient changes, paired with the new patient data in mPatientData.
         */
        public String mOrderID;
        public PatientData mPatientData;

        public InspectionUpdatePatientEvent(String orderID, PatientData patientData) {
            mOrderID = orderID;
            mPatientData = patientData;
        }
    }

    /**
     * 取消检验预约事件
     */
    public static class InspectionOrderCancelTestEvent {
        public String mOrderID;

        public InspectionOrderCancelTestEvent(String orderID) {
            mOrderID = orderID;
        }
    }

    /**
     * 家庭问诊列表选中事件
     */
    public static class InspectionFamilyInquiryCheckedEvent {
        /**
         * The selected family inquiry record; the refresh event below holds the same type, so only
         * the class distinguishes selecting from refreshing.
         */
        public FamilyInquiringInfo mFamilyInquiryInfo;

        public InspectionFamilyInquiryCheckedEvent(FamilyInquiringInfo familyInquiryInfo) {
            mFamilyInquiryInfo = familyInquiryInfo;
        }
    }

    /**
     * 家庭问诊列表更新事件
     */
    public static class InspectionFamilyInquiryRefreshEvent {
        public FamilyInquiringInfo mFamilyInquiryInfo;

        public InspectionFamilyInquiryRefreshEvent(FamilyInquiringInfo familyInquiryInfo) {
            mFamilyInquiryInfo = familyInquiryInfo;
        }
    }

    /**
     * 查看报告成功事件
     */
    public static class InspectionReportLookEvent {

    }

}
