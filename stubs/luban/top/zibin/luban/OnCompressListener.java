/*
 * Small replacement for Luban 1.1.x (top.zibin, not served by Maven Central), written from the app's callers:
 * told on the main thread when a compression starts, succeeds (with the file to use) or fails.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
