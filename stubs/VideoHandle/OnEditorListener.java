// Stand-in for the EpEditor video library (VideoHandle.OnEditorListener): outcome of a command.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
