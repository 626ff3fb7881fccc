/*
 * Tracks outgoing clinic API requests by their keys so that later events can be linked to the
 * request they answer. Each load method, and disableLogin, builds one request, stores the key that
 * request reports in a dedicated field, and then hands the request to the inherited sendRequest.
 * Each match method passes an incoming key and one stored field to the inherited matchesKey. The
 * replaceValue override uses the stored staff-edit key to republish that result under its own
 * event name before the normal handling runs. The fields are the only shared state, and before any
 * load runs a field is still null.
 */
package app.notify.handlers;

import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.UserAccount;
import app.event.EventSubscriber;
import app.net.ApiRequest;
import app.net.request.AlterCodeItemRequest;
import app.net.request.AlterDoctorWorkRequest;
import app.net.request.CodeForClassRequest;
import app.net.request.ConfigRequest;
import app.net.request.DoctorListRequest;
import app.net.request.DoctorScheduleRequest;
import app.net.request.DoctorWeekendWorkRequest;
import app.net.request.DoctorWorkRequest;
import app.net.request.GaodiLevelRequest;
import app.net.request.LogRequest;
import app.net.request.LoginDisableRequest;
import app.net.request.MdStockInRequest;
import app.net.request.MdStockOutRequest;
import app.net.request.MdStockRequest;
import app.net.request.PeopleEditRequest;
import app.net.request.RemarkClearSetter;
import app.net.request.ScheduleDetailRequest;
import app.net.request.AlterParameterRequest;
import app.net.request.YouxiaoqiRequest;

public class StaffFilter extends EventSubscriber {
   /**
    * Each field holds the key of the newest request of one kind. A load method writes it and a
    * match method reads it. The field's name does not tell which request it tracks; the load
    * method that writes it does. A later load of the same kind overwrites the field, so only the
    * newest key is kept. fullName and joinDate are each written by two load methods and read by
    * two match methods.
    */
   private String deptCode;
   private String remark;
   private String idCardNumber;
   private String pairKey;
   private String emailAddress;
   private String nickname;
   private String gender;
   private String dept;
   private String note;
   private String jobTitle;
   private String cityName;
   private String degree;
   private String employeeNumber;
   private String fullName;
   private String genderLabel;
   private String hireDate;
   private String introduction;
   private String joinDate;
   private String department;
   private String level;
   private String mobileNumber;
   private String nationality;
   private String keyword;
   private String politicalStatus;
   private String qualification;
   private String maritalStatus;
   private String modifyStaffKey;
   private String birthDate;
   private String addressFilter;
   private String status;
   private String graduationSchool;
   private String fullRecord;
   private String count;
   private String pairValue;
   private String loginStatus;

   /**
    * Delegates to the inherited matchesKey with the key stored by loadDept. Every match method
    * below has this shape and differs only in which field it reads.
    */
   public boolean matchDept(String key) {
      return this.matchesKey(key, this.dept);
   }

   public boolean matchGender(String key) {
      return this.matchesKey(key, this.gender);
   }

   public boolean matchJobTitle(String key) {
      return this.matchesKey(key, this.jobTitle);
   }

   public boolean matchHireDate(String key) {
      return this.matchesKey(key, this.hireDate);
   }

   public boolean matchEmployeeNumber(String key) {
      return this.matchesKey(key, this.employeeNumber);
   }

   public boolean matchCount(String key) {
      return this.matchesKey(key, this.count);
   }

   public boolean matchGraduationSchool(String key) {
      return this.matchesKey(key, this.graduationSchool);
   }

   public boolean matchStatus(String key) {
      return this.matchesKey(key, this.status);
   }

   public boolean matchPairKey(String key) {
      return this.matchesKey(key, this.pairKey);
   }

   public boolean matchJoinDate(String key) {
      return this.matchesKey(key, this.joinDate);
   }

   public boolean matchLevel(String key) {
      return this.matchesKey(key, this.level);
   }

   public boolean matchMobileNumber(String key) {
      return this.matchesKey(key, this.mobileNumber);
   }

   /**
    * Reads the same joinDate field as matchJoinDate, so both test against the key stored last by
    * either loadJoinDate or loadJoinDate2.
    */
   public boolean matchJoinDate2(String key) {
      return this.matchesKey(key, this.joinDate);
   }

   public boolean matchRemark(String key) {
      return this.matchesKey(key, this.remark);
   }

   public boolean matchMaritalStatus(String key) {
      return this.matchesKey(key, this.maritalStatus);
   }

   public boolean matchNationality(String key) {
      return this.matchesKey(key, this.nationality);
   }

   public boolean matchPoliticalStatus(String key) {
      return this.matchesKey(key, this.politicalStatus);
   }

   public boolean matchIdCardNumber(String key) {
      return this.matchesKey(key, this.idCardNumber);
   }

   public boolean matchGenderLabel(String key) {
      return this.matchesKey(key, this.genderLabel);
   }

   public boolean matchDegree(String key) {
      return this.matchesKey(key, this.degree);
   }

   public boolean matchDepartment(String key) {
      return this.matchesKey(key, this.department);
   }

   public boolean matchQualification(String key) {
      return this.matchesKey(key, this.qualification);
   }

   public boolean matchNickname(String key) {
      return this.matchesKey(key, this.nickname);
   }

   public boolean matchIntroduction(String key) {
      return this.matchesKey(key, this.introduction);
   }

   public boolean matchEmailAddress(String key) {
      return this.matchesKey(key, this.emailAddress);
   }

   public boolean matchFullName(String key) {
      return this.matchesKey(key, this.fullName);
   }

   /**
    * Like matchFullName, this tests against the fullName key, which either loadFullName overload
    * may have stored last.
    */
   public boolean matchFullName2(String key) {
      return this.matchesKey(key, this.fullName);
   }

   public boolean matchCityName(String key) {
      return this.matchesKey(key, this.cityName);
   }

   public boolean matchFullRecord(String key) {
      return this.matchesKey(key, this.fullRecord);
   }

   public boolean matchBirthDate(String key) {
      return this.matchesKey(key, this.birthDate);
   }

   public boolean matchDeptCode(String key) {
      return this.matchesKey(key, this.deptCode);
   }

   public boolean matchAddressFilter(String key) {
      return this.matchesKey(key, this.addressFilter);
   }

   public boolean matchModifyStaffKey(String key) {
      return this.matchesKey(key, this.modifyStaffKey);
   }

   /**
    * The key is read from the request and stored before sendRequest is called, so the field
    * already holds it when the request goes out. Every load method keeps this order.
    */
   public void loadCount(int doctorId) {
      ApiRequest<GenericResponse> request = new DoctorScheduleRequest(doctorId);
      this.count = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Follows the load pattern under a different name. It passes peopleId and the disabled value
    * unchanged to LoginDisableRequest and keeps the request's key in loginStatus for
    * matchLoginStatus.
    */
   public void disableLogin(int peopleId, int disabled) {
      ApiRequest<GenericResponse> request = new LoginDisableRequest(peopleId, disabled);
      this.loginStatus = request.getKey();
      this.sendRequest(request);
   }

   public boolean matchLoginStatus(String key) {
      return this.matchesKey(key, this.loginStatus);
   }

   /**
    * Passes the caller's classId with a fixed 0 as the second argument. So loadFullName(0, key)
    * builds the same CodeForClassRequest arguments as loadFullName(key), and both overwrite
    * fullName.
    */
   public void loadFullName(int classId, String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(classId, 0, key);
      this.fullName = request.getKey();
      this.sendRequest(request);
   }

   public void loadPairValue(int dorId, String riqiBegin, String riqiEnd) {
      ApiRequest<GenericResponse> request = new ScheduleDetailRequest(dorId, riqiBegin, riqiEnd);
      this.pairValue = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Takes the same seven arguments, in the same order, as loadAddressFilter. It builds an
    * MdStockOutRequest rather than an MdStockInRequest and stores the key in deptCode instead of
    * addressFilter.
    */
   public void loadDeptCode(int supplierId, String voucherInvoice, String voucherRemark, String voucherDetail, String voucherNo, int warehouseClass, int businessClass) {
      ApiRequest<GenericResponse> request = new MdStockOutRequest(supplierId, voucherInvoice, voucherRemark, voucherDetail, voucherNo, warehouseClass, businessClass);
      this.deptCode = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Forwards all 28 parameters to AlterDoctorWorkRequest in the order received: dorId, six
    * morning, afternoon and night time strings, then three slot strings for each of seven weeks (7
    * × 3 = 21). The strings share one type, so swapping two of them at a call site still compiles.
    */
   public void loadFullRecord(int dorId, String morningTime1, String morningTime2, String afternoonTime1, String afternoonTime2, String nightTime1, String nightTime2, String week1Slot1, String week1Slot2, String week1Slot3, String week2Slot1, String week2Slot2, String week2Slot3, String week3Slot1, String week3Slot2, String week3Slot3, String week4Slot1, String week4Slot2, String week4Slot3, String week5Slot1, String week5Slot2, String week5Slot3, String week6Slot1, String week6Slot2, String week6Slot3, String week7Slot1, String week7Slot2, String week7Slot3) {
      ApiRequest<GenericResponse> request = new AlterDoctorWorkRequest(dorId, morningTime1, morningTime2, afternoonTime1, afternoonTime2, nightTime1, nightTime2, week1Slot1, week1Slot2, week1Slot3, week2Slot1, week2Slot2, week2Slot3, week3Slot1, week3Slot2, week3Slot3, week4Slot1, week4Slot2, week4Slot3, week5Slot1, week5Slot2, week5Slot3, week6Slot1, week6Slot2, week6Slot3, week7Slot1, week7Slot2, week7Slot3);
      this.fullRecord = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Builds an AlterCodeItemRequest from the given Medicine. Its key goes to birthDate, which
    * matchBirthDate reads.
    */
   public void loadBirthDate(Medicine medicine) {
      ApiRequest<GenericResponse> request = new AlterCodeItemRequest(medicine);
      this.birthDate = request.getKey();
      this.sendRequest(request);
   }

   /**
    * replaceValue checks the key stored here through matchModifyStaffKey. A second call replaces
    * it, so only the newest edit's key is held for that check.
    */
   public void loadModifyStaffKey(UserAccount people) {
      ApiRequest<GenericResponse> request = new PeopleEditRequest(people);
      this.modifyStaffKey = request.getKey();
      this.sendRequest(request);
   }

   public boolean matchNote(String key) {
      return this.matchesKey(key, this.note);
   }

   /**
    * Takes no arguments and builds a ConfigRequest with no inputs. Each call overwrites jobTitle
    * with the newest key.
    */
   public void loadJobTitle() {
      ApiRequest<GenericResponse> request = new ConfigRequest();
      this.jobTitle = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Forwards loginId to DoctorWorkRequest and keeps the request's key in graduationSchool.
    */
   public void loadGraduationSchool(int loginId) {
      ApiRequest<GenericResponse> request = new DoctorWorkRequest(loginId);
      this.graduationSchool = request.getKey();
      this.sendRequest(request);
   }

   public void loadAddressFilter(int supplierId, String voucherInvoice, String voucherRemark, String voucherDetail, String voucherNo, int warehouseClass, int businessClass) {
      ApiRequest<GenericResponse> request = new MdStockInRequest(supplierId, voucherInvoice, voucherRemark, voucherDetail, voucherNo, warehouseClass, businessClass);
      this.addressFilter = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Passes days and key10 unchanged to YouxiaoqiRequest. Its key is what matchPairKey tests
    * against.
    */
   public void loadPairKey(String days, String key10) {
      ApiRequest<GenericResponse> request = new YouxiaoqiRequest(days, key10);
      this.pairKey = request.getKey();
      this.sendRequest(request);
   }

   public void loadEmployeeNumber() {
      ApiRequest<GenericResponse> request = new DoctorListRequest();
      this.employeeNumber = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Has the same doctorId shape as loadCount, but builds a DoctorWeekendWorkRequest whose key
    * goes to status.
    */
   public void loadStatus(int doctorId) {
      ApiRequest<GenericResponse> request = new DoctorWeekendWorkRequest(doctorId);
      this.status = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Sends configId and configValue to AlterParameterRequest and stores the resulting key in
    * cityName.
    */
   public void loadCityName(String configId, String configValue) {
      ApiRequest<GenericResponse> request = new AlterParameterRequest(configId, configValue);
      this.cityName = request.getKey();
      this.sendRequest(request);
   }

   @Override
   public boolean replaceValue(String key, Object value) {
      // a finished staff edit is also broadcast under its own event key
      if (this.matchModifyStaffKey(key)) {
         // The publish runs before the superclass handling and receives the value exactly as it
         // was passed in.
         this.publish("KEY_MODIFY_STAFF", value);
      }

      // The superclass result is returned whether or not the publish happened. The override adds
      // the broadcast and leaves the return value to super.
      return super.replaceValue(key, value);
   }

   /**
    * Takes no arguments. The LogRequest's key goes to remark for matchRemark.
    */
   public void loadRemark() {
      ApiRequest<GenericResponse> request = new LogRequest();
      this.remark = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Unlike loadFullName(int, String), the first CodeForClassRequest argument is fixed here at 20;
    * only the key varies.
    */
   public void loadKeyword(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(20, 0, key);
      this.keyword = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Takes no arguments. The RemarkClearSetter's key is stored in degree for matchDegree.
    */
   public void loadDegree() {
      ApiRequest<GenericResponse> request = new RemarkClearSetter();
      this.degree = request.getKey();
      this.sendRequest(request);
   }

   /**
    * loadNote, loadDept and loadGender pass 1 as the second CodeForClassRequest argument; every
    * other CodeForClassRequest load passes 0.
    */
   public void loadNote(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(34, 1, key);
      this.note = request.getKey();
      this.sendRequest(request);
   }

   public void loadDept(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(33, 1, key);
      this.dept = request.getKey();
      this.sendRequest(request);
   }

   public void loadGender(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(32, 1, key);
      this.gender = request.getKey();
      this.sendRequest(request);
   }

   public void loadHireDate(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(2, 0, key);
      this.hireDate = request.getKey();
      this.sendRequest(request);
   }

   /**
    * mdClassId arrives as a String and goes to MdStockRequest as is. The key goes to level.
    */
   public void loadLevel(String mdClassId) {
      ApiRequest<GenericResponse> request = new MdStockRequest(mdClassId);
      this.level = request.getKey();
      this.sendRequest(request);
   }

   public void loadJoinDate(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(6, 0, key);
      this.joinDate = request.getKey();
      this.sendRequest(request);
   }

   public void loadMobileNumber(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(19, 0, key);
      this.mobileNumber = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Builds the same CodeForClassRequest(6, 0, key) as loadJoinDate and writes the same joinDate
    * field. Whichever of the two ran last decides what matchJoinDate and matchJoinDate2 test
    * against.
    */
   public void loadJoinDate2(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(6, 0, key);
      this.joinDate = request.getKey();
      this.sendRequest(request);
   }

   public void loadMaritalStatus(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(22, 0, key);
      this.maritalStatus = request.getKey();
      this.sendRequest(request);
   }

   public void loadNationality(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(16, 0, key);
      this.nationality = request.getKey();
      this.sendRequest(request);
   }

   public void loadPoliticalStatus(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(14, 0, key);
      this.politicalStatus = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Sends key5 through GaodiLevelRequest and keeps the request's key in idCardNumber for
    * matchIdCardNumber.
    */
   public void loadIdCardNumber(String key5) {
      ApiRequest<GenericResponse> request = new GaodiLevelRequest(key5);
      this.idCardNumber = request.getKey();
      this.sendRequest(request);
   }

   public void loadGenderLabel(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(1, 0, key);
      this.genderLabel = request.getKey();
      this.sendRequest(request);
   }

   public void loadDepartment(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(9, 0, key);
      this.department = request.getKey();
      this.sendRequest(request);
   }

   public void loadQualification(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(18, 0, key);
      this.qualification = request.getKey();
      this.sendRequest(request);
   }

   public void loadNickname(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(8, 0, key);
      this.nickname = request.getKey();
      this.sendRequest(request);
   }

   public void loadIntroduction(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(3, 0, key);
      this.introduction = request.getKey();
      this.sendRequest(request);
   }

   public void loadEmailAddress(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(7, 0, key);
      this.emailAddress = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Uses 0 for both leading CodeForClassRequest arguments and writes fullName, the same field the
    * int overload writes.
    */
   public void loadFullName(String key) {
      ApiRequest<GenericResponse> request = new CodeForClassRequest(0, 0, key);
      this.fullName = request.getKey();
      this.sendRequest(request);
   }

   /**
    * Only loadPairValue sets pairValue, so until that runs this tests against a null field.
    */
   public boolean matchPairValue(String key) {
      return this.matchesKey(key, this.pairValue);
   }

   /**
    * Checks against the key from loadKeyword, the code lookup whose first argument is fixed at 20.
    */
   public boolean matchKeyword(String key) {
      return this.matchesKey(key, this.keyword);
   }
}
