/*
 * Contract for one way of rejecting a call; failures are thrown to callers.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.Context;

public interface ICallSchemeReject {

    void rejectCall(final Context ctx) throws Exception;

}
