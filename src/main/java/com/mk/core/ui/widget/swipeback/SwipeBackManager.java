/*
 * A process-wide singleton holding the SwipeBackCondition checks that decide whether a drag may
 * begin. SwipeTouchHelper empties the list at each down, up and cancel.
 */
package com.mk.core.ui.widget.swipeback;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackManager {
    private static SwipeBackManager instance;
    private List<SwipeBackCondition> conditions = new ArrayList<>();
    private SwipeBackManager() {}

    public static SwipeBackManager getInstance() {
        synchronized (SwipeBackManager.class) {
            if (instance == null)
                instance = new SwipeBackManager();
        }
        return instance;
    }

    public void clearConditions(){
        conditions.clear();
    }

    public boolean checkConditions(){
        boolean result = true;
        // Checks run from last to first and stop at the first false. An empty list yields true,
        // and a check that throws is printed and skipped.
        for (int i = conditions.size() - 1; i >= 0; i--) {
            try {
                result = conditions.get(i).canSwipeBack();
                if (!result) return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
