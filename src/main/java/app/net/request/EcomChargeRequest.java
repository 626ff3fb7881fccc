/*
 * Records a monthly charge through app_ecom_charge using a payment flag, amount, remark and month,
 * with login_id read from UserManager, and names MonthlyPayment as the result type.
 */
package app.net.request;

import app.clinic.model.MonthlyPayment;
import app.manager.UserManager;

import java.util.Map;

/**
 * 月度充值
 */
public class EcomChargeRequest extends ListRequest {
    private int zhifuFlag;
    private double money;
    private String remark;
    private int month;

    public EcomChargeRequest(int zhifuFlag, double money, String remark, int month) {
        this.zhifuFlag = zhifuFlag;
        this.money = money;
        this.remark = remark;
        this.month = month;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("zhifu_flag", zhifuFlag + "");
        // money goes through Java's double-to-string conversion, so 100 becomes "100.0", 12.5
        // stays "12.5", and amounts of ten million or more switch to exponent form, such as
        // "1.0E7".
        params.put("money", money + "");
        params.put("remark", remark);
        params.put("month", month + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_ecom_charge";
    }

    @Override
    protected Class<MonthlyPayment> getResultClass() {
        return MonthlyPayment.class;
    }
}
