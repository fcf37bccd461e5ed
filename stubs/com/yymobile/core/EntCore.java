// Stand-in for the app's ent core, which carries protocol requests to the server over the app's
// connection; here the connection is to a server object in this process.
package com.yymobile.core;

import io.reactivex.Single;

public class EntCore {
    /** The far end of the connection: answers one request with its response. */
    public interface Server {
        Object answer(Object request);
    }

    private volatile Server mServer;

    public void connect(Server server) {
        mServer = server;
    }

    public <T> Single<T> sendAsSingle(final Class<T> responseClass, final Object request) {
        final Server server = mServer;
        if (server == null) {
            return Single.error(new IllegalStateException("not connected"));
        }
        return Single.fromCallable(() -> responseClass.cast(server.answer(request)));
    }
}
