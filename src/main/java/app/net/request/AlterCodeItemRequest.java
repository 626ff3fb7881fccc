/*
 * Sends one medicine or item record to app_alter_code_item so it is added or updated. fillParams
 * copies the record's cls, kufang cls, id, name, guige, unit and price into the request. The first
 * result row is parsed as a SimpleResponse.
 */
package app.net.request;

import app.clinic.model.Medicine;
import app.clinic.model.SimpleResponse;
import app.manager.UserManager;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 修改药品和项目内容
 */
public class AlterCodeItemRequest extends RpcRequest {

    private Medicine codeItem;
    /**
     * Set inside fillParams on every call, so it follows the id the item has when the request is
     * built, not the id it had at construction.
     */
    private int flag;

    public AlterCodeItemRequest(Medicine codeItem) {
        this.codeItem = codeItem;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        // 已有 id 时为修改 (2)，否则为新增 (1)
        flag = codeItem.getId() > 0 ? 2 : 1;

        // login_id takes the value of UserManager's getUserType(), read at fill time rather than
        // stored in the request.
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("code_item_cls", "" + codeItem.getCls());
        headers.put("kufang_cls", "" + codeItem.getKufangCls());
        headers.put("code_item_id", "" + codeItem.getId());
        headers.put("code_item_name", codeItem.getName());
        headers.put("code_item_guige", codeItem.getGuige());
        headers.put("code_item_unit", codeItem.getUnit());
        headers.put("code_item_price", "" + codeItem.getPrice());
        headers.put("falg", "" + flag);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_code_item";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
