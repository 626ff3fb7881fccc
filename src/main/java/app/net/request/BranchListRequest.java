/*
 * Fetches every branch through app_get_fendian_all. fillParams adds no keys, and the rows are
 * typed as Clinic.
 */
package app.net.request;

import app.clinic.model.Clinic;

import java.util.Map;

/**
 * 获取分店
 */
public class BranchListRequest extends ListRequest {

    public BranchListRequest() {
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
    }

    @Override
    protected String getFunctionName() {
        return "app_get_fendian_all";
    }

    @Override
    protected Class getResultClass() {
        return Clinic.class;
    }
}
