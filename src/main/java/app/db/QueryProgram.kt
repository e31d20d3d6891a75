package app.db

import androidx.sqlite.db.SupportSQLiteProgram

/** The statement a query binds its arguments to: androidx.sqlite's program. */
typealias QueryProgram = SupportSQLiteProgram
