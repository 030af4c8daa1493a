/*
 * Frees each MediaPlayer it is attached to once playback completes, resetting and then releasing
 * it, so that player cannot be started again.
 */
package com.ixleto.dice;

/**
 * 播放完成监听器，释放资源
 */
class SoundCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final DiceActivity1 activity;

    SoundCompletionListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
