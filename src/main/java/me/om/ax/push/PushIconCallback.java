package me.om.ax.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import me.om.ax.R;

final class PushIconCallback extends com.d.a.b.f.c {
    final RemoteViews views;
    final NotificationManager manager;
    final Notification notification;

    PushIconCallback(final RemoteViews views,
            final NotificationManager manager, final Notification notification) {
        this.views = views;
        this.manager = manager;
        this.notification = notification;
    }

        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            views.setImageViewBitmap(R.id.id_notification_icon, loadedImage);
            manager.notify(1000, notification);
        }
    }
