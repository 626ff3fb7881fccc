/*
 * Fetches the code list of one class through app_get_code_for_cls, sending login_id, cls, oper_cls
 * and key. The same classId that is sent as cls also decides in getResultClass which model type
 * each returned row is parsed into, so the payload and the parsing are chosen by one value.
 * Changing a branch in getResultClass changes only the client-side type, not the parameters sent.
 */
package app.net.request;

import app.clinic.model.BlankBean;
import app.clinic.model.CasePhoto;
import app.clinic.model.CityInfo;
import app.clinic.model.ConsultationItem;
import app.clinic.model.CountryInfo;
import app.clinic.model.Department;
import app.clinic.model.DiagnosisRecord;
import app.clinic.model.Diagnosis;
import app.clinic.model.DictionaryItem;
import app.clinic.model.Dosage;
import app.clinic.model.DosageMethod;
import app.clinic.model.EmptyEntity;
import app.model.EmptyModel;
import app.clinic.model.EmptyPayload;
import app.clinic.model.EmptyStub;
import app.clinic.model.ExtraEntity;
import app.clinic.model.FeeCategory;
import app.clinic.model.FrequencyItem;
import app.clinic.model.JobTitleInfo;
import app.clinic.model.PlainBean;
import app.clinic.model.PlainEntity;
import app.clinic.model.PrescriptionRemark;
import app.clinic.model.Province;
import app.clinic.model.RoleInfo;
import app.clinic.model.SpareEntity;
import app.clinic.model.StorageLocation;
import app.clinic.model.Supplier;
import app.clinic.model.UnitInfo;
import app.clinic.model.UsageItem;
import app.clinic.model.UsageMethod;
import app.clinic.model.UsageMethod2;
import app.clinic.model.VoucherInfo;
import app.manager.UserManager;

import java.util.Map;

public class CodeForClassRequest extends ListRequest {

    /**
     * Sent as cls and used as the selector in getResultClass; an id with no branch there leaves
     * the result class null.
     */
    private int classId;
    /**
     * Sent as oper_cls only; it has no part in choosing the result class.
     */
    private int operClassId;
    private String key;

    public CodeForClassRequest(int classId, int operClassId, String key) {
        this.classId = classId;
        this.operClassId = operClassId;
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("cls", "" + this.classId);
        // The two ints become decimal strings, while the key string is sent exactly as given.
        params.put("oper_cls", "" + this.operClassId);
        params.put("key", this.key);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_code_for_cls";
    }

    /**
     * Maps classId to a model class through a chain of equality tests. Each id appears once, so
     * the order of the tests does not change the outcome. For example, classId 3 yields
     * JobTitleInfo and classId 34 yields UsageMethod. The ids 0 to 34 are all covered except 4, 10
     * and 21. Those three, any negative id and any id above 34 fall through to null.
     */
    @Override
    protected Class getResultClass() {
        if(this.classId == 3) {
            return JobTitleInfo.class;
        } else if(this.classId == 1) {
            return RoleInfo.class;
        } else if(this.classId == 2) {
            return Department.class;
        } else if(this.classId == 6) {
            return FeeCategory.class;
        } else if(this.classId == 9) {
            return UnitInfo.class;
        } else if(this.classId == 19) {
            return StorageLocation.class;
        } else if(this.classId == 16) {
            return Supplier.class;
        } else if(this.classId == 20) {
            return VoucherInfo.class;
        } else if(this.classId == 0) {
            return DictionaryItem.class;
        } else if(this.classId == 14) {
            return PrescriptionRemark.class;
        } else if(this.classId == 18) {
            return UsageItem.class;
        } else if(this.classId == 22) {
            return FrequencyItem.class;
        } else if(this.classId == 7) {
            return Diagnosis.class;
        } else if(this.classId == 8) {
            return DiagnosisRecord.class;
        } else if(this.classId == 17) {
            return DosageMethod.class;
        } else if(this.classId == 11) {
            return CountryInfo.class;
        } else if(this.classId == 12) {
            return Province.class;
        } else if(this.classId == 13) {
            return CityInfo.class;
        } else if(this.classId == 23) {
            return ExtraEntity.class;
        } else if(this.classId == 24) {
            return EmptyEntity.class;
        } else if(this.classId == 29) {
            return CasePhoto.class;
        } else if(this.classId == 31) {
            return SpareEntity.class;
        } else if(this.classId == 30) {
            return ConsultationItem.class;
        } else if(this.classId == 25) {
            return PlainEntity.class;
        } else if(this.classId == 26) {
            return EmptyStub.class;
        } else if(this.classId == 27) {
            // Class 27 maps to app.model.EmptyModel, the only type in this chain that comes from
            // outside app.clinic.model.
            return EmptyModel.class;
        } else if(this.classId == 28) {
            return PlainBean.class;
        } else if(this.classId == 15) {
            return BlankBean.class;
        } else if(this.classId == 5) {
            return EmptyPayload.class;
        } else if(this.classId == 32) {
            return UsageMethod2.class;
        } else if(this.classId == 33) {
            return Dosage.class;
        } else if(this.classId == 34) {
            return UsageMethod.class;
        }
        // Reached for unmapped ids, so callers receive null rather than an exception.
        return null;
    }
}
