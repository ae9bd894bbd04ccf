/*
 * Contract for one way of answering a ringing call; failures are thrown.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.Context;

public interface ICallSchemeAccept {

    void acceptCall(final Context ctx) throws Exception;

}
