package app.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Callback of a database's open helper (create, upgrade, open): androidx.sqlite's. */
typealias TouchpadListener = SupportSQLiteOpenHelper.Callback
