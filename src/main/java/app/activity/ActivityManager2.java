/*
 * Keeps one lazily created manager holding an empty pending tag and an activity endpoint address;
 * init, loadActivity and handleCommand have empty bodies, so calling them changes nothing and the
 * callback is never invoked.
 */
package app.activity;

import androidx.fragment.app.FragmentActivity;

import app.net.RequestParams;

/*
    在线活动管理
 */
public class ActivityManager2 {

    private static ActivityManager2 instance;
    private String pendingTag = "";
    private String activityUrl = "http://api.ximalaya.com/ximalayaos-activity";

    private ActivityManager2(){
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ActivityManager2 getInstance(){
        if(null == instance){
            instance = new ActivityManager2();
        }

        return instance;
    }

    public void init(FragmentActivity activity) {
    }

    public void loadActivity(FragmentActivity activity, final RequestParams.ResponseCallback callback) {
    }

    public void handleCommand(String command) {

    }
}
