/*
 * Builds one DataStoreWrapper per provider lazily, the first time getValue is called with a
 * Context. Double-checked locking on the volatile instance field makes concurrent callers share a
 * single instance. The build uses the application context, the migrations that migrationsProvider
 * returns for that context, the given scope, and the corruption handler or an ErrorListener(6)
 * when none was given.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreProvider implements DataStoreDelegate {
    public volatile DataStoreWrapper instance;
    public final CallbackDispatcher corruptionHandler;
    public final Object lock = new Object();
    public final Function1 migrationsProvider;
    public final String name;
    public final ScopeProvider scope;

    public DataStoreProvider(String str, CallbackDispatcher callbackDispatcher, Function1 function1, ScopeProvider scopeProvider) {
        this.name = str;
        this.corruptionHandler = callbackDispatcher;
        this.migrationsProvider = function1;
        this.scope = scopeProvider;
    }

    public final DataStoreWrapper getValue(Object obj, PropertyMeta propertyMeta) {
        Context thisRef = (Context) obj;
        DataStoreWrapper dataStoreWrapper = this.instance;
        // Once the instance exists, this first read returns it without taking the lock. The second
        // check inside the lock stops two threads that both saw null from building twice.
        if (dataStoreWrapper == null) {
            synchronized (this.lock) {
                if (this.instance == null) {
                    Context applicationContext = thisRef.getApplicationContext();
                    CallbackDispatcher callbackDispatcher = this.corruptionHandler;
                    Function1 function1 = this.migrationsProvider;
                    // The migrations provider is invoked only once, inside the lock, and its list
                    // is wrapped in a single InitialMigration.
                    List list = (List) function1.invoke(applicationContext);
                    ScopeProvider scopeProvider = this.scope;
                    DataStoreFileProvider dataStoreFileProvider = new DataStoreFileProvider(applicationContext, this);
                    this.instance = new DataStoreWrapper(new SetScanner(new PreferencesFileProvider(dataStoreFileProvider), AppUtils2.listOf(new InitialMigration(list, null)), callbackDispatcher == null ? new ErrorListener(6) : callbackDispatcher, scopeProvider), 8);
                }
                dataStoreWrapper = this.instance;
            }
        }
        return dataStoreWrapper;
    }
}
