package base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens. */
open class HostActivity : AppCompatActivity()
