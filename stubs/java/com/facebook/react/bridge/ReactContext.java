// Stand-in for React Native's ReactContext: a Context that hands out the JS modules, one instance
// of each class per context, standing for the JS side.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, Object> mJSModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (!mJSModules.containsKey(jsInterface)) {
            try {
                mJSModules.put(jsInterface, jsInterface.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(jsInterface.getName(), e);
            }
        }
        return jsInterface.cast(mJSModules.get(jsInterface));
    }
}
