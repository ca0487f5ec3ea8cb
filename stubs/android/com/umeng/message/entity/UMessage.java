package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's UMessage (com.umeng.message.entity): one push message; extra holds the
 * key/value pairs the sender attached (e.g. "voiceStr", which the app reads aloud).
 */
public class UMessage {
    /**
     * Only extra is here; Umeng's UMessage also has fields such as title, text and custom.
     */
    public Map<String, String> extra = new HashMap<>();
}
