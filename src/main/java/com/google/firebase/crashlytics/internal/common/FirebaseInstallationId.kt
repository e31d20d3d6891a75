package com.google.firebase.crashlytics.internal.common

/** Stores Firebase Installations (FIS) ID. */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
