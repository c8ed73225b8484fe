/*
 * Closes an ad activity when the user comes back to it after leaving it. A pause of an activity
 * whose local class name matches the ad activity name sets a flag. The next resume of such an
 * activity clears the flag and finishes it. The flag is one field shared by all activities, and
 * creating any activity resets it.
 */
package com.zenneren.mobile.ta.android.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private boolean AdActivityPaused = false;



    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AdActivityPaused = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    @Override
    public void onActivityResumed(Activity activity) {
        if(null != activity){
            Logger.i("adv","onActivityResumed activity:"+activity+",LocalClassName:"+activity.getLocalClassName());
            // A resume with no pause before it, such as the first showing, leaves the activity
            // open; only a return after a pause finishes it.
            if("com.google.android.gms.ads.AdActivity".equals(activity.getLocalClassName()) && AdActivityPaused){
                AdActivityPaused = false;
                activity.finish();
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(null != activity){
            Logger.i("adv","onActivityPaused activity:"+activity+",LocalClassName:"+activity.getLocalClassName());
            if("com.google.android.gms.ads.AdActivity".equals(activity.getLocalClassName())){
                AdActivityPaused = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


}
