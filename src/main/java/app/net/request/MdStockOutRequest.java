/*
 * Submits an app_insert_md_chuku voucher and parses the reply as StockVoucher, using the same
 * parameter layout as the stock-in request. The constructor settles every field: the int ids
 * become strings, and the invoice, remark and detail text pass through the inherited emptyIfNull
 * helper. fillParams then only decides the flag from voucherNo.
 */
package app.net.request;

import com.google.gson.Gson;
import android.text.TextUtils;

import app.clinic.model.StockVoucher;
import app.model.EmptyModel;
import app.manager.UserManager;

import java.util.Map;

public class MdStockOutRequest extends RpcRequest {

    private String supplierId;
    private String voucherNo;
    private String voucherInvoice;
    private String voucherRemark;
    private String voucherDetail;
    private String warehouseClass;
    private String businessClass;

    public MdStockOutRequest(int supplierId, String voucherNo, String voucherInvoice, String voucherRemark,
                             String voucherDetail, int warehouseClass, int businessClass) {
        // The ints are rendered once as decimal text here; for example, businessClass 3 is stored
        // as "3".
        this.supplierId = "" + supplierId;
        // voucherNo alone is stored untouched, because its emptiness is what selects the flag
        // later.
        this.voucherNo = voucherNo;
        this.voucherInvoice = emptyIfNull(voucherInvoice);
        this.voucherRemark = emptyIfNull(voucherRemark);
        this.voucherDetail = emptyIfNull(voucherDetail);
        this.warehouseClass = "" + warehouseClass;
        this.businessClass = "" + businessClass;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String line) {
        return gson.fromJson(line, StockVoucher.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        // A null or empty voucherNo sends flag 1 and omits voucher_no_input. A non-empty one, such
        // as "B7", sends flag 2 along with voucher_no_input B7. The remaining six keys are sent in
        // both cases.
        if(TextUtils.isEmpty(this.voucherNo)) {
            params.put("flag", "1");
        } else {
            params.put("flag", "2");
            params.put("voucher_no_input", this.voucherNo);
        }
        params.put("gongyingshang_id", this.supplierId);
        params.put("voucher_remark", this.voucherRemark);
        params.put("voucher_fapiao", this.voucherInvoice);
        params.put("voucher_detail", this.voucherDetail);
        params.put("kufang_cls", this.warehouseClass);
        params.put("yewu_cls", this.businessClass);
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_md_chuku";
    }

    @Override
    protected Class getResultClass() {
        return StockVoucher.class;
    }
}
