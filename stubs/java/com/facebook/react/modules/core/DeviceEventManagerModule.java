// Stand-in for React Native's DeviceEventManagerModule. With no JS side here, its event emitter
// keeps every event emitted, in order, for whoever stands for JS.
package com.facebook.react.modules.core;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {
    public static class RCTDeviceEventEmitter {
        private final List<Object[]> mEvents = new ArrayList<>();

        public void emit(String eventName, Object data) {
            mEvents.add(new Object[]{eventName, data});
        }

        public List<Object[]> getEvents() {
            return mEvents;
        }
    }
}
