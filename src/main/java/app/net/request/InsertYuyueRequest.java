/*
 * Creates a booking through app_insert_yuyue from patient name, phone, sex, age, doctor id,
 * paiban_detail_id, remark and three return or source fields, and expects an ApiResponse. No value
 * is read from a manager; every parameter comes from the constructor.
 */
package app.net.request;

import app.clinic.model.ApiResponse;

import java.util.Map;

/**
 * 新增预约挂号
 */
public class InsertYuyueRequest extends ListRequest {
    private String patName;
    private String patTel;
    private String sex;
    private String age;
    private int dorId;
    private int paibanDetailId;
    private String remark;
    private int returnId;
    private int yuyueSrcId;
    private String returnString;

    public InsertYuyueRequest(String patName, String patTel, String sex, String age, int dorId, int paibanDetailId, String remark, int returnId, int yuyueSrcId, String returnString) {
        this.patName = patName;
        this.patTel = patTel;
        this.sex = sex;
        this.age = age;
        this.dorId = dorId;
        this.paibanDetailId = paibanDetailId;
        this.remark = remark;
        this.returnId = returnId;
        this.yuyueSrcId = yuyueSrcId;
        this.returnString = returnString;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("pat_name", patName);
        params.put("pat_tel", patTel);
        params.put("sex", sex);
        // age is already a String, so appending an empty string leaves it unchanged, except that a
        // null age becomes the text null.
        params.put("age", age + "");
        params.put("dor_id", dorId + "");
        params.put("paiban_detail_id", paibanDetailId + "");
        params.put("remark", remark);
        // The key RETURN_id has upper-case letters unlike the other keys and is put in exactly as
        // written; returnId and yuyueSrcId go in as decimal text.
        params.put("RETURN_id", returnId + "");
        params.put("yuyue_src_id", yuyueSrcId + "");
        params.put("return_string", returnString);
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_yuyue";
    }

    @Override
    protected Class<ApiResponse> getResultClass() {
        return ApiResponse.class;
    }
}
