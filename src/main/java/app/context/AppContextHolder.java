package app.context;

import android.content.Context;

import java.util.Objects;

public final class AppContextHolder {
    public static Context appContext;

    static {
        // Loading this class throws unless ContextHolder.context was set first.
        Context context = ContextHolder.context;
        Objects.requireNonNull(context, "should be initialized in application");
        AppContextHolder.appContext = context;
    }
}
