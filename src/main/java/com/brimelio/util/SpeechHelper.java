/*
 * Wraps Android text-to-speech: the constructor starts the engine with this object as listener,
 * and onInit, called later, switches the language to Hindi (India) or logs why it could not.
 */
package com.brimelio.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class SpeechHelper implements TextToSpeech.OnInitListener{
	
	public TextToSpeech tts;
	
	public SpeechHelper(Context context){
		tts = new TextToSpeech(context, this);
	}
	
	public void speak(String str){
		// QUEUE_FLUSH drops anything still queued or speaking, so only the newest string is heard.
		tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
    public void onInit(int status) {
 
        if (status == TextToSpeech.SUCCESS) {
 
            int result = tts.setLanguage(new Locale("hi", "IN"));
 
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TextToSpeechDemo", "Language is not available.");
            } 
        } else {
            Log.e("TextToSpeechDemo", "Could not initialize TextToSpeech.");
        }
    }

	
}
