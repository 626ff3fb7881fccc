/*
 * Fetches app_get_md_voucher_main_all for a flag and a voucher number with a login_id from
 * UserManager. The flag also chooses the item class that the reply list is decoded into.
 */
package app.net.request;

import android.text.TextUtils;
import app.clinic.model.StockItemRecord;
import app.clinic.model.StockVoucher;
import app.manager.UserManager;

import java.util.Map;

public class VoucherListRequest extends ListRequest {
    private int flag;
    private String voucherNo;

    public VoucherListRequest(int flag, String voucherNo) {
        this.flag = flag;
        this.voucherNo = voucherNo;
        // Null and empty voucher numbers are both stored and sent as "".
        if (TextUtils.isEmpty(voucherNo)) {
            this.voucherNo = "";
        }
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("flag", "" + flag);
        params.put("voucher_no", voucherNo);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_md_voucher_main_all";
    }

    @Override
    protected Class getResultClass() {
        // Flag 2 reads StockItemRecord items. Flag 1 and every other value read StockVoucher, e.g.
        // flag 0 also gives StockVoucher.
        if (flag == 2) {
            return StockItemRecord.class;
        } else if (flag == 1) {
            return StockVoucher.class;
        } else {
            return StockVoucher.class;
        }
    }
}
