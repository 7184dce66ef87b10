package me.om.ax.service; public class SyncService extends android.app.Service { public android.os.IBinder onBind(android.content.Intent i){return null;} }
