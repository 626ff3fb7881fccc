/*
 * Request that saves a visit's record. The constructor takes sixteen text fields, fillParams
 * copies them into the parameter map under the server's key names, and the call targets the
 * function app_insert_bingli, with the reply decoded as MedicalRecord. The class overrides these
 * three hooks of ListRequest.
 */
package app.net.request;

import app.clinic.model.MedicalRecord;

import java.util.Map;

/**
 * 保存电子病历
 */
public class SetDetailsRequest extends ListRequest {
    private String guahaoId;
    private String zhusu;
    private String zhengzhuang;
    private String xianbingshi;
    private String gerenshi;
    private String jiwangshi;
    private String jiazushi;
    /**
     * The numbered fields zhongyiZhenduan1 to 3 and xiyiZhenduan1 to 3 are filled in constructor
     * order and sent under numbered keys.
     */
    private String zhongyiZhenduan1;
    private String zhongyiZhenduan2;
    private String zhongyiZhenduan3;
    private String xiyiZhenduan1;
    private String xiyiZhenduan2;
    private String xiyiZhenduan3;
    private String chuliyijian;
    private String huifangFlag;
    private String remark;

    public SetDetailsRequest(String guahaoId, String zhusu, String zhengzhuang, String xianbingshi, String gerenshi,
                             String jiwangshi, String jiazushi, String zhongyiZhenduan1, String zhongyiZhenduan2,
                             String zhongyiZhenduan3, String xiyiZhenduan1, String xiyiZhenduan2, String xiyiZhenduan3,
                             String chuliyijian, String huifangFlag, String remark) {
        this.guahaoId = guahaoId;
        this.zhusu = zhusu;
        this.zhengzhuang = zhengzhuang;
        this.xianbingshi = xianbingshi;
        this.gerenshi = gerenshi;
        this.jiwangshi = jiwangshi;
        this.jiazushi = jiazushi;
        this.zhongyiZhenduan1 = zhongyiZhenduan1;
        this.zhongyiZhenduan2 = zhongyiZhenduan2;
        this.zhongyiZhenduan3 = zhongyiZhenduan3;
        this.xiyiZhenduan1 = xiyiZhenduan1;
        this.xiyiZhenduan2 = xiyiZhenduan2;
        this.xiyiZhenduan3 = xiyiZhenduan3;
        this.chuliyijian = chuliyijian;
        this.huifangFlag = huifangFlag;
        this.remark = remark;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // Keys are the server's names written literally, so changing a key string changes what the
        // server receives, whatever the Java field is called.
        params.put("guahao_id", guahaoId);
        params.put("zhusu", zhusu);
        params.put("zhengzhuang", zhengzhuang);
        params.put("xianbingshi", xianbingshi);
        params.put("gerenshi", gerenshi);
        params.put("jiwangshi", jiwangshi);
        params.put("jiazushi", jiazushi);
        params.put("zhongyi_zhenduna_1", zhongyiZhenduan1);
        params.put("zhongyi_zhenduan_2", zhongyiZhenduan2);
        params.put("zhongyi_zhenduna_3", zhongyiZhenduan3);
        params.put("xiyi_zhenduan_1", xiyiZhenduan1);
        params.put("xiyi_zhenduan_2", xiyiZhenduan2);
        params.put("xiyi_zhenduan_3", xiyiZhenduan3);
        params.put("chuliyijian", chuliyijian);
        params.put("huifang_flag", huifangFlag);
        params.put("remark", remark);
    }

    @Override
    protected String getFunctionName() {
        // Name of the server-side function this request calls.
        return "app_insert_bingli";
    }

    @Override
    protected Class getResultClass() {
        // Raw Class type; the server reply is decoded as MedicalRecord.
        return MedicalRecord.class;
    }
}
