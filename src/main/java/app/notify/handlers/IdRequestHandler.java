/*
 * Sends a menu request built from an id and app name, and keeps that request's key so
 * matchesIdRequest can pass it, with an incoming key, to the inherited matchesKey.
 */
package app.notify.handlers;

import app.net.request.MenuRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;
import app.manager.UserManager;

public class IdRequestHandler extends EventSubscriber {
    private String idRequestValue;

    public void setIdRequest(int id, String appName) {
        // User type stays 0 unless a user is logged in.
        int userType = 0;
        if (UserManager.getInstance().isLoggedIn()) {
            userType = UserManager.getInstance().getUserType();
        }
        ApiRequest<GenericResponse> request = new MenuRequest(userType, id, appName);
        idRequestValue = request.getKey();
        sendRequest(request);
    }

    public boolean matchesIdRequest(String key) {
        return matchesKey(key, idRequestValue);
    }

}
