/*
 * Issues two API requests through the inherited sendRequest and remembers each request's key, so a
 * response handler can tell by key which of the two a result answers.
 */
package app.update;

import app.clinic.model.GenericResponse;
import app.event.EventSubscriber;
import app.manager.UserManager;
import app.net.ApiRequest;
import app.net.request.AboutRequest;
import app.net.request.UpdateRequest;

public class LoadPresenter extends EventSubscriber {
    private String firstValue;

    private String secondValue;

    public void loadDefault() {
        ApiRequest<GenericResponse> request = new AboutRequest();
        firstValue = request.getKey();
        sendRequest(request);
    }

    public void loadForSettings() {
        // A user type of 0 is sent when nobody is logged in.
        int userType = UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUserType() : 0;
        ApiRequest<GenericResponse> request = new UpdateRequest(userType);
        secondValue = request.getKey();
        sendRequest(request);
    }

    public boolean matchesFirst(String key) {
        // Returns false until loadDefault has run, since firstValue starts null; a null key throws
        // NullPointerException.
        return key.equals(firstValue);
    }

    public boolean matchesSecond(String key) {
        return key.equals(secondValue);
    }

}
