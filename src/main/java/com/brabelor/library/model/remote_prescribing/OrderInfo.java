/*
 * OrderInfo carries one remote-prescribing order: patient details, drugstore, prescription and
 * doctor objects, ids, payment and timing fields, and lists of allergies, images and attachments.
 * Callers fill it through setters after the no-argument constructor. It moves between Android
 * components as a Parcelable. writeToParcel writes the superclass state and then every field in a
 * fixed order, and the Parcel constructor reads them back in the same order. Both methods must
 * change together, because a field written at one position and read at another corrupts every
 * field after it.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;

import java.util.List;

/**
 * Extends CommonObject, so its parcel layout starts with whatever CommonObject writes, and the ID
 * field used below is inherited from it.
 */
public class OrderInfo extends CommonObject {

	/**
	 * Android finds this static field by its name CREATOR when it rebuilds an OrderInfo from a
	 * Parcel. createFromParcel hands off to the protected Parcel constructor, and newArray returns
	 * an array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
		public OrderInfo createFromParcel(Parcel source) {
			return new OrderInfo(source);
		}

		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

	/**
	 * The text status is stored apart from the numeric OrderStatus, and nothing in this class
	 * keeps the two consistent.
	 */
	private String OrderStatusString;
	private String Name;
	private String MobileNumber;
	private String Age;
	private String Sex;
	private String Married;
	private String IdentityCard;
	private String IMUserName; //约问使用的CNCode
	private DrugStoreInfo DrugStore;//药店信息
	private PrescriptionInfo Prescription;
	private OrderDoctorInfo DoctorInfo;//医生信息
	/**
	 * Defaults to false; in a parcel it is sent as a single byte.
	 */
	private boolean IsAvailable = false;
	private String CreateDate;
	/**
	 * The numeric ids default to 0 when the server leaves them out.
	 */
	private long DrugStoreID = 0;//药店ID
	private long DrugStoreGridID = 0;//药店格子ID
	private long StaffUserNumber = 0;//待接诊者UserNumber
	private long DrugStorePatientID = 0;//药店患者ID
	private long DoctorUserNumber = 0;//分配处方的医生UserNumber
	/**
	 * Amount is a double, while Fee further down is a String, so each one uses a different Parcel
	 * method.
	 */
	private double Amount = 0;
	private int OrderStatus = 0;
	private String PrescribeTime;//电子处方单开方时间
	private long PrescriptionID = 0;//电子处方ID
	private int PayType = 0;//付款方式
	private int PayStatus = 0;
	private String PayTime;
	private int OrderType = 0;//订单类型
	private long OrderID = 0;
	/**
	 * This is the drugstore's own order number as text, separate from the numeric OrderID.
	 */
	private String DrugStoreOrderID;//药店订单编号
	private String VisitTime;
	private String LicensedScope;//药店购药范围
	private String PayUrl;//支付路径
	private String AcceptTime;//接诊时间
	private String CancelTime;//取消时间
	private String CancelUserType;//取消人类型
	private String EndTime;//配药时间
	/**
	 * The clinic patient id is a String, but GrassrootsClinicID is a long, so they use writeString
	 * and writeLong respectively.
	 */
	private String  GrassrootsClinicPatientID;//慢病患者ID
	private long  GrassrootsClinicID= 0;//公卫诊所ID
	private String SourceType;//电子处方来源
	/**
	 * The list fields stay null until they are set. Android's string-list parcel calls keep null
	 * apart from an empty list.
	 */
	private List<String> MedicineAllergic;
	private List<String> PrescriptionImg;
	private String Fee;//处方费用
	private String ProcessingResult;//处理结果
	private String ElectronicSign;//电子签名
	private List<String> ImageAppendixs;//图片附件
	private List<String> VideoAppendixs;//视频附件

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getProcessingResult() {
		return ProcessingResult;
	}

	public void setProcessingResult(String processingResult) {
		ProcessingResult = processingResult;
	}

	public String getElectronicSign() {
		return ElectronicSign;
	}

	public void setElectronicSign(String electronicSign) {
		ElectronicSign = electronicSign;
	}

	public List<String> getImageAppendixs() {
		return ImageAppendixs;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show up in this
	 * order and in later parcels.
	 */
	public void setImageAppendixs(List<String> imageAppendixs) {
		ImageAppendixs = imageAppendixs;
	}

	public List<String> getVideoAppendixs() {
		return VideoAppendixs;
	}

	public void setVideoAppendixs(List<String> videoAppendixs) {
		VideoAppendixs = videoAppendixs;
	}

	public String getOrderStatusString() {
		return OrderStatusString;
	}

	public void setOrderStatusString(String orderStatusString) {
		OrderStatusString = orderStatusString;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getMarried() {
		return Married;
	}

	public void setMarried(String married) {
		Married = married;
	}

	public String getIdentityCard() {
		return IdentityCard;
	}

	public void setIdentityCard(String identityCard) {
		IdentityCard = identityCard;
	}

	public String getIMUserName() {
		return IMUserName;
	}

	public void setIMUserName(String IMUserName) {
		this.IMUserName = IMUserName;
	}

	public DrugStoreInfo getDrugStore() {
		return DrugStore;
	}

	public void setDrugStore(DrugStoreInfo drugStore) {
		DrugStore = drugStore;
	}

	public PrescriptionInfo getPrescription() {
		return Prescription;
	}

	public void setPrescription(PrescriptionInfo prescription) {
		Prescription = prescription;
	}

	public OrderDoctorInfo getDoctorInfo() {
		return DoctorInfo;
	}

	public void setDoctorInfo(OrderDoctorInfo doctorInfo) {
		DoctorInfo = doctorInfo;
	}

	/**
	 * Reads the ID field inherited from the superclass; this class declares no ID of its own.
	 */
	@Override
	public long getID() {
		return ID;
	}

	@Override
	public void setID(long ID) {
		this.ID = ID;
	}

	public boolean isAvailable() {
		return IsAvailable;
	}

	public void setAvailable(boolean available) {
		IsAvailable = available;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public long getDrugStoreID() {
		return DrugStoreID;
	}

	public void setDrugStoreID(long drugStoreID) {
		DrugStoreID = drugStoreID;
	}

	public long getDrugStoreGridID() {
		return DrugStoreGridID;
	}

	public void setDrugStoreGridID(long drugStoreGridID) {
		DrugStoreGridID = drugStoreGridID;
	}

	public long getStaffUserNumber() {
		return StaffUserNumber;
	}

	public void setStaffUserNumber(long staffUserNumber) {
		StaffUserNumber = staffUserNumber;
	}

	public long getDrugStorePatientID() {
		return DrugStorePatientID;
	}

	public void setDrugStorePatientID(long drugStorePatientID) {
		DrugStorePatientID = drugStorePatientID;
	}

	public long getDoctorUserNumber() {
		return DoctorUserNumber;
	}

	public void setDoctorUserNumber(long doctorUserNumber) {
		DoctorUserNumber = doctorUserNumber;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public String getPrescribeTime() {
		return PrescribeTime;
	}

	public void setPrescribeTime(String prescribeTime) {
		PrescribeTime = prescribeTime;
	}

	public long getPrescriptionID() {
		return PrescriptionID;
	}

	public void setPrescriptionID(long prescriptionID) {
		PrescriptionID = prescriptionID;
	}

	public int getPayType() {
		return PayType;
	}

	public void setPayType(int payType) {
		PayType = payType;
	}

	public int getPayStatus() {
		return PayStatus;
	}

	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String payTime) {
		PayTime = payTime;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public long getOrderID() {
		return OrderID;
	}

	public void setOrderID(long orderID) {
		OrderID = orderID;
	}

	public String getDrugStoreOrderID() {
		return DrugStoreOrderID;
	}

	public void setDrugStoreOrderID(String drugStoreOrderID) {
		DrugStoreOrderID = drugStoreOrderID;
	}

	public String getVisitTime() {
		return VisitTime;
	}

	public void setVisitTime(String visitTime) {
		VisitTime = visitTime;
	}

	public String getLicensedScope() {
		return LicensedScope;
	}

	public void setLicensedScope(String licensedScope) {
		LicensedScope = licensedScope;
	}

	public String getPayUrl() {
		return PayUrl;
	}

	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}

	public String getAcceptTime() {
		return AcceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		AcceptTime = acceptTime;
	}

	public String getCancelTime() {
		return CancelTime;
	}

	public void setCancelTime(String cancelTime) {
		CancelTime = cancelTime;
	}

	public String getCancelUserType() {
		return CancelUserType;
	}

	public void setCancelUserType(String cancelUserType) {
		CancelUserType = cancelUserType;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getGrassrootsClinicPatientID() {
		return GrassrootsClinicPatientID;
	}

	public void setGrassrootsClinicPatientID(String grassrootsClinicPatientID) {
		GrassrootsClinicPatientID = grassrootsClinicPatientID;
	}

	public long getGrassrootsClinicID() {
		return GrassrootsClinicID;
	}

	public void setGrassrootsClinicID(long grassrootsClinicID) {
		GrassrootsClinicID = grassrootsClinicID;
	}

	public String getSourceType() {
		return SourceType;
	}

	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}

	public List<String> getMedicineAllergic() {
		return MedicineAllergic;
	}

	public void setMedicineAllergic(List<String> medicineAllergic) {
		MedicineAllergic = medicineAllergic;
	}

	public List<String> getPrescriptionImg() {
		return PrescriptionImg;
	}

	public void setPrescriptionImg(List<String> prescriptionImg) {
		PrescriptionImg = prescriptionImg;
	}

	@Override
	public void writeToParcel(Parcel dest,int flags) {
		// Superclass state goes first because the Parcel constructor calls super(in) before it
		// reads anything else.
		super.writeToParcel(dest, flags);
		// ID is written here explicitly and read back right after super(in).
		dest.writeLong(this.ID);
		dest.writeString(this.OrderStatusString);
		dest.writeString(this.Name);
		dest.writeString(this.MobileNumber);
		dest.writeString(this.Age);
		dest.writeString(this.Sex);
		dest.writeString(this.Married);
		dest.writeString(this.IdentityCard);
		dest.writeString(this.IMUserName);
		// writeParcelable writes the object's class name followed by its contents, or a null
		// marker, so a missing drugstore, prescription or doctor comes back as null.
		dest.writeParcelable(this.DrugStore,flags);
		dest.writeParcelable(this.Prescription, flags);
		dest.writeParcelable(this.DoctorInfo, flags);
		// Booleans have no typed write in this code: true is sent as 1 and false as 0, and the
		// reader turns any non-zero byte back into true.
		dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
		dest.writeString(this.CreateDate);
		dest.writeLong(this.DrugStoreID);
		dest.writeLong(this.DrugStoreGridID);
		dest.writeLong(this.StaffUserNumber);
		dest.writeLong(this.DrugStorePatientID);
		dest.writeLong(this.DoctorUserNumber);
		// The double and int fields keep their exact types; reading Amount with readLong would
		// misread the bytes.
		dest.writeDouble(this.Amount);
		dest.writeInt(this.OrderStatus);
		dest.writeString(this.PrescribeTime);
		dest.writeLong(this.PrescriptionID);
		dest.writeInt(this.PayType);
		dest.writeInt(this.PayStatus);
		dest.writeString(this.PayTime);
		dest.writeInt(this.OrderType);
		dest.writeLong(this.OrderID);
		dest.writeString(this.DrugStoreOrderID);
		dest.writeString(this.VisitTime);
		dest.writeString(this.LicensedScope);
		dest.writeString(this.PayUrl);
		dest.writeString(this.AcceptTime);
		dest.writeString(this.CancelTime);
		dest.writeString(this.CancelUserType);
		dest.writeString(this.EndTime);
		dest.writeString(this.GrassrootsClinicPatientID);
		dest.writeLong(this.GrassrootsClinicID);
		dest.writeString(this.SourceType);
		// writeStringList writes a count and then each string, or -1 for null. So ["a","b"] goes
		// out as 2,"a","b", and a null list goes out as -1 and comes back as null.
		dest.writeStringList(this.MedicineAllergic);
		dest.writeStringList(this.PrescriptionImg);
		dest.writeString(this.Fee);
		dest.writeString(this.ProcessingResult);
		dest.writeString(this.ElectronicSign);
		// The attachment lists are the last entries; new fields are safest appended after them in
		// both methods.
		dest.writeStringList(this.ImageAppendixs);
		dest.writeStringList(this.VideoAppendixs);
	}

	/**
	 * Leaves every field at its declared default: numbers are 0, IsAvailable is false, and
	 * strings, objects and lists are null.
	 */
	public OrderInfo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. The parcel holds no field names,
	 * so position alone decides which value lands in which field.
	 */
	protected OrderInfo(Parcel in) {
		super(in);
		this.ID = in.readLong();
		this.OrderStatusString = in.readString();
		this.Name = in.readString();
		this.MobileNumber = in.readString();
		this.Age = in.readString();
		this.Sex = in.readString();
		this.Married = in.readString();
		this.IdentityCard = in.readString();
		this.IMUserName = in.readString();
		// Each nested type's class loader is passed so readParcelable can load the class named in
		// the parcel and find its CREATOR.
		this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
		this.Prescription = in.readParcelable(PrescriptionInfo.class.getClassLoader());
		this.DoctorInfo = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
		// The stored byte is 1 or 0, and the != 0 test turns it back into the original boolean.
		this.IsAvailable = in.readByte() !=0;
		this.CreateDate = in.readString();
		this.DrugStoreID = in.readLong();
		this.DrugStoreGridID = in.readLong();
		this.StaffUserNumber = in.readLong();
		this.DrugStorePatientID = in.readLong();
		this.DoctorUserNumber = in.readLong();
		this.Amount = in.readDouble();
		this.OrderStatus = in.readInt();
		this.PrescribeTime = in.readString();
		this.PrescriptionID = in.readLong();
		this.PayType = in.readInt();
		this.PayStatus = in.readInt();
		this.PayTime = in.readString();
		this.OrderType = in.readInt();
		this.OrderID = in.readLong();
		this.DrugStoreOrderID = in.readString();
		this.VisitTime = in.readString();
		this.LicensedScope = in.readString();
		this.PayUrl = in.readString();
		this.AcceptTime = in.readString();
		this.CancelTime = in.readString();
		this.CancelUserType = in.readString();
		this.EndTime = in.readString();
		this.GrassrootsClinicPatientID = in.readString();
		this.GrassrootsClinicID = in.readLong();
		this.SourceType = in.readString();
		// createStringArrayList returns a new ArrayList, or null when the writer stored -1 for a
		// null list, so callers must still check these lists for null.
		this.MedicineAllergic = in.createStringArrayList();
		this.PrescriptionImg = in.createStringArrayList();
		this.Fee = in.readString();
		this.ProcessingResult = in.readString();
		this.ElectronicSign = in.readString();
		this.ImageAppendixs = in.createStringArrayList();
		this.VideoAppendixs = in.createStringArrayList();
	}
	/**
	 * Returning 0 declares that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
