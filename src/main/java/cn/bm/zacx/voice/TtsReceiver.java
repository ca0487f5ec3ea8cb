/*
 * Speaks the voiceStr entry of a notification broadcast aloud. The constructor starts a
 * TextToSpeech engine with this object as its init listener, and onInit picks Chinese or falls
 * back to US English. onReceive reads the map under notifidata and speaks the entry, and release
 * shuts the engine down.
 */
package cn.bm.zacx.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.DebugLog;

import java.util.Locale;
import java.util.Map;

public class TtsReceiver extends BroadcastReceiver implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;

    @Override
    public void onReceive(Context context, Intent intent) {
        //处理接受到的广播
        Map<String, String> notifidata = (Map<String, String>) intent.getSerializableExtra("notifidata");
        // The cast above is unchecked, so a map holding non-String values fails only where a value
        // is used as a String.
        if (notifidata != null && EmptyUtils.isNotEmpty(notifidata.get("voiceStr"))) {
            DebugLog.logText("dms", "通知消息=" + notifidata.get("voiceStr"));
            // QUEUE_FLUSH drops anything still being spoken, so a newer notification cuts off an
            // older one.
            tts.speak(notifidata.get("voiceStr"), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * With only this Context constructor, the receiver cannot be declared in the manifest; it has
     * to be created and registered in code.
     */
    public TtsReceiver(Context context) {
        init(context);
    }

    private void init(Context context) {
        tts = new TextToSpeech(context, this);
    }

    public void release() {
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // 判断是否初始化成功
        if (status == TextToSpeech.SUCCESS) {
            //默认设定语言为中文
            int result = tts.setLanguage(Locale.CHINESE);
            //不支持中文就将语言设置为英文
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setLanguage(Locale.US);
            }
        }
    }
}
