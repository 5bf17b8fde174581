/* Stand-in for the Baidu TTS SDK (not served; synthesis is native and server-side): nothing is spoken. */
package com.baidu.tts.client;

public class SpeechError {
}
