/*
 * An action named "stop" that does nothing when it gets an event and lists no entries.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopAction extends BaseAction implements ActionInterface {
    public Float duration;

    @Override
    public final String getName() {
        return "stop";
    }

    @Override
    public final void onEvent(ActionContext context) {
    }

    @Override
    public final List getEntries() {
        // Collections.emptyList is immutable, so callers must not add to the returned list.
        return Collections.emptyList();
    }
}
