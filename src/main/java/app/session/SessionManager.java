/*
 * Keeps one process-wide registry of synthesis sessions: create numbers each new session from an
 * atomic counter and stores it in a concurrent map, get looks it up by that number, and clear
 * empties the map but leaves the counter running.
 */
package app.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.constants.TtsMode;
import app.settings.ParamDispatcher;

/**
 * Hands out numbered sessions and forgets them all on clear.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, SynthSession> sessions = new ConcurrentHashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public SynthSession create(TtsMode mode, ParamDispatcher dispatcher) {
        // getAndIncrement gives each caller its own id even when calls overlap: the first session
        // gets 1 and the next gets 2. A cleared id is never handed out again.
        SynthSession session = new SynthSession(nextId.getAndIncrement(), mode, dispatcher);
        sessions.put(session.getId(), session);
        return session;
    }

    public SynthSession get(int id) {
        // Gives null for an id that was never created or was dropped by clear.
        return sessions.get(id);
    }

    public void clear() {
        sessions.clear();
    }
}
