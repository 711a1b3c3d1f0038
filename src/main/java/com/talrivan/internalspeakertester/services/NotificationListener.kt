package com.talrivan.internalspeakertester.services

import android.service.notification.NotificationListenerService

/**
 * The app's notification listener. It handles no notifications: granting the user access to it
 * lets the app read and control other apps' media sessions (MediaSessionManager.getActiveSessions).
 */
class NotificationListener : NotificationListenerService()
