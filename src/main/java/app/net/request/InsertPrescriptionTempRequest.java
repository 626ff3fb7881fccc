/*
 * Saves a template through app_insert_chufang_temp_main with thirteen parameters and decodes the
 * reply as one SimpleResponse. The class extends RpcRequest directly, so parseEntity reads the
 * body as a single object rather than a list. The int doctor id becomes a string at construction,
 * while cls stays an int until fillParams.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.model.EmptyModel;
import com.google.gson.Gson;

import java.util.Map;

public class InsertPrescriptionTempRequest extends RpcRequest {
    private String dorId;
    private String zhuzhi;
    private String gongxiao;
    private String chufangZhifa;
    private String tempName;
    private String tempQuanxian;
    private String chufangRemark;
    private String chufangChuchu;
    private String gaofang;
    private String chufangDetail;
    private String jishu;
    private String daijian;
    private int cls;

    /**
     * The argument order differs from both the field order and the key order. chufangChuchu comes
     * before chufangDetail, and chufangRemark sits near the end, so callers must follow this
     * signature and not the key list.
     */
    public InsertPrescriptionTempRequest(int dorId, String zhuzhi, String gongxiao, String chufangZhifa,
                                         String tempName, String tempQuanxian, String chufangChuchu,
                                         String chufangDetail, String jishu, String gaofang, String daijian, String chufangRemark, int cls) {
        this.dorId = String.valueOf(dorId);
        this.zhuzhi = zhuzhi;
        this.chufangZhifa = chufangZhifa;
        this.tempName = tempName;
        this.tempQuanxian = tempQuanxian;
        this.chufangRemark = chufangRemark;
        this.gongxiao = gongxiao;
        this.chufangDetail = chufangDetail;
        this.jishu = jishu;
        this.gaofang = gaofang;
        this.daijian = daijian;
        this.chufangChuchu = chufangChuchu;
        this.cls = cls;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        return parser.fromJson(body, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("dor_id", dorId);
        params.put("zhuzhi", zhuzhi);
        params.put("gongxiao", gongxiao);
        params.put("chufang_zhifa", chufangZhifa);
        params.put("temp_name", tempName);
        params.put("temp_quanxian", tempQuanxian);
        params.put("chufang_remark", chufangRemark);
        params.put("chufang_chuchu", chufangChuchu);
        params.put("gaofang", gaofang);
        params.put("chufang_detail", chufangDetail);
        params.put("jishu", jishu);
        params.put("daijian", daijian);
        // cls is converted to a decimal string only here, e.g. 2 becomes "2".
        params.put("cls", "" + cls);
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_chufang_temp_main";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
