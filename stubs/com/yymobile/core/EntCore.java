// Stand-in for the app's ent core, which carries protocol requests to the server over the app's
// connection; here the connection is to a server object in this process.
package com.yymobile.core;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
        // The answer comes in a later turn of the main loop, as a reply over the connection would.
        return Single.fromCallable(() -> {
            Server server = mServer;
            if (server == null) {
                throw new IllegalStateException("not connected");
            }
            return responseClass.cast(server.answer(request));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
