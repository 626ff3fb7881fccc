/*
 * Wraps a caller-supplied verification code in a fixed registration message and submits it with
 * the telephone number to app_insert_short_message. The reply is decoded as one SimpleResponse.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.model.EmptyModel;
import com.google.gson.Gson;

import java.util.Map;

public class SmsCodeRequest extends RpcRequest {
    private String tel;
    private String code;

    public SmsCodeRequest(String tel, String code) {
        this.tel = tel;
        this.code = code;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        return parser.fromJson(body, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id, fendian_id and pid are fixed at "0", so this request does not depend on
        // UserManager state.
        params.put("login_id", "" + 0);
        params.put("fendian_id", "" + 0);
        params.put("pid", "" + 0);
        params.put("message_cls", "" + 11); //11：注册验证码短信
        params.put("tel", tel);
        // The code is inserted into fixed text, e.g. code 123456 yields a message that gives
        // 123456 as the code, valid for five minutes.
        params.put("message_content", "您的验证码是" + code + "，有效期5分钟。若非本人操作，可不予理会。");
        params.put("remark", "Android--注册验证码短信");
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_short_message";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
