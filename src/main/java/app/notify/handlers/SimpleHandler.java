/*
 * Sends a suggestion request for a level and keeps its key so matchesSimpleValue can tell whether
 * a response key belongs to the latest such request.
 */
package app.notify.handlers;

import app.net.request.EcomSuggestRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;

public class SimpleHandler extends EventSubscriber {
    private String simpleValue;

    public boolean matchesSimpleValue(String token) {
        return matchesKey(token, simpleValue);
    }

    public void setSimpleValue(String level) {
        ApiRequest<GenericResponse> request = new EcomSuggestRequest(level);
        simpleValue = request.getKey();
        sendRequest(request);
    }

}
