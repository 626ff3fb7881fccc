/*
 * Fetches a shared system-info list through one shared instance. When that request's response
 * comes back, it saves the list in SystemInfoManager before the inherited handling runs.
 * setSharedList must run first so that replaceValue has a stored key to test.
 */
package app.notify.handlers;

import app.net.request.SystemOtherRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;
import app.manager.SystemInfoManager;

import java.util.ArrayList;

public class SharedListHandler extends EventSubscriber {
    private static volatile SharedListHandler instance;
    private String sharedListValue;

    private boolean matchesSharedList(String token) {
        return matchesKey(token, sharedListValue);
    }

    private SharedListHandler() {
    }

    /**
     * Double-checked locking: the volatile field makes an instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static SharedListHandler getInstance() {

        if (instance == null) {
            synchronized (SharedListHandler.class) {
                if (instance == null)
                    instance = new SharedListHandler();
            }
        }

        return instance;
    }

    @Override
    public boolean replaceValue(String code, Object data) {
        if (matchesSharedList(code)) {
            ArrayList systemInfoS = (ArrayList) GenericResponse.class.cast(data).getResult();
            // A null result leaves the saved system info as it was; the raw ArrayList goes to
            // saveSystemInfos without its elements being checked.
            if (systemInfoS != null) {
                SystemInfoManager.getInstance().saveSystemInfos(systemInfoS);
            }
        }
        return super.replaceValue(code, data);
    }

    public void setSharedList(String level) {
        ApiRequest<GenericResponse> request = new SystemOtherRequest(level);
        sharedListValue = request.getKey();
        sendRequest(request);
    }

}
