// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler: receives the result of each SMSSDK request.
package cn.smssdk;

public class EventHandler {

    /** result is SMSSDK.RESULT_COMPLETE on success; on failure data is a Throwable. */
    public void afterEvent(int event, int result, Object data) {
    }
}
