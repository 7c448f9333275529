/*
 * Sends a statistics event, an action with its query, using connection settings kept on the
 * instance. The setAuthSettings overloads store the URL, login, password and optional document
 * type, and return the same object so calls can be chained before send. send checks whether the
 * external library is reachable and routes the event through the external viewer, or else through
 * the default one. Synchronous calls return the viewer's result, while asynchronous calls run the
 * same routing on a loader's background thread and return null at once.
 */
package com.oblevan.intlib.REST;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import com.oblevan.intlib.HttpsConnection.KibanaSettings;
import com.oblevan.intlib.LibServicer;
import com.oblevan.intlib.NotificationViewer.NotificationViewer_Default;
import com.oblevan.intlib.NotificationViewer.NotificationViewer_External;

public class RestServicer {
    /**
     * Stays null until setAuthSettings runs, and send passes it on as it stands.
     */
    KibanaSettings kibanaSettings;
    public RestServicer setAuthSettings(String login, String password, String strUrl, String docType) {
        this.kibanaSettings = new KibanaSettings(strUrl, login, password, docType);
        return this;
    }
    public RestServicer setAuthSettings(String login, String password, String strUrl) {
        return setAuthSettings(login, password, strUrl, null);
    }

    /**
     * A single fixed id, so each async send restarts the previous send's loader in the same
     * manager and replaces it.
     */
    private final static int LOADER_SEND_LOG = 1;

    public String send(final Context cnt, boolean async, final LoaderManager loaderManager, final String action, final String query) {
        if(async){
            loaderManager.restartLoader(LOADER_SEND_LOG, null, new LoaderManager.LoaderCallbacks<String>(){
                @Override
                public Loader<String> onCreateLoader(int i, Bundle bundle) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String res = null;
                            if(LibServicer.isExternalLibAccessible(cnt)){
                                res = new NotificationViewer_External().sendStat(cnt, action, query, kibanaSettings);
                            }else{
                                res = new NotificationViewer_Default().sendStat(cnt, action, query, kibanaSettings);
                            }
                            return res;
                        }
                    };
                }
                @Override
                public void onLoadFinished(Loader<String> loader, String s) { }
                @Override
                public void onLoaderReset(Loader<String> loader) { }
            }).forceLoad();
            return null;
        }else{
            if(LibServicer.isExternalLibAccessible(cnt)){
                return new NotificationViewer_External().sendStat(cnt, action, query, kibanaSettings);
            }else{
                return new NotificationViewer_Default().sendStat(cnt, action, query, kibanaSettings);
            }
        }
    }
}
