// Plain stand-in for the analytics engine that the package-private task and component classes in
// unnamed run on (not served by any registry). It holds only the members those classes call, so
// that they compile; it records nothing and reports nothing anywhere.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.zzcif;
import com.google.android.gms.internal.zzcii;
import com.google.android.gms.internal.zzcix;
import com.google.android.gms.internal.zzcnl;

class ComponentHost {
    private final Context context;
    private final Logger logger = new Logger();
    private final Sessions sessions = new Sessions();
    private final Broker broker = new Broker();

    ComponentHost(Context context) {
        this.context = context;
    }

    static void verify() {
    }

    void prepare() {
    }

    void registerComponent(InitializableComponent component) {
    }

    void onComponentInitialized() {
    }

    byte[] loadBytes(zzcix entry, String name) {
        return new byte[0];
    }

    void storeRecord(zzcif record) {
    }

    void removeRecord(zzcif record) {
    }

    void unregisterRecord(zzcif record) {
    }

    void removeKey(zzcii key) {
    }

    void unregisterKey(zzcii key) {
    }

    void removePair(zzcii key, zzcif record) {
    }

    void unregisterPair(zzcii key, zzcif record) {
    }

    void removeBundle(zzcnl bundle, zzcif record) {
    }

    void unregisterBundle(zzcnl bundle, zzcif record) {
    }

    void removeEntry(zzcix entry, zzcif record) {
    }

    void removeNamedEntry(zzcix entry, String name) {
    }

    Context getContext() {
        return context;
    }

    Logger getLogger() {
        return logger;
    }

    Sessions getSessions() {
        return sessions;
    }

    Broker getBroker() {
        return broker;
    }

    Settings getSettings() {
        return null;
    }

    Config getConfig() {
        return null;
    }

    StateStore getStateStore() {
        return null;
    }

    Scheduler getScheduler() {
        return null;
    }

    Requests getRequests() {
        return null;
    }

    Notifier getNotifier() {
        return null;
    }

    Timers getTimers() {
        return null;
    }

    Cache getCache() {
        return null;
    }

    Dispatcher getDispatcher() {
        return null;
    }

    Filters getFilters() {
        return null;
    }

    Storage getStorage() {
        return null;
    }

    Policies getPolicies() {
        return null;
    }

    EventHandler getHandler() {
        return null;
    }

    Monitor getMonitor() {
        return null;
    }

    TaskQueue getQueue() {
        return null;
    }
}

class Manager {
    ComponentHost host;
}

class Checks {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

class Logger {
    Object count(String table, String first, String second) {
        return 0L;
    }

    Object query(String table, String first, String second) {
        return null;
    }

    Object queryUser(String user) {
        return null;
    }
}

class Sessions {
    void report(String key, ReportPayload payload) {
    }
}

class ReportPayload {
    String label;
    String value;
    long timestamp;
}

class Broker {
    void start() {
    }

    void stop() {
    }
}

class Settings {
}

class Config {
}

class StateStore {
}

class Scheduler {
}

class Notifier {
}

class Timers {
}

class Cache {
}

class Dispatcher {
}

class Filters {
}

class Storage {
}

class Policies {
}

class EventHandler {
}

class Monitor {
}

class TaskQueue {
}
