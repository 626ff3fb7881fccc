/*
 * Requests four voucher lists for a user type and keeps each request's key in its own field. Each
 * set method passes a different fixed first argument to VoucherListRequest. Each matcher tests
 * against the field of the same name, and a repeat call to a set method replaces that key.
 */
package app.notify.handlers;

import app.net.request.VoucherListRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;

public class StatusHandler extends EventSubscriber {
    private String statusFirst;

    public boolean matchesStatusFirst(String token) {
        return matchesKey(token, statusFirst);
    }

    private String statusFourth;

    public boolean matchesStatusFourth(String token) {
        return matchesKey(token, statusFourth);
    }

    private String statusSecond;

    public boolean matchesStatusSecond(String token) {
        return matchesKey(token, statusSecond);
    }

    private String statusThird;

    public boolean matchesStatusThird(String token) {
        return matchesKey(token, statusThird);
    }

    /**
     * This method passes 1; setStatusSecond, setStatusThird and setStatusFourth pass 4, 2 and 5 in
     * that order, so the method order and the number order differ.
     */
    public void setStatusFirst(String userType) {
        ApiRequest<GenericResponse> request = new VoucherListRequest(1,userType);
        statusFirst = request.getKey();
        sendRequest(request);
    }

    public void setStatusSecond(String userType) {
        ApiRequest<GenericResponse> request = new VoucherListRequest(4,userType);
        statusSecond = request.getKey();
        sendRequest(request);
    }

    public void setStatusThird(String userType) {
        ApiRequest<GenericResponse> request = new VoucherListRequest(2,userType);
        statusThird = request.getKey();
        sendRequest(request);
    }

    public void setStatusFourth(String userType) {
        ApiRequest<GenericResponse> request = new VoucherListRequest(5,userType);
        statusFourth = request.getKey();
        sendRequest(request);
    }

}
