// Stands in for com.google.android.cameraview.CameraView (never published to a registry): a
// plain view with no camera behind it. Started, it reports itself open; a picture taken is a
// small real JPEG of one plain grey frame, the size of the view; a video recorded is such frames one
// after another, 30 for each second between its start and stop. Flash and facing are kept as set.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int facing = FACING_BACK;
    private int flash = FLASH_AUTO;
    private String videoPath;
    private long videoStart;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraOpened(this);
    }

    public void stop() {
        if (!opened) return;
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraClosed(this);
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Hands a JPEG to each callback's onPictureTaken; does nothing while the camera is closed. */
    public void takePicture() {
        if (!opened) return;
        byte[] data = frame();
        for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, data);
    }

    /** Starts recording into path; does nothing while the camera is closed. */
    public void startRecordingVideo(String path) {
        if (!opened) return;
        videoPath = path;
        videoStart = SystemClock.uptimeMillis();
    }

    /** Writes the recording's frames to its file (at least one). */
    public void stopRecordingVideo() {
        if (videoPath == null) return;
        byte[] data = frame();
        try (FileOutputStream out = new FileOutputStream(videoPath)) {
            for (long i = Math.max(1, (SystemClock.uptimeMillis() - videoStart) * 30 / 1000); i > 0; i--) out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        videoPath = null;
    }

    private byte[] frame() {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        return jpeg.toByteArray();
    }

    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
