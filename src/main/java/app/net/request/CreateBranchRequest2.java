/*
 * Gathers the fifteen values for app_create_fendian_add and decodes the reply as one StaffProfile
 * through parseEntity, because the class extends RpcRequest rather than ListRequest. The
 * constructor changes only the six picture values. fillParams then copies each field one-to-one to
 * its snake_case key.
 */
package app.net.request;

import app.clinic.model.StaffProfile;
import app.model.EmptyModel;
import com.google.gson.Gson;

import java.util.Map;

public class CreateBranchRequest2 extends RpcRequest {
    private String loginId;
    private String clName;
    private String adminName;
    private String adminTel;
    private String jieshaorenId;
    private String pic0, pic1, pic2, pic3;
    private String picWeixin;
    private String picZhifubao;
    private String clAddress, clTel, adminEmail, clJieshao;

    public CreateBranchRequest2(String loginId, String clName, String adminName, String adminTel,
                                String jieshaorenId, String pic0, String pic1, String pic2, String pic3,
                                String picWeixin, String picZhifubao, String clAddress, String clTel,
                                String adminEmail, String clJieshao) {
        this.loginId = loginId;
        this.clName = clName;
        this.adminName = adminName;
        this.adminTel = adminTel;
        this.jieshaorenId = jieshaorenId;
        // The picture arguments pass through emptyIfNull. The name, contact, address and
        // description arguments are stored exactly as given.
        this.pic0 = emptyIfNull(pic0);
        this.pic1 = emptyIfNull(pic1);
        this.pic2 = emptyIfNull(pic2);
        this.pic3 = emptyIfNull(pic3);
        this.picWeixin = emptyIfNull(picWeixin);
        this.picZhifubao = emptyIfNull(picZhifubao);
        this.clAddress = clAddress;
        this.clTel = clTel;
        this.adminEmail = adminEmail;
        this.clJieshao = clJieshao;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        // The whole body is read as one StaffProfile, the same class that getResultClass reports.
        return parser.fromJson(body, StaffProfile.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id comes from the constructor here, not from UserManager.
        params.put("login_id", loginId);
        params.put("cl_name", clName);
        params.put("admin_name", adminName);
        params.put("admin_tel", adminTel);
        params.put("jieshaoren_id", jieshaorenId);
        params.put("pic_0", pic0);
        params.put("pic_1", pic1);
        params.put("pic_2", pic2);
        params.put("pic_3", pic3);
        params.put("pic_weixin", picWeixin);
        params.put("pic_zhifubao", picZhifubao);
        params.put("cl_address", clAddress);
        params.put("cl_tel", clTel);
        params.put("admin_email", adminEmail);
        params.put("cl_jieshao", clJieshao);
    }

    @Override
    protected String getFunctionName() {
        return "app_create_fendian_add";
    }

    @Override
    protected Class getResultClass() {
        return StaffProfile.class;
    }
}
