/*
 * One-method interface for attaching to an Android Application, given a HostType.
 */
package io.fullview.fullview_sdk;

import android.app.Application;

public interface SdkAttacher {
    void attach(Application application, HostType hostType);
}
