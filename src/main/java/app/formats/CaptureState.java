/*
 * Names the five camera lifecycle states that CaptureHelper keeps in cameraState and maps each to
 * a label for them.
 */
package app.formats;

public final class CaptureState {
    static final int STATE_NULL = 1;
    static final int STATE_ON_CREATE = 2;
    static final int STATE_ON_RESUME = 3;
    static final int STATE_ON_PAUSE = 4;
    static final int STATE_ON_DESTROY = 5;

    public static String stateName(int state) {
        switch (state) {
            case STATE_NULL:
                return "Null";
            case STATE_ON_CREATE:
                return "OnCreate";
            case STATE_ON_RESUME:
                return "OnResume";
            case STATE_ON_PAUSE:
                return "OnPause";
            case STATE_ON_DESTROY:
                return "OnDestroy";
        }
        // Any value outside 1..5 throws NullPointerException.
        throw new NullPointerException();
    }
}
