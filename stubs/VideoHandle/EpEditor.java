// Stand-in for the EpEditor video library (VideoHandle.EpEditor): there is no ffmpeg here, so every
// command ends in onFailure().
package VideoHandle;

import android.util.Log;

public final class EpEditor {
    private EpEditor() {
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        Log.w("EpEditor", "no video renderer, not run: " + cmd);
        listener.onFailure();
    }
}
