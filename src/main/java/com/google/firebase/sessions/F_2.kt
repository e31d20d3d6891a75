package com.google.firebase.sessions

/** A running process of this app: name, pid, importance and whether it is the main process. */
data class F_2(val processName: String, val pid: Int, val importance: Int, val isDefaultProcess: Boolean)
