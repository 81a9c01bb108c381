/*
 * Keeps the last loaded result so that a restarted loader hands it back at once, and routes each
 * replaced or dropped result through releaseData so subclasses can free it.
 */
package com.quadetor.pkgviewer.ui.cache;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BaseDataLoader extends AsyncTaskLoader {
    Object data;

    public BaseDataLoader(Context context) {
        super(context);
    }

    @Override
    public void onCanceled(Object data) {
        super.onCanceled(data);
        releaseData(data);
    }

    /**
     * The new result replaces the stored one and goes to the listener only while started; the
     * previous result is released afterwards, once nothing here holds it.
     */
    @Override
    public void deliverResult(Object data) {
        if(isReset()&&this.data!=null){
            releaseData(this.data);
        }
        Object oldData = this.data;
        this.data = data;
        if(isStarted()){
            super.deliverResult(this.data);
        }
        if(oldData!=null){
            releaseData(oldData);
        }
    }

    /**
     * Empty hook that subclasses override to free a result.
     */
    protected void releaseData(Object data){

    }

    @Override
    protected void onStartLoading() {
        if(data!=null){
            deliverResult(data);
        }
        if(takeContentChanged()||data==null){
            forceLoad();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        releaseData(data);
        if(data!=null){
            data = null;
        }
    }
}
