/*
 * Creates a branch through app_create_fendian, sending its name, the admin's name and phone, the
 * jieshaoren id and a picture path. The first row of the reply is parsed as a StaffProfile rather
 * than a status object.
 */
package app.net.request;

import app.clinic.model.StaffProfile;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 创建分店
 */
public class CreateBranchRequest extends RpcRequest {

    private String clName;
    private String adminName;
    private String adminTel;
    private String introducerId;
    private String picPath;

    public CreateBranchRequest(String clName, String adminName,
                               String adminTel, String introducerId,
                               String picPath) {
        this.clName = clName;
        this.adminName = adminName;
        this.adminTel = adminTel;
        this.introducerId = introducerId;
        this.picPath = picPath;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, StaffProfile.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("cl_name", clName);
        headers.put("admin_name", adminName);
        headers.put("admin_tel", adminTel);
        headers.put("jieshaoren_id", introducerId);
        // The picture goes out under the key pic_0 as the path string itself; no file content is
        // read or attached here.
        headers.put("pic_0", picPath);
    }

    @Override
    protected String getFunctionName() {
        return "app_create_fendian";
    }

    @Override
    protected Class getResultClass() {
        return StaffProfile.class;
    }
}
