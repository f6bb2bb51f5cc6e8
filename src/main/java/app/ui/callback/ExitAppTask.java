/*
 * Thread that waits 1500 ms, then ends the process with System.exit(0); an interrupted sleep skips
 * the exit.
 */
package app.ui.callback;

import net.solrolia.ui.activity.MainActivity;

/**
 * MainActivity退出应用任务
 */
public class ExitAppTask extends Thread {
    public ExitAppTask(MainActivity activity) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
