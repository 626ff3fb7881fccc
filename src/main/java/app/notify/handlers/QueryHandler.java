/*
 * Sends report, message and prescription queries, and keeps each request's key in its own field so
 * a later response key can be tested with the matches methods. Every set method builds its
 * request, saves request.getKey() and then calls the inherited sendRequest. A repeat call
 * overwrites the earlier key. Matcher names do not line up with the fields they read, so the
 * comment on each matcher names the set method whose key it tests.
 */
package app.notify.handlers;

import app.net.request.PrescriptionAdviceDetailRequest;
import app.net.request.PrescriptionAdviceRequest;
import app.net.request.ChargeDetailRequest;
import app.net.request.FeeClassReportRequest;
import app.net.request.DiaryReportRequest;
import app.net.request.PrescriptionStatusRequest;
import app.net.request.MessagePeopleRequest;
import app.net.request.GuahaoScreenRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;

public class QueryHandler extends EventSubscriber {
    private String queryFirst;

    public boolean matchesQueryFirst(String token) {
        return matchesKey(token, queryFirst);
    }

    private String querySecond;

    public boolean matchesQuerySecond(String token) {
        return matchesKey(token, querySecond);
    }

    private String queryThird;

    public boolean matchesQueryThird(String token) {
        return matchesKey(token, queryThird);
    }

    private String queryCount;

    private String queryFourth;

    /**
     * Tests against the key saved by setQueryFifth, the prescription status request.
     */
    public boolean matchesQueryFourth(String token) {
        return matchesKey(token, queryFifth);
    }

    private String queryFifth;

    /**
     * Tests against the key saved by setQueryCount.
     */
    public boolean matchesQueryFifth(String token) {
        return matchesKey(token, queryCount);
    }

    private String querySixth;

    public boolean matchesQuerySixth(String token) {
        return matchesKey(token, queryEighth);
    }

    private String querySeventh;

    /**
     * Tests against the key saved by setQueryFourth.
     */
    public boolean matchesQuerySeventh(String token) {
        return matchesKey(token, queryFourth);
    }

    private String queryEighth;

    /**
     * Tests against the key saved by setQuerySeventh.
     */
    public boolean matchesQueryEighth(String token) {
        return matchesKey(token, querySeventh);
    }

    /**
     * Has no field of its own: it tests against the key saved by setQuerySixth.
     */
    public boolean matchesQueryNinth(String token) {
        return matchesKey(token, querySixth);
    }

    public void setQueryFirst(String startDate, String endDate) {
        ApiRequest<GenericResponse> request = new ChargeDetailRequest(startDate, endDate);
        // A second call replaces this key, so matchesQueryFirst then tests only the latest date
        // range request.
        queryFirst = request.getKey();
        sendRequest(request);
    }

    public void setQuerySecond(String startDate, String endDate) {
        ApiRequest<GenericResponse> request = new DiaryReportRequest(startDate, endDate);
        querySecond = request.getKey();
        sendRequest(request);
    }

    public void setQueryThird(String startDate, String endDate) {
        ApiRequest<GenericResponse> request = new FeeClassReportRequest(startDate, endDate);
        queryThird = request.getKey();
        sendRequest(request);
    }

    public void setQueryCount(int id) {
        ApiRequest<GenericResponse> request = new MessagePeopleRequest(id);
        queryCount = request.getKey();
        sendRequest(request);
    }

    public void setQueryFifth(String orderNo) {
        ApiRequest<GenericResponse> request = new PrescriptionStatusRequest(orderNo);
        queryFifth = request.getKey();
        sendRequest(request);
    }

    public void setQuerySixth(String area, String orderNos, String adviceType) {
        ApiRequest<GenericResponse> request = new PrescriptionAdviceRequest(area, orderNos, adviceType);
        querySixth = request.getKey();
        sendRequest(request);
    }

    /**
     * All five values go straight into the request; none is checked here.
     */
    public void setQuerySeventh(String orderNo, String adviceId, String reason, String pharmacistName, String wxSerialNo) {
        ApiRequest<GenericResponse> request = new PrescriptionAdviceDetailRequest(orderNo, adviceId, reason, pharmacistName, wxSerialNo);
        querySeventh = request.getKey();
        sendRequest(request);
    }

    public void setQueryFourth(String keyword) {
        ApiRequest<GenericResponse> request = new GuahaoScreenRequest(keyword);
        queryFourth = request.getKey();
        sendRequest(request);
    }

}
