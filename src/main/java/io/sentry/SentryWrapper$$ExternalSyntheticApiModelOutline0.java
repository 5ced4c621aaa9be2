/*
 * Groups static one-line helpers, each either constructing one Android or java.nio.file object or
 * making one startForeground call on a screen-sharing service. Nothing is shared between them, and
 * they need no call order. Several take no arguments and do nothing.
 */
package io.sentry;

import android.app.Notification;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;

import io.agora.rtc2.extensions.MediaProjectionMgr;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;

public final class SentryWrapper$$ExternalSyntheticApiModelOutline0 {
    public static void m$2() {
    }

    public static SQLiteDatabase.OpenParams.Builder m() {
        // Returns a new builder on every call, so options set on one result never carry over to
        // another.
        return new SQLiteDatabase.OpenParams.Builder();
    }

    public static AudioPlaybackCaptureConfiguration.Builder m(MediaProjection mediaProjection) {
        // The projection is passed straight to the builder constructor.
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static AudioRecord.Builder m_2() {
        return new AudioRecord.Builder();
    }

    public static FileSystemException m(String file) {
        // The string becomes the exception's file path, as the one-argument java.nio constructor
        // defines it.
        return new FileSystemException(file);
    }

    public static FileSystemLoopException m_3(String file) {
        return new FileSystemLoopException(file);
    }

    public static void m_4() {
    }

    /**
     * This startForeground overload exists only on
     * newer Android releases.
     */
    public static void m(MediaProjectionMgr.LocalScreenSharingService localScreenSharingService, int id, Notification notification, int foregroundServiceType) {
        // Passes id, notification and type through unchanged to the service's three-argument
        // startForeground.
        localScreenSharingService.startForeground(id, notification, foregroundServiceType);
    }

    public static void m$1() {
    }

    public static void m$3() {
    }
}
