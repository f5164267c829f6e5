/*
 * Callbacks a speech-recognition source calls at each stage: readiness, start and end of speech,
 * partial and final text results, completion or error with codes, volume and raw audio, exit, and
 * offline model load state.
 */
package com.peldaren.jujiaxiaoer.utils.voice;

/**
 * 识别事件监听类。在识别不同阶段会有不同回调。
 */
public interface IRecogListener {
  void onAsrReady();

  void onAsrBegin();

  void onAsrEnd();

  void onAsrPartialResult(String[] results, RecogResult recogResult);

  void onAsrOnlineNluResult(String nluResult);

  void onAsrFinalResult(String[] results, RecogResult recogResult);

  void onAsrFinish(RecogResult recogResult);

  void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, String lastErrJson,
                        RecogResult recogResult);

  void onAsrLongFinish();

  void onAsrVolume(int volumePercent, int volume);

  void onAsrAudio(byte[] data, int offset, int length);

  void onAsrExit();

  void onOfflineLoaded();

  void onOfflineUnLoaded();
}
