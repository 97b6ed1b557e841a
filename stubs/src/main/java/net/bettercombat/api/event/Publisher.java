// Stand-in for Better Combat's Publisher: its listeners, in the order registered.
package net.bettercombat.api.event;

import java.util.ArrayList;
import java.util.List;

public class Publisher<T> {
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
