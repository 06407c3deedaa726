/*
 * Plays an end video full screen and opens TheEndActivity when playback completes. Playback pauses
 * when instance state is saved and starts again in onResume.
 */
package com.obvaren.worldwar3;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.VideoView;

public class TheEndVideoActivity extends FullScreenActivity {
    private VideoView video;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endvideo);

        video = findViewById(R.id.theEndVideoView);
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131427329"));
        video.start();
        // The next activity opens only after the video plays to its end.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Util.fadeToActivity(TheEndVideoActivity.this, TheEndActivity.class, true);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        video.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        video.pause();
    }
}
